/*
 * Accepts a hire request when its row is tapped. It stores the row's flipper and position in
 * NewHireAdapter, shows flipper child 1, then POSTs the hire's id to the accept endpoint with the
 * adapter's callback. ActionRunnable type 0 later resets that stored flipper to child 0.
 */
package app.office.ui;

import android.view.View;
import android.widget.ViewFlipper;

import app.task.HttpRequest;
import app.model.HireModel;

public final class HireAcceptClickListener implements View.OnClickListener {
    public final HireModel model;

    public final int position;
    public final NewHireAdapter.NewHireViewHolder holder;
    public final NewHireAdapter adapter;

    public HireAcceptClickListener(final NewHireAdapter adapter, final NewHireAdapter.NewHireViewHolder holder, final int position, final HireModel model) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.model = model;
    }

    @Override
    public final void onClick(final View v) {
        final NewHireAdapter adapter = this.adapter;
        final NewHireAdapter.NewHireViewHolder holder = this.holder;
        final int position = this.position;
        final HireModel model = this.model;

        final ViewFlipper flipper = holder.flipper;
        adapter.flipper = flipper;
        // Records which row the pending accept request belongs to; a later tap on another row
        // overwrites both this and the flipper.
        adapter.selectedPosition = position;
        if (flipper != null) {
            flipper.setDisplayedChild(1);
        }

        final HttpRequest request = HttpRequest.create("https://api.office-service.example/api/office/v1/hire/accept");
        // Only hireId is sent; no driver or office id is added to this request.
        request.addInt("hireId", model.hireId);
        request.callback = adapter.callback;
        request.post();
    }
}
