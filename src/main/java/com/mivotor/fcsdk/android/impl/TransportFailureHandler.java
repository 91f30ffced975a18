package com.mivotor.fcsdk.android.impl;

/**
 * Told by ServerMessageManager, on the main thread, when the connection to the server is lost.
 */
public interface TransportFailureHandler {
    /**
     * The connection is down and no more attempts will be made.
     */
    void handleTransportFailure();

    /**
     * The connection is down; attempt number connectionAttempt starts after the given delay.
     */
    void handleTransportRetry(int connectionAttempt, long nextAttemptTimeInMilliseconds);

    /**
     * The connection is back after a loss.
     */
    void handleTransportReestablished();
}
