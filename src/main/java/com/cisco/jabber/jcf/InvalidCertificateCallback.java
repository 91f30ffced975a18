package com.cisco.jabber.jcf;

import java.util.List;

public interface InvalidCertificateCallback extends UnifiedCallback
{
	/**
	 * reason is a list: one certificate can report several reasons at once.
	 */
	void OnInvalidCert(String hostname, String subjectName, String issuerName, List<InvalidCertReason> reason, String fingerprint, List<String> pem, boolean userAcceptanceRequired, InvalidCertificateCallbackResponse response);
}
