package com.mivotor.fcsdk.android.impl;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries server messages over a WebSocket over TLS to the gateway, one JSON object per text
 * frame. The session key travels in the URL. Incoming messages are dispatched by their "type"
 * field, and transport events are reported, on the main thread. Sending never blocks: a message
 * sent while the connection is down waits in a queue until the connection opens.
 */
public class ServerMessageManager {
    private static final String TAG = "ServerMessageManager";

    /**
     * The gateway address. The URL-encoded session key is appended to it.
     */
    public static final String GATEWAY_URL = "wss://mobileadvisor.example:8443/gateway?sessionKey=";

    private static final int MAX_RETRIES = 3;
    private static final long FIRST_RETRY_DELAY_MS = 1000L;
    private static final int CONNECT_TIMEOUT_MS = 10000;

    private final URI mUri;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, ServerMessageHandler> mHandlers =
            new ConcurrentHashMap<String, ServerMessageHandler>();
    private final List<String> mQueue = new ArrayList<String>();
    private final Runnable mRetry = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };

    private TransportFailureHandler mTransportFailureHandler;
    private String mFirstMessage;
    private TrustManager mTrustManager;
    private HostnameVerifier mHostnameVerifier;
    /** The connection being opened or open; null while down. */
    private Connection mConnection;
    private boolean mOpen;
    private boolean mStarted;
    private boolean mReachable = true;
    /** True from a loss until the next connection opens. */
    private boolean mLost;
    private int mAttempt;

    public ServerMessageManager(final String sessionKey) {
        try {
            mUri = URI.create(GATEWAY_URL + URLEncoder.encode(sessionKey, "UTF-8"));
        } catch (final UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Replaces any handler already registered for the type.
     */
    public void addHandler(final String type, final ServerMessageHandler handler) {
        mHandlers.put(type, handler);
    }

    /**
     * Opens the connection and sends first once it is open. A reopened connection carries the same
     * session key and is reported as reestablished, so first is not sent again.
     */
    public synchronized void startWithServerMessage(final TransportFailureHandler handler,
            final JSONObject first) {
        mTransportFailureHandler = handler;
        mStarted = true;
        if (mOpen) {
            send(first.toString());
        } else {
            mFirstMessage = first.toString();
            connect();
        }
    }

    public synchronized void sendServerMessage(final JSONObject json) {
        send(json.toString());
    }

    /**
     * Hands the text to the connection's writer thread, or queues it while the connection is down.
     */
    private synchronized void send(final String text) {
        try {
            if (mOpen) {
                mConnection.send(text);
                return;
            }
        } catch (final WebsocketNotConnectedException e) {
            Log.w(TAG, "Connection closed while sending, message queued");
        }
        mQueue.add(text);
    }

    /**
     * Closes the connection, cancels any retry and drops queued messages.
     */
    public void stop() {
        final Connection connection;
        synchronized (this) {
            connection = mConnection;
            mStarted = false;
            mMainHandler.removeCallbacks(mRetry);
            mQueue.clear();
            mFirstMessage = null;
            mConnection = null;
            mOpen = false;
            mLost = false;
            mAttempt = 0;
        }
        // Closed outside the lock: the connection's own lock is held while it reports a close.
        if (connection != null) {
            connection.close();
        }
    }

    /**
     * false suspends reconnecting; true resumes it, at once if the session is started and down.
     */
    public synchronized void setNetworkReachable(final boolean flag) {
        mReachable = flag;
        mMainHandler.removeCallbacks(mRetry);
        connect();
    }

    public synchronized void setTrustManager(final TrustManager tm) {
        mTrustManager = tm;
    }

    public synchronized void setHostnameVerifier(final HostnameVerifier hostnameVerifier) {
        mHostnameVerifier = hostnameVerifier;
    }

    /**
     * Starts opening a connection on its own thread, unless one exists or it is not wanted.
     */
    private synchronized void connect() {
        if (!mStarted || !mReachable || mConnection != null) {
            return;
        }
        final Connection connection = new Connection();
        final TrustManager tm = mTrustManager;
        final HostnameVerifier verifier = mHostnameVerifier;
        mConnection = connection;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    connection.setSocket(openSocket(tm, verifier));
                    connection.connect();
                } catch (final Exception e) {
                    Log.w(TAG, "Could not connect to " + mUri.getHost() + ": " + e);
                    onClosed(connection);
                }
            }
        }, TAG).start();
    }

    /**
     * Opens the TLS socket and completes the TLS handshake, so the host is checked before the
     * session key is sent. Without a HostnameVerifier the platform's HTTPS host name check runs
     * during the handshake.
     */
    private Socket openSocket(final TrustManager tm, final HostnameVerifier verifier)
            throws Exception {
        final String host = mUri.getHost();
        final SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tm == null ? null : new TrustManager[] { tm }, null);
        final Socket plain = new Socket();
        plain.connect(new InetSocketAddress(host, mUri.getPort()), CONNECT_TIMEOUT_MS);
        final SSLSocket socket = (SSLSocket) context.getSocketFactory()
                .createSocket(plain, host, mUri.getPort(), true);
        if (verifier == null) {
            final SSLParameters parameters = socket.getSSLParameters();
            parameters.setEndpointIdentificationAlgorithm("HTTPS");
            socket.setSSLParameters(parameters);
        }
        socket.setSoTimeout(CONNECT_TIMEOUT_MS);
        socket.startHandshake();
        socket.setSoTimeout(0);
        if (verifier != null && !verifier.verify(host, socket.getSession())) {
            socket.close();
            throw new SSLPeerUnverifiedException("Host name not verified: " + host);
        }
        return socket;
    }

    /**
     * @return false if the connection is no longer wanted
     */
    private synchronized boolean onOpened(final Connection connection) {
        if (connection != mConnection) {
            return false;
        }
        if (mFirstMessage != null) {
            connection.send(mFirstMessage);
            mFirstMessage = null;
        }
        for (String text : mQueue) {
            connection.send(text);
        }
        mQueue.clear();
        mOpen = true;
        mAttempt = 0;
        if (mLost) {
            mLost = false;
            final TransportFailureHandler handler = mTransportFailureHandler;
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.handleTransportReestablished();
                }
            });
        }
        return true;
    }

    /**
     * A connection closed or failed to open. Unless stop() closed it, schedule the next attempt
     * with a doubling delay, or give up after MAX_RETRIES attempts. Nothing is scheduled while the
     * network is unreachable.
     */
    private synchronized void onClosed(final Connection connection) {
        if (connection != mConnection) {
            return;
        }
        mConnection = null;
        mOpen = false;
        mLost = true;
        if (!mReachable) {
            return;
        }
        final TransportFailureHandler handler = mTransportFailureHandler;
        if (mAttempt >= MAX_RETRIES) {
            mAttempt = 0;
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.handleTransportFailure();
                }
            });
            return;
        }
        final int attempt = ++mAttempt;
        final long delay = FIRST_RETRY_DELAY_MS << (attempt - 1);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.handleTransportRetry(attempt, delay);
            }
        });
        mMainHandler.postDelayed(mRetry, delay);
    }

    /**
     * Runs on the main thread.
     */
    private void dispatch(final String text) {
        try {
            final JSONObject json = new JSONObject(text);
            final String type = json.optString(ServerMessageBuilder.MESSAGE_FIELD_TYPE);
            final ServerMessageHandler handler = mHandlers.get(type);
            if (handler == null) {
                Log.w(TAG, "No handler for message type " + type);
            } else {
                handler.handleServerMessage(json);
            }
        } catch (final JSONException e) {
            Log.e(TAG, "Bad server message " + text, e);
        }
    }

    private class Connection extends WebSocketClient {
        Connection() {
            super(mUri);
        }

        @Override
        protected void onSetSSLParameters(final SSLParameters parameters) {
            // The host was already checked in openSocket.
        }

        @Override
        public void onOpen(final ServerHandshake handshake) {
            if (!onOpened(this)) {
                close();
            }
        }

        @Override
        public void onMessage(final String message) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(message);
                }
            });
        }

        @Override
        public void onClose(final int code, final String reason, final boolean remote) {
            Log.i(TAG, "Connection closed " + code + " " + reason);
            onClosed(this);
        }

        @Override
        public void onError(final Exception e) {
            Log.w(TAG, "Connection error " + e);
        }
    }
}
