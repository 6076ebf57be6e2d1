/* Stand-in for strongSwan's application class (not served): keeps the context and installs the key store provider. */
package org.strongswan.android.logic;

import android.app.Application;
import android.content.Context;

import java.security.Security;

import org.strongswan.android.security.LocalCertificateKeyStoreProvider;

public class StrongSwanApplication extends Application {
    private static Context mContext;

    static {
        Security.addProvider(new LocalCertificateKeyStoreProvider());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }
}
