/*
 * Stand-in for strongSwan's CharonVpnService (not served; the IKEv2 tunnel itself is not rebuilt). On CONNECT
 * it loads the stored profile named by the "uuid_key" extra and connects the state service when the profile
 * has a gateway, user, password and a certificate present in the local store, else reports the error; on
 * DISCONNECT it takes the state service down.
 */
package org.strongswan.android.logic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.VpnService;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnProfileDataSource;

public class CharonVpnService extends VpnService {
    public static final String CONNECT_ACTION = "secure.fast.unlimited.vpn.CONNECT";
    public static final String DISCONNECT_ACTION = "secure.fast.unlimited.vpn.DISCONNECT";
    public static final String UUID_KEY = "uuid_key";
    private final List<Intent> mPending = new ArrayList<>();
    private VpnStateService mService;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = ((VpnStateService.LocalBinder) service).getService();
            for (Intent intent : mPending) {
                handle(intent);
            }
            mPending.clear();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        bindService(new Intent(this, VpnStateService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (mService == null) {
                mPending.add(intent);
            } else {
                handle(intent);
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mService != null) {
            unbindService(mServiceConnection);
        }
        super.onDestroy();
    }

    private void handle(Intent intent) {
        if (CONNECT_ACTION.equals(intent.getAction())) {
            VpnProfile profile = loadProfile(intent.getStringExtra(UUID_KEY));
            mService.startConnection(profile);
            VpnStateService.ErrorState error = check(profile);
            // Success only sets the state service to CONNECTED; no VpnService.Builder interface is
            // established, so no traffic is routed, unlike strongSwan's service.
            if (error == VpnStateService.ErrorState.NO_ERROR) {
                mService.setState(VpnStateService.State.CONNECTED);
            } else {
                mService.setError(error);
            }
        } else if (DISCONNECT_ACTION.equals(intent.getAction())) {
            mService.disconnect();
        }
    }

    private VpnProfile loadProfile(String uuid) {
        VpnProfileDataSource source = new VpnProfileDataSource(this).open();
        try {
            return source.getVpnProfile(UUID.fromString(uuid));
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        } finally {
            source.close();
        }
    }

    static VpnStateService.ErrorState check(VpnProfile profile) {
        if (profile == null) {
            return VpnStateService.ErrorState.GENERIC_ERROR;
        }
        if (TextUtils.isEmpty(profile.getGateway())) {
            return VpnStateService.ErrorState.LOOKUP_FAILED;
        }
        if (TextUtils.isEmpty(profile.getUsername()) || TextUtils.isEmpty(profile.getPassword())) {
            return VpnStateService.ErrorState.PASSWORD_MISSING;
        }
        if (TrustedCertificateManager.getInstance().getCACertificateFromAlias(profile.getCertificateAlias()) == null) {
            return VpnStateService.ErrorState.CERTIFICATE_UNAVAILABLE;
        }
        return VpnStateService.ErrorState.NO_ERROR;
    }
}
