package com.mivotor.fcsdk.android.phone;

/**
 * Receives notifications and requests from a call.
 *
 * <p>Listeners can be added to a call through the {@link
 * Call#addListener(CallListener)} method:
 *
 * <pre class="prettyprint">
 * call.addListener(new CallListener() {
 *
 *     public void onStatusChanged(final Call pCall, final CallStatus pStatus) {
 *         if (pStatus == CallStatus.ENDED) {
 *             pCall.removeListener(this);
 *         }
 *     }
 *
 *     public void onMediaChangeRequested(final Call pCall, final boolean pAudio, final boolean pVideo) {
 *         // perform necessary action
 *     }
 * };
 * </pre>
 */
public interface CallListener
{
    /**
     * Notifies a listener when a Call moves to one of the {@link CallStatus}
     * states.
     *
     * @param call the call to which the notification relates
     * @param status the new status
     */
    void onStatusChanged(final Call call, final CallStatus status);

    /**
     * Notifies a listener when a Call fails, meaning it could not be created.
     *
     * @param notifyingCall
     *            The call that failed.
     * @param message
     *            The reason for the failure.
     */
    public void onCallFailed(final Call notifyingCall, final String message);

    /**
     * Notifies a listener when the remote end requests a change in media state.
     *
     * @param call
     *            The call this notification relates to.
     * @param remoteAudio
     *            Whether the remote participant requested with audio.
     * @param remoteVideo
     *            Whether the remote participant requested with video.
     */
    public void onMediaChangeRequested(final Call call,
                                       final boolean remoteAudio, final boolean remoteVideo);

    /**
     * Notifies a listener when the media stream from the remote party is
     * available.
     *
     * @param notifyingCall
     *            The call to which the media stream belongs.
     */
    public void onRemoteMediaStream(final Call notifyingCall);

    /**
     * Notifies a listener when the outbound call fails to be established
     * (i.e. the {@link Call#end()} method is not called but the call never goes
     * active).
     *
     * @param notifyingCall
     *            The call that failed.
     * @param reason
     *            The reason provided by the failure.
     */
    public void onDialFailed(Call notifyingCall, String reason);

    /**
     * Notify when the remote display name has changed.
     * <p>
     * The remote display name maybe updated during a call.
     * </p>
     */
    public void onRemoteDisplayNameChanged(final Call notifyingCall, final String displayName);

    /**
     * Notify when the call quality is changed.
     * <p>
     * The quality of the call maybe updated during a call.
     * </p>
     */
    public void onInboundQualityChanged(final Call notifyingCall, final int callQuality);
}
