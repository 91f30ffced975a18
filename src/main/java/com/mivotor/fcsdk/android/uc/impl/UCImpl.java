/*
 * Implements the UC session: it registers handlers for the four session-level server message types
 * and starts and stops the session through the server message manager. It also fans transport and
 * session events out to every registered UCListener. The phone, presence and AED managers are
 * built on first request from the same ServerMessageManager and are discarded by stopSession, so a
 * later getter call builds new ones. Only creation of the phone is guarded by a lock.
 */
package com.mivotor.fcsdk.android.uc.impl;

import android.content.Context;
import android.util.Log;

import com.mivotor.fcsdk.android.aed.AED;
import com.mivotor.fcsdk.android.aed.impl.AEDManager;
import com.mivotor.fcsdk.android.impl.ServerMessageListenerTargetImpl;
import com.mivotor.fcsdk.android.impl.ServerMessageManager;
import com.mivotor.fcsdk.android.impl.TransportFailureHandler;
import com.mivotor.fcsdk.android.phone.Phone;
import com.mivotor.fcsdk.android.phone.impl.PhoneImpl;
import com.mivotor.fcsdk.android.presence.Presence;
import com.mivotor.fcsdk.android.presence.impl.PresenceManager;
import com.mivotor.fcsdk.android.uc.UC;
import com.mivotor.fcsdk.android.uc.UCListener;
import com.mivotor.fcsdk.android.uc.impl.handler.GenericErrorHandler;
import com.mivotor.fcsdk.android.uc.impl.handler.InitialisationFailureHandler;
import com.mivotor.fcsdk.android.uc.impl.handler.InitialisationSuccessHandler;
import com.mivotor.fcsdk.android.uc.impl.handler.SystemFailureHandler;

import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.TrustManager;

import org.json.JSONObject;

public class UCImpl
        extends ServerMessageListenerTargetImpl<UCListener>
        implements UC, TransportFailureHandler {
    private static final String TAG = "UCImpl";

    /**
     * Kept so lazily created managers can be given it; transport calls elsewhere in this class go
     * through the inherited getServerMessageManager().
     */
    private final ServerMessageManager mServerMessageManager;
    private PhoneImpl mCallManager;
    private PresenceManager mPresenceManager;
    private AEDManager mAedManager;
    /**
     * Guards only the creation of mCallManager in getPhone.
     */
    private final Object lock = new Object();
    private final Context mApplicationContext;
    /**
     * Handed to each new PhoneImpl.
     */
    private final List<String> mIceServers;

    public UCImpl(final ServerMessageManager serverMessageManager,
            final Context applicationContext, final List<String> iceServers,
            final UCListener listener) {
        super(serverMessageManager);
        Log.d(TAG, "Constructor");
        addListener(listener);
        setupHandlers();
        mServerMessageManager = serverMessageManager;
        mApplicationContext = applicationContext;
        mIceServers = iceServers;
    }

    /**
     * Maps each of the four incoming UCServerMessageBuilder types to a handler constructed with
     * this UCImpl.
     */
    private void setupHandlers() {
        InitialisationSuccessHandler initSuccessHandler =
                new InitialisationSuccessHandler(this);
        InitialisationFailureHandler initFailureHandler =
                new InitialisationFailureHandler(this);
        SystemFailureHandler systemFailureHandler =
                new SystemFailureHandler(this);
        GenericErrorHandler genericErrorHandler =
                new GenericErrorHandler(this);

        this.addHandler(UCServerMessageBuilder.MESSAGE_TYPE_INITIALISATION_SUCCESS, initSuccessHandler);
        this.addHandler(UCServerMessageBuilder.MESSAGE_TYPE_INITIALISATION_ERROR, initFailureHandler);
        this.addHandler(UCServerMessageBuilder.MESSAGE_TYPE_SYSTEM_FAILURE, systemFailureHandler);
        this.addHandler(UCServerMessageBuilder.MESSAGE_TYPE_GENERIC_ERROR, genericErrorHandler);
    }

    @Override
    public Phone getPhone() {
        // Synchronized so two threads asking at the same time get one PhoneImpl rather than two.
        synchronized (lock) {
            if (mCallManager == null) {

                mCallManager = new PhoneImpl(mApplicationContext,
                        mServerMessageManager, mIceServers);
            }
        }
        return mCallManager;
    }

    @Override
    public Presence getPresence() {
        // Created on first call and reused until stopSession clears it.
        if (mPresenceManager == null) {
            mPresenceManager = new PresenceManager(mServerMessageManager);
        }
        return mPresenceManager;
    }

    @Override
    public AED getAED() {
        if (mAedManager == null) {
            mAedManager = new AEDManager(mServerMessageManager);
        }
        return mAedManager;
    }

    @Override
    public void startSession() {
        // Sends INITIALISE as the first message and passes this object as the first argument;
        // UCImpl implements TransportFailureHandler, whose handleTransport methods below notify
        // listeners.
        JSONObject initMessage =
                UCServerMessageBuilder.createInitialisationMessage();
        getServerMessageManager()
                .startWithServerMessage(this, initMessage);
    }

    @Override
    public void stopSession() {
        // Stops the transport first, then destroys the phone if one was created; the presence and
        // AED managers are only dropped. Clearing all three makes the next getter build fresh
        // instances.
        getServerMessageManager().stop();
        if (mCallManager != null) {
            mCallManager.destroy();
        }
        mAedManager = null;
        mPresenceManager = null;
        mCallManager = null;
    }

    @Override
    public void setNetworkReachable(final boolean flag) {
        getServerMessageManager().setNetworkReachable(flag);
    }

    @Override
    public void setTrustManager(TrustManager tm) {
        getServerMessageManager().setTrustManager(tm);
    }

    @Override
    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        getServerMessageManager().setHostnameVerifier(hostnameVerifier);
    }

    @Override
    public void handleTransportFailure() {
        // Prints the current thread's stack trace to standard error before every listener receives
        // onConnectionLost.
        Thread.dumpStack();
        Log.v(TAG, "handleTransportFailure");
        for (UCListener listener : listeners()) {
            listener.onConnectionLost();
        }
    }

    /**
     * Public so session results can be reported from outside this class; each call is forwarded to
     * every current listener.
     */
    public void onSessionStarted() {
        for (UCListener listener : listeners()) {
            listener.onSessionStarted();
        }
    }

    public void onSessionNotStarted() {
        for (UCListener listener : listeners()) {
            listener.onSessionNotStarted();
        }
    }

    public void onSystemFailure() {
        for (UCListener listener : listeners()) {
            listener.onSystemFailure();
        }
    }

    /**
     * errorType and reason are passed through unchanged; UCServerMessageBuilder names the matching
     * errorType and reasonPhrase fields.
     */
    public void onGenericError(final String errorType, final String reason) {
        for (UCListener listener : listeners()) {
            listener.onGenericError(errorType, reason);
        }
    }

    @Override
    public void handleTransportRetry(int connectionAttempt,
            long nextAttemptTimeInMilliseconds) {
        // Both values are forwarded to each listener unchanged.
        for (UCListener l : listeners()) {
            l.onConnectionRetry(
                    connectionAttempt, nextAttemptTimeInMilliseconds);
        }
    }

    @Override
    public void handleTransportReestablished() {
        for (UCListener l : listeners()) {
            l.onConnectionReestablished();
        }
    }

    /**
     * Has no effect before getPhone has created the phone or after stopSession, because the
     * version is not stored here.
     */
    public void setSwiftVersion(int version) {
        if (mCallManager != null) {
            mCallManager.setSwiftVersion(version);
        }
    }
}
