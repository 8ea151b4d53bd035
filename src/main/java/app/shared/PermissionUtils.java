/*
 * Reports whether the running process holds an Android permission, checked against this process's
 * own pid and uid.
 */
package app.shared;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import org.jetbrains.annotations.ApiStatus;

import app.sentry.Preconditions;

@ApiStatus.Internal
public final class PermissionUtils {

  public static boolean hasPermission(Context context, String permission) {
    Preconditions.requireNonNull("The application context is required.", context);
    // Any result other than PERMISSION_GRANTED, such as a denial, yields false.
    return context.checkPermission(permission, Process.myPid(), Process.myUid())
        == PackageManager.PERMISSION_GRANTED;
  }
}
