package com.cisco.jabber.jcf.impl;

/**
 * Thin binding for one configuration key. Every getter reads the native value on each call, so two
 * calls can differ if the value changes in between.
 */
public class ConfigValueImpl extends UnifiedBusinessObjectImpl implements com.cisco.jabber.jcf.ConfigValue {

    /**
     * add and remove share this bridge and jcfPtr.
     */
    private ConfigValueJNI myObserver = new ConfigValueJNI();

    public ConfigValueImpl(long cPtr) {
        super(cPtr);
    }

    @Override
    public void addObserver(com.cisco.jabber.jcf.ConfigValueObserver observer) {
        myObserver.register(jcfPtr, observer);
    }

    @Override
    public void removeObserver(com.cisco.jabber.jcf.ConfigValueObserver observer) {
        myObserver.remove(jcfPtr, observer);
    }

    
	/**
	 * 
	 * @return ex: config key name: `kOnline`
	 */
	 @Override
     public String getKey() {
		 return com.cisco.jabber.jcf.impl.ConfigServiceModuleJNI.ConfigValue_getKey(jcfPtr,this);
    }
   
	 /**
	  * Gets the value associated with this configuration key
	  *
      * @return the current value (ex: `kstr_true`, `kstr_level_debug`, etc)
      */
    @Override
      public String getValue()
    {
   	 	return com.cisco.jabber.jcf.impl.ConfigServiceModuleJNI.ConfigValue_getValue(jcfPtr,this);
    }
    
    /**
	 *
      * @return Value / setting as it was originally specified
     * (ex: "kstr_true", "kstr_level_debug", etc).
     */
	 @Override
    public String getOriginalValue()
    {
   	 	return com.cisco.jabber.jcf.impl.ConfigServiceModuleJNI.ConfigValue_getOriginalValue(jcfPtr,this);
    }
    
    /**
     * @return True if setting is overridden.
     */
	 @Override
    public boolean getisOverridden()
    {
   	 	return com.cisco.jabber.jcf.impl.ConfigServiceModuleJNI.ConfigValue_getisOverridden(jcfPtr,this);
    }
    
     
    /**
     * @return Indicates whether or not this setting has been defined.
     */
	 @Override
    public boolean getisDefined()
    {
	 	return com.cisco.jabber.jcf.impl.ConfigServiceModuleJNI.ConfigValue_getisDefined(jcfPtr,this);
    }
    
    /**
     * @return the source name that provided the latest/current value.
     */
	 @Override
    public String getValueStoreName()
    {
   	 	return com.cisco.jabber.jcf.impl.ConfigServiceModuleJNI.ConfigValue_getValueStoreName(jcfPtr,this);
    }
    
    /**
     * @return the original source name that provided the setting.
     */
	 @Override
    public String getOriginalValueStoreName()
    {
   	 	return com.cisco.jabber.jcf.impl.ConfigServiceModuleJNI.ConfigValue_getOriginalValueStoreName(jcfPtr,this);
    }


    /**
     * Sets the configuration for the current setting
     *
     * @param newValue the new value
     */
	 @Override
    public void setConfig(String newValue)
    {
    	// Changes only the key this object represents, through ConfigValue_setConfig. The
    	// service-level setConfig takes the key name instead.
    	com.cisco.jabber.jcf.impl.ConfigServiceModuleJNI.ConfigValue_setConfig(jcfPtr,this,newValue);
    }


    /**
     * Call to determine if this object represents the same value
     * as the specified string.
     *
     * @param config the string to compare
     * @return True if the value is equal to specified, false if not.
     */
	 @Override
    public boolean equals(String config)
    {
		 return com.cisco.jabber.jcf.impl.ConfigServiceModuleJNI.ConfigValue_equals(jcfPtr,this,config);
    }

    /**
     * Returns setting to its original value.
     */
	 @Override
    public void reset()
    {
		 // Reverts only this key.
		 com.cisco.jabber.jcf.impl.ConfigServiceModuleJNI.ConfigValue_reset(jcfPtr,this);
    }


 
}
