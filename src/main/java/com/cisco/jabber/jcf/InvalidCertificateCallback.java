package com.cisco.jabber.jcf;

import java.util.List;

public interface InvalidCertificateCallback extends UnifiedCallback
{
	/**
	 * invalidReason is a list: one certificate can report several reasons at once.
	 */
	void OnInvalidCert(String certFingerprint, String certSubjectCN, String referenceID, List<InvalidCertReason> invalidReason, String subjectCertificateData, List<String> intermediateCACertificateData, boolean allowUserToAccept, InvalidCertificateCallbackResponse response);
}
