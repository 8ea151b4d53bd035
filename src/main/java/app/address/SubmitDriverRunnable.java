/*
 * Runs confirm and decline actions, chosen by mode. Mode 0 sends the selected driver's record to
 * the driver endpoint with ownerLastName taken from the fragment's newOwnerFamily. Mode 1 sends it
 * with carKind taken from ShowInfoFragment.currentState. Both sending modes show loading child 1
 * and set a flag first, and pass the fragment's requestCallback. Any other mode resets
 * CarFragment's vfDelete to child 0. ConfirmOwnerClickListener uses modes 0 and 1 as Yes actions,
 * and RegisterClickListener uses mode 2 as a No action.
 */
package app.address;

import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import app.hire.CarFragment;
import app.task.HttpRequest;

public final class SubmitDriverRunnable implements Runnable
{
    /**
     * 0 sends the last name edit, 1 sends the car kind edit, and any other value only resets the
     * CarFragment flipper.
     */
    public final int mode;
    public final Fragment fragment;

    public SubmitDriverRunnable(int mode, Fragment fragment)
    {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        int mode = this.mode;
        Fragment fragment = this.fragment;
        switch(mode)
        {
            case 0:
                ShowAddressFragment showAddressFragment = (ShowAddressFragment)fragment;
                ViewAnimator confirmFlipper = showAddressFragment.binding.vfSubmitNewOwnerFamily;
                if(confirmFlipper != null)
                {
                    int loadingState = 1;
                    confirmFlipper.setDisplayedChild(loadingState);
                    // isLoaded is set only when the flipper exists; the request is sent
                    // regardless.
                    showAddressFragment.isLoaded = true;
                }
                // selectedDriver must be non-null. Every other field is resent unchanged from it.
                HttpRequest driverRequest = HttpRequest.create("https://api.fleet-admin.example/api/office/v1/driver/");
                int driverId = DriverDetailsFragment.selectedDriver.driverId;
                driverRequest.addIntParam("driverId", driverId);
                int carId = DriverDetailsFragment.selectedDriver.carId;
                driverRequest.addIntParam("carId", carId);
                String iban = DriverDetailsFragment.selectedDriver.iban;
                driverRequest.addParam("IBAN", iban);
                String address = DriverDetailsFragment.selectedDriver.address;
                driverRequest.addParam("address", address);
                String insuranceNumber = DriverDetailsFragment.selectedDriver.insuranceNumber;
                driverRequest.addParam("insurancNumber", insuranceNumber);
                String plaque1 = DriverDetailsFragment.selectedDriver.plaquePart1;
                driverRequest.addParam("plaquePart1", plaque1);
                String plaque2 = DriverDetailsFragment.selectedDriver.plaquePart2;
                driverRequest.addParam("plaquePart2", plaque2);
                String plaque3 = DriverDetailsFragment.selectedDriver.plaquePart3;
                driverRequest.addParam("plaquePart3", plaque3);
                String plaque4 = DriverDetailsFragment.selectedDriver.plaquePart4;
                driverRequest.addParam("plaquePart4", plaque4);
                int carKind = DriverDetailsFragment.selectedDriver.carKind;
                driverRequest.addIntParam("carKind", carKind);
                // Here ownerName comes from selectedDriver, since only the last name is being
                // edited in this mode.
                String ownerName = DriverDetailsFragment.selectedDriver.ownerName;
                driverRequest.addParam("ownerName", ownerName);
                // The edited value comes from newOwnerFamily, set when the user confirmed, not from
                // selectedDriver.
                String ownerLastName = showAddressFragment.newOwnerFamily;
                driverRequest.addParam("ownerLastName", ownerLastName);
                String ownerNational = DriverDetailsFragment.selectedDriver.ownerNational;
                driverRequest.addParam("ownerNational", ownerNational);
                String licenceNumber = DriverDetailsFragment.selectedDriver.licenceNumber;
                driverRequest.addParam("licenceNumber", licenceNumber);
                HttpRequest.ApiCallback responseCallback = showAddressFragment.requestCallback;
                driverRequest.callback = responseCallback;
                driverRequest.sendAsync();
                break;
            case 1:
                ShowInfoFragment showInfoFragment = (ShowInfoFragment)fragment;
                ViewAnimator progressFlipper = showInfoFragment.binding.vfSubmitNewCarKind;
                if(progressFlipper != null)
                {
                    int progressState = 1;
                    progressFlipper.setDisplayedChild(progressState);
                    // isSubmitting is set only when the progress flipper exists.
                    showInfoFragment.isSubmitting = true;
                }
                HttpRequest updateRequest = HttpRequest.create("https://api.fleet-admin.example/api/office/v1/driver/");
                int editDriverId = DriverDetailsFragment.selectedDriver.driverId;
                updateRequest.addIntParam("driverId", editDriverId);
                int editCarId = DriverDetailsFragment.selectedDriver.carId;
                updateRequest.addIntParam("carId", editCarId);
                String editIban = DriverDetailsFragment.selectedDriver.iban;
                updateRequest.addParam("IBAN", editIban);
                String editAddress = DriverDetailsFragment.selectedDriver.address;
                updateRequest.addParam("address", editAddress);
                String editInsurance = DriverDetailsFragment.selectedDriver.insuranceNumber;
                updateRequest.addParam("insurancNumber", editInsurance);
                String editPlaque1 = DriverDetailsFragment.selectedDriver.plaquePart1;
                updateRequest.addParam("plaquePart1", editPlaque1);
                String editPlaque2 = DriverDetailsFragment.selectedDriver.plaquePart2;
                updateRequest.addParam("plaquePart2", editPlaque2);
                String editPlaque3 = DriverDetailsFragment.selectedDriver.plaquePart3;
                updateRequest.addParam("plaquePart3", editPlaque3);
                String editPlaque4 = DriverDetailsFragment.selectedDriver.plaquePart4;
                updateRequest.addParam("plaquePart4", editPlaque4);
                // The selected state is sent as carKind. ConfirmOwnerClickListener reaches this
                // only when it is non-zero; for example, a currentState of 2 sends carKind=2.
                int editCarKind = showInfoFragment.currentState;
                updateRequest.addIntParam("carKind", editCarKind);
                String editOwnerName = DriverDetailsFragment.selectedDriver.ownerName;
                updateRequest.addParam("ownerName", editOwnerName);
                String editOwnerLastName = DriverDetailsFragment.selectedDriver.ownerLastName;
                updateRequest.addParam("ownerLastName", editOwnerLastName);
                String editOwnerNational = DriverDetailsFragment.selectedDriver.ownerNational;
                updateRequest.addParam("ownerNational", editOwnerNational);
                String editLicence = DriverDetailsFragment.selectedDriver.licenceNumber;
                updateRequest.addParam("licenceNumber", editLicence);
                HttpRequest.ApiCallback updateCallback = showInfoFragment.requestCallback;
                updateRequest.callback = updateCallback;
                // Sent asynchronously; the response goes to ShowInfoFragment's requestCallback.
                updateRequest.sendAsync();
                break;
            // Undoes the child 1 that RegisterClickListener mode 2 set on vfDelete before its
            // dialog opened.
            default:
                ((CarFragment)fragment).binding.vfDelete.setDisplayedChild(0);
        }
    }
}
