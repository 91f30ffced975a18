/*
 * Adapts a native invalid-certificate notification into a call on a Java
 * InvalidCertificateCallback. The constructor fixes the target callback once. OnInvalidCert then
 * maps the raw long reason codes to InvalidCertReason values and copies the intermediate
 * certificate array into a list. It also turns the response handle into a response object through
 * ObjectFoundry and hands everything to that callback.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.InvalidCertReason;
import com.cisco.jabber.jcf.InvalidCertificateCallback;
import com.cisco.jabber.jcf.InvalidCertificateCallbackResponse;
import com.cisco.jabber.jcf.ObjectFoundry;
import com.cisco.jabber.jcf.UnifiedCallback;

import java.util.ArrayList;

public class InvalidCertificateCallbackDelegate implements CallbackDelegate
{

    private InvalidCertificateCallback callback = null;
    
    public InvalidCertificateCallbackDelegate (UnifiedCallback argCallBack)
    {
        if (argCallBack == null)
        {
            throw new RuntimeException("InvalidCertificateCallbackDelegate() - null callback");
        }
        else 
        {

            // The cast throws ClassCastException if the callback is not an
            // InvalidCertificateCallback, so the delegate can only be built for that type.
            callback = (InvalidCertificateCallback)argCallBack;
        }
    }

    public UnifiedCallback getCallBack ()
    {
        return callback;
    }

    public void OnInvalidCert(String certFingerprint, String certSubjectCN, String referenceID, long[] invalidReason, String subjectCertificateData, String[] intermediateCACertificateData, boolean allowUserToAccept, long responseCPtr) {

    ArrayList<InvalidCertReason> invalidReasonList = null;
    // A null reason array is passed on as a null list, not an empty one; a zero-length array gives
    // an empty list.
    if (null != invalidReason)
    {
        int invalidReasonCount = invalidReason.length;
        invalidReasonList = new ArrayList<InvalidCertReason>(invalidReasonCount);
        for (int i = 0; i < invalidReasonCount; i++)
        {
            invalidReasonList.add(i, InvalidCertReason.getValue(invalidReason[i]));
        }
    }
    ArrayList<String> intermediateCACertificateDataList = null;
    // Same rule as the reasons: a null array stays null, and otherwise elements keep their array
    // order.
    if (null != intermediateCACertificateData)
    {
        int intermediateCACertificateDataCount = intermediateCACertificateData.length;
        intermediateCACertificateDataList = new ArrayList<String>(intermediateCACertificateDataCount);
        for (int i = 0; i < intermediateCACertificateDataCount; i++)
        {
            intermediateCACertificateDataList.add(i, intermediateCACertificateData[i]);
        }
    }
    // The response handle goes through ObjectFoundry.forge and a cast, so the callback receives an
    // InvalidCertificateCallbackResponse rather than the raw long.
    callback.OnInvalidCert(certFingerprint, certSubjectCN, referenceID, invalidReasonList, subjectCertificateData, intermediateCACertificateDataList, allowUserToAccept, (InvalidCertificateCallbackResponse)ObjectFoundry.getInstance().forge(responseCPtr));
    }

}
