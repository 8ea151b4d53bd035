/*
 * Runs one of two follow-up actions, chosen by mode. Mode 0 sends the selected driver's record to
 * the driver endpoint with ownerName taken from the fragment's newOwnerName. It first shows
 * loading child 1 and sets isSubmitting, and the fragment's requestCallback gets the response. Any
 * other mode takes a PendingHiresFragment.Callback and, through its fragment, stops the refresh
 * spinner and shows child 2 of the hire requests flipper.
 */
package app.address;

import android.widget.ViewAnimator;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

import app.hire.PendingHiresFragment;
import app.task.HttpRequest;

public final class DriverSubmitRunnable implements Runnable
{
    public final int mode;
    /**
     * Typed as Object because the two modes take unrelated types: a ShowAddressFragment for mode 0
     * and a PendingHiresFragment.Callback otherwise.
     */
    public final Object target;

    public DriverSubmitRunnable(int mode, Object target)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run()
    {
        int mode = this.mode;
        Object target = this.target;
        switch(mode)
        {
            case 0:
                ShowAddressFragment showAddressFragment = (ShowAddressFragment)target;
                ViewAnimator loadingFlipper = showAddressFragment.binding.vfSubmitNewOwnerName;
                if(loadingFlipper != null)
                {
                    int loadingState = 1;
                    loadingFlipper.setDisplayedChild(loadingState);
                    // isSubmitting is set only when the flipper exists, but the request below goes
                    // out either way.
                    showAddressFragment.isSubmitting = true;
                }
                // Every field of selectedDriver is added to the request, so a single-field edit
                // still sends the full record with only ownerName replaced.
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
                // ownerName is the edited value from newOwnerName. All other fields come from
                // selectedDriver, which must be non-null.
                String ownerName = showAddressFragment.newOwnerName;
                driverRequest.addParam("ownerName", ownerName);
                String ownerLastName = DriverDetailsFragment.selectedDriver.ownerLastName;
                driverRequest.addParam("ownerLastName", ownerLastName);
                String ownerNational = DriverDetailsFragment.selectedDriver.ownerNational;
                driverRequest.addParam("ownerNational", ownerNational);
                String licenceNumber = DriverDetailsFragment.selectedDriver.licenceNumber;
                driverRequest.addParam("licenceNumber", licenceNumber);
                HttpRequest.ApiCallback apiCallback = showAddressFragment.requestCallback;
                driverRequest.callback = apiCallback;
                // Sent asynchronously; the outcome reaches requestCallback.
                driverRequest.sendAsync();
                break;
            default:
                PendingHiresFragment.Callback hiresCallback = (PendingHiresFragment.Callback)target;
                PendingHiresFragment hiresFragment = hiresCallback.fragment;
                RecyclerRefreshLayout refreshLayout = hiresFragment.binding.refreshPage;
                if(refreshLayout != null)
                {
                    boolean refreshing = false;
                    // The spinner is stopped first, so it does not keep running over the content.
                    refreshLayout.setRefreshing(refreshing);
                }
                ViewAnimator contentFlipper = hiresFragment.binding.vfHireRequests;
                if(contentFlipper != null)
                {
                    int contentState = 2;
                    // Child 2 of the hire requests flipper is shown once refreshing has stopped.
                    contentFlipper.setDisplayedChild(contentState);
                }
        }
    }
}
