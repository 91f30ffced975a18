// Stand-in for the native WebRTC engine (org.webrtc), which no served package runs on the JVM.
// Compile level only: it declares just the members the SDK code uses.
package org.webrtc;

public class MediaStream {
}
