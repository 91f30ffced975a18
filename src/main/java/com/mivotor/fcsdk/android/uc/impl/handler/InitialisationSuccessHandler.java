/*
 * Tells the UC object that the session has started, then reads the "swift-version" string from the
 * message, parses it as an integer and passes it on through setSwiftVersion.
 */
package com.mivotor.fcsdk.android.uc.impl.handler;

import android.util.Log;

import com.mivotor.fcsdk.android.uc.impl.UCImpl;

import org.json.JSONObject;

/**
 * Handles the server message indicating successful initialisation.
 */
public class InitialisationSuccessHandler extends UCServerMessageHandler {

    private final String TAG = "InitialisationSuccessHandler";
    
    public InitialisationSuccessHandler(final UCImpl uc) {
        super(uc);
    }

    @Override
    public void handleServerMessage(final JSONObject json) {
        // Notify that the session has started.
        getUc().onSessionStarted();
        
        // If the key is missing or not a whole number (for example "3.1"), the catch leaves 0; "3"
        // gives 3.
        int swiftVersion = 0;
        try {
            final String swiftVersionString = json.getString("swift-version");
            swiftVersion = Integer.valueOf(swiftVersionString);
            Log.e(TAG, "SWIFT version number " + swiftVersionString);
        } catch (final Exception e) {
            Log.e(TAG, "Could not determine SWIFT version number.");
        }
        
        // This runs on every message, so a failed parse still reports 0.
        getUc().setSwiftVersion(swiftVersion);
    }
}
