package com.mivotor.fcsdk.android.uc;

import com.mivotor.fcsdk.android.ListenerTarget;
import com.mivotor.fcsdk.android.aed.AED;
import com.mivotor.fcsdk.android.phone.Phone;
import com.mivotor.fcsdk.android.presence.Presence;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.TrustManager;

/**
 * Entry point for a server session. Listeners added through ListenerTarget receive session start
 * and failure events, plus connection loss, retry and reestablishment events.
 */
public interface UC extends ListenerTarget<UCListener> {
    /**
     * Starts a session with the server
     */
    void startSession();

    /**
     * Stops a session with the server.
     */
    void stopSession();

    /**
     * Contains all interfaces used to perform call-related requests.
     *
     * @return the Phone
     */
    Phone getPhone();

    /**
     * Contains all interfaces used to perform presence-related requests, such as status
     * changes and text messaging.
     *
     * @return the Presence management tool
     */
    Presence getPresence();

    /**
     * Contains all interfaces used to request AED services.
     *
     * @return the AED management tool
     */
    AED getAED();

    /**
     * Set whether network is reachable.
     *
     * @param flag true if the network is reachable, false otherwise.
     */
    void setNetworkReachable(final boolean flag);

    /**
     * Provide a trust manager to manage certificates
     * @param tm the TrustManager
     */
    void setTrustManager(TrustManager tm);

    /**
     * Provides a HostnameVerifier used to verify the server's host name
     * @param hostnameVerifier : HostnameVerifier to set
     */
    void setHostnameVerifier(HostnameVerifier hostnameVerifier);
}
