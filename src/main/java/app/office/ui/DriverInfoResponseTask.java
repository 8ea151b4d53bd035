/*
 * Runs on MyApplication.handler after a successful driver details request. It switches the tracked
 * row flipper back to child 0, parses args[0] as JSON and copies the fields of its "data" object
 * into a new DriverInfo. Along the way it commits driverId and carId to preferences. Finally it
 * stores the DriverInfo in SessionHolder and opens DriverDetailsFragment full screen. A missing
 * key or a value of the wrong type throws JSONException, which is caught and reported.
 */
package app.office.ui;

import android.content.SharedPreferences;
import android.widget.ViewAnimator;

import app.address.DriverDetailsFragment;
import app.prefs.PreferenceStore;
import app.prefs.SessionHolder;
import app.push.CrashReporter;
import app.util.AlertBuilder;
import app.text.TextFormatter;
import ir.cybevik.administrative.app.MyApplication;
import app.model.DriverInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** Parses the driver details response and shows them. */
public final class DriverInfoResponseTask implements Runnable {

    /**
     * Only args[0] is read. Its toString() must be JSON text shaped like {"data":{...}}.
     */
    public final Object[] args;
    public final DriverAdapter.DriverLoadCallback callback;

    public DriverInfoResponseTask(final DriverAdapter.DriverLoadCallback callback, final Object[] args) {
        this.args = args;
        this.callback = callback;
    }

    @Override
    public void run() {
        final Object[] args = this.args;
        final DriverAdapter adapter = this.callback.adapter;
        try {
            final ViewAnimator detailFlipper = adapter.detailFlipper;
            if (detailFlipper != null) {
                // The flipper leaves its loading child before parsing starts, so it is already
                // reset even when parsing fails.
                detailFlipper.setDisplayedChild(0);
            }
            // getJSONObject throws JSONException when "data" is missing or is not an object. A
            // null args[0] throws NullPointerException instead, which the catch below does not
            // handle.
            final JSONObject jsResponse = new JSONObject(args[0].toString()).getJSONObject("data");
            final DriverInfo info = new DriverInfo();
            info.setFirstName(jsResponse.getString("firstName"));
            info.setLastName(jsResponse.getString("lastName"));
            info.setDriverId(jsResponse.getInt("driverId"));
            final PreferenceStore driverPreferences = MyApplication.preferences;
            final int driverId = jsResponse.getInt("driverId");
            final SharedPreferences.Editor driverEditor = driverPreferences.editor;
            driverEditor.putInt("driverId", driverId);
            // commit() writes synchronously. Because driverId and carId are saved before the
            // remaining keys are read, a later missing key still leaves both values stored while
            // the session driverInfo stays unchanged.
            driverEditor.commit();
            final PreferenceStore carPreferences = MyApplication.preferences;
            final int carId = jsResponse.getInt("carId");
            final SharedPreferences.Editor carEditor = carPreferences.editor;
            carEditor.putInt("carId", carId);
            carEditor.commit();
            info.setNationalCode(jsResponse.getString("nationalCode"));
            info.setMobile(jsResponse.getString("mobile"));
            info.setPhoneNumber(jsResponse.getString("phoneNumber"));
            // Several JSON keys are spelled differently from their setters, such as "IBAN",
            // "ownerLastname", "isLock" and "insurancNumber". They must match the server response
            // exactly.
            info.setIban(jsResponse.getString("IBAN"));
            info.setAddress(jsResponse.getString("address"));
            info.setGender(jsResponse.getInt("gender"));
            info.setMilitary(jsResponse.getInt("military"));
            info.setCriminalRecord(jsResponse.getInt("criminalRecord"));
            info.setCarClassId(jsResponse.getInt("carClassId"));
            info.setCarClassName(jsResponse.getString("carClassName"));
            info.setCarTypeId(jsResponse.getInt("carTypeId"));
            info.setCarTypeName(jsResponse.getString("carTypeName"));
            info.setCarKind(jsResponse.getInt("carKind"));
            info.setCarKindName(jsResponse.getString("carKindName"));
            info.setPlaquePart1(jsResponse.getString("plaquePart1"));
            info.setPlaquePart2(jsResponse.getString("plaquePart2"));
            info.setPlaquePart3(jsResponse.getString("plaquePart3"));
            info.setPlaquePart4(jsResponse.getString("plaquePart4"));
            info.setCarId(jsResponse.getInt("carId"));
            info.setColor(jsResponse.getString("color"));
            info.setVinCard(jsResponse.getString("vinCard"));
            info.setProductionDate(jsResponse.getString("productionDate"));
            info.setOwnerName(jsResponse.getString("ownerName"));
            info.setOwnerLastName(jsResponse.getString("ownerLastname"));
            info.setOwnerNational(jsResponse.getString("ownerNational"));
            info.setDocumentOfDriver(jsResponse.getString("documentOfDriver"));
            info.setDocumentOfCar(jsResponse.getString("documentOfCar"));
            info.setFromDate(jsResponse.getString("fromDate"));
            info.setToDate(jsResponse.getString("toDate"));
            info.setLock(jsResponse.getInt("isLock"));
            info.setReasonLock(jsResponse.getString("reasonLock"));
            info.setCityId(jsResponse.getInt("cityId"));
            info.setLicenceNumber(jsResponse.getString("licenceNumber"));
            info.setActive(jsResponse.getInt("active"));
            info.setInsuranceNumber(jsResponse.getString("insurancNumber"));
            info.setComment(jsResponse.getString("comment"));
            info.setReasonOut(jsResponse.getString("reasonOut"));
            // dateLock is the only string field passed through TextFormatter before it is stored.
            info.setDateLock(TextFormatter.format(jsResponse.getString("dateLock")));
            SessionHolder.getInstance();
            // The new info is stored in the session before the details fragment is created and
            // shown.
            SessionHolder.instance.driverInfo = info;
            // showFull() is used here; RequestClickListener opens its dialog with show().
            AlertBuilder.create(MyApplication.activity, new DriverDetailsFragment()).showFull();
        }
        catch (final JSONException e) {
            // Only JSONException is caught; any other runtime exception from parsing or display
            // leaves run() uncaught.
            e.printStackTrace();
            final ViewAnimator detailFlipper = adapter.detailFlipper;
            if (detailFlipper != null) {
                detailFlipper.setDisplayedChild(0);
            }
            CrashReporter.report(e, "h".concat(" class, getDriverInfo onResponse method"));
        }
    }
}
