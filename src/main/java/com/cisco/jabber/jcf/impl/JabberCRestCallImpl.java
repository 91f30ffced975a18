/*
 * Wraps a native rest call object. Each property getter and setter forwards jcfPtr and this to the
 * matching JabberCServiceModuleJNI function with no caching on the Java side, so every read goes
 * to native code. Observers are added and removed through a JabberCRestCallJNI owned by the
 * instance. Unlike JGCallImpl, it extends UnifiedBusinessObjectImpl rather than
 * UnifiedServiceImpl.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.JabberCRestCall;
import com.cisco.jabber.jcf.JabberCRestCallObserver;

public class JabberCRestCallImpl extends UnifiedBusinessObjectImpl implements JabberCRestCall
{

    /**
     * One JabberCRestCallJNI per instance holds this object's observer registrations, keyed by
     * jcfPtr.
     */
    private JabberCRestCallJNI myObserver = new JabberCRestCallJNI();

    public JabberCRestCallImpl (long cPtr)
    {
        super(cPtr);
    }

    public void addObserver(JabberCRestCallObserver observer)
    {
        myObserver.register(jcfPtr, observer);
    }

    public void removeObserver(JabberCRestCallObserver observer)
    {
        myObserver.remove(jcfPtr, observer);
    }


/*
 *  Public properties
 */
 
    public int getRequestID() {
        // The request ID is a plain int, not a handle, so it is returned directly without
        // ObjectFoundry.
        return JabberCServiceModuleJNI.JabberCRestCall_getRequestID(jcfPtr, this);
    }

    public void setRequestID(int newValue) {
        JabberCServiceModuleJNI.JabberCRestCall_setRequestID(jcfPtr, this, newValue);
    }
    
    public String getCallID() {
        return JabberCServiceModuleJNI.JabberCRestCall_getCallID(jcfPtr, this);
    }

    public void setCallID(String newValue) {
        JabberCServiceModuleJNI.JabberCRestCall_setCallID(jcfPtr, this, newValue);
    }
    
    public String getType() {
        return JabberCServiceModuleJNI.JabberCRestCall_getType(jcfPtr, this);
    }

    public void setType(String newValue) {
        JabberCServiceModuleJNI.JabberCRestCall_setType(jcfPtr, this, newValue);
    }
    
    public String getLongpollUri() {
        return JabberCServiceModuleJNI.JabberCRestCall_getLongpollUri(jcfPtr, this);
    }

    public void setLongpollUri(String newValue) {
        JabberCServiceModuleJNI.JabberCRestCall_setLongpollUri(jcfPtr, this, newValue);
    }
    
    public String getResourceUri() {
        return JabberCServiceModuleJNI.JabberCRestCall_getResourceUri(jcfPtr, this);
    }

    public void setResourceUri(String newValue) {
        JabberCServiceModuleJNI.JabberCRestCall_setResourceUri(jcfPtr, this, newValue);
    }
    
    public String getIv() {
        return JabberCServiceModuleJNI.JabberCRestCall_getIv(jcfPtr, this);
    }

    /**
     * Iv is a plain string passed through as given; nothing here formats or checks it.
     */
    public void setIv(String newValue) {
        JabberCServiceModuleJNI.JabberCRestCall_setIv(jcfPtr, this, newValue);
    }
    
    public String getCreds() {
        return JabberCServiceModuleJNI.JabberCRestCall_getCreds(jcfPtr, this);
    }

    /**
     * Creds is forwarded unchanged, like the other string setters.
     */
    public void setCreds(String newValue) {
        JabberCServiceModuleJNI.JabberCRestCall_setCreds(jcfPtr, this, newValue);
    }

}
