package com.mivotor.fcsdk.android.aed;

/**
 * Interfaces used to request AED services.
 */
public interface AED {
}
