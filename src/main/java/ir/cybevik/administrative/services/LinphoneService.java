package ir.cybevik.administrative.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.linphone.core.Account;
import org.linphone.core.AccountParams;
import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;
import org.linphone.core.Factory;

import app.log.AppLogger;

import ir.cybevik.administrative.app.MyApplication;

/**
 * Holds the VoIP engine while calls can be placed: it makes the Core for the SIP account the
 * profile stored (sipServer, sipNumber, sipPassword) and hands it to MyApplication.core.
 */
public class LinphoneService extends Service {

    public static String account;

    @Override
    public void onCreate() {
        super.onCreate();
        int sipNumber = MyApplication.preferences.sharedPreferences.getInt("sipNumber", 0);
        String sipServer = MyApplication.preferences.sharedPreferences.getString("sipServer", "");
        account = sipNumber + "@" + sipServer;
        MyApplication.core = new Core();
        if (sipNumber != 0 && !sipServer.isEmpty()) {
            // the stored account, with its password, as the engine's default account
            Factory factory = Factory.instance();
            AccountParams params = MyApplication.core.createAccountParams();
            params.setIdentityAddress(factory.createAddress("sip:" + account));
            Account sipAccount = MyApplication.core.createAccount(params);
            MyApplication.core.addAuthInfo(factory.createAuthInfo(String.valueOf(sipNumber), null,
                    MyApplication.preferences.sharedPreferences.getString("sipPassword", ""), null, null, sipServer, null));
            MyApplication.core.addAccount(sipAccount);
            MyApplication.core.setDefaultAccount(sipAccount);
        }
        MyApplication.core.addListener(new CoreListenerStub() {
            @Override
            public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
                // Connected, End, Error, OutgoingInit, StreamsRunning and Released are logged
                // with the account; the call screen follows them through its own listener.
                if (CallStateMap.$SwitchMap$org$linphone$core$Call$State[state.ordinal()] != 0) {
                    AppLogger.info(account + " call " + call.getRemoteAddress().asStringUriOnly() + " " + state + ": " + message);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (MyApplication.core != null) {
            MyApplication.core.terminateAllCalls();
        }
        MyApplication.core = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
