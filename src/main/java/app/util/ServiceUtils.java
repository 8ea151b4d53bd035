/*
 * Static helpers that start and stop services by class with explicit intents and check whether one
 * runs.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

/** Starts and stops the app's services, and tells whether one runs. */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isRunning(Context context, Class<?> service) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Since Android 8 getRunningServices lists only the caller's own services, which is enough
        // to check this app's services.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Entries are compared by fully qualified class name. With no match after the loop the
            // result is false.
            if (service.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void start(Context context, Class<?> service) {
        // Starting a service that already runs delivers another start command to it rather than
        // creating a second instance.
        context.startService(new Intent(context, service));
    }

    public static void stop(Context context, Class<?> service) {
        context.stopService(new Intent(context, service));
    }
}
