/*
 * Stand-in for the linphone SDK's Core (org.linphone:linphone-sdk-android, not served by any registry
 * here). A plain VoIP engine stand-in: it places no real call. A number is called through the
 * default account, which needs its credentials (an AuthInfo for its user and domain). An invited
 * call moves through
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
    private final List<AuthInfo> authInfos = new ArrayList<>();
    private final List<Account> accounts = new ArrayList<>();
    private Account defaultAccount;
    private final Handler main = new Handler(Looper.getMainLooper());

    public void addListener(CoreListenerStub listener) {
        listeners.add(listener);
    }

    public void removeListener(CoreListenerStub listener) {
        listeners.remove(listener);
    }

    public AccountParams createAccountParams() {
        return new AccountParams();
    }

    public Account createAccount(AccountParams params) {
        return new Account(params);
    }

    public void addAuthInfo(AuthInfo info) {
        authInfos.add(info);
    }

    public void addAccount(Account account) {
        accounts.add(account);
    }

    public void setDefaultAccount(Account account) {
        defaultAccount = accounts.contains(account) ? account : null;
    }

    /** A bare number as sip:number@the default account's domain; nothing without an account. */
    public Address interpretUrl(String url) {
        if (url == null || url.trim().isEmpty() || defaultAccount == null || defaultAccount.params.identity == null) {
            return null;
        }
        String text = url.trim().startsWith("sip:") ? url.trim() : "sip:" + url.trim();
        return Factory.instance().createAddress(text.indexOf('@') > 0 ? text : text + "@" + defaultAccount.params.identity.getDomain());
    }

    public CallParams createCallParams(Call call) {
        return new CallParams();
    }

    public Call inviteAddressWithParams(Address address, CallParams params) {
        if (address == null || params == null || !authorized()) {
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

    /** Whether the default account's user has a password for its domain. */
    private boolean authorized() {
        if (defaultAccount == null) {
            return false;
        }
        Address identity = defaultAccount.params.identity;
        for (AuthInfo info : authInfos) {
            if (info.username.equals(identity.getUsername()) && info.domain.equals(identity.getDomain())
                    && info.password != null && !info.password.isEmpty()) {
                return true;
            }
        }
        return false;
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
