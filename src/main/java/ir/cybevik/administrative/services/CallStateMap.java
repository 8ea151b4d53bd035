/*
 * Maps each linphone Call.State to a small case number by ordinal, so a switch can branch on
 * Connected, End, Error, OutgoingInit, StreamsRunning and Released as 1 to 6; every other state
 * keeps 0.
 */
package ir.cybevik.administrative.services;

import org.linphone.core.Call;

public final class CallStateMap {

    public static final int[] $SwitchMap$org$linphone$core$Call$State = new int[Call.State.values().length];

    static {
        // Each entry is set in its own try, so a constant missing from the loaded library leaves
        // only that entry at 0 instead of failing class initialization.
        try {
            $SwitchMap$org$linphone$core$Call$State[Call.State.Connected.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$org$linphone$core$Call$State[Call.State.End.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$org$linphone$core$Call$State[Call.State.Error.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$org$linphone$core$Call$State[Call.State.OutgoingInit.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$org$linphone$core$Call$State[Call.State.StreamsRunning.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$org$linphone$core$Call$State[Call.State.Released.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
    }
}
