/*
 * Adapts RenderSink listener events to a RenderCallbacks object, forwarding each of the four
 * events with its arguments unchanged.
 */
package com.cisco.jabber.guest.jcf;

import com.cisco.jabber.guest.RenderCallbacks;
import com.cisco.jabber.guest.api.RenderSink;

public class RenderCallbackMapper implements RenderSink.RenderSinkListener
{
	/**
	 * This may be null, in which case every method drops the event, so callers can pass null when
	 * they want no callbacks.
	 */
	private RenderCallbacks mRenderCallbacks;
	
	RenderCallbackMapper(RenderCallbacks renderCallbacks) {
		mRenderCallbacks = renderCallbacks;
	}
	
	@Override
    public void onFramesDropped() {
		if (mRenderCallbacks != null) {
			mRenderCallbacks.onFramesDropped();
		}
    }

	@Override
    public void onFramesResumed() {
		if (mRenderCallbacks != null) {
			mRenderCallbacks.onFramesResumed();
		}
    }

	@Override
    public void onFrameSizeChanged(int width, int height) {
		if (mRenderCallbacks != null) {
			mRenderCallbacks.onFrameSizeChanged(width, height);
		}
    }

    @Override
    public void onFirstFrame() { 
		if (mRenderCallbacks != null) {
			mRenderCallbacks.onFirstFrame();
		}
    }
}
