/*
 * Runnable that performs one of six steps on target, chosen by action. 0 shows the rules error
 * child. 1 resubmits driver data with a new insurance value. 2 calls update on a CarFragment, and
 * 3 calls reload on a container's outer object. 4 resets the verification flipper, and any other
 * action resets the mobile check flipper. target's runtime type must match what the chosen step
 * casts it to.
 */
package app.driver.flow;

import android.widget.ViewAnimator;

import app.auth.VerificationFragment;

import app.hire.CarFragment;

import app.address.DriverDetailsFragment;
import app.address.ShowIdentityFragment;

import app.task.HttpRequest;

import app.driver.DriverIdentityFragment;

public final class StatusRunnable implements Runnable {
    public final int action;
    public final Object target;

    public StatusRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0: showRulesError(target); return;
            case 1: submitInsurance(target); return;
            case 2: updateCar(target); return;
            case 3: reloadCar(target); return;
            case 4: resetVerification(target); return;
            // Any action outside 0 to 4, negatives included, lands here.
            default: resetMobileCheck(target); return;
        }
    }

    private void reloadCar(Object target) {
        CarFragment.ContainerCallback containerCallback = (CarFragment.ContainerCallback) target;
        // Here target is the container callback, not the fragment, and reload is called on its
        // outer reference.
        containerCallback.outer.reload();
    }

    private void updateCar(Object target) {
        ((CarFragment) target).update();
    }

    private void submitInsurance(Object target) {
        ShowIdentityFragment fragment = (ShowIdentityFragment) target;
        ViewAnimator animator = fragment.binding.vfSubmitNewUniqueThirdPartyInsuranceCode;
        if (animator != null) {
            animator.setDisplayedChild(1);
            // isLinkSent is set only when the flipper exists, but the request below is sent either
            // way.
            fragment.isLinkSent = true;
        }
        // Every field except one comes from the static DriverDetailsFragment.selectedDriver, which
        // must be set before this runs; insurancNumber alone is taken from the fragment's
        // sendStatus.
        HttpRequest builder = HttpRequest.create("https://api.fleetapp.example/api/office/v1/driver/");
        builder.addParam("driverId", DriverDetailsFragment.selectedDriver.driverId);
        builder.addParam("carId", DriverDetailsFragment.selectedDriver.carId);
        builder.addStringParam("IBAN", DriverDetailsFragment.selectedDriver.iban);
        builder.addStringParam("address", DriverDetailsFragment.selectedDriver.address);
        builder.addStringParam("insurancNumber", fragment.sendStatus);
        builder.addStringParam("plaquePart1", DriverDetailsFragment.selectedDriver.plaquePart1);
        builder.addStringParam("plaquePart2", DriverDetailsFragment.selectedDriver.plaquePart2);
        builder.addStringParam("plaquePart3", DriverDetailsFragment.selectedDriver.plaquePart3);
        builder.addStringParam("plaquePart4", DriverDetailsFragment.selectedDriver.plaquePart4);
        builder.addParam("carKind", DriverDetailsFragment.selectedDriver.carKind);
        builder.addStringParam("ownerName", DriverDetailsFragment.selectedDriver.ownerName);
        builder.addStringParam("ownerLastName", DriverDetailsFragment.selectedDriver.ownerLastName);
        builder.addStringParam("ownerNational", DriverDetailsFragment.selectedDriver.ownerNational);
        builder.addStringParam("licenceNumber", DriverDetailsFragment.selectedDriver.licenceNumber);
        // The fragment's submitCallback receives the result, so it is assigned before submit.
        builder.callback = fragment.submitCallback;
        builder.submit();
    }

    private void resetVerification(Object target) {
        VerificationFragment.CheckListener listener = (VerificationFragment.CheckListener) target;
        ViewAnimator animator = listener.fragment.binding.viewFlipper;
        boolean notNull = animator != null;
        if (notNull) {
            animator.setDisplayedChild(0);
        }
    }

    private void showRulesError(Object target) {
        RulesFragment.ResponseListener listener = (RulesFragment.ResponseListener) target;
        // Shows child 2 of vfRules, the same child RulesAndCheckResponseRunnable shows when the
        // rules response fails to parse.
        listener.fragment.binding.vfRules.setDisplayedChild(2);
    }

    private void resetMobileCheck(Object target) {
        DriverIdentityFragment.MobileCheckCallback checkCallback = (DriverIdentityFragment.MobileCheckCallback) target;
        ViewAnimator animator = checkCallback.fragment.binding.vfNextStep;
        boolean notNull = animator != null;
        if (notNull) {
            animator.setDisplayedChild(0);
        }
    }
}
