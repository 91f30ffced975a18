/*
 * Callback whose render method receives the render type, layout, sizes, edge coordinates, a buffer
 * value and that buffer's size.
 */
package com.cisco.jabber.jcf;

public interface JGRenderSink extends UnifiedCallback
{
	void render(JGRenderType renderType, JGVideoLayout layout, int width, int height, int top, int left, int bottom, int right, int buffer, int bufferSize);
}
