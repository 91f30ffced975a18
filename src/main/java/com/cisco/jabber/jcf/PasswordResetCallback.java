/*
 * Result callbacks for password reset: three steps report success plus an error string, and policy
 * rules arrive as a PasswordPolicyStruct.
 */
package com.cisco.jabber.jcf;

public interface PasswordResetCallback extends UnifiedCallback
{
	void OnOldPasswordVerified(boolean result, String errorString);
	void OnNewPasswordVerified(boolean result, String errorString);
	void OnUserPasswordChanged(boolean result, String errorString);
	void OnPasswordPolicyRulesRetrieved(PasswordPolicyStruct details);
}
