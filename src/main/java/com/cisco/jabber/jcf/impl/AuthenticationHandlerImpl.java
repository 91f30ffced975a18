package com.cisco.jabber.jcf.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides a Java binding for operations not
 * related to individual Authenticators. See
 * jcf::AuthenticationHandler for more information.
 *
 */
public class AuthenticationHandlerImpl extends UnifiedBusinessObjectImpl implements com.cisco.jabber.jcf.AuthenticationHandler
  {

  /**
   * One bridge per handler: addObserver and removeObserver both go through this instance with the
   * same jcfPtr, so a removal reaches the bridge that took the registration.
   */
  private AuthenticationHandlerJNI myObserver = new AuthenticationHandlerJNI();

  /**
   * The native handle goes to the superclass. Every call below passes the inherited jcfPtr and
   * this object back to native code.
   */
  public AuthenticationHandlerImpl(long cPtr) {
    super(cPtr);
  }



  /**
  * Add a AuthenticationHandlerObserver to receive change notifications
  * 
  * @param observer a reference to AuthenticationHandlerObserver
  */
  @Override 
  public void addObserver(com.cisco.jabber.jcf.AuthenticationHandlerObserver observer) 
  { 
    this.myObserver.register(jcfPtr,observer);
  }

  /**
  * Remove a AuthenticationHandlerObserver that was previously registered with addObserver()
  * 
  * @param observer a reference to AuthenticationHandlerObserver
  */
  @Override
  public void removeObserver(com.cisco.jabber.jcf.AuthenticationHandlerObserver observer) 
  { 
    this.myObserver.remove(jcfPtr,observer); 
  }



    /** getPrimaryAuthenticationService
     * Return a reference to the primary Authentication Service.
     *
     * @return A reference to the primary AuthenticationService
     */
    @Override
    public com.cisco.jabber.jcf.AuthenticationService getPrimaryAuthenticationService() {
        return (com.cisco.jabber.jcf.AuthenticationService)com.cisco.jabber.jcf.ObjectFoundry.getInstance()
                                     .forge(SystemServiceModuleJNI.AuthenticationHandler_getPrimaryAuthenticationService(jcfPtr,this));
    }



    /** getAuthenticationServices
     * Return a list of references to the Authentication Services.
     *
     * @return A list of references to the AuthenticationServices, or null
     */
    @Override
    public List<com.cisco.jabber.jcf.AuthenticationService> getAuthenticationServices() {
  // A null array from native code makes this method return null, not an empty list. A zero-length
  // array gives an empty list. Element i of the list is forged from handle i, so native order is
  // kept.
  long[] arrayReturnValue = SystemServiceModuleJNI.AuthenticationHandler_getAuthenticationServices(jcfPtr,this);
  ArrayList<com.cisco.jabber.jcf.AuthenticationService> list = null;
  if (arrayReturnValue != null) {
    int size = arrayReturnValue.length;
    list = new ArrayList<com.cisco.jabber.jcf.AuthenticationService>(size);
    for (int i = 0; i < size; i++)
      list.add(i,(com.cisco.jabber.jcf.AuthenticationService)com.cisco.jabber.jcf.ObjectFoundry.getInstance().forge(arrayReturnValue[i]));
  }

  return list; 
    }



    /** getAuthenticatorDisplayName
     * Return the display name of the Authentication Service
     * identified by the provided authenticatorId.
     *
     * @param authenticatorId ID of the Authentication Service.
     *
     * @return The display name of the Authentication Service
     */
    @Override
    public String getAuthenticatorDisplayName(long authenticatorId) {
     return SystemServiceModuleJNI.AuthenticationHandler_getAuthenticatorDisplayName(jcfPtr,this,authenticatorId);
    }



    /** Authenticate
     * This method starts the Authentication Service identified
     * by the provided authenticatorId. Results are reported via the Callback.
     *
     * @param authenticatorId ID of the Authentication Service to use
     *  for authentication.
     *
     * @param authenticationHandlerCallback Consumer-defined callback.
     */
    @Override
    public void Authenticate(long authenticatorId,com.cisco.jabber.jcf.AuthenticationHandlerCallback authenticationHandlerCallback) {
  SystemServiceModuleJNI.AuthenticationHandler_Authenticate(jcfPtr,this,authenticatorId,authenticationHandlerCallback); 
    }




    /** AuthenticatorCleanup
     * Use this call to cleanup state information that the
     * authenticator identified by authenticatorId may have created.
     *
     * @param authenticatorId ID of the Authentication Service to clean up.
     *
     * @param authenticationHandlerCallback Consumer-defined callback.
     */
    @Override
    public void AuthenticatorCleanup(long authenticatorId,com.cisco.jabber.jcf.AuthenticationHandlerCallback authenticationHandlerCallback) {
  SystemServiceModuleJNI.AuthenticationHandler_AuthenticatorCleanup(jcfPtr,this,authenticatorId,authenticationHandlerCallback); 
    }
    


    /** Discover
     * This method starts the discovery process on the set
     * of Authentication Services identified by the provided
     * list. Results are reported via the Callback.
     *
     * @param domainName Domain name to use for discovery.
     *
     * @param authenticatorIds list of authenticators to
     *    discover authenticationServices on
     * 
     * @param discoveryCallback Consumer-defined callback.
     *
     * @param forceDiscovery whether discovery is forced
     */
    @Override
    public void Discover(String domainName,List<Long> authenticatorIds,com.cisco.jabber.jcf.AuthenticationDiscoveryCallback discoveryCallback, boolean forceDiscovery) {
  long[] authenticatorIdsArray = null;
  if (authenticatorIds != null) { 
    int size = authenticatorIds.size();
    authenticatorIdsArray = new long[size];
    for ( int i=0; i<size; i++)
                authenticatorIdsArray[i] = authenticatorIds.get(i).longValue();
  }
  SystemServiceModuleJNI.AuthenticationHandler_Discover(jcfPtr,this,domainName,authenticatorIdsArray,discoveryCallback, forceDiscovery); 
    }
    



    /** DiscoverAll
     * This is a convenience method to discover all the
     * authenticationServices in a batch.
     *
     * @param domainName Domain name to use for discovery.
     * 
     * @param discoveryCallback Consumer-defined callback.
     *
     * @param forceDiscovery whether discovery is forced
     */
    @Override
    public void DiscoverAll(String domainName,com.cisco.jabber.jcf.AuthenticationDiscoveryCallback discoveryCallback, boolean forceDiscovery) {
  SystemServiceModuleJNI.AuthenticationHandler_DiscoverAll(jcfPtr,this,domainName,discoveryCallback, forceDiscovery); 
    }
    


    /** GetAuthenticationServiceById
     * Return a reference to the Authentication Service
     * identified by the provided authenticatorId.
     *
     * @param authenticatorId ID of the Authentication Service.
     *
     * @return A reference to the AuthenticationService.
     */
    @Override
    public com.cisco.jabber.jcf.AuthenticationService GetAuthenticationServiceById(long authenticatorId) {
        return (com.cisco.jabber.jcf.AuthenticationService)com.cisco.jabber.jcf.ObjectFoundry.getInstance()
                                     .forge(SystemServiceModuleJNI.AuthenticationHandler_GetAuthenticationServiceById(jcfPtr, this,authenticatorId));
    }

  }
