/*
 * Walks the four-page driver registration wizard opened from the Menu tab's register row:
 * identity, car, owner and address, then documents. page() waits for the static pager to reach an
 * index and for that page's view, then advances the looper clock past the page's delayed draft
 * restore before any field is typed. fillIdentity fills each identity field with valid values
 * except the national code the test picks, and clicks next. Each test then follows the server's
 * checks to a new driver, a refusal dialog, or a local toast with no request.
 */
package app.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.SessionHolder;
import ir.cybevik.administrative.activity.MainActivity;
import ir.cybevik.office.turbo.R;
import stubserver.OfficeServer;
import testsupport.OfficeApi;

/** J20: register a new driver through the four-step wizard, from its menu row. */
@RunWith(RobolectricTestRunner.class)
public class RegisterDriverTest {

    OfficeServer server;
    DriverRegisterFragment wizard;

    MainActivity main;

    @Before
    public void open() throws Exception {
        server = OfficeApi.start();
        // The camera permission is granted before the wizard opens, so no permission prompt shows
        // during it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        main = OfficeApi.main(server);
        wizard = OfficeApi.openFromMenu(main, b -> b.llRegisterNewDriver, DriverRegisterFragment.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The wizard's page once shown; its draft restore runs 500 ms after it shows. */
    <T extends Fragment> T page(int index, Class<T> type) {
        OfficeApi.await(() -> DriverRegisterFragment.pager.getCurrentItem() == index
                && wizard.getChildFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        // 600 ms passes the 500 ms restore delay by moving the paused looper's clock, not by
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return wizard.getChildFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().get();
    }

    DriverIdentityFragment fillIdentity(String nationalCode) {
        DriverIdentityFragment identity = page(0, DriverIdentityFragment.class);
        identity.binding.edtDriverName.setText("سارا");
        identity.binding.edtDriverFamily.setText("موسوی");
        identity.binding.edtNationalCode.setText(nationalCode);
        identity.binding.edtMobile.setText("09121112233");
        identity.binding.edtPhoneNumber.setText("02144556677");
        identity.binding.edtCertificateCode.setText("1234567890");
        identity.binding.edtUniqueThirdPartyInsuranceCode.setText("12345678901");
        identity.binding.rdoFemale.setChecked(true);
        identity.binding.rdoExempt.setChecked(true);
        identity.binding.rdoNoBackground.setChecked(true);
        // setSelection without animation, then idle, so the spinner listeners have run before next
        // is pressed.
        identity.binding.spCity.setSelection(1, false);
        identity.binding.spActivityType.setSelection(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        identity.binding.btnNext.performClick();
        return identity;
    }

    static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString();
    }

    @Test
    public void fullRegistrationReachesTheServer() throws Exception {
        // 0034567890 passes the server's checks, unlike 0012345678 in the refusal test.
        DriverIdentityFragment identity = fillIdentity("0034567890");
        // one task at a time: the next button shows its progress until the mobile check is answered too
        long end = System.currentTimeMillis() + 15000;
        // Runs one main-looper task at a time for up to 15 s while the wizard stays on page 0;
        // when the looper is idle it sleeps 10 ms so replies from other threads can arrive.
        while (DriverRegisterFragment.pager.getCurrentItem() == 0 && System.currentTimeMillis() < end) {
            assertEquals(1, identity.binding.vfNextStep.getDisplayedChild());
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(10);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The mobile check must have been requested before the wizard reaches the car page.
        assertTrue(server.log.stream().anyMatch(l -> l.contains("/driver/check/mobile")));
        RegisterCarInfoFragment car = page(1, RegisterCarInfoFragment.class);
        // The looper is idled after the class is chosen, so its listener's work is done before
        // type, kind and the production date at position 3 are set.
        car.getBinding().spinnerCarClass.setSelection(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        car.getBinding().spinnerCarType.setSelection(1, false);
        car.getBinding().spinnerCarKind.setSelection(1, false);
        car.getBinding().spCarProductionDate.setSelection(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        car.getBinding().edtTwoNum.setText("66");
        car.getBinding().edtCharacter.setText("س");
        car.getBinding().edtThreeNum.setText("777");
        car.getBinding().edtIran.setText("88");
        car.getBinding().edtVinNumber.setText("NAAP03ED9KJ999888");
        car.getBinding().edtColor.setText("قرمز");
        car.getBinding().edtDescription.setText("راننده جدید");
        car.getBinding().btnNext.performClick();

        OwnerAddressFragment owner = page(2, OwnerAddressFragment.class);
        // With the driver marked as owner, the stored ownerName below is the first name typed on
        // the identity page.
        owner.binding.cbDriverIsOwner.setChecked(true);
        owner.binding.edtIBAN.setText("120170000000123456789055");
        owner.binding.edtAddress.setText("تهران، ونک");
        owner.binding.btnNext.performClick();
        // Submitting creates driver 103: the shown dialog's message contains 103 and the session's
        // driverId is set to it.
        OfficeApi.await(() -> server.driver(103) != null && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(message().contains("103"));
        assertEquals(103, SessionHolder.instance.driverId);
        JSONObject driver = server.driver(103);
        // Color, comment and VIN typed on the car page are stored unchanged on the server record.
        assertEquals("قرمز", driver.getString("color"));
        assertEquals("راننده جدید", driver.getString("comment"));
        assertEquals("سارا", driver.getString("ownerName"));
        assertEquals("NAAP03ED9KJ999888", driver.getString("vinCard"));

        // Confirming the dialog moves the wizard to page 3, the documents page.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
        page(3, DocumentsFragment.class);

        // found by its mobile typed in Latin digits; the car page names its class, type and kind
        app.address.ShowInfoFragment info = OfficeApi.page(OfficeApi.openDriver(main, "09121112233"), 1, app.address.ShowInfoFragment.class);
        // Page 1 of the driver's pager shows names for the class, type and kind chosen at position
        // 1 on the car page.
        assertEquals("اکو", info.binding.txtCarClass.getText().toString());
        assertEquals("پژو ۲۰۶", info.binding.txtCarType.getText().toString());
        assertEquals("سواری", info.binding.txtCarKind.getText().toString());
    }

    @Test
    public void usedNationalCodeIsRefusedWithItsMessage() {
        // 0012345678 is already registered in the seed data: the server's refusal shows in a
        // dialog and the pager stays on page 0.
        fillIdentity("0012345678");
        OfficeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("این کد ملی قبلا ثبت شده است", message());
        assertEquals(0, DriverRegisterFragment.pager.getCurrentItem());
    }

    @Test
    public void shortNationalCodeShowsItsToast() {
        // Five digits fail the app's length check: the toast is read at once, and no /check/
        // request reaches the server.
        fillIdentity("00123");
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(net.gotev.uploadservice.R.id.text);
        assertEquals("تعداد ارقام کد ملی باید ده رقم باشد.", toast.getText().toString());
        assertTrue(server.log.stream().noneMatch(l -> l.contains("/check/")));
    }
}
