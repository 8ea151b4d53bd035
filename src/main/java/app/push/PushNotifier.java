package app.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.hire.MainThreadTask;
import app.log.AppLogger;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.administrative.receiver.PushReceiver;

/**
 * Schedules a broadcast of the push data to the {@link PushReceiver}
 * */
public final class PushNotifier {
    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * @param type the broadcast type passed to the receiver
     * @param ctx  the context used to schedule the broadcast
     * @param data the received push data
     * */
    public static void showNotification(final int type, final Context ctx, final String data) {
        // Without a context nothing can be scheduled, so the call returns quietly.
        if (ctx == null) return;

        try {
            Intent intent = new Intent(ctx, PushReceiver.class);
            intent.putExtra("PUSH_DATA", data);
            intent.putExtra("BroadCastType", type);
            // FLAG_ONE_SHOT lets this pending intent fire only once.
            PendingIntent pIntent = PendingIntent.getBroadcast(ctx.getApplicationContext(), 13730209, intent, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarm = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
            // The alarm is set for the current time, so the broadcast is delivered right away,
            // waking the device if needed.
            alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pIntent);

            // The same data also goes to the main thread one second later.
            MyApplication.handler.postDelayed(new MainThreadTask(2, data), 1000);
            AppLogger.info("Message receive : " + data);

            SharedPreferences.Editor editor = MyApplication.preferences.editor;
            editor.putString("lastNotification", data);
            // commit writes synchronously, keeping the latest data under "lastNotification".
            editor.commit();
        } catch (Exception e) {
            // Any failure is reported instead of thrown.
            CrashReporter.report(e, "d" + " class, message method");
        }
    }
}
