/*
 * Runnable that does one of two things, chosen by the int passed to the constructor. Setting 0
 * builds a new MessageDialog and dismisses it. Any other value asks PermissionRequester for the
 * single camera permission with request code 210, using the application-wide context and activity
 * held in MyApplication.
 */
package app.address;

import ir.cybevik.administrative.app.MyApplication;

import app.driver.DriverRegisterFragment;
import app.ui.MessageDialog;

import app.permission.PermissionRequester;

/**
 * Request the camera permission or dismiss the message dialog.
 */
public final class CameraPermissionTask implements Runnable {

    public final int setting;

    public CameraPermissionTask(int setting) {
        this.setting = setting;
    }

    @Override
    public final void run() {
        // Only 0 selects the dismiss branch; every other value, negative ones included, falls
        // through to the permission request.
        switch (setting) {
            case 0 -> {
                final var instance = new MessageDialog();
                final var dialog = instance;
                dialog.dismiss();
            }
            default -> {
                final var context = MyApplication.context;
                final var activity = MyApplication.activity;
                final var fm = DriverRegisterFragment.binding;
                @SuppressWarnings("SpellCheckingInspection") final String[] permissions = {
                        "android.permission.CAMERA"
                };
                // Request code handed to PermissionRequester with the camera permission;
                // StartupTask uses 204 for its phone-state request, so the two requests carry
                // different codes.
                final var code = 210;

                PermissionRequester.request(
                        permissions,
                        code,
                        context,
                        activity
                );
            }
        }
    }
}
