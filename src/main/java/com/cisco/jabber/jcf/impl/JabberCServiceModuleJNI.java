/*
 * Static native entry points for the call and REST-call objects; nothing here holds state. Each
 * entry takes the object's native handle and then the Java object itself. In the callers shown in
 * the same style, such as InvalidCertificateCallbackResponseImpl, those are the stored jcfPtr and
 * this. Properties come as getter and setter pairs, with the new value passed last. Numeric enum
 * state crosses as a long C value and is turned back into a constant with the matching enum's
 * getValue. This class checks no call order itself, so for example nothing here stops endCall from
 * running before startCall.
 */
package com.cisco.jabber.jcf.impl;

/**
 * Native entry points for JGCall and JabberCRestCall. Each call takes the object's native handle
 * plus the Java object itself; enum values travel as their C values.
 */
public class JabberCServiceModuleJNI {

  static {
    // Tries the combined JCF library first, and loads JabberCService-java only if that link fails.
    // If the second load also throws UnsatisfiedLinkError, that Error propagates out of class
    // initialization. The class is then left unusable, and later uses fail with
    // NoClassDefFoundError.
    try {
      System.loadLibrary("JCF");
    } catch (UnsatisfiedLinkError e) {
      System.loadLibrary("JabberCService-java");
    }
  }

  /**
   * Every string property has a getter returning String and a setter taking the new String after
   * the handle and the object.
   */
  public final static native String JGCall_getServerName(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native void JGCall_setServerName(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf, String newValue);

  public final static native String JGCall_getToAddress(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native void JGCall_setToAddress(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf, String newValue);

  public final static native String JGCall_getClientType(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native void JGCall_setClientType(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf, String newValue);

  public final static native long[] JGCall_getEvent(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native String JGCall_getClientId(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native void JGCall_setClientId(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf, String newValue);

  public final static native long JGCall_getCall(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  /**
   * The call state crosses as a long C value rather than as an enum constant.
   */
  public final static native long JGCall_getCallState(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  /**
   * The four mute-state getters return C values that JGMuteState.getValue maps back, 0 to Muted
   * and 1 to Unmuted, and any other number to null.
   */
  public final static native long JGCall_getAudioOutMuteState(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native long JGCall_getVideoOutMuteState(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native long JGCall_getAudioInMuteState(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native long JGCall_getVideoInMuteState(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  /**
   * Each direction also has separate Muted and Unmuted flags. Each is its own native read, so
   * nothing in this class ties the two flags to each other or to the state getter above.
   */
  public final static native boolean JGCall_getAudioOutMuted(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native boolean JGCall_getAudioOutUnmuted(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native boolean JGCall_getVideoOutMuted(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native boolean JGCall_getVideoOutUnmuted(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native boolean JGCall_getAudioInMuted(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native boolean JGCall_getAudioInUnmuted(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native boolean JGCall_getVideoInMuted(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native boolean JGCall_getVideoInUnmuted(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native boolean JGCall_getSelfVideoActive(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native boolean JGCall_getSelfAudioActive(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native long JGCall_getSelfVideoSize(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native boolean JGCall_getRemoteVideoActive(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native boolean JGCall_getRemoteAudioActive(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native long JGCall_getRemoteVideoSize(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  /**
   * Orientation crosses as a long in both directions; JGOrientation numbers its constants 0 for
   * Unknown through 4 for Right, and getValue returns null outside that range.
   */
  public final static native long JGCall_getOrientation(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native void JGCall_setOrientation(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf, long newValue);

  public final static native boolean JGCall_getCanSwitchCamera(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native boolean JGCall_getCameraSwitched(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native boolean JGCall_getIsFrontCamera(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native String JGCall_getSentDTMF(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native void JGCall_startCall(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native void JGCall_endCall(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native void JGCall_startSelfView(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native void JGCall_stopSelfView(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native void JGCall_switchCamera(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf);

  public final static native void JGCall_sendDTMF(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf, String DTMF);

  /**
   * The sink is passed as the Java object itself, and layout is a JGVideoLayout C value, where
   * I420 is 0 and the only one defined.
   */
  public final static native void JGCall_setSelfRenderSink(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf, com.cisco.jabber.jcf.JGRenderSink renderSink, long layout);

  public final static native void JGCall_setRemoteRenderSink(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf, com.cisco.jabber.jcf.JGRenderSink renderSink, long layout);

  public final static native void JGCall_muteAudioOut(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf, boolean mute);

  public final static native void JGCall_muteVideoOut(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf, boolean mute);

  public final static native void JGCall_muteAudioIn(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf, boolean mute);

  public final static native void JGCall_muteVideoIn(long jcfPtr, com.cisco.jabber.jcf.JGCall jcfSelf, boolean mute);

  /**
   * The request ID crosses as a Java int, so it is a signed 32-bit value, unlike the long handles
   * and enum values above.
   */
  public final static native int JabberCRestCall_getRequestID(long jcfPtr, com.cisco.jabber.jcf.JabberCRestCall jcfSelf);

  public final static native void JabberCRestCall_setRequestID(long jcfPtr, com.cisco.jabber.jcf.JabberCRestCall jcfSelf, int newValue);

  public final static native String JabberCRestCall_getCallID(long jcfPtr, com.cisco.jabber.jcf.JabberCRestCall jcfSelf);

  public final static native void JabberCRestCall_setCallID(long jcfPtr, com.cisco.jabber.jcf.JabberCRestCall jcfSelf, String newValue);

  public final static native String JabberCRestCall_getType(long jcfPtr, com.cisco.jabber.jcf.JabberCRestCall jcfSelf);

  public final static native void JabberCRestCall_setType(long jcfPtr, com.cisco.jabber.jcf.JabberCRestCall jcfSelf, String newValue);

  public final static native String JabberCRestCall_getLongpollUri(long jcfPtr, com.cisco.jabber.jcf.JabberCRestCall jcfSelf);

  public final static native void JabberCRestCall_setLongpollUri(long jcfPtr, com.cisco.jabber.jcf.JabberCRestCall jcfSelf, String newValue);

  public final static native String JabberCRestCall_getResourceUri(long jcfPtr, com.cisco.jabber.jcf.JabberCRestCall jcfSelf);

  public final static native void JabberCRestCall_setResourceUri(long jcfPtr, com.cisco.jabber.jcf.JabberCRestCall jcfSelf, String newValue);

  public final static native String JabberCRestCall_getIv(long jcfPtr, com.cisco.jabber.jcf.JabberCRestCall jcfSelf);

  public final static native void JabberCRestCall_setIv(long jcfPtr, com.cisco.jabber.jcf.JabberCRestCall jcfSelf, String newValue);

  public final static native String JabberCRestCall_getCreds(long jcfPtr, com.cisco.jabber.jcf.JabberCRestCall jcfSelf);

  public final static native void JabberCRestCall_setCreds(long jcfPtr, com.cisco.jabber.jcf.JabberCRestCall jcfSelf, String newValue);
}
