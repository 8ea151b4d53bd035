/*
 * Asks for one Android runtime permission chosen by kind through PermissionRequester, using the
 * app-wide context and activity held in MyApplication. For any other kind it finishes that
 * activity instead. Each permission is sent with its own request code, so a result handler can
 * tell the permissions apart. SplashStepTask passes PermissionTask(0) as the positive button of
 * its Bluetooth dialog.
 */
package app.callbacks2;

import ir.cybevik.administrative.app.MyApplication;

import app.permission.PermissionRequester;

import app.model.DriverInfo;

import app.address.DriverDetailsFragment;

/**
 * Runnable without a target that asks for a runtime permission chosen by {@code kind}.
 */
public final class PermissionTask implements Runnable {
    /**
     * 0 requests Bluetooth connect, 1 the camera and 2 audio recording; any other value finishes
     * the activity.
     */
    public final int kind;

    public PermissionTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PermissionRequester.request(new String[]{"android.permission.BLUETOOTH_CONNECT"}, 202, MyApplication.context, MyApplication.activity);
                break;
            case 1:
                DriverInfo driverInfo = DriverDetailsFragment.selectedDriver;
                PermissionRequester.request(new String[]{"android.permission.CAMERA"}, 210, MyApplication.context, MyApplication.activity);
                break;
            case 2:
                PermissionRequester.request(new String[]{"android.permission.RECORD_AUDIO"}, 201, MyApplication.context, MyApplication.activity);
                break;
            default:
                // MyApplication.activity must be non-null when this runs.
                MyApplication.activity.finish();
                break;
        }
    }
}
