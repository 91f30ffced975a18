package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.AcceptInvalidCertOption;
import com.cisco.jabber.jcf.InvalidCertificateCallbackResponse;

import java.util.List;

/**
 * Java view of the native answer to one invalid certificate: accept it (with options) or reject it.
 */
public class InvalidCertificateCallbackResponseImpl extends UnifiedBusinessObjectImpl implements InvalidCertificateCallbackResponse
{
    public InvalidCertificateCallbackResponseImpl(long cPtr)
    {
        super(cPtr);
    }

    public boolean AcceptInvalidCert(List<AcceptInvalidCertOption> options) {
        // The options travel as their C values, in list order.
        long[] optionsArray = new long[options.size()];
        for (int i = 0; i < optionsArray.length; i++)
        {
            optionsArray[i] = options.get(i).getCValue();
        }
        return SystemServiceModuleJNI.InvalidCertificateCallbackResponse_AcceptInvalidCert(jcfPtr, this, optionsArray);
    }

    public boolean RejectInvalidCert() {
        return SystemServiceModuleJNI.InvalidCertificateCallbackResponse_RejectInvalidCert(jcfPtr, this);
    }
}
