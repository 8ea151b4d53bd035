/*
 * On each event, records the current wall-clock time in milliseconds under ReconnectTime and
 * commits it, then logs the first argument if there is one. Only the logging step sits inside the
 * try block, so a failure while writing the time is not sent to CrashReporter.
 */
package app.push;

import android.content.SharedPreferences;

import java.util.Calendar;

import app.log.AppLogger;
import io.socket.emitter.Emitter;

public final class ReconnectListener implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        PreferenceStore store = PushManager.getPreferenceStore();
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        SharedPreferences.Editor editor = store.editor;
        editor.putLong("ReconnectTime", timeInMillis);
        editor.commit();

        try {
            if (args.length > 0)
                AppLogger.info("try Reconnecting : " + args[0].toString());
            else
                AppLogger.info("Ava Reconnect no message");
        } catch (Exception ex) {
            CrashReporter.report(ex, "m" + " class, onReConnectedListener method");
        }
    }
}
