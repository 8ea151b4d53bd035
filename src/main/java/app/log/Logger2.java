package app.log;

import android.util.Log;

/** The app's log lines, under one tag. */
public final class Logger2 {

    private static final String TAG = "Office";

    private Logger2() {
    }

    public static void info(String message) { Log.i(TAG, String.valueOf(message)); }
    public static void error(String message) { Log.e(TAG, String.valueOf(message)); }
    public static void log(String message) { info(message); }
}
