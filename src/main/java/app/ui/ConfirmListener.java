/*
 * Checks the reason dialog's selection, shows the loading dialog, then sends the deactivation
 * request whose reply goes to the dialog's callback.
 */
package app.ui;

import android.view.View;

import app.address.DriverDetailsFragment;
import app.task.HttpRequest;
import ir.cybevik.administrative.app.MyApplication;

/** Sends the chosen deactivation reason of the reason dialog; the reply reaches the dialog's callback. */
public final class ConfirmListener implements View.OnClickListener {
    public final ReasonSelectionDialog dialog;

    public ConfirmListener(ReasonSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // A selectedReasonId of 0 counts as no choice: a toast is shown and no request is sent.
        if (dialog.selectedReasonId == 0) {
            MyApplication.showToast(0, "لطفا دلیل را انتخاب کنید");
            return;
        }
        LoadingDialogHolder.show();
        HttpRequest request = HttpRequest.create("https://api.office-backend.example/api/office/v1/driver/editActivityStatus");
        request.addNumber("reasonExitId", dialog.selectedReasonId);
        // activeOrDeactive 0 marks a deactivation; driverId comes from the static selectedDriver,
        // which must be set before this click.
        request.addNumber("activeOrDeactive", 0);
        request.addNumber("driverId", DriverDetailsFragment.selectedDriver.driverId);
        request.callback = dialog.callback;
        request.send();
    }
}
