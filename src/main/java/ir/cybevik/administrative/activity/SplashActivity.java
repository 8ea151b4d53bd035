/*
 * Each step hands off to the next. onCreate runs checkStorage, and granted storage moves on to
 * checkAllFilesAccess. That step, or the settings-page result, then runs SplashStepTask case 0.
 * Answers come back through onRequestPermissionsResult and onActivityResult, told apart by request
 * code. MyApplication.activity is set on both create and resume, so it points to this screen
 * whenever it is in front.
 */
package ir.cybevik.administrative.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.LoginFragment;
import app.callbacks2.DriverUpdateTask;
import app.callbacks2.SplashStepTask;
import app.callbacks2.StartupTask;
import app.callbacks2.TaggedTask;
import app.ui.MessageDialog;
import app.util.AlertBuilder;
import compat.ContextHolder;
import constants.AppConstants;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

/**
 * The launcher: the permission steps (storage, all-files access, then Bluetooth on API 31+), then
 * continueStartup(): with a stored token the profile loads and the main screen opens, without one
 * the login screen shows.
 */
public class SplashActivity extends AppCompatActivity {

    /** True while the all-files-access settings page is open. */
    public boolean waiting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MyApplication.activity = this;
        checkStorage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activity = this;
    }

    /** Storage first: without it, its prompt asks again (request 200). */
    void checkStorage() {
        // Read and write storage must both report 0, the granted value; if either is missing, the
        // user gets the prompt instead.
        boolean granted = ContextHolder.checkPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0
                && ContextHolder.checkPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
        if (granted) {
            checkAllFilesAccess();
            return;
        }
        MessageDialog dialog = new MessageDialog();
        MessageDialog.iconType = 4;
        dialog.message = "برای ذخیره و ارسال تصاویر مدارک، دسترسی به حافظه لازم است، لطفا مجوز را تایید کنید.";
        dialog.setPositiveButton("اجازه میدم", new StartupTask(0));
        dialog.cancelable = false;
        dialog.show();
    }

    /** On API 30+ the all-files access is a settings page; its result comes back under 200. */
    void checkAllFilesAccess() {
        // Below API 30, or with access already held, no settings page is needed and the flow goes
        // straight on. The version test comes first because isExternalStorageManager exists only
        // from API 30.
        if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
            waiting = true;
            MessageDialog dialog = new MessageDialog();
            MessageDialog.iconType = 4;
            dialog.message = "برای دسترسی به فایل‌ها، مجوز مدیریت همه فایل‌ها را در صفحه بعد فعال کنید.";
            dialog.setPositiveButton("باشه", new TaggedTask(0, this));
            dialog.cancelable = false;
            dialog.show();
        } else {
            new SplashStepTask(0, this).run();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A storage answer re-runs the storage check, so a refusal brings the prompt back until
        // both permissions are granted.
        if (requestCode == 200) {
            checkStorage();
        } else if (requestCode == 202) {
            new SplashStepTask(0, this).run();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the flow continues after the settings page whether or not
        // access was turned on.
        if (requestCode == 200) {
            MyApplication.handler.post(new DriverUpdateTask(0, this));
            new SplashStepTask(0, this).run();
        }
    }

    public void continueStartup() {
        // A missing token reads as the empty default and leads to the login screen.
        String token = MyApplication.preferences.sharedPreferences.getString("Authorization", "");
        if (!token.isEmpty()) {
            new AppConstants().refresh();
        } else {
            AlertBuilder.create(this, new LoginFragment());
            AlertBuilder.instance.cancelable = false;
            AlertBuilder.instance.show();
        }
    }
}
