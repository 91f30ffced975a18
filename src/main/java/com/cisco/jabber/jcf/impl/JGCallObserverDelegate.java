/*
 * Relays native change notifications for a call to a registered JGCallObserver. Each argument-free
 * On...Changed method forwards straight to the observer method of the same name. OnEventChanged
 * first turns its added and removed arrays of native handles into lists of JabberCRestWaitEvent
 * objects through ObjectFoundry. The observer is fixed in the constructor and also handed to the
 * UnifiedServiceObserverDelegate base.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.JGCallObserver;
import com.cisco.jabber.jcf.JabberCRestWaitEvent;
import com.cisco.jabber.jcf.ObjectFoundry;
import com.cisco.jabber.jcf.UnifiedBusinessObjectObserver;

import java.util.ArrayList;

public class JGCallObserverDelegate extends UnifiedServiceObserverDelegate
{

    private JGCallObserver observer = null;

    public JGCallObserverDelegate (UnifiedBusinessObjectObserver argObserver)
    {
        // super runs before the null check, so the base constructor receives the argument even
        // when it is null; the exception comes only afterwards.
        super(argObserver);
        if (argObserver == null)
        {
            throw new RuntimeException ("JGCallDelegate() - null observer");
        }
        else 
        {
            // The cast throws ClassCastException for any observer that is not a JGCallObserver.
            observer = (JGCallObserver)argObserver;
        }
    }

    @Override
    public UnifiedBusinessObjectObserver getObserver ()
    {
        return observer;
    }

    public void OnServerNameChanged() {
    observer.OnServerNameChanged();
    }
    public void OnToAddressChanged() {
    observer.OnToAddressChanged();
    }
    public void OnClientTypeChanged() {
    observer.OnClientTypeChanged();
    }
    public void OnClientIdChanged() {
    observer.OnClientIdChanged();
    }
    public void OnCallChanged() {
    observer.OnCallChanged();
    }
    public void OnEventChanged(long[] added, long[] removed) {

    // Example: added of length 2 and removed null yield a two-element listAdded in array order and
    // a null listRemoved; an empty array yields an empty list, not null.
    ArrayList<JabberCRestWaitEvent> listAdded = null;
    ArrayList<JabberCRestWaitEvent> listRemoved = null;
    if (null != added)
    {
        int addedCount = added.length;
        listAdded = new ArrayList<JabberCRestWaitEvent>(addedCount);
        for (int i = 0; i < addedCount; i++)
        {
            listAdded.add(i, (JabberCRestWaitEvent)ObjectFoundry.getInstance().forge(added[i]));
        }
    }
    if (null != removed)
    {
        int removedCount = removed.length;
        listRemoved = new ArrayList<JabberCRestWaitEvent>(removedCount);
        for (int i = 0; i < removedCount; i++)
        {
            listRemoved.add(i, (JabberCRestWaitEvent)ObjectFoundry.getInstance().forge(removed[i]));
        }
    }
    // Both lists are built before the observer runs, so it receives one notification carrying both
    // the additions and the removals.
    observer.OnEventChanged(listAdded, listRemoved);
    }
    public void OnCallStateChanged() {
    observer.OnCallStateChanged();
    }
    public void OnAudioOutMuteStateChanged() {
    observer.OnAudioOutMuteStateChanged();
    }
    public void OnVideoOutMuteStateChanged() {
    observer.OnVideoOutMuteStateChanged();
    }
    public void OnAudioInMuteStateChanged() {
    observer.OnAudioInMuteStateChanged();
    }
    public void OnVideoInMuteStateChanged() {
    observer.OnVideoInMuteStateChanged();
    }
    public void OnAudioOutMutedChanged() {
    observer.OnAudioOutMutedChanged();
    }
    public void OnAudioOutUnmutedChanged() {
    observer.OnAudioOutUnmutedChanged();
    }
    public void OnVideoOutMutedChanged() {
    observer.OnVideoOutMutedChanged();
    }
    public void OnVideoOutUnmutedChanged() {
    observer.OnVideoOutUnmutedChanged();
    }
    public void OnAudioInMutedChanged() {
    observer.OnAudioInMutedChanged();
    }
    public void OnAudioInUnmutedChanged() {
    observer.OnAudioInUnmutedChanged();
    }
    public void OnVideoInMutedChanged() {
    observer.OnVideoInMutedChanged();
    }
    public void OnVideoInUnmutedChanged() {
    observer.OnVideoInUnmutedChanged();
    }
    public void OnSelfVideoActiveChanged() {
    observer.OnSelfVideoActiveChanged();
    }
    public void OnSelfAudioActiveChanged() {
    observer.OnSelfAudioActiveChanged();
    }
    public void OnSelfVideoSizeChanged() {
    observer.OnSelfVideoSizeChanged();
    }
    public void OnRemoteVideoActiveChanged() {
    observer.OnRemoteVideoActiveChanged();
    }
    public void OnRemoteAudioActiveChanged() {
    observer.OnRemoteAudioActiveChanged();
    }
    public void OnRemoteVideoSizeChanged() {
    observer.OnRemoteVideoSizeChanged();
    }
    public void OnOrientationChanged() {
    observer.OnOrientationChanged();
    }
    public void OnCanSwitchCameraChanged() {
    observer.OnCanSwitchCameraChanged();
    }
    public void OnCameraSwitchedChanged() {
    observer.OnCameraSwitchedChanged();
    }
    public void OnIsFrontCameraChanged() {
    observer.OnIsFrontCameraChanged();
    }
    public void OnSentDTMFChanged() {
    observer.OnSentDTMFChanged();
    }

}
