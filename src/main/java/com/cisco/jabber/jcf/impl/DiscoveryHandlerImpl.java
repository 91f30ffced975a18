package com.cisco.jabber.jcf.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides a Java binding for operations not
 * related to individual Authenticators. See
 * jcf::DiscoveryHandler for more information.
 *
 */
public class DiscoveryHandlerImpl extends UnifiedBusinessObjectImpl implements com.cisco.jabber.jcf.DiscoveryHandler
  {

  /**
   * add and remove share this bridge and jcfPtr, so a removal reaches the bridge that took the
   * registration.
   */
  private DiscoveryHandlerJNI myObserver = new DiscoveryHandlerJNI();

  public DiscoveryHandlerImpl(long cPtr) {
    super(cPtr);
  }



  /**
  * Add a DiscoveryHandlerObserver to receive change notifications
  * 
  * @param observer a reference to DiscoveryHandlerObserver
  */
  @Override 
  public void addObserver(com.cisco.jabber.jcf.DiscoveryHandlerObserver observer) 
  { 
    this.myObserver.register(jcfPtr,observer);
  }

  /**
  * Remove a DiscoveryHandlerObserver that was previously registered with addObserver()
  * 
  * @param observer a reference to DiscoveryHandlerObserver
  */
  @Override
  public void removeObserver(com.cisco.jabber.jcf.DiscoveryHandlerObserver observer) 
  { 
    this.myObserver.remove(jcfPtr,observer); 
  }


    /** getAuthenticationServices
     * Return a list of references to the discovered Authentication Services.
     *
     * @return A list of references to the AuthenticationServices, or null
     */
     @Override
     public List<com.cisco.jabber.jcf.AuthenticationService> getAuthenticationServices() {
  // A null array returns null and an empty array an empty list, so callers must check for null.
  // Element i is forged from handle i.
  long[] arrayReturnValue = SystemServiceModuleJNI.DiscoveryHandler_getAuthenticationServices(jcfPtr,this);
  ArrayList<com.cisco.jabber.jcf.AuthenticationService> list = null;
  if (arrayReturnValue != null) {
    int size = arrayReturnValue.length;
    list = new ArrayList<com.cisco.jabber.jcf.AuthenticationService>(size);
    for (int i = 0; i < size; i++)
      list.add(i,(com.cisco.jabber.jcf.AuthenticationService)com.cisco.jabber.jcf.ObjectFoundry.getInstance().forge(arrayReturnValue[i]));
  }

  return list; 
     }
     

     @Override
     public List<Long> getAlternativeAuthenticators() {
  // Ids are boxed into Long rather than forged into objects. A null array returns null, and order
  // is kept.
  long[] arrayReturnValue = SystemServiceModuleJNI.DiscoveryHandler_getAlternativeAuthenticators(jcfPtr,this);
  ArrayList<Long> list = null;
  if (arrayReturnValue != null) {
    int size = arrayReturnValue.length;
    list = new ArrayList<Long>(size);
    for (int i = 0; i < size; i++)
      list.add(i,arrayReturnValue[i]);
  }

  return list; 
     }

    /** Discover
     * This method starts the discovery process.
     * Results are reported via the Callback.
     *
     * @param discoveryCallback Consumer-defined callback.
     *
     * @param forceDiscovery whether discovery is forced
     */
    @Override
    public void Discover(com.cisco.jabber.jcf.DiscoveryCallback discoveryCallback, boolean forceDiscovery) {
  SystemServiceModuleJNI.DiscoveryHandler_Discover(jcfPtr,this,discoveryCallback, forceDiscovery); 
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
                                     .forge(SystemServiceModuleJNI.DiscoveryHandler_GetAuthenticationServiceById(jcfPtr, this,authenticatorId));
     }


    /** removeDiscoveryCache
     * Remove discovery cache
     */
    @Override
    public void removeDiscoveryCache() {
  SystemServiceModuleJNI.DiscoveryHandler_removeDiscoveryCache(jcfPtr,this); 
    }
  }
