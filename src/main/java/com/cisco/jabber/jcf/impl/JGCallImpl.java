/*
 * Exposes a natively held call object to Java. Every property getter, setter and action passes
 * jcfPtr and this to the matching JabberCServiceModuleJNI function and returns its result, with no
 * caching on the Java side. Results that are native handles become Java objects through
 * ObjectFoundry, and numeric codes become enum constants through getValue. Enum arguments are sent
 * as their getCValue codes. Observers are added and removed through a JGCallJNI instance, keyed by
 * the same pointer that jcfPtr holds.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.JGCall;
import com.cisco.jabber.jcf.JGCallObserver;
import com.cisco.jabber.jcf.JGCallState;
import com.cisco.jabber.jcf.JGMuteState;
import com.cisco.jabber.jcf.JGOrientation;
import com.cisco.jabber.jcf.JGRenderSink;
import com.cisco.jabber.jcf.JGVideoLayout;
import com.cisco.jabber.jcf.JGVideoSize;
import com.cisco.jabber.jcf.JabberCRestCall;
import com.cisco.jabber.jcf.JabberCRestWaitEvent;
import com.cisco.jabber.jcf.ObjectFoundry;

import java.util.ArrayList;
import java.util.List;

public class JGCallImpl extends UnifiedServiceImpl implements JGCall
{

    /**
     * Each call object owns its own JGCallJNI, created with the instance; addObserver and
     * removeObserver both go through it with this object's jcfPtr.
     */
    private JGCallJNI myObserver = new JGCallJNI();

    public JGCallImpl (long cPtr)
    {
        // The native handle is passed to UnifiedServiceImpl; the methods below read it back
        // through the inherited jcfPtr field.
        super(cPtr);
    }

    public void addObserver(JGCallObserver observer)
    {
        myObserver.register(jcfPtr, observer);
    }

    public void removeObserver(JGCallObserver observer)
    {
        myObserver.remove(jcfPtr, observer);
    }


/*
 *  Public properties
 */
 
    public String getServerName() {
        return JabberCServiceModuleJNI.JGCall_getServerName(jcfPtr, this);
    }

    public void setServerName(String newValue) {
        JabberCServiceModuleJNI.JGCall_setServerName(jcfPtr, this, newValue);
    }
    
    public String getToAddress() {
        return JabberCServiceModuleJNI.JGCall_getToAddress(jcfPtr, this);
    }

    public void setToAddress(String newValue) {
        JabberCServiceModuleJNI.JGCall_setToAddress(jcfPtr, this, newValue);
    }
    
    public String getClientType() {
        return JabberCServiceModuleJNI.JGCall_getClientType(jcfPtr, this);
    }

    public void setClientType(String newValue) {
        JabberCServiceModuleJNI.JGCall_setClientType(jcfPtr, this, newValue);
    }
    
    public String getClientId() {
        return JabberCServiceModuleJNI.JGCall_getClientId(jcfPtr, this);
    }

    public void setClientId(String newValue) {
        JabberCServiceModuleJNI.JGCall_setClientId(jcfPtr, this, newValue);
    }
    
    public JabberCRestCall getCall() {
        // Native code returns a handle, which ObjectFoundry turns into a Java object; the cast
        // assumes that object is a JabberCRestCall.
        return (JabberCRestCall)ObjectFoundry.getInstance().forge(JabberCServiceModuleJNI.JGCall_getCall(jcfPtr, this));
    }
    
    public List<JabberCRestWaitEvent> getEvent() {
        List<JabberCRestWaitEvent> list;
        // A null array from native code is returned as null, not as an empty list, so callers must
        // check for null; otherwise each handle becomes one element, in array order.
        long[] arrayReturnValue = JabberCServiceModuleJNI.JGCall_getEvent(jcfPtr, this);
        if (null != arrayReturnValue)
        {
            int size = arrayReturnValue.length;
            list = new ArrayList<JabberCRestWaitEvent>(size);
            for (int i = 0; i < size; i++)
            {
                list.add(i, (JabberCRestWaitEvent)ObjectFoundry.getInstance().forge(arrayReturnValue[i]));
            }
        }
        else 
        {
            list = null;
        }
        return list;
    }
    
    public JGCallState getCallState() {
        // The state comes back as a numeric code, and getValue maps it to the JGCallState
        // constant.
        return JGCallState.getValue(JabberCServiceModuleJNI.JGCall_getCallState(jcfPtr, this));
    }
    
    public JGMuteState getAudioOutMuteState() {
        return JGMuteState.getValue(JabberCServiceModuleJNI.JGCall_getAudioOutMuteState(jcfPtr, this));
    }
    
    public JGMuteState getVideoOutMuteState() {
        return JGMuteState.getValue(JabberCServiceModuleJNI.JGCall_getVideoOutMuteState(jcfPtr, this));
    }
    
    public JGMuteState getAudioInMuteState() {
        return JGMuteState.getValue(JabberCServiceModuleJNI.JGCall_getAudioInMuteState(jcfPtr, this));
    }
    
    public JGMuteState getVideoInMuteState() {
        return JGMuteState.getValue(JabberCServiceModuleJNI.JGCall_getVideoInMuteState(jcfPtr, this));
    }
    
    public boolean getAudioOutMuted() {
        return JabberCServiceModuleJNI.JGCall_getAudioOutMuted(jcfPtr, this);
    }
    
    /**
     * Muted and Unmuted are read by separate native calls; neither is derived from the other here.
     */
    public boolean getAudioOutUnmuted() {
        return JabberCServiceModuleJNI.JGCall_getAudioOutUnmuted(jcfPtr, this);
    }
    
    public boolean getVideoOutMuted() {
        return JabberCServiceModuleJNI.JGCall_getVideoOutMuted(jcfPtr, this);
    }
    
    public boolean getVideoOutUnmuted() {
        return JabberCServiceModuleJNI.JGCall_getVideoOutUnmuted(jcfPtr, this);
    }
    
    public boolean getAudioInMuted() {
        return JabberCServiceModuleJNI.JGCall_getAudioInMuted(jcfPtr, this);
    }
    
    public boolean getAudioInUnmuted() {
        return JabberCServiceModuleJNI.JGCall_getAudioInUnmuted(jcfPtr, this);
    }
    
    public boolean getVideoInMuted() {
        return JabberCServiceModuleJNI.JGCall_getVideoInMuted(jcfPtr, this);
    }
    
    public boolean getVideoInUnmuted() {
        return JabberCServiceModuleJNI.JGCall_getVideoInUnmuted(jcfPtr, this);
    }
    
    public boolean getSelfVideoActive() {
        return JabberCServiceModuleJNI.JGCall_getSelfVideoActive(jcfPtr, this);
    }
    
    public boolean getSelfAudioActive() {
        return JabberCServiceModuleJNI.JGCall_getSelfAudioActive(jcfPtr, this);
    }
    
    public JGVideoSize getSelfVideoSize() {
        // Video size is a native object rather than a value, so it is built through ObjectFoundry
        // and cast, as in getCall.
        return (JGVideoSize)ObjectFoundry.getInstance().forge(JabberCServiceModuleJNI.JGCall_getSelfVideoSize(jcfPtr, this));
    }
    
    public boolean getRemoteVideoActive() {
        return JabberCServiceModuleJNI.JGCall_getRemoteVideoActive(jcfPtr, this);
    }
    
    public boolean getRemoteAudioActive() {
        return JabberCServiceModuleJNI.JGCall_getRemoteAudioActive(jcfPtr, this);
    }
    
    public JGVideoSize getRemoteVideoSize() {
        return (JGVideoSize)ObjectFoundry.getInstance().forge(JabberCServiceModuleJNI.JGCall_getRemoteVideoSize(jcfPtr, this));
    }
    
    public JGOrientation getOrientation() {
        return JGOrientation.getValue(JabberCServiceModuleJNI.JGCall_getOrientation(jcfPtr, this));
    }

    public void setOrientation(JGOrientation newValue) {
        // A null orientation is sent as code 0 instead of raising NullPointerException.
        JabberCServiceModuleJNI.JGCall_setOrientation(jcfPtr, this, (null != newValue) ? newValue.getCValue() : 0);
    }
    
    public boolean getCanSwitchCamera() {
        return JabberCServiceModuleJNI.JGCall_getCanSwitchCamera(jcfPtr, this);
    }
    
    public boolean getCameraSwitched() {
        return JabberCServiceModuleJNI.JGCall_getCameraSwitched(jcfPtr, this);
    }
    
    public boolean getIsFrontCamera() {
        return JabberCServiceModuleJNI.JGCall_getIsFrontCamera(jcfPtr, this);
    }
    
    public String getSentDTMF() {
        return JabberCServiceModuleJNI.JGCall_getSentDTMF(jcfPtr, this);
    }
    

