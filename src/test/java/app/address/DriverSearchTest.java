/*
 * Drives the driver search screen of a logged-in main screen against a fresh local OfficeServer.
 * Each test opens the search from the Menu tab, then checks what the list, the identity page, the
 * server's stored driver and its request log show after searches, edits and deactivations.
 * OfficeApi.await runs the main looper until replies that arrive on other threads are applied, so
 * every assertion that depends on the server sits behind an await. Tests also write shared statics
 * such as MyApplication.preferences and MyApplication.activity, which later steps read.
 */
package app.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.SessionHolder;
import ir.cybevik.administrative.activity.MainActivity;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;
import stubserver.OfficeServer;
import testsupport.OfficeApi;

/** J15, J16: driver search, a driver's details and the identity page's edits. */
@RunWith(RobolectricTestRunner.class)
public class DriverSearchTest {

    /**
     * Started in start() and stopped in stop(), so each test sees the seed data, with a log that
     * main() empties after the login requests.
     */
    OfficeServer server;
    MainActivity main;
    /**
     * The search screen reached from the Menu tab's driver-list row before each test; its list and
     * flipper are read directly by the assertions.
     */
    DriverSearchFragment search;

    @Before
    public void start() throws Exception {
        // The server comes first: start() sets the HttpRequest server property the app's requests
        // read, and main() stores office1's tokens from this server before launching.
        server = OfficeApi.start();
        main = OfficeApi.main(server);
        search = OfficeApi.openFromMenu(main, b -> b.llDriverList, DriverSearchFragment.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Searches the text, opens the first row's details, and returns pager page 0, the identity
     * page, once its view exists.
     */
    ShowIdentityFragment openDriver(String text) {
        return OfficeApi.page(OfficeApi.openDriver(main, text), 0, ShowIdentityFragment.class);
    }

    @Test
    public void searchFindsDriversAndARowOpensTheIdentityPage() {
        ShowIdentityFragment identity = openDriver("رضایی");
        // The family-name search finds exactly one row in the seed data, and opening it must load
        // driver 101 into the session and fetch it by id.
        assertEquals(1, search.binding.listDriver.getAdapter().getCount());
        assertEquals("علی", identity.binding.txtDriverName.getText().toString());
        assertEquals(101, SessionHolder.instance.driverInfo.driverId);
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("GET /api/office/v1/driver/101")));
    }

    @Test
    public void doneKeySearchesAndEmptyAndErrorStatesShow() {
        // The keyboard's done action searches as the button does; this number matches two drivers,
        // so the flipper moves to child 1, the list.
        search.binding.edtSearchDriver.setText("09120000");
        search.binding.edtSearchDriver.onEditorAction(EditorInfo.IME_ACTION_DONE);
        OfficeApi.awaitChild(search.binding.vfDriverSearch, 1);
        assertEquals(2, search.binding.listDriver.getAdapter().getCount());

        // A text with no match flips back to child 0, whose current view is a TextView holding the
        // empty-state message.
        search.binding.edtSearchDriver.setText("ناشناس");
        search.binding.edtSearchDriver.onEditorAction(EditorInfo.IME_ACTION_DONE);
        OfficeApi.awaitChild(search.binding.vfDriverSearch, 0);
        assertEquals("راننده‌ای برای نمایش نیست", ((android.widget.TextView) search.binding.vfDriverSearch.getCurrentView()).getText().toString());

        // Both of office1's tokens are expired, so the search and its token refresh both fail; the
        // test passes only once main is finishing, and MyApplication.activity is pointed at main
        // before the click.
        server.expireAccess("office1");
        server.expireRefresh("office1");
        MyApplication.activity = main;
        search.binding.btnSearchDriver.performClick();
        OfficeApi.await(() -> main.isFinishing());
    }

    @Test
    public void certificateCodeEditReachesTheServerAndShows() throws Exception {
        ShowIdentityFragment identity = openDriver("رضایی");
        // The edit icon flips the certificate-code flipper to child 1, its input; submitting asks
        // for confirmation in a dialog whose btnFirst confirms.
        identity.binding.imgEditCertificateCode.performClick();
        assertEquals(1, identity.binding.vfEditCertificateCode.getDisplayedChild());
        identity.binding.edtNewCertificateCode.setText("LIC-999");
        identity.binding.imgSubmitNewCertificateCode.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
        // The server's licenceNumber changes first; the shown text must then equal
        // TextFormatter.format of the new code rather than the raw text, and the logged POST must
        // carry carId 501.
        OfficeApi.await(() -> "LIC-999".equals(server.driver(101).optString("licenceNumber")));
        OfficeApi.await(() -> identity.binding.txtCertificateCode.getText().toString().equals(app.text.TextFormatter.format("LIC-999")));
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("POST /api/office/v1/driver/ ") && l.contains("\"carId\":501")));
    }

    @Test
    public void deactivationSendsTheChosenReason() throws Exception {
        // The reasons list is copied from office1's profile in the server data into the
        // preferences under reasonOutDriver, where the deactivation dialog takes its spinner
        // entries from.
        MyApplication.preferences.editor.putString("reasonOutDriver", server.data.getJSONObject("users")
                .getJSONObject("office1").getJSONObject("profile").getString("reasonOutDriver")).commit();
        ShowIdentityFragment identity = openDriver("رضایی");
        identity.binding.btnDeActivate.performClick();
        android.app.Dialog reasons = ReasonDialogOpen.latest();
        ((android.widget.Spinner) reasons.findViewById(R.id.reasonSp)).setSelection(2);
        // An always-true await just idles the main looper once, so the selection is handled before
        // submit is clicked.
        OfficeApi.await(() -> true);
        reasons.findViewById(R.id.btnSubmit).performClick();
        // The server marks driver 101 inactive only after the request with the chosen reason is
        // handled.
        OfficeApi.await(() -> server.driver(101).optInt("active") == 0);
        assertTrue(server.log.stream().anyMatch(l -> l.contains("editActivityStatus") && l.contains("\"reasonExitId\":2")));
    }

    @Test
    public void deactivationWithNoStoredReasonsOpensThePromptOnly() throws Exception {
        // With reasonOutDriver removed, the dialog still opens with exactly one spinner entry;
        // nothing is submitted in this test.
        MyApplication.preferences.editor.remove("reasonOutDriver").commit();
        openDriver("رضایی").binding.btnDeActivate.performClick();
        assertEquals(1, ((android.widget.Spinner) ReasonDialogOpen.latest().findViewById(R.id.reasonSp)).getCount());
    }

    /** The reason dialog is the latest dialog shown. */
    static final class ReasonDialogOpen {
        /**
         * Waits for a dialog that contains reasonSp, since the latest dialog can still be an
         * earlier one, then returns that latest dialog.
         */
        static android.app.Dialog latest() {
            OfficeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.reasonSp) != null);
            return ShadowDialog.getLatestDialog();
        }
    }
}
