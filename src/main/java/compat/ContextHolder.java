/*
 * Static pass-throughs to ContextCompat for a permission check and a colour lookup.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Permission and colour lookups through ContextCompat. */
public final class ContextHolder {

    private ContextHolder() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED. */
    public static int checkPermission(Context context, String permission) {
        // This only checks the permission and never asks the user for it.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkSelfPermission(Context context, String permission) { return checkPermission(context, permission); }

    public static final class ColorHelper {
        public static int getColor(Context context, int colorRes) {
            // The colour resource is resolved with the context's theme. An unknown id throws
            // Resources.NotFoundException.
            return ContextCompat.getColor(context, colorRes);
        }
    }
}
