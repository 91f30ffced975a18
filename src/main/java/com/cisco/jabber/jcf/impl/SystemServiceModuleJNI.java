/*
 * Declares the static native entry points through which Java code reaches a native library for a
 * system service and the value, handler and callback types it works with: credentials,
 * certificates, discovery, authentication, startup, server health, service events and feature
 * sets. A static initializer loads the library when the class is first initialized, and each
 * method then binds by its JNI name on first call. Every method takes a long and an object of the
 * type named by its prefix, then its own arguments. Booleans, numbers and Strings cross directly,
 * most values named after the imported types cross as long or long[], and callbacks go in as Java
 * objects.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.AuthenticationDiscoveryCallback;
import com.cisco.jabber.jcf.AuthenticationHandler;
import com.cisco.jabber.jcf.AuthenticationHandlerCallback;
import com.cisco.jabber.jcf.AuthenticationService;
import com.cisco.jabber.jcf.AuthenticationServiceLocation;
import com.cisco.jabber.jcf.AuthenticatorInfo;
import com.cisco.jabber.jcf.CheckForUpdatesCallback;
import com.cisco.jabber.jcf.ConnectionSettingEntry;
import com.cisco.jabber.jcf.Credentials;
import com.cisco.jabber.jcf.DiscoveryCallback;
import com.cisco.jabber.jcf.DiscoveryHandler;
import com.cisco.jabber.jcf.EdgeConfigurationRetrievedCallback;
import com.cisco.jabber.jcf.FeatureSetInfo;
import com.cisco.jabber.jcf.FeatureSetLifecycleCallback;
import com.cisco.jabber.jcf.FeatureSets;
import com.cisco.jabber.jcf.GetOpenAmSessionKeyReturn;
import com.cisco.jabber.jcf.InvalidCertCallback;
import com.cisco.jabber.jcf.InvalidCertificateCallback;
import com.cisco.jabber.jcf.InvalidCertificateCallbackResponse;
import com.cisco.jabber.jcf.InvalidCertificateHandler;
import com.cisco.jabber.jcf.LifeCycle;
import com.cisco.jabber.jcf.LifeCycleStartCallback;
import com.cisco.jabber.jcf.ManualConnectionSettings;
import com.cisco.jabber.jcf.PasswordResetCallback;
import com.cisco.jabber.jcf.ProductInformation;
import com.cisco.jabber.jcf.ServerAddress;
import com.cisco.jabber.jcf.ServerHealthAdditionalInformation;
import com.cisco.jabber.jcf.ServerHealthInformation;
import com.cisco.jabber.jcf.ServiceEvent;
import com.cisco.jabber.jcf.StartupHandler;
import com.cisco.jabber.jcf.StartupHandlerCallback;
import com.cisco.jabber.jcf.SystemService;
import com.cisco.jabber.jcf.SystemServiceCapabilities;
import com.cisco.jabber.jcf.VersionNumber;

/**
 * The class has no fields and no instance methods, so an instance offers nothing and every member
 * is reached through the class name. Each method is static and final, so a subclass cannot hide
 * any of them.
 */
public class SystemServiceModuleJNI {
  static {
    // The static block runs once, when the class is first initialized, and a call to any native
    // method here triggers that, so a library is loaded before any method binds.
    // System.loadLibrary turns a bare name into a platform file name through System.mapLibraryName
    // and searches java.library.path: for example "JCF" becomes libJCF.so on Linux and JCF.dll on
    // Windows.
    try {
      // Only this first attempt is inside the try. If the fallback load also throws
      // UnsatisfiedLinkError, that Error escapes the static block and the class is marked as
      // failed to initialize. Every later use then throws NoClassDefFoundError instead of
      // retrying. A library already loaded through a different class loader also fails to load
      // here, because the JVM binds a native library to a single loader.
      System.loadLibrary("JCF");
    } catch (UnsatisfiedLinkError e) {
      // Fall back to the standalone module library
      System.loadLibrary("SystemService-java");
    }
  }

