/*
 * Tests of the profile load when SplashActivity starts with a stored token. Each test stores the
 * office1 login and may edit that user's profile JSON in server.data before launch. The edit picks
 * the branch. A normal profile opens MainActivity. A non-integer charge goes to the crash reports
 * and starts nothing. A block flag shows the exit dialog. An update flag shows the update dialog,
 * which lacks its second button when the update is forced; otherwise that button goes on to
 * MainActivity.
 */
package constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ir.cybevik.administrative.activity.MainActivity;
import ir.cybevik.administrative.activity.SplashActivity;
import ir.cybevik.office.turbo.R;
import stubserver.OfficeServer;
import testsupport.OfficeApi;

/** J4: the profile load at the start, with a stored token, and its branches. */
@RunWith(RobolectricTestRunner.class)
public class AppConstantsTest {

    OfficeServer server;

    @Before
    public void start() throws Exception {
        server = OfficeApi.start();
        OfficeApi.storeLogin(server, "office1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Writes an int field into office1's profile; it takes effect only if called before launch.
     */
    void profile(String key, int value) throws Exception {
        server.data.getJSONObject("users").getJSONObject("office1").getJSONObject("profile").put(key, value);
    }

    Dialog awaitDialog() {
        OfficeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void storedTokenLoadsTheProfileAndOpensMain() {
        SplashActivity activity = OfficeApi.launch();
        assertEquals(MainActivity.class.getName(), OfficeApi.awaitStarted(activity).getComponent().getClassName());
        // The profile request is the first request the server sees.
        assertTrue(server.log.get(0).startsWith("POST /api/office/v1/profile"));
    }

    @Test
    public void profileWithAChargeThatIsNoWholeNumberIsReportedNotThrown() throws Exception {
        // A string that is no whole number should end in a NumberFormatException sent to the crash
        // reports, with no activity started.
        server.data.getJSONObject("users").getJSONObject("office1").getJSONObject("profile").put("charge", "12.5");
        SplashActivity activity = OfficeApi.launch();
        OfficeApi.await(() -> server.crashReports.stream().anyMatch(r -> r.contains("NumberFormatException")));
        assertEquals(null, org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void blockedUserGetsTheExitDialog() throws Exception {
        profile("isBlock", 1);
        OfficeApi.launch();
        Dialog dialog = awaitDialog();
        assertEquals("شما به امکانات این نرم افزار دسترسی ندارید", ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString());
        assertEquals("خروج", ((TextView) dialog.findViewById(R.id.btnFirst)).getText().toString());
    }

    @Test
    public void forcedUpdateCannotBeLeftForLater() throws Exception {
        profile("updateAvialable", 1);
        profile("forceUpdate", 1);
        OfficeApi.launch();
        Dialog dialog = awaitDialog();
        assertEquals("نسخه جدید نرم افزار آماده است", ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString());
        // When forced, the second button, the way to leave the update for later, is gone.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnSecond).getVisibility());
    }

    @Test
    public void optionalUpdateLeftForLaterOpensMain() throws Exception {
        profile("updateAvialable", 1);
        SplashActivity activity = OfficeApi.launch();
        // The second button leaves the optional update for later and lets the start go on.
        awaitDialog().findViewById(R.id.btnSecond).performClick();
        assertEquals(MainActivity.class.getName(), OfficeApi.awaitStarted(activity).getComponent().getClassName());
    }
}
