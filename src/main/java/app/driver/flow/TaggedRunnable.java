/*
 * Runnable that dispatches on tag to one of five actions on payload. 0 shows the contact list
 * error child, and 1 resubmits driver data with a new licence value. 2 refreshes a CarFragment, 3
 * sets an error on the mobile field, and any other tag finishes payload as an Activity. payload
 * must have the type the chosen action casts it to, or a ClassCastException follows.
 */
package app.driver.flow;

import android.app.Activity;
import android.widget.ViewAnimator;

import app.hire.CarFragment;

import app.address.DriverDetailsFragment;
import app.address.ShowIdentityFragment;

import app.task.HttpRequest;

import app.driver.DriverIdentityFragment;

public final class TaggedRunnable implements Runnable {
    public final int tag;
    public final Object payload;

    public TaggedRunnable(int tag, Object payload) {
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int tag = this.tag;
        Object payload = this.payload;
        switch (tag) {
            case 0:
                contactList(payload);
                return;
            case 1:
                submitLicence(payload);
                return;
            case 2:
                refreshCar(payload);
                return;
            case 3:
                showMobileError(payload);
                return;
            default:
                // Every tag outside 0 to 3 ends here, so payload must then be an Activity.
                finishActivity(payload);
                return;
        }
    }

    private void finishActivity(Object payload) {
        Activity activity = (Activity) payload;
        activity.finish();
    }

    /**
     * Posted by the positive button of the failed mobile check dialog; the error is shown on
     * edtMobile itself.
     */
    private void showMobileError(Object payload) {
        ((DriverIdentityFragment.MobileCheckCallback) payload).fragment.binding.edtMobile
                .setError("\u0644\u0637\u0641\u0627 \u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 \u0631\u0627 \u0627\u0635\u0644\u0627\u062d \u06a9\u0646\u06cc\u062f");
    }

    private void submitLicence(Object payload) {
        ShowIdentityFragment fragment = (ShowIdentityFragment) payload;
        ViewAnimator animator = fragment.binding.vfSubmitNewCertificateCode;
        boolean notNull = animator != null;
        if (notNull) {
            animator.setDisplayedChild(1);
            // isLocked is set only when the flipper exists, but the request below is sent either
            // way.
            fragment.isLocked = true;
        }
        // Same fields as StatusRunnable's insurance submit, except that insurancNumber comes from
        // selectedDriver and licenceNumber from the fragment's lockReason.
        HttpRequest builder = HttpRequest.create("https://api.fleetapp.example/api/office/v1/driver/");
        builder.addParam("driverId", DriverDetailsFragment.selectedDriver.driverId);
        builder.addParam("carId", DriverDetailsFragment.selectedDriver.carId);
        builder.addStringParam("IBAN", DriverDetailsFragment.selectedDriver.iban);
        builder.addStringParam("address", DriverDetailsFragment.selectedDriver.address);
        builder.addStringParam("insurancNumber", DriverDetailsFragment.selectedDriver.insuranceNumber);
        builder.addStringParam("plaquePart1", DriverDetailsFragment.selectedDriver.plaquePart1);
        builder.addStringParam("plaquePart2", DriverDetailsFragment.selectedDriver.plaquePart2);
        builder.addStringParam("plaquePart3", DriverDetailsFragment.selectedDriver.plaquePart3);
        builder.addStringParam("plaquePart4", DriverDetailsFragment.selectedDriver.plaquePart4);
        builder.addParam("carKind", DriverDetailsFragment.selectedDriver.carKind);
        builder.addStringParam("ownerName", DriverDetailsFragment.selectedDriver.ownerName);
        builder.addStringParam("ownerLastName", DriverDetailsFragment.selectedDriver.ownerLastName);
        builder.addStringParam("ownerNational", DriverDetailsFragment.selectedDriver.ownerNational);
        builder.addStringParam("licenceNumber", fragment.lockReason);
        builder.callback = fragment.submitCallback;
        builder.submit();
    }

    private void refreshCar(Object payload) {
        ((CarFragment) payload).refresh();
    }

    private void contactList(Object payload) {
        ContactListFragment.ResponseListener listener = (ContactListFragment.ResponseListener) payload;
        ViewAnimator animator = listener.fragment.binding.viewFlipper;
        boolean notNull = animator != null;
        if (notNull) {
            // Child 2 is the same child ResponseRunnable shows when contact parsing fails, so a
            // request failure and a bad response look alike.
            animator.setDisplayedChild(2);
        }
    }
}
