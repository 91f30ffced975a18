/*
 * Declares the native entry points for the configuration service and its values. Each one takes
 * the native pointer and then the Java wrapper; ConfigServiceImpl and ConfigValueImpl pass their
 * own jcfPtr and this. Calling any of these methods first initializes the class, and that runs the
 * static block that loads the native library.
 */
package com.cisco.jabber.jcf.impl;

public class ConfigServiceModuleJNI {

  static {
    // Tries the combined library first and falls back to the standalone config-service library. If
    // the fallback is also missing, its UnsatisfiedLinkError escapes and class initialization
    // fails, so later use of this class throws.
    try {
      System.loadLibrary("JCF");
    } catch (UnsatisfiedLinkError e) {
      System.loadLibrary("ConfigService-java");
    }
  }

    public final static native void ConfigService_setConfigReady(long jcfPtr, com.cisco.jabber.jcf.ConfigService jcfSelf, boolean configReady);

    public final static native boolean ConfigService_getConfigReady(long jcfPtr, com.cisco.jabber.jcf.ConfigService jcfSelf);

    /**
     * Returns a native handle rather than an object; callers pass it to ObjectFoundry.forge to get
     * a ConfigValue wrapper.
     */
    public final static native long ConfigService_getConfig(long jcfPtr, com.cisco.jabber.jcf.ConfigService jcfSelf, String key);

    public final static native void ConfigService_setConfig(long jcfPtr, com.cisco.jabber.jcf.ConfigService jcfSelf, String key, String value);

    public final static native void ConfigService_setInMemoryConfig(long jcfPtr, com.cisco.jabber.jcf.ConfigService jcfSelf, String key, String value);

    /**
     * Returns an array of such handles, one per value; ConfigServiceImpl turns a null array into a
     * null list.
     */
    public final static native long[] ConfigService_getAllConfig(long jcfPtr, com.cisco.jabber.jcf.ConfigService jcfSelf);

    public final static native void ConfigService_resetConfig(long jcfPtr, com.cisco.jabber.jcf.ConfigService jcfSelf, String key);

    public final static native void ConfigService_logConfig(long jcfPtr, com.cisco.jabber.jcf.ConfigService jcfSelf);

    public final static native void ConfigService_setKeySensitive(long jcfPtr, com.cisco.jabber.jcf.ConfigService jcfSelf, String key);

    public final static native boolean ConfigService_isKeySensitive(long jcfPtr, com.cisco.jabber.jcf.ConfigService jcfSelf, String key);

    public final static native void ConfigValue_destructor(long jcfPtr, com.cisco.jabber.jcf.ConfigValue jcfSelf, long ptr_ConfigValue);

    public final static native String ConfigValue_getKey(long jcfPtr, com.cisco.jabber.jcf.ConfigValue jcfSelf);

    public final static native void ConfigValue_setKey(long jcfPtr, com.cisco.jabber.jcf.ConfigValue jcfSelf, String name);

    public final static native String ConfigValue_getValue(long jcfPtr, com.cisco.jabber.jcf.ConfigValue jcfSelf);

    public final static native void ConfigValue_setValue(long jcfPtr, com.cisco.jabber.jcf.ConfigValue jcfSelf, String value);

    public final static native String ConfigValue_getOriginalValue(long jcfPtr, com.cisco.jabber.jcf.ConfigValue jcfSelf);

    public final static native void ConfigValue_setOriginalValue(long jcfPtr, com.cisco.jabber.jcf.ConfigValue jcfSelf, String originalValue);

    /**
     * The isOverridden and isDefined get/set pairs keep these names as they stand; ConfigValueImpl
     * exposes only the two getters.
     */
    public final static native boolean ConfigValue_getisOverridden(long jcfPtr, com.cisco.jabber.jcf.ConfigValue jcfSelf);

    public final static native void ConfigValue_setisOverridden(long jcfPtr, com.cisco.jabber.jcf.ConfigValue jcfSelf, boolean isOverridden);

    public final static native boolean ConfigValue_getisDefined(long jcfPtr, com.cisco.jabber.jcf.ConfigValue jcfSelf);

    public final static native void ConfigValue_setisDefined(long jcfPtr, com.cisco.jabber.jcf.ConfigValue jcfSelf, boolean isDefined);

    public final static native String ConfigValue_getValueStoreName(long jcfPtr, com.cisco.jabber.jcf.ConfigValue jcfSelf);

    public final static native void ConfigValue_setValueStoreName(long jcfPtr, com.cisco.jabber.jcf.ConfigValue jcfSelf, String valueStoreName);

    public final static native String ConfigValue_getOriginalValueStoreName(long jcfPtr, com.cisco.jabber.jcf.ConfigValue jcfSelf);

    public final static native void ConfigValue_setOriginalValueStoreName(long jcfPtr, com.cisco.jabber.jcf.ConfigValue jcfSelf, String originalValueStoreName);

    /**
     * Separate from ConfigValue_setValue; ConfigValueImpl.setConfig calls this entry.
     */
    public final static native void ConfigValue_setConfig(long jcfPtr, com.cisco.jabber.jcf.ConfigValue jcfSelf, String value);

    /**
     * Compares against a String in native code, so it is distinct from Object.equals, which takes
     * an Object.
     */
    public final static native boolean ConfigValue_equals(long jcfPtr, com.cisco.jabber.jcf.ConfigValue jcfSelf, String pair);

    public final static native void ConfigValue_reset(long jcfPtr, com.cisco.jabber.jcf.ConfigValue jcfSelf);

  /**
   * Same shape as ConfigValue_destructor: native pointer, Java wrapper, then a third pointer
   * argument.
   */
  public static final native void ConfigService_destructor(long jarg1, com.cisco.jabber.jcf.ConfigService jarg1_, long ptr_ConfigService);
}