/*
 *  Public functions
 */
    public void startCall() {
        JabberCServiceModuleJNI.JGCall_startCall(jcfPtr, this);
    }
    
    public void endCall() {
        JabberCServiceModuleJNI.JGCall_endCall(jcfPtr, this);
    }
    
    public void startSelfView() {
        JabberCServiceModuleJNI.JGCall_startSelfView(jcfPtr, this);
    }
    
    public void stopSelfView() {
        JabberCServiceModuleJNI.JGCall_stopSelfView(jcfPtr, this);
    }
    
    public void switchCamera() {
        JabberCServiceModuleJNI.JGCall_switchCamera(jcfPtr, this);
    }
    
    /**
     * The DTMF string is forwarded unchanged; getSentDTMF reads it back through its own native
     * call.
     */
    public void sendDTMF(String DTMF) {
        JabberCServiceModuleJNI.JGCall_sendDTMF(jcfPtr, this, DTMF);
    }
    
    public void setSelfRenderSink(JGRenderSink renderSink, JGVideoLayout layout) {
        // A null layout is sent as code 0.
        JabberCServiceModuleJNI.JGCall_setSelfRenderSink(jcfPtr, this, renderSink, (null != layout) ? layout.getCValue() : 0);
    }
    
    public void setRemoteRenderSink(JGRenderSink renderSink, JGVideoLayout layout) {
        // Same rule as setSelfRenderSink: a null layout becomes code 0, while renderSink itself is
        // passed as given, null included.
        JabberCServiceModuleJNI.JGCall_setRemoteRenderSink(jcfPtr, this, renderSink, (null != layout) ? layout.getCValue() : 0);
    }
    
    public void muteAudioOut(boolean mute) {
        // One method covers both directions: the flag is forwarded unchanged, and the mute-state
        // and Muted/Unmuted getters read the outcome.
        JabberCServiceModuleJNI.JGCall_muteAudioOut(jcfPtr, this, mute);
    }
    
    public void muteVideoOut(boolean mute) {
        JabberCServiceModuleJNI.JGCall_muteVideoOut(jcfPtr, this, mute);
    }
    
    public void muteAudioIn(boolean mute) {
        JabberCServiceModuleJNI.JGCall_muteAudioIn(jcfPtr, this, mute);
    }
    
    public void muteVideoIn(boolean mute) {
        JabberCServiceModuleJNI.JGCall_muteVideoIn(jcfPtr, this, mute);
    }

}
