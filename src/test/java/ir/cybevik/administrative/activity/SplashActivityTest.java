/*
 * Robolectric test of the launcher's start when storage access is missing: all-files access is
 * refused, and runtime storage permissions are granted only midway. SplashActivity shows a prompt
 * and requests permissions with code 200. After the grant, a second prompt opens the all-files
 * access settings page for a result, and once that result arrives, even with code 0, it stops
 * waiting and shows LoginFragment.
 */
package ir.cybevik.administrative.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.auth.LoginFragment;
import ir.cybevik.office.turbo.R;

/** J1: the launcher asks for storage, and once it is granted opens the all-files settings page, and from its result goes on to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void storagePromptAsksThenStartupContinuesToLogin() {
        ShadowEnvironment.addExternalDir("sdcard");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // MODE_ERRORED on the manage-external-storage op makes all-files access read as not
        // granted.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.strOpToOp(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE),
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling runs the posted work that shows the prompt.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) prompt.findViewById(R.id.txtMessage)).getText().toString().contains("حافظه"));

        prompt.findViewById(R.id.btnFirst).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Takes the activity the first click started, if any, so the later read gets the one
        // started after the grant.
        shadowOf(activity).getNextStartedActivityForResult();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.BLUETOOTH_CONNECT");
        // Robolectric does not answer the request by itself, so the result is delivered by hand,
        // where 0 is PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(200, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0});
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.getAction());
        assertTrue(activity.waiting);

        // Result code 0 is RESULT_CANCELED, and the start still goes on to the login screen.
        shadowOf(activity).receiveResult(settings, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.waiting);
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof LoginFragment);
    }
}
