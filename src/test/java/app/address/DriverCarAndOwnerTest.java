/*
 * Robolectric tests that drive a driver's details pages against a stub office server. Each test
 * opens the page's edit control, types a value, submits and accepts the confirm dialog. It then
 * polls until the server's stored driver shows the change, and checks that the page shows it too.
 * The setup order matters: the server starts first, then the main activity is opened against it,
 * then the named driver's details.
 */
package app.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.CarSelectionDialog;
import ir.cybevik.administrative.activity.MainActivity;
import ir.cybevik.office.turbo.R;
import stubserver.OfficeServer;
import testsupport.OfficeApi;

/** J17, J18: a driver's car page and owner, IBAN and address page, with their edits. */
@RunWith(RobolectricTestRunner.class)
public class DriverCarAndOwnerTest {

    /**
     * A new stub server for each test, started in start and stopped in stop.
     */
    OfficeServer server;
    DriverDetailsFragment details;

    @Before
    public void start() throws Exception {
        server = OfficeApi.start();
        MainActivity main = OfficeApi.main(server);
        details = OfficeApi.openDriver(main, "رضایی");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the edit, types the value, submits and confirms. */
    static void edit(View open, EditText field, String value, View submit) {
        // The edit control must be opened before the field is filled and submitted.
        open.performClick();
        field.setText(value);
        submit.performClick();
        // Accepts the confirmation dialog that the submit opens. The change is sent only after
        // this click.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
    }

    /**
     * Called inside each await lambda, so every poll reads driver 101 from the server again.
     */
    JSONObject driver() {
        return server.driver(101);
    }

    @Test
    public void plateEditReachesTheServerAndShows() {
        ShowInfoFragment info = OfficeApi.page(details, 1, ShowInfoFragment.class);
        info.binding.imgEditPelak.performClick();
        info.binding.edtTwoNum.setText("22");
        info.binding.edtCharacter.setText("ج");
        info.binding.edtThreeNum.setText("333");
        edit(info.binding.imgEditPelak, info.binding.edtIran, "44", info.binding.imgSubmitNewPelak);
        // Replies arrive asynchronously, so the test polls instead of asserting at once. Checking
        // parts 3 and 2 shows that more than the last field was sent.
        OfficeApi.await(() -> driver().optString("plaquePart3").equals("333") && driver().optString("plaquePart2").equals("ج"));
        OfficeApi.await(() -> info.binding.txtThreeNum.getText().toString().equals("333"));
        // The plate edit must leave the car kind as it was.
        assertEquals("سواری", info.binding.txtCarKind.getText().toString());
    }

    @Test
    public void carKindEditIsNamedByTheServer() {
        ShowInfoFragment info = OfficeApi.page(details, 1, ShowInfoFragment.class);
        info.binding.imgEditCarKind.performClick();
        android.widget.Spinner kinds = info.binding.spinnerCarKind;
        for (int i = 0; i < kinds.getCount(); i++) {
            if (kinds.getItemAtPosition(i).toString().equals("وانت")) kinds.setSelection(i, false);
        }
        // Runs the tasks queued on the main looper, such as the spinner's selection callback, so
        // the new kind is in place before submit.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        info.binding.imgSubmitNewCarKind.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
        // Only the kind id is submitted. The name "وانت" is expected to come from the server's
        // record.
        OfficeApi.await(() -> driver().optInt("carKind") == 3);
        assertEquals("وانت", driver().optString("carKindName"));
        OfficeApi.await(() -> info.binding.txtCarKind.getText().toString().equals("وانت"));
    }

    @Test
    public void ibanEditIsSentAndShownWithItsPrefix() {
        ShowAddressFragment address = OfficeApi.page(details, 2, ShowAddressFragment.class);
        edit(address.binding.imgEditIBAN, address.binding.edtNewIBAN, "990170000000123456789012", address.binding.imgSubmitNewIBAN);
        OfficeApi.await(() -> driver().optString("IBAN").equals("990170000000123456789012"));
        // The IBAN is stored without a prefix, and the page shows it with IR in front.
        OfficeApi.await(() -> address.binding.txtIBAN.getText().toString().equals("IR990170000000123456789012"));
    }

    @Test
    public void ownerNameAndLastNameEditsReachTheServerAndShow() {
        ShowAddressFragment address = OfficeApi.page(details, 2, ShowAddressFragment.class);
        edit(address.binding.imgEditOwnerName, address.binding.edtNewOwnerName, "رضا", address.binding.imgSubmitNewOwnerName);
        OfficeApi.await(() -> driver().optString("ownerName").equals("رضا"));
        OfficeApi.await(() -> address.binding.txtOwnerName.getText().toString().equals("رضا"));
        edit(address.binding.imgEditOwnerFamily, address.binding.edtNewOwnerFamily, "نوری", address.binding.imgSubmitNewOwnerFamily);
        OfficeApi.await(() -> driver().optString("ownerLastname").equals("نوری"));
        // The request body uses the key ownerLastName, while the stored record is read as
        // ownerLastname, so the sent JSON is checked in the server log.
        assertTrue(server.log.stream().anyMatch(l -> l.contains("\"ownerLastName\":\"نوری\"")));
        OfficeApi.await(() -> address.binding.txtOwnerFamily.getText().toString().equals("نوری"));
    }

    @Test
    public void addCarDialogSendsTheNewCar() throws Exception {
        ShowInfoFragment info = OfficeApi.page(details, 1, ShowInfoFragment.class);
        info.binding.btnAddCar.performClick();
        // The dialog opens after an asynchronous step, so the test waits for the helper's
        // currentDialog.
        OfficeApi.await(() -> CarSelectionDialog.CarDialogHelper.currentDialog != null);
        android.app.Dialog dialog = CarSelectionDialog.CarDialogHelper.currentDialog;
        ((EditText) dialog.findViewById(R.id.edtColor)).setText("آبی");
        ((EditText) dialog.findViewById(R.id.txtTwoNum)).setText("55");
        ((EditText) dialog.findViewById(R.id.txtCharacter)).setText("د");
        ((EditText) dialog.findViewById(R.id.txtThreeNum)).setText("666");
        ((EditText) dialog.findViewById(R.id.txtIran)).setText("77");
        ((EditText) dialog.findViewById(R.id.txtVinNumber)).setText("NAAP03ED9KJ000777");
        ((android.widget.CheckBox) dialog.findViewById(R.id.chbDriverIsOwner)).setChecked(true);
        // Submits the new car with the driver-is-owner box checked, so the owner fields stay
        // hidden and empty.
        dialog.findViewById(R.id.btnFirst).performClick();
        OfficeApi.await(() -> server.data.optJSONObject("cars").has("101"));
        JSONObject added = server.data.getJSONObject("cars").getJSONArray("101").getJSONObject(0);
        assertEquals("NAAP03ED9KJ000777", added.getString("vinCard"));
        // The expected owner name "علی" was never typed into the dialog.
        assertEquals("علی", added.getString("ownerName"));
    }
}
