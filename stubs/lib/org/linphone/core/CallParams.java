/*
 * Stand-in for the linphone SDK's CallParams (not served by any registry here).
 */
package org.linphone.core;

public class CallParams {
    private boolean video = true;

    public void enableVideo(boolean enabled) {
        video = enabled;
    }
}
