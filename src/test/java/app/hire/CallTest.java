/*
 * Robolectric tests of calling a hire's mobile number from the CarFragment details screen.
 * openHire walks from the menu to the hire tabs, then to the pending tab and the first row's
 * details, and returns the CarFragment it opens. The stored "exitCallPref" preference picks the
 * path. With "0", the call button shows an in-app call dialog and starts LinphoneService, whose
 * engine is reached through MyApplication.core. With an empty value, the button opens the dialer.
 * The core's call count tells whether a call exists at each step.
 */
package app.hire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.text.TextFormatter;
import ir.cybevik.administrative.activity.MainActivity;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.administrative.services.LinphoneService;
import ir.cybevik.office.turbo.R;
import stubserver.OfficeServer;
import testsupport.OfficeApi;

/** J23: calling a hire's number, over the VoIP engine or through the dialer. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    OfficeServer server;
    MainActivity main;

    @Before
    public void open() throws Exception {
        server = OfficeApi.start();
        main = OfficeApi.main(server);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Expects the server to list exactly one pending hire; the wait for one row keeps the click
     * from running before the list is drawn.
     */
    CarFragment openHire() {
        HireTabsFragment tabs = OfficeApi.openFromMenu(main, b -> b.llHireRequest, HireTabsFragment.class);
        // The pending hires are on page 1 of the tabs pager.
        tabs.binding.viewPager.setCurrentItem(1, false);
        // The child fragment must have a view before its binding is read.
        OfficeApi.await(() -> tabs.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PendingHiresFragment && f.getView() != null));
        PendingHiresFragment pending = (PendingHiresFragment) tabs.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PendingHiresFragment).findFirst().get();
        RecyclerView list = pending.binding.hireRequestsList;
        OfficeApi.await(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.vfDetail).performClick();
        return OfficeApi.fragment(main, CarFragment.class);
    }

    @Test
    public void inAppCallShowsTheNumberTheTimerAndHangsUp() {
        // commit writes the preference before the click reads it.
        MyApplication.preferences.editor.putString("exitCallPref", "0").commit();
        // The in-app path here is exercised with both the audio and phone-state permissions
        // already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE");
        openHire().binding.btnCall.performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals(TextFormatter.format("09120000401"), ((TextView) call.findViewById(R.id.txtPhoneNumber)).getText().toString());
        // Other services may be started before the call service, so started intents are taken one
        // by one until LinphoneService's comes up.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!service.getComponent().getClassName().equals(LinphoneService.class.getName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Robolectric does not run a started service on its own; creating it here brings up the
        // call engine the dialog waits on.
        Robolectric.buildService(LinphoneService.class, service).create();

        // Advances the main looper by 3200 ms; by then the dialog timer is expected to read 00:02
        // and the core to hold one call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        TextView timer = call.findViewById(R.id.txtTimer);
        assertEquals(TextFormatter.format("00:02"), timer.getText().toString());
        assertEquals(1, MyApplication.core.getCallsNb());
        // through the profile's account: the number at its SIP server
        assertTrue(ShadowLog.getLogsForTag("Office").stream().anyMatch(l -> l.msg.contains("call sip:09120000401@sip.service.example StreamsRunning")));

        // Hanging up through rlReject, then idling the looper, should both dismiss the dialog and
        // leave the core with no calls.
        call.findViewById(R.id.rlReject).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(call.isShowing());
        assertEquals(0, MyApplication.core.getCallsNb());
    }

    @Test
    public void noStoredSipAccountStartsNoCall() {
        // Removing sipNumber and sipServer leaves no account to call through, so even with the
        // service created, no call appears after 1200 ms.
        MyApplication.preferences.editor.putString("exitCallPref", "0").remove("sipNumber").remove("sipServer").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE");
        openHire().binding.btnCall.performClick();
        Robolectric.buildService(LinphoneService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(0, MyApplication.core.getCallsNb());
    }

    @Test
    public void emptyCallPreferenceOpensTheDialer() {
        // An empty preference selects the system dialer; only the end of the data URI is checked
        // against the number.
        MyApplication.preferences.editor.putString("exitCallPref", "").commit();
        openHire().binding.btnCall.performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getDataString().endsWith("09120000401"));
    }
}
