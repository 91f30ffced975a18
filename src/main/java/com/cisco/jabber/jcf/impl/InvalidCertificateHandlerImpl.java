/*
 * Each method forwards to a static native entry in SystemServiceModuleJNI and passes the handle
 * jcfPtr, stored by the superclass constructor, together with this object. A handle must therefore
 * be supplied at construction before any call. The callback goes to native code as it is, with no
 * delegate created here, unlike the observer bridges that wrap observers.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.InvalidCertificateCallback;
import com.cisco.jabber.jcf.InvalidCertificateHandler;

/**
 * Java view of the native handler that asks its registered callbacks about certificates it cannot
 * trust.
 */
public class InvalidCertificateHandlerImpl extends UnifiedBusinessObjectImpl implements InvalidCertificateHandler
{
    public InvalidCertificateHandlerImpl(long cPtr)
    {
        super(cPtr);
    }

    public void RegisterInvalidCertificateCallback(InvalidCertificateCallback callback) {
        SystemServiceModuleJNI.InvalidCertificateHandler_RegisterInvalidCertificateCallback(jcfPtr, this, callback);
    }

    public void UnRegisterInvalidCertificateCallback(InvalidCertificateCallback callback) {
        SystemServiceModuleJNI.InvalidCertificateHandler_UnRegisterInvalidCertificateCallback(jcfPtr, this, callback);
    }
}
