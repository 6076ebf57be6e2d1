/* Stand-in for strongSwan's TrustedCertificateManager (not served): the certificates of the local store, by alias. */
package org.strongswan.android.logic;

import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TrustedCertificateManager {
    private static final TrustedCertificateManager INSTANCE = new TrustedCertificateManager();
    private Map<String, X509Certificate> mCACerts = new HashMap<>();
    private boolean mLoaded;

    public static TrustedCertificateManager getInstance() {
        return INSTANCE;
    }

    public synchronized TrustedCertificateManager reset() {
        mLoaded = false;
        return this;
    }

    public synchronized TrustedCertificateManager load() {
        if (mLoaded) {
            return this;
        }
        Map<String, X509Certificate> certs = new HashMap<>();
        try {
            // This stub reads only the local store, while strongSwan's manager also loads
            // Android's system and user CA certificates, so their aliases give null here.
            KeyStore store = KeyStore.getInstance("LocalCertificateStore");
            store.load(null, null);
            for (String alias : Collections.list(store.aliases())) {
                if (store.getCertificate(alias) instanceof X509Certificate) {
                    certs.put(alias, (X509Certificate) store.getCertificate(alias));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCACerts = certs;
        mLoaded = true;
        return this;
    }

    public synchronized X509Certificate getCACertificateFromAlias(String alias) {
        return load().mCACerts.get(alias);
    }
}
