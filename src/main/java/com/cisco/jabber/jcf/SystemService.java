/*
 * Interface to the system service. Observers added with addObserver get property-change callbacks,
 * getters expose handlers, settings, server status and service events, and command methods update
 * credentials, server addresses, passwords, log level and certificates. Several operations return
 * void and take or pair with a callback type instead, such as CheckForUpdates with
 * CheckForUpdatesCallback. Enum-typed arguments use ServerType, SsoMode, ServiceEventSeverity and
 * LogLevel.
 */
package com.cisco.jabber.jcf;

import java.util.List;

public interface SystemService extends UnifiedService
{
	/**
	 * Takes a SystemServiceObserver, whose callbacks cover the properties below; removeObserver
	 * takes the same object back.
	 */
	void addObserver(SystemServiceObserver obsvr);
    void removeObserver(SystemServiceObserver obsvr);
	AuthenticationHandler getAuthenticationHandler();
	DiscoveryHandler getDiscoveryHandler();
	InvalidCertificateHandler getInvalidCertificateHandler();
	StartupHandler getStartupHandler();
	ManualConnectionSettings getManualConnectionSettings();
	ProductInformation getProductInformation();
	List<ServiceEvent> getServiceEvents();
	ServerHealthStatus getCombinedServerHealthStatus();
	int getUnreadErrorsCount();
	List<ServerAddress> getServerAddresses();
	List<ServerHealthInformation> getServerHealthInformation();
	List<String> getPrimaryConfigStores();
	void setPrimaryConfigStores(List<String> update);
	void UpdateServerAddress(String serverAddress, ServerType type);
	/**
	 * There are three overloads: the second adds an xmppId, and the third adds a domain name, a
	 * domain prefix and an SsoMode. All take authenticatorId as a plain long, plus flags for
	 * updating the store and publishing an event.
	 */
	void UpdateCredentials(String username, String password, long authenticatorId, boolean updateStore, boolean publishEvent);
	void UpdateCredentials(String username, String password, String xmppId, long authenticatorId, boolean updateStore, boolean publishEvent);
	void UpdateCredentials(String username, String password, String domainName, String domainPrefix, SsoMode ssoMode, long authenticatorId, boolean updateStore, boolean publishEvent);
	void ClearCredentials();
	Credentials GetCredentialsForService(long authenticatorId);
	/**
	 * These password operations return void. PasswordResetCallback, added through
	 * AddPWResetObserver, declares matching On callbacks that carry a result and an error string.
	 */
	void ChangeUserPassword(String oldPassword, String newPassword);
	String GetUserName();
	void RetrievePasswordPolicyRules();
	void VerifyOldPassword(String oldPassword);
	void VerifyNewPassword(String password);
	void SetLogLevel(LogLevel level);
	void ClearUserNameVerified(long authenticatorId);
	void ClearServiceEvents();
	/**
	 * The two overloads differ only in the addToUnreadCount flag taken by the longer one.
	 */
	void AddServiceEvent(long serviceEventCode, long eventId, ServiceEventSeverity severity, String description);
	void AddServiceEvent(long serviceEventCode, long eventId, ServiceEventSeverity severity, String description, boolean addToUnreadCount);
	List<String> getEdgeCookies();
	/**
	 * Takes its CheckForUpdatesCallback as the last argument rather than returning a result.
	 */
	void CheckForUpdates(String installedVersion, String updateUrl, String filter, int contactTimeoutSeconds, boolean forceCheckNow, CheckForUpdatesCallback responseHandler);
	String getEdgeUserAgent();
	FeatureSets getFeatureSets();
	String getHistoryUserId();
	String getLocale();
	void setLocale(String update);
	void RegisterInvalidCertCallback(InvalidCertCallback callback);
	void UnRegisterInvalidCertCallback(InvalidCertCallback callback);
	SystemServiceCapabilities getSystemServiceCapabilities();
	void AddPWResetObserver(PasswordResetCallback observer);
	void RemovePWResetObserver(PasswordResetCallback observer);
	String getUserProfileEmailAddress();
	void setUserProfileEmailAddress(String update);
    String TransformUrlForEdge(String originalUrl);
	boolean isEdgeAvailable();
    void SubmitUsageData(String name, String value, String type, String description);
    boolean isEdgeConfigurationRetrieved(EdgeConfigurationRetrievedCallback callback);
    long getSSOParent();
    void setSSOParent(long update);
	GetOpenAmSessionKeyReturn GetOpenAmSessionKey(String deviceId);
	boolean SelectCertificate(String thumbprint);
	boolean ClearSelectedCertificate();
    boolean VerifyCertificateInStore();
}
