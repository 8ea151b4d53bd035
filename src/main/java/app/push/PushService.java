package app.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;

import app.task.TaskRunnable;
import ir.cybevik.administrative.app.MyApplication;

/**
 * Keeps the push connection: connects the push client and, as the server's config asks (at start
 * and whenever a new config arrives), polls for missed pushes and reconnects the socket on a timer.
 * While the user stays logged in it starts again when it is destroyed.
 */
public final class PushService extends Service {

    private Timer timer;

    @Override
    public void onCreate() {
        super.onCreate();
        if (PushState.instance == null) {
            PushState.instance = new PushState();
        }
        PushState.instance.context = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushManager.instance = PushManager.create(this);
        PushManager.instance.service = this;
        PushManager.start();
        scheduleTimers();
        return START_STICKY;
    }

    void scheduleTimers() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer("push", true);
        PreferenceStore store = PushManager.getPreferenceStore();
        if (store.prefs.getBoolean("getMissingPush", false)) {
            long period = Math.max(1, store.prefs.getInt("intervalTime", 60)) * 1000L;
            timer.schedule(new ApiPollTask(this), period, period);
        }
        if (store.prefs.getBoolean("missingSocketStatus", false)) {
            long period = Math.max(1, store.prefs.getInt("socketIntervalTime", 60)) * 1000L;
            timer.schedule(new SocketPollTask(this), period, period);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        PushManager.stop();
        if (!MyApplication.preferences.sharedPreferences.getString("Authorization", "").isEmpty()) {
            MyApplication.handler.post(new TaskRunnable(6, getApplicationContext()));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
