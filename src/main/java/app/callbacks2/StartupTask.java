/*
 * Runs one of three startup actions picked by kind: ask for external storage read and write
 * permissions with request code 200, move driver registration to its next page, or finish the
 * current activity. It has no target and works only through static members.
 */
package app.callbacks2;

import ir.cybevik.administrative.app.MyApplication;

import app.permission.PermissionRequester;

import app.driver.DriverRegisterFragment;

/**
 * Runnable without a target whose action is picked by {@code kind}.
 */
public final class StartupTask implements Runnable {
    public final int kind;

    /**
     * 0 asks for storage, 1 goes to the next page, and any other value finishes the activity.
     */
    public StartupTask(int i) {
        kind = i;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PermissionRequester.request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"}, 200, MyApplication.context, MyApplication.activity);
                break;
            case 1:
                DriverRegisterFragment.goToNextPage();
                break;
            default:
                MyApplication.activity.finish();
                break;
        }
    }
}
