/*
 * Runs one of five actions picked by kind, casting target to the type that action needs. Kinds 0,
 * 1 and the default branch only clear a flag or switch a view flipper. Kinds 2 and 3 post the
 * selected driver's whole record to the driver endpoint, each swapping in its own edited fields,
 * and pass the response to the fragment's requestCallback. Both request kinds read the static
 * DriverDetailsFragment.selectedDriver, so it must be set before run. A kind paired with the wrong
 * target type fails with ClassCastException.
 */
package app.callbacks2;

import ir.cybevik.administrative.activity.SplashActivity;

import app.driver.flow.NotificationFragment.NewsListener;

import app.address.ShowAddressFragment;
import app.address.ShowInfoFragment;
import app.address.DriverDetailsFragment;

import app.task.HttpRequest;

import app.hire.CarFragment;

/**
 * Runnable whose action is picked by {@code kind}; {@code target} is the object it works on.
 */
public final class DriverUpdateTask implements Runnable {
    /**
     * Chooses the branch in run: 0 to 3 have their own cases, and every other value, negatives
     * included, falls to the CarFragment branch.
     */
    public final int kind;
    /**
     * Held as Object so one class can serve several screens; run casts it according to kind, so
     * the caller must pass the matching type.
     */
    public final Object target;

    public DriverUpdateTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SplashActivity activity = (SplashActivity) target;
                // Kind 0 only clears the splash activity's waiting flag and does nothing else.
                activity.waiting = false;
                break;
            case 1:
                ((NewsListener) target).fragment.binding.viewFlipper.setDisplayedChild(3);
                break;
            case 2:
                ShowAddressFragment f = (ShowAddressFragment) target;
                // When this flipper is absent from the layout, neither the view switch nor the
                // isEditing flag happens, but the request below is still built and sent.
                if (f.binding.vfSubmitNewIBAN != null) {
                    f.binding.vfSubmitNewIBAN.setDisplayedChild(1);
                    f.isEditing = true;
                }
                // The endpoint receives the whole driver record, not just the change. Every field
                // comes from selectedDriver except IBAN, which takes the edited f.newIban.
                HttpRequest request = HttpRequest.create("https://api.office-backend.example/api/office/v1/driver/");
                // selectedDriver is static and is dereferenced once per field, so it must be
                // non-null and should not change while the request is being built.
                request.addNumber("driverId", DriverDetailsFragment.selectedDriver.driverId);
                request.addNumber("carId", DriverDetailsFragment.selectedDriver.carId);
                request.addString("IBAN", f.newIban);
                request.addString("address", DriverDetailsFragment.selectedDriver.address);
                request.addString("insurancNumber", DriverDetailsFragment.selectedDriver.insuranceNumber);

                request.addString("plaquePart1", DriverDetailsFragment.selectedDriver.plaquePart1);
                request.addString("plaquePart2", DriverDetailsFragment.selectedDriver.plaquePart2);
                request.addString("plaquePart3", DriverDetailsFragment.selectedDriver.plaquePart3);
                request.addString("plaquePart4", DriverDetailsFragment.selectedDriver.plaquePart4);
                request.addNumber("carKind", DriverDetailsFragment.selectedDriver.carKind);

                request.addString("ownerName", DriverDetailsFragment.selectedDriver.ownerName);
                request.addString("ownerLastName", DriverDetailsFragment.selectedDriver.ownerLastName);
                request.addString("ownerNational", DriverDetailsFragment.selectedDriver.ownerNational);
                request.addString("licenceNumber", DriverDetailsFragment.selectedDriver.licenceNumber);


                // The response is handled by the fragment's requestCallback, not here; it is
                // attached before send.
                request.callback = f.requestCallback;
                request.send();

                break;
            case 3:
                // Kind 3 mirrors kind 2 with the roles swapped: IBAN comes from selectedDriver,
                // while the four plaque parts come from the fragment's newPlaquePart fields.
                ShowInfoFragment f2 = (ShowInfoFragment) target;
                // Unlike kind 2, this flipper is not null-checked, so the layout must contain it.
                f2.binding.vfSubmitNewPelak.setDisplayedChild(1);
                f2.isLoading = true;
                HttpRequest request2 = HttpRequest.create("https://api.office-backend.example/api/office/v1/driver/");
                request2.addNumber("driverId", DriverDetailsFragment.selectedDriver.driverId);
                request2.addNumber("carId", DriverDetailsFragment.selectedDriver.carId);
                request2.addString("IBAN", DriverDetailsFragment.selectedDriver.iban);
                request2.addString("address", DriverDetailsFragment.selectedDriver.address);
                request2.addString("insurancNumber", DriverDetailsFragment.selectedDriver.insuranceNumber);

                request2.addString("plaquePart1", f2.newPlaquePart1);
                request2.addString("plaquePart2", f2.newPlaquePart2);
                request2.addString("plaquePart3", f2.newPlaquePart3);
                request2.addString("plaquePart4", f2.newPlaquePart4);
                request2.addNumber("carKind", DriverDetailsFragment.selectedDriver.carKind);

                request2.addString("ownerName", DriverDetailsFragment.selectedDriver.ownerName);
                request2.addString("ownerLastName", DriverDetailsFragment.selectedDriver.ownerLastName);
                request2.addString("ownerNational", DriverDetailsFragment.selectedDriver.ownerNational);
                request2.addString("licenceNumber", DriverDetailsFragment.selectedDriver.licenceNumber);


                request2.callback = f2.requestCallback;
                request2.send();
                break;
            default:
                ((CarFragment) target).binding.vfNext.setDisplayedChild(0);
                break;

        }
    }
}
