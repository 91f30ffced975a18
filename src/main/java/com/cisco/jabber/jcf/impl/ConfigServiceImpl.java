package com.cisco.jabber.jcf.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Java binding for the configuration service. Each method forwards to ConfigServiceModuleJNI with
 * jcfPtr and this, and nothing is cached on the Java side.
 */
public class ConfigServiceImpl extends UnifiedServiceImpl implements com.cisco.jabber.jcf.ConfigService {

    /**
     * add and remove share this one bridge and the same jcfPtr, so a removal reaches the bridge
     * that holds the registration.
     */
    private ConfigServiceJNI myObserver = new ConfigServiceJNI();

    public ConfigServiceImpl(long cPtr) {
        super(cPtr);
    }

    @Override
    public void addObserver(com.cisco.jabber.jcf.ConfigServiceObserver observer) {
        myObserver.register(jcfPtr, observer);
    }

    @Override
    public void removeObserver(com.cisco.jabber.jcf.ConfigServiceObserver observer) {
        myObserver.remove(jcfPtr, observer);
    }

    /**
     * getConfigReady
     *
     * @return true - if the configuration is ready
     */
    @Override
    public boolean getConfigReady() {
        return com.cisco.jabber.jcf.impl.ConfigServiceModuleJNI.ConfigService_getConfigReady(jcfPtr, this);
    }

    /**
     * getConfig
     * <p/>
     * Returns a pointer to the configuration key specified by key.
     *
     * @return A pointer to the particular configuration key
     */
    @Override
    public com.cisco.jabber.jcf.ConfigValue getConfig(String key) {
        return (com.cisco.jabber.jcf.ConfigValue) com.cisco.jabber.jcf.ObjectFoundry.getInstance()
                .forge(com.cisco.jabber.jcf.impl.ConfigServiceModuleJNI.ConfigService_getConfig(jcfPtr, this, key));
    }

    /**
     * setConfig
     * <p/>
     * Sets the value of the configuration key to the provided value
     *
     * @key constant which represents the configuration setting name (ex. `kLogLevel`)
     *
     * @value constant which represents the configuration setting value (ex. `kstr_level_info`)
     */
    @Override
    public void setConfig(String key, String value) {
        com.cisco.jabber.jcf.impl.ConfigServiceModuleJNI.ConfigService_setConfig(jcfPtr, this, key, value);
    }

    /**
     * setInMemoryConfig
     * <p/>
     * Sets the value of the configuration key to the provided value, in the
     * in memory configuration store.
     *
     * @key constant which represents the configuration setting name (ex. `kLogLevel`)
     *
     * @value constant which represents the configuration setting value (ex. `kstr_level_error`)
     */
    @Override
    public void setInMemoryConfig(String key, String value) {
        com.cisco.jabber.jcf.impl.ConfigServiceModuleJNI.ConfigService_setInMemoryConfig(jcfPtr, this, key, value);
    }

    /**
     * getAllConfig
     * Returns a list of all configuration values
     *
     * @return A list of all configuration values, or null
     */
    @Override
    public List<com.cisco.jabber.jcf.ConfigValue> getAllConfig() {
        // A null array returns null, and a zero-length array returns an empty list. Callers must
        // handle both. Element i is forged from handle i.
        long[] arrayReturnValue = com.cisco.jabber.jcf.impl.ConfigServiceModuleJNI.ConfigService_getAllConfig(jcfPtr, this);
        ArrayList<com.cisco.jabber.jcf.ConfigValue> list = null;
        if (arrayReturnValue != null) {
            int size = arrayReturnValue.length;
            list = new ArrayList<com.cisco.jabber.jcf.ConfigValue>(size);
            for (int i = 0; i < size; i++)
                list.add(i, (com.cisco.jabber.jcf.ConfigValue) com.cisco.jabber.jcf.ObjectFoundry.getInstance().forge(arrayReturnValue[i]));
        }

        return list;
    }

    /**
     * resetConfig
     * Resets the provided key to its default value.
     *
     * @key constant which represents the configuration setting name (ex. `kLogLevel`)
     */
    @Override
    public void resetConfig(String key) {
        com.cisco.jabber.jcf.impl.ConfigServiceModuleJNI.ConfigService_resetConfig(jcfPtr, this, key);
    }

    /** Logs the configuration */
    @Override
    public void logConfig() {
        com.cisco.jabber.jcf.impl.ConfigServiceModuleJNI.ConfigService_logConfig(jcfPtr, this);
    }

    /** Sets the specified key to be sensitive information **/
    @Override
    public void setKeySensitive(String key) {
        // Marks the key only; the stored value is not passed or changed here.
        com.cisco.jabber.jcf.impl.ConfigServiceModuleJNI.ConfigService_setKeySensitive(jcfPtr, this, key);
    }

    /** Checks whether the specified key is sensitive information **/
    @Override
    public boolean isKeySensitive(String key)  {
        return com.cisco.jabber.jcf.impl.ConfigServiceModuleJNI.ConfigService_isKeySensitive(jcfPtr, this, key);
    }


}
