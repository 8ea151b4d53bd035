package app.log;

import android.util.Log;

/** The app's log lines, under one tag. */
public final class AppLogger {

    private static final String TAG = "Office";

    private AppLogger() {
    }

    public static void info(String message) { Log.i(TAG, String.valueOf(message)); }
    public static void error(String message) { Log.e(TAG, String.valueOf(message)); }
}
