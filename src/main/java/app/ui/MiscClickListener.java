/*
 * Routes a click to one of three static actions by actionId, with no per-click payload. Branch 0
 * closes the dialog held in CropDialog.dialog, branch 1 hides the keyboard and then presses back
 * on MyApplication.activity, and any other value moves DriverDetailsFragment to its next page.
 */
package app.ui;

import android.view.View;

import app.address.DriverDetailsFragment;
import app.address.ShowInfoFragment;
import app.driver.flow.MessageFragment;
import app.data.SoftKeyboard;
import ir.cybevik.administrative.app.MyApplication;

/**
 * Stateless handler. 0 goes back through NavigationHelper, 1 flushes SoftKeyboard and then presses
 * back, and any other value advances the driver details page.
 */
public final class MiscClickListener implements View.OnClickListener {

    public final int actionId;

    public MiscClickListener(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                // CropDialog.dialog must be non-null here, or the click throws
                // NullPointerException.
                CropDialog.dialog.dismiss();
                return;
            case 1: {
                int num = MessageFragment.SOURCE_ID;
                SoftKeyboard.hideKeyboard();
                // MyApplication.activity must be set; a null activity throws here.
                MyApplication.activity.onBackPressed();
                return;
            }
            default: {
                int state = ShowInfoFragment.INITIAL_STATE;
                DriverDetailsFragment.goToNextPage();
                return;
            }
        }
    }
}
