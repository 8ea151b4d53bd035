/*
 * Runs one of five UI actions, chosen by type, on a payload that run() casts to the class that
 * branch expects. Types 0, 2 and 3 switch a view animator to a fixed child. Type 1 builds an
 * image-upload request from an ImageUploadFragment and sends it. Any other type runs the plate
 * check of a RegisterCarInfoFragment.
 */
package app.office.ui;

import android.widget.ViewAnimator;

import app.address.DriverFragmentRef;
import app.address.ShowAddressFragment;
import app.driver.RegisterCarInfoFragment;
import app.driver.flow.ImageUploadFragment;
import app.task.HttpRequest;
import app.ui.LoadingDialogHolder;
import ir.cybevik.administrative.app.MyApplication;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Runs one of several UI actions, selected by type, on the given object. */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0, 1, 2 or 3, and any other value, such as 4, falls to the
     * default plate check.
     */
    public final int type;
    /**
     * Must be an instance of the class the chosen branch casts to; a mismatch throws
     * ClassCastException from run().
     */
    public final Object payload;

    public ActionRunnable(int type, final Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        final int variant = this.type;
        final Object object = this.payload;
        switch (variant) {
            case 0: {
                final NewHireAdapter adapter = (NewHireAdapter)object;

                // The adapter's flipper stays null until HireAcceptClickListener stores a row's
                // flipper, so the null check skips the reset before any accept tap.
                final ViewAnimator flipper = adapter.flipper;
                if (flipper != null) {
                    flipper.setDisplayedChild(0);
                }

                break;
            }
            case 1: {
                final ImageUploadFragment fragment = (ImageUploadFragment)object;

                final String rqTitleIdParam = String.valueOf(fragment.getTitleId());

                // The loading dialog is shown before the request is built, so it is already up
                // when the request is sent.
                LoadingDialogHolder.show();
                final HttpRequest request = HttpRequest.create(
                "https://api.office-service.example/api/office/v1/upload/image/v1");
                request.addString("titleId", rqTitleIdParam);
                request.addString("imageName", fragment.getFileName());
                // Falls back to 0 when no driverId is stored; DriverInfoResponseTask writes this
                // key from the driver details response.
                request.addInt("driverId", MyApplication.preferences.prefs.getInt("driverId", 0));
                // The upload result goes back to the fragment through its own callback.
                request.callback = fragment.uploadCallback;
                // Sends the collected parameters as a JSON body with a DELETE request
                if (request.url != null) {
                    final String body = request.params.toString();
                    final RequestBody requestBody = RequestBody.create(HttpRequest.JSON, body);
                    request.httpRequest = new Request.Builder().url(request.url).delete(requestBody).build();
                    request.execute();
                }
                break;
            }
            case 2: {
                final DriverFragmentRef ref = (DriverFragmentRef)object;

                final ViewAnimator animator = ref.getFragment().binding.vfDriverSearch;
                if (animator != null) {
                    // Child 3 of the driver search animator is shown; the other branches use child
                    // 0.
                    animator.setDisplayedChild(3);
                }

                break;
            }
            case 3: {
                final ShowAddressFragment addressRef = (ShowAddressFragment)object;
                final ViewAnimator animatorRef = addressRef.binding.vfEditAddress;
                if (animatorRef != null) {
                    animatorRef.setDisplayedChild(0);
                }

                break;
            }
            default: {
                // Reached for every type outside 0 to 3.
                final RegisterCarInfoFragment carInfo = (RegisterCarInfoFragment) object;
                RegisterCarInfoFragment.checkPlaque(carInfo);
            }
        }
    }

}
