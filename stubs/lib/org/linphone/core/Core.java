/*
 * Stand-in for the linphone SDK's Core (org.linphone:linphone-sdk-android, not served by any registry
 * here). A plain VoIP engine stand-in: it places no real call. An invited call moves through
 * OutgoingInit, Connected and StreamsRunning, and a terminated one through End and Released; each
 * state reaches the listeners on the main thread.
 */
package org.linphone.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Core {
    private final List<CoreListenerStub> listeners = new CopyOnWriteArrayList<>();
    private final List<Call> calls = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void addListener(CoreListenerStub listener) {
        listeners.add(listener);
    }

    public void removeListener(CoreListenerStub listener) {
        listeners.remove(listener);
    }

    public Address interpretUrl(String url) {
        return url == null || url.trim().isEmpty() ? null : new Address(url.trim());
    }

    public CallParams createCallParams(Call call) {
        return new CallParams();
    }

    public Call inviteAddressWithParams(Address address, CallParams params) {
        if (address == null || params == null) {
            return null;
        }
        Call call = new Call(address);
        calls.add(call);
        moveTo(call, Call.State.OutgoingInit, "Starting outgoing call");
        moveTo(call, Call.State.Connected, "Connected");
        moveTo(call, Call.State.StreamsRunning, "Streams running");
        return call;
    }

    public void terminateAllCalls() {
        for (Call call : new ArrayList<>(calls)) {
            moveTo(call, Call.State.End, "Call terminated");
            moveTo(call, Call.State.Released, "Call released");
        }
        calls.clear();
    }

    public int getCallsNb() {
        return calls.size();
    }

    private void moveTo(Call call, Call.State state, String message) {
        main.post(() -> {
            call.state = state;
            for (CoreListenerStub listener : listeners) {
                listener.onCallStateChanged(this, call, state, message);
            }
        });
    }
}
