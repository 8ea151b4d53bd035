package app.permission;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

/** Asks for runtime permissions; the answer reaches the activity's onRequestPermissionsResult. */
public final class PermissionRequester {

    private PermissionRequester() {
    }

    public static void request(String[] permissions, int requestCode, Context context, Activity activity) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
