/*
 * Runs a posted action picked by kind on whatever object target holds. Kind 0 executes an
 * HttpRequest, and kinds 1, 4 and 5 reset or update views of an adapter or a fragment. Kinds 2 and
 * 3 build and send requests whose replies go to the fragment's callbacks. Any other kind starts
 * the push service for a Context if it is not already running. The caller must pass a target of
 * the type its kind casts to; otherwise run throws ClassCastException.
 */
package app.task;

import android.content.Context;
import android.widget.ViewAnimator;


import app.office.ui.DriverAdapter;
import app.driver.flow.HomeFragment;
import app.address.ShowAddressFragment;
import app.address.DriverDetailsFragment;
import app.hire.CarFragment;
import app.driver.RegisterCarInfoFragment;

import app.util.ServiceUtils;

import app.push.PushService;

import app.log.AppLogger;

/** Runs one of several posted UI and request actions, chosen by {@code kind}. */
public final class TaskRunnable implements Runnable {
  /**
   * Selects the switch branch; any value above 5 takes the default branch.
   */
  public final int kind;
  /**
   * An HttpRequest, DriverAdapter.DriverLoadCallback, HomeFragment, ShowAddressFragment,
   * CarFragment.CarCallback, RegisterCarInfoFragment or Context, depending on kind.
   */
  public final Object target;

  public TaskRunnable(int kind, Object target) {
    this.kind   = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: ((HttpRequest) target).execute(); break;
      case 1: {
        ViewAnimator va = ((DriverAdapter.DriverLoadCallback) target).adapter.detailFlipper;
        if (va != null) { va.setDisplayedChild(0); }
        break;
      }
      case 2: {
        HomeFragment _this = (HomeFragment) target;
        int receiverCode = HomeFragment.UserStatusReceiver.RESET_CODE;
        int status = HomeFragment.STATUS_IDLE;
        // The charge request carries no parameters; its reply goes to the fragment's
        // chargeCallback, and it is sent with post.
        HttpRequest callback = HttpRequest.create("https://api.service.example/api/office/v1/charge");
        callback.callback = _this.chargeCallback;
        callback.post();
        break;
      }
      case 3: {
        ShowAddressFragment _this = (ShowAddressFragment) target;
        ViewAnimator va = _this.binding.vfSubmitNewAddress;
        // isConfirming is set only when the submit animator exists, while the request below is
        // sent either way.
        if (va != null) {
            va.setDisplayedChild(1);
            _this.isConfirming = true;
        }
        HttpRequest callback = HttpRequest.create("https://api.service.example/api/office/v1/driver/");
        // Driver fields come from the static DriverDetailsFragment.selectedDriver, and only the address
        // comes from this fragment. Ids and carKind go through addParam, and the rest go through
        // addStringParam.
        callback.addParam("driverId", DriverDetailsFragment.selectedDriver.driverId);
        callback.addParam("carId", DriverDetailsFragment.selectedDriver.carId);
        callback.addStringParam("IBAN", DriverDetailsFragment.selectedDriver.iban);
        callback.addStringParam("address", _this.newAddress);
        callback.addStringParam("insurancNumber", DriverDetailsFragment.selectedDriver.insuranceNumber);
        callback.addStringParam("plaquePart1", DriverDetailsFragment.selectedDriver.plaquePart1);
        callback.addStringParam("plaquePart2", DriverDetailsFragment.selectedDriver.plaquePart2);
        callback.addStringParam("plaquePart3", DriverDetailsFragment.selectedDriver.plaquePart3);
        callback.addStringParam("plaquePart4", DriverDetailsFragment.selectedDriver.plaquePart4);
        callback.addParam("carKind", DriverDetailsFragment.selectedDriver.carKind);
        callback.addStringParam("ownerName", DriverDetailsFragment.selectedDriver.ownerName);
        callback.addStringParam("ownerLastName", DriverDetailsFragment.selectedDriver.ownerLastName);
        callback.addStringParam("ownerNational", DriverDetailsFragment.selectedDriver.ownerNational);
        callback.addStringParam("licenceNumber", DriverDetailsFragment.selectedDriver.licenceNumber);
        // The reply is delivered to the fragment's requestCallback; this request is sent with
        // submit, not post as in kind 2.
        callback.callback = _this.requestCallback;
        callback.submit();
        break;
      }
      case 4: {
        CarFragment.CarCallback _this = (CarFragment.CarCallback) target;
        CarFragment carFragment = _this.fragment;
        // Step 3 shows child 1 of vfFinish and resets vfAccept, while any other step resets only
        // vfNext.
        if (carFragment.currentStep == 3) {
            ViewAnimator va = carFragment.binding.vfFinish;
            if (va != null) { va.setDisplayedChild(1); }
            ViewAnimator va2 = carFragment.binding.vfAccept;
            if (va2 != null) { va2.setDisplayedChild(0); }
        } else {
            ViewAnimator va3 = carFragment.binding.vfNext;
            if (va3 != null) { va3.setDisplayedChild(0); }
        }
        break;
      }
      case 5: {
        RegisterCarInfoFragment _this = (RegisterCarInfoFragment) target;
        // setError shows the given text on the edtVinNumber field as its error.
        _this.getBinding().edtVinNumber.setError("\u0644\u0637\u0641\u0627 \u0634\u0645\u0627\u0631\u0647 \u0648\u06cc\u0646 \u062e\u0648\u062f\u0631\u0648 \u0631\u0627 \u0627\u0635\u0644\u0627\u062d \u06a9\u0646\u06cc\u062f");
        break;
      }
      default: {
        Context context = (Context) target;
        // Starts the service only when it is not running. Unlike ActionRunnable's default branch,
        // it neither sets PushState.enabled nor posts a follow-up.
        if (!ServiceUtils.isRunning(context, PushService.class)) {
            ServiceUtils.start(context, PushService.class);
            AppLogger.info("start push service by on destroy listener");
        }
      }
    }
  }
}
