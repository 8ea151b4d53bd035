/*
 * Runs one of two actions picked by the integer given at construction: action 0 calls dismiss on a
 * newly created MessageDialog, and any other value requests the camera permission through
 * PermissionRequester.
 */
package app.address;

import app.driver.DocumentsFragment;

import ir.cybevik.administrative.app.MyApplication;

import app.permission.PermissionRequester;

import app.ui.MessageDialog;

public final class ActionRunnable implements Runnable {
    public final int action;

    public ActionRunnable(int i) {
        this.action = i;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                new MessageDialog().dismiss();
                return;
            default:
                // Any value other than 0 lands here, so 1, 5 or -1 all ask for the camera
                // permission, using the application-wide context and activity held in
                // MyApplication.
                PermissionRequester.request(new String[]{"android.permission.CAMERA"}, 210, MyApplication.context, MyApplication.activity);
                return;
        }
    }
}
