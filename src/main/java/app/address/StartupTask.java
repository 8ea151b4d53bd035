package app.address;

import ir.cybevik.administrative.app.MyApplication;

import app.hire.CarFragment;

import app.permission.PermissionRequester;
import app.data.SoftKeyboard;
import tools.MainScreenStarter;

/**
 * Runs one of several actions, chosen by index.
 */
public final class StartupTask implements Runnable {

    public final int step;

    public StartupTask(int step) {
        this.step = step;
    }

    @Override
    public final void run() {
        // Step 0 brings up the soft keyboard, step 1 requests the phone-state permission, and any
        // other value runs MainScreenStarter.start.
        switch (step) {
            case 0 -> {
                final var context = MyApplication.context;
                SoftKeyboard.showKeyboard(context);
            }
            case 1 -> {

                //noinspection SpellCheckingInspection
                final String[] permissions = {
                        "android.permission.READ_PHONE_STATE"
                };

                final var context = MyApplication.context;
                final var activity = MyApplication.activity;
                // Request code 204 separates this result from other permission requests, such as
                // 210 for the camera.
                final var code = 204;

                PermissionRequester.request(
                        permissions,
                        code,
                        context,
                        activity
                );
            }
            default -> MainScreenStarter.start();
        }
    }
}
