/*
 * Stand-in for strongSwan's VpnStateService (not served): a bound service holding the connection's state,
 * profile, error and retry, telling its listeners of each change on the main thread.
 */
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.utils.ConnectionTimeTimer;

import secure.fast.unlimited.vpn.R;

public class VpnStateService extends Service {
    /** Seconds until the next try after an error. */
    static final int RETRY_INTERVAL = 10;
    private final List<VpnStateListener> mListeners = new ArrayList<>();
    private final IBinder mBinder = new LocalBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private State mState = State.DISABLED;
    private ErrorState mError = ErrorState.NO_ERROR;
    private VpnProfile mProfile;
    private int mRetryIn;

    public enum State {
        DISABLED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING,
    }

    public enum ErrorState {
        NO_ERROR,
        AUTH_FAILED,
        PEER_AUTH_FAILED,
        LOOKUP_FAILED,
        UNREACHABLE,
        GENERIC_ERROR,
        PASSWORD_MISSING,
        CERTIFICATE_UNAVAILABLE,
    }

    public interface VpnStateListener {
        void stateChanged();
    }

    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void registerListener(VpnStateListener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(VpnStateListener listener) {
        mListeners.remove(listener);
    }

    public State getState() {
        return mState;
    }

    public ErrorState getErrorState() {
        return mError;
    }

    public VpnProfile getProfile() {
        return mProfile;
    }

    public int getRetryIn() {
        return mRetryIn;
    }

    public int getErrorText() {
        switch (mError) {
            case AUTH_FAILED:
                return R.string.error_auth_failed;
            case PEER_AUTH_FAILED:
                return R.string.error_peer_auth_failed;
            case LOOKUP_FAILED:
                return R.string.error_lookup_failed;
            case UNREACHABLE:
                return R.string.error_unreachable;
            case PASSWORD_MISSING:
                return R.string.error_password_missing;
            case CERTIFICATE_UNAVAILABLE:
                return R.string.error_certificate_unavailable;
            default:
                return R.string.error_generic;
        }
    }

    /** Called by the VPN service when it starts a connection with this profile. */
    void startConnection(VpnProfile profile) {
        mProfile = profile;
        mError = ErrorState.NO_ERROR;
        mRetryIn = 0;
        setState(State.CONNECTING);
    }

    void setState(State state) {
        mState = state;
        notifyListeners();
    }

    /** A failed connection keeps its state and waits for a retry. */
    void setError(ErrorState error) {
        mError = error;
        // In this stub the countdown is set once and never decreases, and no retry starts, unlike
        // strongSwan, whose service counts it down each second and reconnects at zero.
        mRetryIn = RETRY_INTERVAL;
        notifyListeners();
    }

    public void disconnect() {
        // This stub changes only its own state, while strongSwan's disconnect also tells its VPN
        // service to close the connection.
        mRetryIn = 0;
        setState(State.DISCONNECTING);
        mProfile = null;
        setState(State.DISABLED);
    }

    private void notifyListeners() {
        State state = mState;
        mHandler.post(() -> {
            ConnectionTimeTimer.INSTANCE.updateVpnState(state);
            for (VpnStateListener listener : new ArrayList<>(mListeners)) {
                listener.stateChanged();
            }
        });
    }
}
