/*
 * Stand-in for the linphone SDK's CoreListenerStub (not served by any registry here): a listener
 * whose callbacks do nothing until overridden.
 */
package org.linphone.core;

public class CoreListenerStub {
    public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
    }
}
