/*
 * Looks up the app's own PackageInfo once, at construction. If the package manager cannot find it,
 * an empty PackageInfo is kept instead, so info is never null.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The app's own package information (version code and name). */
public final class PackageInfoHolder {
    public final PackageInfo info;

    public PackageInfoHolder(Context context) {
        PackageInfo found;
        try {
            found = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            found = new PackageInfo();
        }
        info = found;
    }
}
