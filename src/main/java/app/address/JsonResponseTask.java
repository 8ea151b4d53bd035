/*
 * Runnable that handles a JSON reply passed as the first element of args, in one of two modes
 * fixed by the constructor. Mode 0 fills the driver list of the fragment held by a
 * DriverFragmentRef from the "data" array. It then moves that fragment's flipper to the list,
 * empty or failure child. Mode 1 handles a plaque-check reply for RegisterCarInfoFragment, either
 * showing a dialog or advancing the register stepper. In both modes a JSONException is printed,
 * reported through CrashReporter, and the flipper is switched (child 3 in mode 0, child 0 in mode
 * 1).
 */
package app.address;

import ir.cybevik.administrative.app.MyApplication;

import app.driver.DriverIdentityFragment;
import app.driver.DriverRegisterFragment;
import app.driver.RegisterCarInfoFragment;
import app.office.ui.ActionRunnable;
import app.office.ui.DriverAdapter;
import app.push.CrashReporter;
import app.ui.MessageDialog;

import app.model.DriverInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse json response and update ui.
 */
public final class JsonResponseTask implements Runnable {

    /**
     * 0 from the DriverFragmentRef constructor, 1 from the RegisterCarInfoFragment one; target
     * holds the matching object and is cast back in run.
     */
    public final int mode;
    /**
     * Only args[0] is read, and its toString() must be the JSON reply text.
     */
    public final Object[] args;
    public final Object target;

    public JsonResponseTask(DriverFragmentRef ref, Object[] args) {
        mode = 0;
        target = ref;
        this.args = args;
    }

    public JsonResponseTask(Object[] args, RegisterCarInfoFragment target) {
        mode = 1;
        this.args = args;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                final var ref = (DriverFragmentRef) target;
                final var fragment = ref.fragment;
                try {
                    final var drivers = fragment.drivers;
                    // Cleared first, so an unsuccessful or unparsable reply leaves the list empty
                    // rather than holding earlier results.
                    drivers.clear();

                    final var arg = args[0].toString();
                    final var json = arg;

                    var obj = new JSONObject(json);
                    // getBoolean and getString throw JSONException when the key is absent, which
                    // sends control to the catch block and shows child 3.
                    final var success = obj.getBoolean("success");
                    final var message = obj.getString("message");

                    if (success) {
                        var driversArr = obj.getJSONArray("data");

                        // Each element becomes a DriverInfo with firstName, lastName, driverId and
                        // active; a missing or mistyped field stops the whole parse through the
                        // catch.
                        for (int index = 0, size = driversArr.length(); index < size; index = index + 1) {
                            var driverObj = driversArr.getJSONObject(index);

                            if (driversArr.length() == 0) {
                                final var flipper = fragment.binding.vfDriverSearch;
                                if (flipper != null) {
                                    flipper.setDisplayedChild(0);
                                }
                            } else {
                                DriverInfo driver = new DriverInfo();
                                var firstName = driverObj.getString("firstName");
                                driver.setFirstName(firstName);

                                var lastName = driverObj.getString("lastName");
                                driver.setLastName(lastName);
                                driver.setDriverId(driverObj.getInt("driverId"));
                                driver.setActive(driverObj.getInt("active"));

                                drivers.add(driver);
                            }
                        }


                        // After the loop, child 1 is shown with a new DriverAdapter over the list;
                        // for data [] the size is 0, so the check below replaces child 1 with
                        // child 0.
                        final var flipper = fragment.binding.vfDriverSearch;
                        if (flipper != null) {
                            flipper.setDisplayedChild(1);
                        }

                        final var driverArray = fragment.drivers;
                        final var ctx = MyApplication.context;
                        final var adapter = new DriverAdapter(ctx, driverArray);
                        final var listView = fragment.binding.listDriver;
                        if (listView != null) {
                            listView.setAdapter(adapter);
                        }

                        if (fragment.drivers.size() == 0) {
                            final var flipper1 = fragment.binding.vfDriverSearch;
                            if (flipper1 != null) {
                                flipper1.setDisplayedChild(0);
                            }
                        }

                    } else {
                        // success false shows child 3 and puts the server's message into txtFail.
                        final var flipper = fragment.binding.vfDriverSearch;
                        if (flipper != null) {
                            flipper.setDisplayedChild(3);
                        }

                        fragment.binding.txtFail.setText(message);
                    }
                } catch (JSONException exception) {
                    final var flipper = fragment.binding.vfDriverSearch;
                    if (flipper != null) {
                        flipper.setDisplayedChild(3);
                    }

                    exception.printStackTrace();
                    final var state = DriverSearchFragment.INITIAL_STATE;
                    // The report carries a tag naming the handler that failed.
                    CrashReporter.report(exception, "f".concat(" class, findDriver onResponse method"));
                }
            }
            default -> {
                final var taskArgs = this.args;
                final var callback = (RegisterCarInfoFragment) target;

                try {
                    final var outer = callback;
                    final var json = taskArgs[0].toString();
                    final var obj = new JSONObject(json);
                    final var success = obj.getBoolean("success");
                    final var message = obj.getString("message");
                    // success false opens a non-cancelable dialog whose retry button runs
                    // ActionRunnable(4, outer) with this fragment.
                    if (!success) {
                        final var instance = new MessageDialog();
                        final var type = 1;

                        // iconType is a static field, so this assignment is shared by every
                        // MessageDialog instance rather than tied to this one.
                        MessageDialog.iconType = type;
                        instance.message = message;
                        instance.cancelable = false;
                        instance.setPositiveButton("تلاش مجدد", new ActionRunnable(4, outer));
                        instance.show();
                    } else {
                        final var data = obj.getJSONObject("data");
                        // status 0 shows data.msg in a cancelable dialog with a close button,
                        // status 1 advances DriverRegisterFragment to its next page, and any other
                        // status does neither.
                        if (data.getInt("status") == 0) {
                            final var instance = new MessageDialog();
                            final var type = 1;

                            MessageDialog.iconType = type;
                            instance.message = data.getString("msg");
                            instance.cancelable = true;
                            instance.setNegativeButton("بستن", null);
                            instance.show();
                        } else if (data.getInt("status") == 1) {
                            DriverRegisterFragment.goToNextPage();
                        }
                    }

                    // Runs on every path that parsed without error, the dialog cases included,
                    // switching vfNextStep back to child 0; the catch block does the same.
                    final var flipper = outer.getBinding().vfNextStep;
                    flipper.setDisplayedChild(0);
                } catch (JSONException exception) {
                    exception.printStackTrace();

                    final var report = exception;


                    final var message = "l".concat(" class, check plaque onResponse method");

                    CrashReporter.report(report, message);

                    final var flipper = callback.getBinding().vfNextStep;
                    flipper.setDisplayedChild(0);
                }
            }
        }
    }
}
