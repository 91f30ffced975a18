/*
 * Registers and unregisters the callbacks that are asked about certificates that cannot be
 * trusted.
 */
package com.cisco.jabber.jcf;

public interface InvalidCertificateHandler extends UnifiedBusinessObject
{
	void RegisterInvalidCertificateCallback(InvalidCertificateCallback callback);

	void UnRegisterInvalidCertificateCallback(InvalidCertificateCallback callback);
}
