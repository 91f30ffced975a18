/*
 * Wraps an EdgeConfigurationRetrievedCallback for the CallbackDelegate interface and passes its
 * single event on unchanged.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.EdgeConfigurationRetrievedCallback;
import com.cisco.jabber.jcf.UnifiedCallback;

public class EdgeConfigurationRetrievedCallbackDelegate implements CallbackDelegate{
	
	private EdgeConfigurationRetrievedCallback callback = null;
	
	public EdgeConfigurationRetrievedCallbackDelegate(UnifiedCallback argCallBack) {
		// A null callback throws here; a callback of another UnifiedCallback type fails the cast
		// with ClassCastException.
		if(argCallBack == null) {
			throw new RuntimeException("EdgeConfigurationRetrievedCallbackDelegate() - null callback");
		}
		callback = (EdgeConfigurationRetrievedCallback) argCallBack;
	}
	
	@Override
	public UnifiedCallback getCallBack() {
		return callback;
	}
	
	public void OnEdgeConfigurationRetrieved() {
		callback.OnEdgeConfigurationRetrieved();
	}

}
