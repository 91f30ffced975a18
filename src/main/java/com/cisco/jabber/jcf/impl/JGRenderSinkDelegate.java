/*
 * Passes native render requests to a Java JGRenderSink. The render type and layout codes are
 * converted to their enum values, and the frame geometry and buffer arguments are forwarded
 * unchanged.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.JGRenderSink;
import com.cisco.jabber.jcf.JGRenderType;
import com.cisco.jabber.jcf.JGVideoLayout;
import com.cisco.jabber.jcf.UnifiedCallback;

public class JGRenderSinkDelegate implements CallbackDelegate
{

    private JGRenderSink callback = null;
    
    public JGRenderSinkDelegate (UnifiedCallback argCallBack)
    {
        if (argCallBack == null)
        {
            throw new RuntimeException("JGRenderSinkDelegate() - null callback");
        }
        else 
        {

            // The cast throws ClassCastException unless the callback is a JGRenderSink.
            callback = (JGRenderSink)argCallBack;
        }
    }

    public UnifiedCallback getCallBack ()
    {
        return callback;
    }

    public void render(long renderType, long layout, int width, int height, int top, int left, int bottom, int right, int buffer, int bufferSize) {
    // JGRenderType.getValue and JGVideoLayout.getValue map the long codes to constants; the int
    // arguments go through as they arrived.
    callback.render(JGRenderType.getValue(renderType), JGVideoLayout.getValue(layout), width, height, top, left, bottom, right, buffer, bufferSize);
    }

}
