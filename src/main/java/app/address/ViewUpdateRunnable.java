/*
 * Runs one of five actions, chosen by mode, with target typed by mode. Mode 0 sends the selected
 * driver's record to the driver endpoint with ownerNational taken from newOwnerNational, after
 * showing loading child 1 and setting isRequesting. Mode 1 hands the callback's fragment to
 * ShowInfoFragment.updateFlipperState. Mode 2 resets ShowIdentityFragment's send-link flipper to
 * child 0. Mode 3 stops the hire requests refresh and shows content child 2. Any other mode
 * focuses the login username field and opens the keyboard.
 */
package app.address;

import android.content.Context;
import android.view.View;
import android.widget.ViewAnimator;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

import app.auth.LoginFragment;
import app.hire.HireRequestsFragment;
import app.data.SoftKeyboard;
import app.task.HttpRequest;
import ir.cybevik.administrative.app.MyApplication;

public final class ViewUpdateRunnable implements Runnable
{
    public final int mode;
    /**
     * Typed as Object because each mode casts it to a different fragment or callback type, and a
     * mismatch throws ClassCastException.
     */
    public final Object target;

    public ViewUpdateRunnable(int mode, Object target)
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
                ViewAnimator resultFlipper = showAddressFragment.binding.vfSubmitNewOwnerNational;
                if(resultFlipper != null)
                {
                    int loadingState = 1;
                    resultFlipper.setDisplayedChild(loadingState);
                    // isRequesting is set only when the flipper exists; the request goes out
                    // regardless.
                    showAddressFragment.isRequesting = true;
                }
                // selectedDriver must be non-null. Every field except ownerNational is resent
                // unchanged from it.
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
                String ownerName = DriverDetailsFragment.selectedDriver.ownerName;
                driverRequest.addParam("ownerName", ownerName);
                String ownerLastName = DriverDetailsFragment.selectedDriver.ownerLastName;
                driverRequest.addParam("ownerLastName", ownerLastName);
                // ownerNational is the edited value from newOwnerNational. All other fields come from
                // selectedDriver, which must be non-null.
                String ownerNational = showAddressFragment.newOwnerNational;
                driverRequest.addParam("ownerNational", ownerNational);
                String licenceNumber = DriverDetailsFragment.selectedDriver.licenceNumber;
                driverRequest.addParam("licenceNumber", licenceNumber);
                HttpRequest.ApiCallback apiCallback = showAddressFragment.requestCallback;
                driverRequest.callback = apiCallback;
                // Sent asynchronously; the response reaches the fragment's requestCallback.
                driverRequest.sendAsync();
                break;
            case 1:
                ShowInfoFragment.InfoCallback infoCallback = (ShowInfoFragment.InfoCallback)target;
                // The flipper update lives in the static updateFlipperState, which takes the
                // fragment held by the callback.
                ShowInfoFragment.updateFlipperState(infoCallback.fragment);
                break;
            case 2:
                ShowIdentityFragment.SendLinkCallback identityCallback = (ShowIdentityFragment.SendLinkCallback)target;
                ShowIdentityFragment identityFragment = identityCallback.fragment;
                ViewAnimator sendFlipper = identityFragment.binding.vfSendLink;
                if(sendFlipper != null)
                {
                    int initialState = 0;
                    // Child 0 of vfSendLink is shown again.
                    sendFlipper.setDisplayedChild(initialState);
                }
                break;
            case 3:
                HireRequestsFragment.HireCallback hireCallback = (HireRequestsFragment.HireCallback)target;
                HireRequestsFragment hireFragment = hireCallback.fragment;
                RecyclerRefreshLayout refreshLayout = hireFragment.binding.refreshPage;
                if(refreshLayout != null)
                {
                    boolean refreshing = false;
                    // The spinner stops before the flipper switches, as in DriverSubmitRunnable's
                    // hire branch.
                    refreshLayout.setRefreshing(refreshing);
                }
                ViewAnimator contentFlipper = hireFragment.binding.vfHireRequests;
                if(contentFlipper != null)
                {
                    int contentState = 2;
                    // Child 2 of vfHireRequests is shown after refreshing stops.
                    contentFlipper.setDisplayedChild(contentState);
                }
                break;
            default:
                LoginFragment.FragmentCallback loginCallback = (LoginFragment.FragmentCallback)target;
                View usernameView = loginCallback.owner.binding.edtUserName;
                // The focus request and keyboard run only when the login binding has the username
                // view.
                if(usernameView != null)
                {
                    usernameView.requestFocus();
                    Context context = MyApplication.context;
                    SoftKeyboard.showKeyboard(context);
                }
        }
    }
}
