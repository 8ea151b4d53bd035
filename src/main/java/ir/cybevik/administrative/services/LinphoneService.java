package ir.cybevik.administrative.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.linphone.core.Core;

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
