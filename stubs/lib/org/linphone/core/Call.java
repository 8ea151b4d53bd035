/*
 * Stand-in for the linphone SDK's Call (not served by any registry here): a call and its state.
 */
package org.linphone.core;

public class Call {
    public enum State { Idle, OutgoingInit, OutgoingProgress, Connected, StreamsRunning, End, Error, Released }

    private final Address remoteAddress;
    State state = State.Idle;

    Call(Address remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    public Address getRemoteAddress() {
        return remoteAddress;
    }

    public State getState() {
        return state;
    }
}
