/*
 * Maps a click to one of two static actions: actionId 0 closes the shared loading spinner through
 * LoadingDialogHolder, and any other value sends the driver registration flow back to its previous
 * page.
 */
package app.ui;

import android.view.View;

import app.driver.DriverRegisterFragment;
import app.driver.OwnerAddressFragment;

public final class ExtraClickListener implements View.OnClickListener {

    public final int actionId;

    public ExtraClickListener(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                LoadingDialogHolder.dismiss();
                return;
            default: {
                DriverRegisterFragment.goToPreviousPage();
                return;
            }
        }
    }
}
