/*
 * Handles a tap on a driver row. It stores that row's flipper in the adapter, hides the soft
 * keyboard and shows flipper child 1. It then sends a GET for the driver's details with the
 * adapter's shared callback and sets carSelected in the session. The flipper must be stored before
 * the request goes out, because DriverInfoResponseTask reads adapter.detailFlipper to switch the
 * same row back to child 0.
 */
package app.office.ui;

import android.view.View;
import android.widget.ViewAnimator;

import app.prefs.SessionHolder;
import app.task.HttpRequest;
import app.model.DriverInfo;
import app.data.SoftKeyboard;

public final class DriverDetailClickListener implements View.OnClickListener {

    public final DriverAdapter adapter;
    public final DriverAdapter.DriverViewHolder holder;
    public final DriverInfo model;

    public DriverDetailClickListener(final DriverAdapter adapter, final DriverAdapter.DriverViewHolder holder, final DriverInfo model) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(final View v) {
        final DriverAdapter adapter = this.adapter;
        adapter.detailFlipper = this.holder.detailFlipper;
        SoftKeyboard.hideKeyboard();
        final int driverId = this.model.getDriverId();
        final ViewAnimator detailFlipper = adapter.detailFlipper;
        if (detailFlipper != null) {
            detailFlipper.setDisplayedChild(1);
        }
        // The driver id is appended as the last path segment, so driver 42 requests
        // ".../driver/42".
        final HttpRequest request = HttpRequest.create("https://api.office-service.example/api/office/v1/driver/" + driverId);
        request.callback = adapter.callback;
        request.get();
        SessionHolder.getInstance();
        // SessionHolder.getInstance() is called before its state is touched.
        SessionHolder.instance.carSelected = true;
    }
}
