/*
 * Handles a configuration event from the socket by parsing its first argument as JSON and copying
 * five of its values into the shared preference store under the store's own key names. Each value
 * is read, put through the store's editor and committed before the next value is read. A missing
 * or mistyped field therefore stops the remaining writes, while the values already committed stay
 * saved. The exception is then sent to CrashReporter and printed.
 */
package app.push;

import android.content.SharedPreferences;

import org.json.JSONObject;

import app.log.AppLogger;
import io.socket.emitter.Emitter;

public final class ConfigListener implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        try {
            // An event with no arguments throws here, and the exception is handled by the catch
            // block below like any other parse failure.
            String jsonString = args[0].toString();
            AppLogger.info("new Config :  " + jsonString);

            JSONObject json = new JSONObject(jsonString);
            PreferenceStore store = PushManager.getPreferenceStore();
            boolean missingApiStatus = json.getBoolean("missingApiEnable");
            SharedPreferences.Editor editor = store.editor;
            editor.putBoolean("getMissingPush", missingApiStatus);
            editor.commit();
            // The store is fetched again before each write, and each editor carries exactly one
            // key when it commits.
            store = PushManager.getPreferenceStore();
            int missingApiTime = json.getInt("missingApiInterval");
            editor = store.editor;
            editor.putInt("intervalTime", missingApiTime);
            editor.commit();
            store = PushManager.getPreferenceStore();
            boolean missingSocketStatus = json.getBoolean("missingSocketEnable");
            editor = store.editor;
            editor.putBoolean("missingSocketStatus", missingSocketStatus);
            editor.commit();
            store = PushManager.getPreferenceStore();
            int missingSocketTime = json.getInt("missingSocketInterval");
            editor = store.editor;
            editor.putInt("socketIntervalTime", missingSocketTime);
            editor.commit();
            store = PushManager.getPreferenceStore();
            String missingApiUrl = json.getString("missingApiUrl");
            editor = store.editor;
            editor.putString("MissingApiUrl", missingApiUrl);
            editor.commit();
            AppLogger.info("Config set successfully :) ");
        } catch (Exception ex) {
            CrashReporter.report(ex, "m" + " class, onConfigListener method");
            ex.printStackTrace();
        }
    }
}
