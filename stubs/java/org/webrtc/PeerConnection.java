// Stand-in for the native WebRTC engine (org.webrtc), which no served package runs on the JVM.
// Compile level only: it declares just the members the SDK code uses.
package org.webrtc;

public class PeerConnection {
    /**
     * A STUN or TURN server.
     */
    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }
}
