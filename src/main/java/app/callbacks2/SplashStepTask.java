/*
 * Runs one of six UI steps picked by kind, casting target for each step. Kind 0 gates splash
 * startup: on API 31 and above, a missing Bluetooth connect permission shows a non-cancelable
 * dialog whose positive button runs PermissionTask(0); otherwise continueStartup is called. Kinds
 * 1 to 3 reset or advance view flippers, and kind 4 refreshes a CarFragment. Every other kind
 * treats target as a URL, opens it and finishes the current activity.
 */
package app.callbacks2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import ir.cybevik.administrative.activity.SplashActivity;
import ir.cybevik.administrative.app.MyApplication;

import app.ui.MessageDialog;

import app.assignment.AssignmentActivity.ImageScreenListener;

import app.address.ShowAddressFragment;
import app.address.ShowInfoFragment;

import app.hire.CarFragment;

import compat.ContextHolder;

/**
 * Runnable whose action is picked by {@code kind}; {@code target} is the object it works on.
 */
public final class SplashStepTask implements Runnable {
    public final int kind;
    public final Object target;

    public SplashStepTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SplashActivity activity = (SplashActivity) target;
                // Android 12+ needs the Bluetooth connect permission before going on
                if (Build.VERSION.SDK_INT >= 31) {
                    // A result of 0 counts as granted; any other value leads to the dialog.
                    boolean granted = ContextHolder.checkPermission(MyApplication.context, "android.permission.BLUETOOTH_CONNECT") == 0;
                    if (!granted) {
                        MessageDialog dialog = new MessageDialog();
                        dialog.message = "برای برقراری تماس، دسترسی به بلوتوث اجباری است، لطفا مجوز را تایید کنید. ";
                        dialog.setPositiveButton("اجازه میدم", new PermissionTask(0));
                        // continueStartup is not called on this path, so this task does not resume
                        // startup after the user answers.
                        dialog.cancelable = false;
                        dialog.show();
                    } else {
                        activity.continueStartup();
                    }
                } else {
                    // Below API 31 no check is made, and startup continues at once.
                    activity.continueStartup();
                }
                break;
            case 1:
                // The animator may be absent from the layout; in that case kind 1 does nothing.
                if (((ImageScreenListener) target).owner.binding.animator != null) {
                    ((ImageScreenListener) target).owner.binding.animator.setDisplayedChild(3);
                }
                break;
            case 2:
                if (((ShowAddressFragment) target).binding.vfEditOwnerFamily != null) {
                    ((ShowAddressFragment) target).binding.vfEditOwnerFamily.setDisplayedChild(0);
                }
                break;
            case 3:
                ((ShowInfoFragment) target).binding.vfEditCarKind.setDisplayedChild(0);
                break;
            case 4:
                ((CarFragment) target).refresh();
                break;

            default:
                // The target must be a String here. The view intent is started before the activity
                // finishes, so the app leaves this screen for the URL.
                String url = (String) target;
                Intent i = new Intent("android.intent.action.VIEW");
                i.setData(Uri.parse(url));
                MyApplication.activity.startActivity(i);
                MyApplication.activity.finish();
                break;
        }
    }
}
