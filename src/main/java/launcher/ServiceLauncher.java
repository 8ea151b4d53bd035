/*
 * launch starts LinphoneService, then polls MyApplication.core every CHECK_PERIOD ms on the shared
 * handler. Once the service's onCreate has set core, it calls the listener once.
 */
package launcher;

import app.state.StateNotifier;
import app.util.ServiceUtils;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.administrative.services.LinphoneService;

/** Starts the VoIP service and tells the listener once its engine is ready. */
public final class ServiceLauncher {

    public static final long CHECK_PERIOD = 100L;

    public void launch(StateNotifier.ActivityStateListener listener) {
        ServiceUtils.start(MyApplication.context, LinphoneService.class);
        waitForCore(listener);
    }

    private void waitForCore(StateNotifier.ActivityStateListener listener) {
        // If core is already set, for example from an earlier launch, the listener fires at once.
        if (MyApplication.core != null) {
            listener.onStateChanged();
        } else {
            // There is no retry limit: while core stays null, a new check is posted every 100 ms.
            MyApplication.handler.postDelayed(() -> waitForCore(listener), CHECK_PERIOD);
        }
    }
}
