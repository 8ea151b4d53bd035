package ir.cybevik.administrative.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;

import app.log.Logger2;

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
        account = MyApplication.preferences.sharedPreferences.getInt("sipNumber", 0) + "@"
                + MyApplication.preferences.sharedPreferences.getString("sipServer", "");
        MyApplication.core = new Core();
        MyApplication.core.addListener(new CoreListenerStub() {
            @Override
            public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
                // Connected, End, Error, OutgoingInit, StreamsRunning and Released are logged
                // with the account; the call screen follows them through its own listener.
                if (CallStateMap.$SwitchMap$org$linphone$core$Call$State[state.ordinal()] != 0) {
                    Logger2.info(account + " call " + state + ": " + message);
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
