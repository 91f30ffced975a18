package com.mivotor.fcsdk.android.uc;

/**
 * Receives session and connection events from a UC. Called on the main thread.
 */
public interface UCListener {
    void onSessionStarted();

    void onSessionNotStarted();

    void onSystemFailure();

    void onGenericError(String errorType, String reason);

    /**
     * The connection to the server is lost and will not be retried.
     */
    void onConnectionLost();

    /**
     * The connection to the server is lost; attempt number attempt starts in delayMs.
     */
    void onConnectionRetry(int attempt, long delayMs);

    void onConnectionReestablished();
}
