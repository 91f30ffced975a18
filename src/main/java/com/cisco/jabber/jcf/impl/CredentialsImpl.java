package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.SsoMode;

/**
 * Read-only binding for one set of credentials. Each getter asks native code on every call, so
 * nothing here is cached or can go stale.
 */
public class CredentialsImpl extends UnifiedBusinessObjectImpl implements com.cisco.jabber.jcf.Credentials
  {

  /**
   * add and remove share this bridge and jcfPtr.
   */
  private CredentialsJNI myObserver = new CredentialsJNI();

  public CredentialsImpl(long cPtr) {
    super(cPtr);
  }



  /**
  * Add a CredentialsObserver to receive change notifications
  * 
  * @param observer a reference to CredentialsObserver
  */
  @Override 
  public void addObserver(com.cisco.jabber.jcf.CredentialsObserver observer) 
  { 
    this.myObserver.register(jcfPtr,observer);
  }

  /**
  * Remove a CredentialsObserver that was previously registered with addObserver()
  * 
  * @param observer a reference to CredentialsObserver
  */
  @Override
  public void removeObserver(com.cisco.jabber.jcf.CredentialsObserver observer) 
  { 
    this.myObserver.remove(jcfPtr,observer); 
  }


    /**
     * This refers to the authenticator ID that these Credentials correspond to.
     */
    @Override
    public long getAuthenticatorId() {
       return SystemServiceModuleJNI.Credentials_getAuthenticatorId(jcfPtr,this);
    }


    /**
     * This is the authenticator to use these Credentials from.
     */
    @Override
    public long getUseCredentialsFrom() {
       return SystemServiceModuleJNI.Credentials_getUseCredentialsFrom(jcfPtr,this);
    }


    /**
     * This is the username value of these Credentials.
     */
    @Override
    public String getUsername() {
       return SystemServiceModuleJNI.Credentials_getUsername(jcfPtr,this);
    }



    /**
     * This is the password value of these Credentials.
     */
    @Override
    public String getPassword() {
       return SystemServiceModuleJNI.Credentials_getPassword(jcfPtr,this);
    }



    /**
     * If true, these Credentials may be altered by the user.
     */
    @Override
    public boolean getIsEditable() {
       return SystemServiceModuleJNI.Credentials_getIsEditable(jcfPtr,this);
    }



   /**
     * Whether these Credentials are synchronized with some
     * other authenticator.
     */
    @Override
    public boolean getSynced() {
       return SystemServiceModuleJNI.Credentials_getSynced(jcfPtr,this);
    }



   /**
     * The SSO mode of these Credentials.
     */
    @Override
    public SsoMode getSsoMode() {
      return SsoMode.getValue(SystemServiceModuleJNI.Credentials_getSsoMode(jcfPtr,this));
    }

   /**
    * Fingerprint string read from native code on each call, like the other getters.
    */
   @Override
   public String  getCertificateFingerPrint() {
      return SystemServiceModuleJNI.Credentials_getCertificateFingerPrint(jcfPtr,this);
    }

    /**
     * This returns service url of an authenticator, if any.
     */
    @Override
    public String getServiceUrl() {
       return SystemServiceModuleJNI.Credentials_getServiceUrl(jcfPtr,this);
    }


    @Override
    public boolean getRememberMe() {
       return SystemServiceModuleJNI.Credentials_getRememberMe(jcfPtr,this);
    }


    @Override
    public boolean getVerified() { return SystemServiceModuleJNI.Credentials_getVerified(jcfPtr,this); }

    @Override
    public boolean getUserNameVerified() { return SystemServiceModuleJNI.Credentials_getUserNameVerified(jcfPtr,this); }

    @Override
    public boolean getNonLocal() { return SystemServiceModuleJNI.Credentials_getNonLocal(jcfPtr,this); }

  }
