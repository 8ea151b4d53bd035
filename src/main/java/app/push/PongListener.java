/*
 * On each event, logs PONG and saves the current wall-clock time in milliseconds under PingTime in
 * the preference store, committing immediately. Any failure is sent to CrashReporter and printed.
 */
package app.push;

import android.content.SharedPreferences;

import java.util.Calendar;

import app.log.AppLogger;
import io.socket.emitter.Emitter;

public final class PongListener implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        try {
            AppLogger.info("PONG");

            PreferenceStore store = PushManager.getPreferenceStore();
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            SharedPreferences.Editor editor = store.editor;
            editor.putLong("PingTime", timeInMillis);
            editor.commit();
        } catch (Exception ex) {
            CrashReporter.report(ex, "m" + " class, onPING method");
            ex.printStackTrace();
        }
    }
}