	/**
	 * With default JNI lookup, each method binds to a symbol made of Java_, the package with dots
	 * as underscores, the class name and the method name with each underscore written as _1. This
	 * method therefore ends in _SystemServiceModuleJNI_SystemService_1ChangeUserPassword. Renaming
	 * a method, the class or its package yields UnsatisfiedLinkError on first call unless the
	 * library registers its methods explicitly. In every SystemService_ method, jarg1 and jarg1_
	 * are the long and the SystemService object passed together ahead of the call's own arguments.
	 */
	public static final native void SystemService_ChangeUserPassword(long jarg1, SystemService jarg1_, String jarg2, String jarg3);
	public static final native void SystemService_ClearUserNameVerified(long jarg1, SystemService jarg1_, long jarg2);
	/**
	 * The short JNI name carries no argument types, so a changed parameter type or count here
	 * still binds to the same native function. That function reads its arguments by position and
	 * type, so the declaration and the native implementation must change together. This call has
	 * the longest such list in the SystemService group: three Strings, an int, a boolean and the
	 * callback.
	 */
	public static final native void SystemService_CheckForUpdates(long jarg1, SystemService jarg1_, String jarg2, String jarg3, String jarg4, int jarg5, boolean jarg6, CheckForUpdatesCallback jarg7);
	public static final native void SystemService_ClearCredentials(long jarg1, SystemService jarg1_);
	public static final native boolean SystemService_ClearSelectedCertificate(long jarg1, SystemService jarg1_);
	public static final native void SystemService_ClearServiceEvents(long jarg1, SystemService jarg1_);
	/**
	 * Returns a long rather than a Credentials instance, and nothing in this class builds a Java
	 * object from it. The same holds for each getter here that returns a long for a value named
	 * after an imported type, such as getProductInformation or getFeatureSets.
	 */
	public static final native long SystemService_GetCredentialsForService(long jarg1, SystemService jarg1_, long jarg2);
	/**
	 * Registration and removal take the callback object itself, and this class offers no other way
	 * to name a registered callback. A caller must therefore keep the same instance to pass later
	 * to SystemService_UnRegisterInvalidCertCallback. The same pairing holds for
	 * AddPWResetObserver with RemovePWResetObserver, and for the register and unregister methods
	 * of InvalidCertificateHandler.
	 */
	public static final native void SystemService_RegisterInvalidCertCallback(long jarg1, SystemService jarg1_, InvalidCertCallback jarg2);
	public static final native void SystemService_RemovePWResetObserver(long jarg1, SystemService jarg1_, PasswordResetCallback jarg2);
	public static final native void SystemService_RetrievePasswordPolicyRules(long jarg1, SystemService jarg1_);
	public static final native boolean SystemService_SelectCertificate(long jarg1, SystemService jarg1_, String jarg2);
	public static final native void SystemService_SubmitUsageData(long jarg1, SystemService jarg1_, String jarg2, String jarg3, String jarg4, String jarg5);
	public static final native void SystemService_UnRegisterInvalidCertCallback(long jarg1, SystemService jarg1_, InvalidCertCallback jarg2);
	/**
	 * The digit suffixes give the three credential update variants distinct names, so each binds
	 * by its short JNI symbol; overloaded natives would need the longer symbol with an encoded
	 * argument signature appended. Variant 3 takes two Strings, a long and two booleans. Variant 2
	 * adds a third String before the long. Variant 1 takes four Strings, two longs and two
	 * booleans.
	 */
	public static final native void SystemService_UpdateCredentials3(long jarg1, SystemService jarg1_, String jarg2, String jarg3, long jarg4, boolean jarg5, boolean jarg6);
	public static final native void SystemService_UpdateCredentials2(long jarg1, SystemService jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, boolean jarg6, boolean jarg7);
	public static final native void SystemService_UpdateCredentials1(long jarg1, SystemService jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, long jarg6, long jarg7, boolean jarg8, boolean jarg9);
	public static final native void SystemService_UpdateServerAddress(long jarg1, SystemService jarg1_, String jarg2, long jarg3);
	public static final native boolean SystemService_VerifyCertificateInStore(long jarg1, SystemService jarg1_);
	public static final native void SystemService_VerifyNewPassword(long jarg1, SystemService jarg1_, String jarg2);
	public static final native void SystemService_VerifyOldPassword(long jarg1, SystemService jarg1_, String jarg2);
	public static final native String SystemService_TransformUrlForEdge(long jarg1, SystemService jarg1_, String jarg2);
	/**
	 * This method takes a callback and also returns a boolean. Its outcome is therefore split
	 * between the returned value and whatever the EdgeConfigurationRetrievedCallback object
	 * receives, and a caller that reads only one of them sees only part of it.
	 */
	public static final native boolean SystemService_isEdgeConfigurationRetrieved(long jarg1, SystemService jarg1_, EdgeConfigurationRetrievedCallback jarg2);
	public static final native void SystemService_SetLogLevel(long jarg1, SystemService jarg1_, long jarg2);
	/**
	 * AddServiceEvent4 and AddServiceEvent2 share their arguments after the pair: three longs and
	 * a String. Only AddServiceEvent2 adds a trailing boolean, and the suffix again keeps the two
	 * names distinct for binding.
	 */
	public static final native void SystemService_AddServiceEvent4(long jarg1, SystemService jarg1_, long jarg2, long jarg3, long jarg4, String jarg5);
	public static final native void SystemService_AddServiceEvent2(long jarg1, SystemService jarg1_, long jarg2, long jarg3, long jarg4, String jarg5, boolean jarg6);
	/**
	 * Like ProductInformation_getVersion, this method returns a Java object directly rather than a
	 * long, so the native side produces the object. These are the only two methods here that
	 * return an object type other than String or an array.
	 */
	public static final native GetOpenAmSessionKeyReturn SystemService_GetOpenAmSessionKey(long jarg1, SystemService jarg1_, String jarg2);
	public static final native String SystemService_GetUserName(long jarg1, SystemService jarg1_);
	public static final native void SystemService_AddPWResetObserver(long jarg1, SystemService jarg1_, PasswordResetCallback jarg2);
	/**
	 * List-valued state crosses as whole arrays: String[] for config stores, and long[] for server
	 * addresses, service events and health entries. No method here adds or removes a single
	 * element. Through this class, one entry changes only by reading the array, editing it and
	 * setting the full array back.
	 */
	public static final native void SystemService_setPrimaryConfigStores(long jarg1, SystemService jarg1_, String[] jarg2);
	public static final native String[] SystemService_getPrimaryConfigStores(long jarg1, SystemService jarg1_);
	public static final native void SystemService_setServerAddresses(long jarg1, SystemService jarg1_, long[] jarg2);
	public static final native long[] SystemService_getServerAddresses(long jarg1, SystemService jarg1_);
	/**
	 * The unread error count is a 32-bit signed Java int, so it spans -2147483648 to 2147483647.
	 * Most other numeric values in this class are 64-bit long, and moving a value from a long
	 * field into this one can overflow that range.
	 */
	public static final native void SystemService_setUnreadErrorsCount(long jarg1, SystemService jarg1_, int jarg2);
	public static final native int SystemService_getUnreadErrorsCount(long jarg1, SystemService jarg1_);
	public static final native void SystemService_setServiceEvents(long jarg1, SystemService jarg1_, long[] jarg2);
	public static final native long[] SystemService_getServiceEvents(long jarg1, SystemService jarg1_);
	public static final native void SystemService_setServerHealthInformation(long jarg1, SystemService jarg1_, long[] jarg2);
	public static final native long[] SystemService_getServerHealthInformation(long jarg1, SystemService jarg1_);
	public static final native void SystemService_setCombinedServerHealthStatus(long jarg1, SystemService jarg1_, long jarg2);
	public static final native long SystemService_getCombinedServerHealthStatus(long jarg1, SystemService jarg1_);
	/**
	 * Each setter and getter from here through getStartupHandler trades a single long for an
	 * object-valued property instead of using the imported Java type. Converting between a wrapper
	 * object and its long is left to whatever code calls these methods.
	 */
	public static final native void SystemService_setProductInformation(long jarg1, SystemService jarg1_, long jarg2);
	public static final native long SystemService_getProductInformation(long jarg1, SystemService jarg1_);
	public static final native void SystemService_setSystemServiceCapabilities(long jarg1, SystemService jarg1_, long jarg2);
	public static final native long SystemService_getSystemServiceCapabilities(long jarg1, SystemService jarg1_);
	public static final native void SystemService_setManualConnectionSettings(long jarg1, SystemService jarg1_, long jarg2);
	public static final native long SystemService_getManualConnectionSettings(long jarg1, SystemService jarg1_);
	public static final native void SystemService_setLocale(long jarg1, SystemService jarg1_, String jarg2);
	public static final native String SystemService_getLocale(long jarg1, SystemService jarg1_);
	public static final native void SystemService_setHistoryUserId(long jarg1, SystemService jarg1_, String jarg2);
	public static final native String SystemService_getHistoryUserId(long jarg1, SystemService jarg1_);
	public static final native void SystemService_setUserProfileEmailAddress(long jarg1, SystemService jarg1_, String jarg2);
	public static final native String SystemService_getUserProfileEmailAddress(long jarg1, SystemService jarg1_);
	public static final native void SystemService_setSSOParent(long jarg1, SystemService jarg1_, long jarg2);
	public static final native long SystemService_getSSOParent(long jarg1, SystemService jarg1_);
	public static final native void SystemService_setFeatureSets(long jarg1, SystemService jarg1_, long jarg2);
	public static final native long SystemService_getFeatureSets(long jarg1, SystemService jarg1_);
	public static final native void SystemService_setDiscoveryHandler(long jarg1, SystemService jarg1_, long jarg2);
	public static final native long SystemService_getDiscoveryHandler(long jarg1, SystemService jarg1_);
	public static final native void SystemService_setAuthenticationHandler(long jarg1, SystemService jarg1_, long jarg2);
	public static final native long SystemService_getAuthenticationHandler(long jarg1, SystemService jarg1_);
	public static final native void SystemService_setInvalidCertificateHandler(long jarg1, SystemService jarg1_, long jarg2);
	public static final native long SystemService_getInvalidCertificateHandler(long jarg1, SystemService jarg1_);
	public static final native void SystemService_setStartupHandler(long jarg1, SystemService jarg1_, long jarg2);
	public static final native long SystemService_getStartupHandler(long jarg1, SystemService jarg1_);
	/**
	 * Edge cookies come back as a String[] and the user agent as a String. isEdgeAvailable is a
	 * separate boolean query with no arguments beyond the pair.
	 */
	public static final native String[] SystemService_getEdgeCookies(long jarg1, SystemService jarg1_);
	public static final native String SystemService_getEdgeUserAgent(long jarg1, SystemService jarg1_);
	public static final native boolean SystemService_isEdgeAvailable(long jarg1, SystemService jarg1_);
	/**
	 * Every type group in this class ends with a _destructor of this three-argument shape: the
	 * pair plus one more long. These destructors mark where one type's declarations stop. There
	 * are twenty-one groups, starting with SystemService and ending with Credentials.
	 */
	public static final native void SystemService_destructor(long jarg1, SystemService jarg1_, long jarg2);
	/**
	 * SystemServiceCapabilities carries three boolean flags. All three getters come first, then
	 * the three setters, each taking the same long and object pair.
	 */
	public static final native boolean SystemServiceCapabilities_getLdapSSOEnabled(long jarg1, SystemServiceCapabilities jarg1_);
	public static final native boolean SystemServiceCapabilities_getCucmSSOEnabled(long jarg1, SystemServiceCapabilities jarg1_);
	public static final native boolean SystemServiceCapabilities_getPasswordResetEnabled(long jarg1, SystemServiceCapabilities jarg1_);
	public static final native void SystemServiceCapabilities_setLdapSSOEnabled(long jarg1, SystemServiceCapabilities jarg1_, boolean jarg2);
	public static final native void SystemServiceCapabilities_setCucmSSOEnabled(long jarg1, SystemServiceCapabilities jarg1_, boolean jarg2);
	public static final native void SystemServiceCapabilities_setPasswordResetEnabled(long jarg1, SystemServiceCapabilities jarg1_, boolean jarg2);
	public static final native void SystemServiceCapabilities_destructor(long jarg1, SystemServiceCapabilities jarg1_, long jarg2);
	/**
	 * VersionNumber crosses as a Java object in both directions here. ProductInformation itself is
	 * handed to SystemService_setProductInformation as a long.
	 */
	public static final native VersionNumber ProductInformation_getVersion(long jarg1, ProductInformation jarg1_);
	public static final native void ProductInformation_setVersion(long jarg1, ProductInformation jarg1_, VersionNumber jarg2);
	public static final native void ProductInformation_destructor(long jarg1, ProductInformation jarg1_, long jarg2);
	/**
	 * DiscoveryHandler and AuthenticationHandler both expose setAuthenticationServices,
	 * getAuthenticationServices and GetAuthenticationServiceById with identical shapes. The lookup
	 * takes a long and returns a long, and no Java code checks either value.
	 */
	public static final native void DiscoveryHandler_setAuthenticationServices(long jarg1, DiscoveryHandler jarg1_, long[] jarg2);
	public static final native long[] DiscoveryHandler_getAuthenticationServices(long jarg1, DiscoveryHandler jarg1_);
	public static final native long DiscoveryHandler_GetAuthenticationServiceById(long jarg1, DiscoveryHandler jarg1_, long jarg2);
	public static final native void DiscoveryHandler_setAlternativeAuthenticators(long jarg1, DiscoveryHandler jarg1_, long[] jarg2);
	public static final native long[] DiscoveryHandler_getAlternativeAuthenticators(long jarg1, DiscoveryHandler jarg1_);
	/**
	 * Discover takes its callback plus a boolean and returns nothing, so a caller that needs an
	 * outcome depends on the DiscoveryCallback it passes. removeDiscoveryCache is a separate call
	 * that takes only the pair.
	 */
	public static final native void DiscoveryHandler_Discover(long jarg1, DiscoveryHandler jarg1_, DiscoveryCallback jarg2, boolean jarg3);
	public static final native void DiscoveryHandler_removeDiscoveryCache(long jarg1, DiscoveryHandler jarg1_);
	public static final native void DiscoveryHandler_destructor(long jarg1, DiscoveryHandler jarg1_, long jarg2);
	/**
	 * AuthenticatorInfo pairs a long id and a String display name with a long[] of connection
	 * settings and a boolean for using default connection settings. Each of these has its own
	 * getter and setter.
	 */
	public static final native long AuthenticatorInfo_getAuthenticatorId(long jarg1, AuthenticatorInfo jarg1_);
	public static final native void AuthenticatorInfo_setAuthenticatorId(long jarg1, AuthenticatorInfo jarg1_, long jarg2);
	public static final native String AuthenticatorInfo_getDisplayName(long jarg1, AuthenticatorInfo jarg1_);
	public static final native void AuthenticatorInfo_setDisplayName(long jarg1, AuthenticatorInfo jarg1_, String jarg2);
	public static final native long[] AuthenticatorInfo_getConnectionSettings(long jarg1, AuthenticatorInfo jarg1_);
	public static final native void AuthenticatorInfo_setConnectionSettings(long jarg1, AuthenticatorInfo jarg1_, long[] jarg2);
	public static final native boolean AuthenticatorInfo_getUseDefaultConnectionSettings(long jarg1, AuthenticatorInfo jarg1_);
	public static final native void AuthenticatorInfo_setUseDefaultConnectionSettings(long jarg1, AuthenticatorInfo jarg1_, boolean jarg2);
	public static final native void AuthenticatorInfo_destructor(long jarg1, AuthenticatorInfo jarg1_, long jarg2);
	/**
	 * An AuthenticationService holds a long[] of locations rather than a single one, alongside its
	 * own long authenticator id and String name. AuthenticationServiceLocation, declared next, has
	 * a String host and a long port.
	 */
	public static final native long[] AuthenticationService_getLocation(long jarg1, AuthenticationService jarg1_);
	public static final native void AuthenticationService_setLocation(long jarg1, AuthenticationService jarg1_, long[] jarg2);
	public static final native void AuthenticationService_setAuthenticatorId(long jarg1, AuthenticationService jarg1_, long jarg2);
	public static final native long AuthenticationService_getAuthenticatorId(long jarg1, AuthenticationService jarg1_);
	public static final native void AuthenticationService_setName(long jarg1, AuthenticationService jarg1_, String jarg2);
	public static final native String AuthenticationService_getName(long jarg1, AuthenticationService jarg1_);
	public static final native void AuthenticationService_destructor(long jarg1, AuthenticationService jarg1_, long jarg2);
	public static final native String AuthenticationServiceLocation_getHost(long jarg1, AuthenticationServiceLocation jarg1_);
	public static final native void AuthenticationServiceLocation_setHost(long jarg1, AuthenticationServiceLocation jarg1_, String jarg2);
	/**
	 * The port here is a long, while ServerHealthInformation_getPort returns a String. A TCP or
	 * UDP port lies between 0 and 65535, which either form can hold, but code that moves a port
	 * between the two types must parse or format it.
	 */
	public static final native long AuthenticationServiceLocation_getPort(long jarg1, AuthenticationServiceLocation jarg1_);
	public static final native void AuthenticationServiceLocation_setPort(long jarg1, AuthenticationServiceLocation jarg1_, long jarg2);
	public static final native void AuthenticationServiceLocation_destructor(long jarg1, AuthenticationServiceLocation jarg1_, long jarg2);
	public static final native void AuthenticationHandler_setAuthenticationServices(long jarg1, AuthenticationHandler jarg1_, long[] jarg2);
	public static final native long[] AuthenticationHandler_getAuthenticationServices(long jarg1, AuthenticationHandler jarg1_);
	public static final native long AuthenticationHandler_GetAuthenticationServiceById(long jarg1, AuthenticationHandler jarg1_, long jarg2);
	public static final native void AuthenticationHandler_setPrimaryAuthenticationService(long jarg1, AuthenticationHandler jarg1_, long jarg2);
	public static final native long AuthenticationHandler_getPrimaryAuthenticationService(long jarg1, AuthenticationHandler jarg1_);
	/**
	 * Discover takes a long[] between its String and its callback, followed by a boolean.
	 * DiscoverAll has the same shape without that array.
	 */
	public static final native void AuthenticationHandler_Discover(long jarg1, AuthenticationHandler jarg1_, String jarg2, long[] jarg3, AuthenticationDiscoveryCallback jarg4, boolean jarg5);
	public static final native void AuthenticationHandler_DiscoverAll(long jarg1, AuthenticationHandler jarg1_, String jarg2, AuthenticationDiscoveryCallback jarg3, boolean jarg4);
	/**
	 * Authenticate and AuthenticatorCleanup share one shape, a long followed by an
	 * AuthenticationHandlerCallback, and both return nothing. getAuthenticatorDisplayName, by
	 * contrast, returns a String immediately for a long.
	 */
	public static final native void AuthenticationHandler_Authenticate(long jarg1, AuthenticationHandler jarg1_, long jarg2, AuthenticationHandlerCallback jarg3);
	public static final native void AuthenticationHandler_AuthenticatorCleanup(long jarg1, AuthenticationHandler jarg1_, long jarg2, AuthenticationHandlerCallback jarg3);
	public static final native String AuthenticationHandler_getAuthenticatorDisplayName(long jarg1, AuthenticationHandler jarg1_, long jarg2);
	public static final native void AuthenticationHandler_destructor(long jarg1, AuthenticationHandler jarg1_, long jarg2);
	/**
	 * ServerHealthInformation mixes value kinds. Health status, error reason, type and connection
	 * status travel as long; the reconnection timer as int; address, port, transport protocol and
	 * friendly name as String; and additional information as a long[].
	 */
	public static final native void ServerHealthInformation_setHealthStatus(long jarg1, ServerHealthInformation jarg1_, long jarg2);
	public static final native long ServerHealthInformation_getHealthStatus(long jarg1, ServerHealthInformation jarg1_);
	public static final native void ServerHealthInformation_setErrorReason(long jarg1, ServerHealthInformation jarg1_, long jarg2);
	public static final native long ServerHealthInformation_getErrorReason(long jarg1, ServerHealthInformation jarg1_);
	public static final native void ServerHealthInformation_setReconnectionTimer(long jarg1, ServerHealthInformation jarg1_, int jarg2);
	public static final native int ServerHealthInformation_getReconnectionTimer(long jarg1, ServerHealthInformation jarg1_);
	public static final native void ServerHealthInformation_setType(long jarg1, ServerHealthInformation jarg1_, long jarg2);
	public static final native long ServerHealthInformation_getType(long jarg1, ServerHealthInformation jarg1_);
	public static final native void ServerHealthInformation_setAddress(long jarg1, ServerHealthInformation jarg1_, String jarg2);
	public static final native String ServerHealthInformation_getAddress(long jarg1, ServerHealthInformation jarg1_);
	public static final native void ServerHealthInformation_setPort(long jarg1, ServerHealthInformation jarg1_, String jarg2);
	public static final native String ServerHealthInformation_getPort(long jarg1, ServerHealthInformation jarg1_);
	public static final native void ServerHealthInformation_setTransportProtocol(long jarg1, ServerHealthInformation jarg1_, String jarg2);
	public static final native String ServerHealthInformation_getTransportProtocol(long jarg1, ServerHealthInformation jarg1_);
	public static final native void ServerHealthInformation_setFriendlyName(long jarg1, ServerHealthInformation jarg1_, String jarg2);
	public static final native String ServerHealthInformation_getFriendlyName(long jarg1, ServerHealthInformation jarg1_);
	public static final native void ServerHealthInformation_setConnectionStatus(long jarg1, ServerHealthInformation jarg1_, long jarg2);
	public static final native long ServerHealthInformation_getConnectionStatus(long jarg1, ServerHealthInformation jarg1_);
	public static final native void ServerHealthInformation_setAdditionalInformation(long jarg1, ServerHealthInformation jarg1_, long[] jarg2);
	public static final native long[] ServerHealthInformation_getAdditionalInformation(long jarg1, ServerHealthInformation jarg1_);
	public static final native void ServerHealthInformation_destructor(long jarg1, ServerHealthInformation jarg1_, long jarg2);
	/**
	 * ManualConnectionSettings keeps a long[] of selectable authenticators and one selected
	 * authenticator as a long. No Java code checks that the selected value appears in the array.
	 */
	public static final native void ManualConnectionSettings_setSelectableAuthenticators(long jarg1, ManualConnectionSettings jarg1_, long[] jarg2);
	public static final native long[] ManualConnectionSettings_getSelectableAuthenticators(long jarg1, ManualConnectionSettings jarg1_);
	public static final native void ManualConnectionSettings_setSelectedAuthenticator(long jarg1, ManualConnectionSettings jarg1_, long jarg2);
	public static final native long ManualConnectionSettings_getSelectedAuthenticator(long jarg1, ManualConnectionSettings jarg1_);
	public static final native void ManualConnectionSettings_destructor(long jarg1, ManualConnectionSettings jarg1_, long jarg2);
	/**
	 * ServerHealthAdditionalInformation is a String name and a String value, each with its own
	 * setter and getter.
	 */
	public static final native void ServerHealthAdditionalInformation_setName(long jarg1, ServerHealthAdditionalInformation jarg1_, String jarg2);
	public static final native String ServerHealthAdditionalInformation_getName(long jarg1, ServerHealthAdditionalInformation jarg1_);
	public static final native void ServerHealthAdditionalInformation_setValue(long jarg1, ServerHealthAdditionalInformation jarg1_, String jarg2);
	public static final native String ServerHealthAdditionalInformation_getValue(long jarg1, ServerHealthAdditionalInformation jarg1_);
	public static final native void ServerHealthAdditionalInformation_destructor(long jarg1, ServerHealthAdditionalInformation jarg1_, long jarg2);
	/**
	 * ConnectionSettingEntry holds a String display name, a String value and a boolean mandatory
	 * flag, each with a setter and a getter.
	 */
	public static final native void ConnectionSettingEntry_setDisplayName(long jarg1, ConnectionSettingEntry jarg1_, String jarg2);
	public static final native String ConnectionSettingEntry_getDisplayName(long jarg1, ConnectionSettingEntry jarg1_);
	public static final native void ConnectionSettingEntry_setValue(long jarg1, ConnectionSettingEntry jarg1_, String jarg2);
	public static final native String ConnectionSettingEntry_getValue(long jarg1, ConnectionSettingEntry jarg1_);
	public static final native void ConnectionSettingEntry_setMandatory(long jarg1, ConnectionSettingEntry jarg1_, boolean jarg2);
	public static final native boolean ConnectionSettingEntry_getMandatory(long jarg1, ConnectionSettingEntry jarg1_);
	public static final native void ConnectionSettingEntry_destructor(long jarg1, ConnectionSettingEntry jarg1_, long jarg2);
	/**
	 * Start, Stop and Logout take only a StartupHandlerCallback; Login adds a long before it, and
	 * all four return nothing. The product mode, login authenticator and selectable authenticators
	 * have getters but no setters here. The current state has both.
	 */
	public static final native String StartupHandler_GetProductMode(long jarg1, StartupHandler jarg1_);
	public static final native long StartupHandler_GetLoginAuthenticator(long jarg1, StartupHandler jarg1_);
	public static final native long[] StartupHandler_GetSelectableAuthenticators(long jarg1, StartupHandler jarg1_);
	public static final native void StartupHandler_Start(long jarg1, StartupHandler jarg1_, StartupHandlerCallback jarg2);
	public static final native void StartupHandler_Stop(long jarg1, StartupHandler jarg1_, StartupHandlerCallback jarg2);
	public static final native void StartupHandler_Login(long jarg1, StartupHandler jarg1_, long jarg2, StartupHandlerCallback jarg3);
	public static final native void StartupHandler_Logout(long jarg1, StartupHandler jarg1_, StartupHandlerCallback jarg2);
	public static final native void StartupHandler_setCurrentState(long jarg1, StartupHandler jarg1_, long jarg2);
	public static final native long StartupHandler_getCurrentState(long jarg1, StartupHandler jarg1_);
	public static final native void StartupHandler_destructor(long jarg1, StartupHandler jarg1_, long jarg2);
	/**
	 * RejectInvalidCert takes only the pair, while AcceptInvalidCert adds a long[]. Both return a
	 * boolean. The certificate fingerprint is a separate String property with its own setter and
	 * getter.
	 */
	public static final native boolean InvalidCertificateCallbackResponse_RejectInvalidCert(long jarg1, InvalidCertificateCallbackResponse jarg1_);
	public static final native boolean InvalidCertificateCallbackResponse_AcceptInvalidCert(long jarg1, InvalidCertificateCallbackResponse jarg1_, long[] jarg2);
	public static final native void InvalidCertificateCallbackResponse_setCertFingerprint(long jarg1, InvalidCertificateCallbackResponse jarg1_, String jarg2);
	public static final native String InvalidCertificateCallbackResponse_getCertFingerprint(long jarg1, InvalidCertificateCallbackResponse jarg1_);
	public static final native void InvalidCertificateCallbackResponse_destructor(long jarg1, InvalidCertificateCallbackResponse jarg1_, long jarg2);
	/**
	 * Register and unregister take the InvalidCertificateCallback object itself.
	 * ClearInvalidCertificateCache takes only the pair.
	 */
	public static final native void InvalidCertificateHandler_RegisterInvalidCertificateCallback(long jarg1, InvalidCertificateHandler jarg1_, InvalidCertificateCallback jarg2);
	public static final native void InvalidCertificateHandler_UnRegisterInvalidCertificateCallback(long jarg1, InvalidCertificateHandler jarg1_, InvalidCertificateCallback jarg2);
	public static final native void InvalidCertificateHandler_ClearInvalidCertificateCache(long jarg1, InvalidCertificateHandler jarg1_);
	public static final native void InvalidCertificateHandler_destructor(long jarg1, InvalidCertificateHandler jarg1_, long jarg2);
	/**
	 * A ServiceEvent keeps its time, code, severity and service id as longs, its description as a
	 * String, and its read and connection-failure marks as booleans. ServiceEvent_Delete and
	 * ServiceEvent_destructor are distinct native entry points with different argument lists, so
	 * one cannot stand in for the other.
	 */
	public static final native long ServiceEvent_getTime(long jarg1, ServiceEvent jarg1_);
	public static final native void ServiceEvent_setTime(long jarg1, ServiceEvent jarg1_, long jarg2);
	public static final native void ServiceEvent_setCode(long jarg1, ServiceEvent jarg1_, long jarg2);
	public static final native long ServiceEvent_getCode(long jarg1, ServiceEvent jarg1_);
	public static final native void ServiceEvent_setSeverity(long jarg1, ServiceEvent jarg1_, long jarg2);
	public static final native long ServiceEvent_getSeverity(long jarg1, ServiceEvent jarg1_);
	public static final native void ServiceEvent_setEventDescription(long jarg1, ServiceEvent jarg1_, String jarg2);
	public static final native String ServiceEvent_getEventDescription(long jarg1, ServiceEvent jarg1_);
	public static final native void ServiceEvent_setServiceId(long jarg1, ServiceEvent jarg1_, long jarg2);
	public static final native long ServiceEvent_getServiceId(long jarg1, ServiceEvent jarg1_);
	public static final native void ServiceEvent_setRead(long jarg1, ServiceEvent jarg1_, boolean jarg2);
	public static final native boolean ServiceEvent_getRead(long jarg1, ServiceEvent jarg1_);
	public static final native void ServiceEvent_setConnectionFailure(long jarg1, ServiceEvent jarg1_, boolean jarg2);
	public static final native boolean ServiceEvent_getConnectionFailure(long jarg1, ServiceEvent jarg1_);
	public static final native void ServiceEvent_Delete(long jarg1, ServiceEvent jarg1_);
	public static final native void ServiceEvent_destructor(long jarg1, ServiceEvent jarg1_, long jarg2);
	/**
	 * FeatureSetInfo holds a long type, a boolean provisioned flag and a long state, each with a
	 * setter and a getter.
	 */
	public static final native void FeatureSetInfo_setType(long jarg1, FeatureSetInfo jarg1_, long jarg2);
	public static final native long FeatureSetInfo_getType(long jarg1, FeatureSetInfo jarg1_);
	public static final native void FeatureSetInfo_setProvisioned(long jarg1, FeatureSetInfo jarg1_, boolean jarg2);
	public static final native boolean FeatureSetInfo_getProvisioned(long jarg1, FeatureSetInfo jarg1_);
	public static final native void FeatureSetInfo_setState(long jarg1, FeatureSetInfo jarg1_, long jarg2);
	public static final native long FeatureSetInfo_getState(long jarg1, FeatureSetInfo jarg1_);
	public static final native void FeatureSetInfo_destructor(long jarg1, FeatureSetInfo jarg1_, long jarg2);
	/**
	 * Start, StartIfProvisioned and Stop take a FeatureSetLifecycleCallback and a long[], and
	 * return nothing. StartSynchronously and StopSynchronously take a single long and return a
	 * long[]. Because the two styles differ in both input and output shape, moving a caller from
	 * one to the other changes its arguments and its handling of the result, not just the method
	 * name.
	 */
	public static final native void FeatureSets_Start(long jarg1, FeatureSets jarg1_, FeatureSetLifecycleCallback jarg2, long[] jarg3);
	public static final native void FeatureSets_StartIfProvisioned(long jarg1, FeatureSets jarg1_, FeatureSetLifecycleCallback jarg2, long[] jarg3);
	public static final native long[] FeatureSets_StartSynchronously(long jarg1, FeatureSets jarg1_, long jarg2);
	public static final native void FeatureSets_Stop(long jarg1, FeatureSets jarg1_, FeatureSetLifecycleCallback jarg2, long[] jarg3);
	public static final native long[] FeatureSets_StopSynchronously(long jarg1, FeatureSets jarg1_, long jarg2);
	/**
	 * GetFeatureSetInfo maps a long to a long. FeatureSets_Destroy takes only the pair and is a
	 * separate entry point from FeatureSets_destructor, which also takes the extra long.
	 */
	public static final native long FeatureSets_GetFeatureSetInfo(long jarg1, FeatureSets jarg1_, long jarg2);
	public static final native void FeatureSets_Destroy(long jarg1, FeatureSets jarg1_);
	public static final native void FeatureSets_destructor(long jarg1, FeatureSets jarg1_, long jarg2);
	/**
	 * ServerAddress holds a String address and a long type, each with a setter and a getter.
	 */
	public static final native void ServerAddress_setAddress(long jarg1, ServerAddress jarg1_, String jarg2);
	public static final native String ServerAddress_getAddress(long jarg1, ServerAddress jarg1_);
	public static final native void ServerAddress_setType(long jarg1, ServerAddress jarg1_, long jarg2);
	public static final native long ServerAddress_getType(long jarg1, ServerAddress jarg1_);
	public static final native void ServerAddress_destructor(long jarg1, ServerAddress jarg1_, long jarg2);
	/**
	 * LifeCycle exposes only Start, which takes a LifeCycleStartCallback and returns nothing, plus
	 * its destructor.
	 */
	public static final native void LifeCycle_Start(long jarg1, LifeCycle jarg1_, LifeCycleStartCallback jarg2);
	public static final native void LifeCycle_destructor(long jarg1, LifeCycle jarg1_, long jarg2);
	/**
	 * Credentials carries the service URL, username, password and certificate fingerprint as
	 * Strings, SsoMode, UseCredentialsFrom and the authenticator id as longs, and eight boolean
	 * flags, each with one setter and one getter.
	 */
	public static final native void Credentials_setServiceUrl(long jarg1, Credentials jarg1_, String jarg2);
	public static final native String Credentials_getServiceUrl(long jarg1, Credentials jarg1_);
	public static final native void Credentials_setUsername(long jarg1, Credentials jarg1_, String jarg2);
	public static final native String Credentials_getUsername(long jarg1, Credentials jarg1_);
	public static final native void Credentials_setPassword(long jarg1, Credentials jarg1_, String jarg2);
	public static final native String Credentials_getPassword(long jarg1, Credentials jarg1_);
	public static final native void Credentials_setCertificateFingerPrint(long jarg1, Credentials jarg1_, String jarg2);
	public static final native String Credentials_getCertificateFingerPrint(long jarg1, Credentials jarg1_);
	public static final native void Credentials_setSsoMode(long jarg1, Credentials jarg1_, long jarg2);
	public static final native long Credentials_getSsoMode(long jarg1, Credentials jarg1_);
	public static final native void Credentials_setUseCredentialsFrom(long jarg1, Credentials jarg1_, long jarg2);
	public static final native long Credentials_getUseCredentialsFrom(long jarg1, Credentials jarg1_);
	public static final native void Credentials_setRememberMe(long jarg1, Credentials jarg1_, boolean jarg2);
	public static final native boolean Credentials_getRememberMe(long jarg1, Credentials jarg1_);
	public static final native void Credentials_setVerified(long jarg1, Credentials jarg1_, boolean jarg2);
	public static final native boolean Credentials_getVerified(long jarg1, Credentials jarg1_);
	public static final native void Credentials_setNonLocal(long jarg1, Credentials jarg1_, boolean jarg2);
	public static final native boolean Credentials_getNonLocal(long jarg1, Credentials jarg1_);
	/**
	 * UserNameVerified is a property of its own, separate from Verified.
	 * SystemService_ClearUserNameVerified is a call on SystemService that takes a long, not a
	 * method of this group.
	 */
	public static final native void Credentials_setUserNameVerified(long jarg1, Credentials jarg1_, boolean jarg2);
	public static final native boolean Credentials_getUserNameVerified(long jarg1, Credentials jarg1_);
	public static final native void Credentials_setIsEditable(long jarg1, Credentials jarg1_, boolean jarg2);
	public static final native boolean Credentials_getIsEditable(long jarg1, Credentials jarg1_);
	public static final native void Credentials_setSynced(long jarg1, Credentials jarg1_, boolean jarg2);
	public static final native boolean Credentials_getSynced(long jarg1, Credentials jarg1_);
	public static final native void Credentials_setAuthenticatorId(long jarg1, Credentials jarg1_, long jarg2);
	public static final native long Credentials_getAuthenticatorId(long jarg1, Credentials jarg1_);
	public static final native void Credentials_destructor(long jarg1, Credentials jarg1_, long jarg2);
}
