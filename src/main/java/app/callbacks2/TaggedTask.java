/*
 * Runs one of six actions picked by kind. Kind 0 sends the splash activity to the system
 * all-files-access settings page for this package with request code 200. Kind 2 shows the loading
 * dialog and posts an activity-status change for the selected driver, with the answer going to the
 * fragment's deactivateCallback. Kinds 1, 3 and 4 switch a flipper, load a CarFragment or submit
 * the static registration data. Any other kind opens target as a URL and finishes the activity.
 */
package app.callbacks2;

import android.content.Intent;
import android.net.Uri;

import ir.cybevik.administrative.activity.SplashActivity;
import ir.cybevik.administrative.app.MyApplication;

import app.ui.LoadingDialogHolder;

import app.driver.flow.WorkReportFragment.HomeTabListener;

import app.address.ShowIdentityFragment;
import app.address.DriverDetailsFragment;

import app.driver.OwnerAddressFragment.SettingsCallback;

import app.task.HttpRequest;

import app.hire.CarFragment;

import app.driver.DriverRegisterFragment;

/**
 * Runnable whose action is picked by {@code kind}; {@code target} is the object it works on.
 */
public final class TaggedTask implements Runnable {
    public final int kind;
    public final Object target;

    public TaggedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SplashActivity activity = (SplashActivity) target;
                Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                // The package URI is built from the activity's own package name, so the settings
                // page opens on this app's entry.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivityForResult(intent, 200);
                break;
            case 1:
                ((HomeTabListener) target).fragment.binding.viewFlipper.setDisplayedChild(3);
                break;
            case 2:
                ShowIdentityFragment fragment = (ShowIdentityFragment) target;
                // The loading dialog is shown before the request is sent, and this task never
                // hides it.
                LoadingDialogHolder.show();
                HttpRequest request = HttpRequest.create("https://api.office-backend.example/api/office/v1/driver/editActivityStatus");
                // The reason and activeOrDeactive values are fixed at 0 and 1; only driverId
                // varies, and it is read from the static selectedDriver.
                request.addNumber("reasonExitId", 0);
                request.addNumber("activeOrDeactive", 1);
                request.addNumber("driverId", DriverDetailsFragment.selectedDriver.driverId);
                request.callback = fragment.deactivateCallback;
                request.send();
                break;
            case 3:
                ((CarFragment) target).load();
                break;
            case 4:
                ((SettingsCallback) target).fragment.submitDriver(DriverRegisterFragment.registerData);
                break;
            default:
                // Same as the default branch in SplashStepTask: the target must be a String URL,
                // and the activity finishes after the view intent starts.
                String url = (String) target;
                Intent i = new Intent("android.intent.action.VIEW");
                i.setData(Uri.parse(url));
                MyApplication.activity.startActivity(i);
                MyApplication.activity.finish();
                break;
        }
    }
}
