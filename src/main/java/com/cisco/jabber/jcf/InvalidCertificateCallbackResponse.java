/*
 * Lets a caller answer one invalid certificate, either by accepting it with options or by
 * rejecting it.
 */
package com.cisco.jabber.jcf;

public interface InvalidCertificateCallbackResponse extends UnifiedBusinessObject
{
	boolean AcceptInvalidCert(java.util.List<AcceptInvalidCertOption> options);

	boolean RejectInvalidCert();
}
