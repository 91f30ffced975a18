package com.cisco.jabber.jcf;

/**
 * Turns a native object handle into the Java object that wraps it.
 */
public final class ObjectFoundry
{
    private static ObjectFoundry instance = new ObjectFoundry();

    public static ObjectFoundry getInstance()
    {
        return instance;
    }

    static
    {
        System.loadLibrary("JCF");
    }

    private ObjectFoundry() {}

    /**
     * Returns the wrapper for cPtr, or null for a zero handle.
     */
    public native Object forge(long cPtr);
}
