/*
 * Click listener whose integer, fixed at construction, picks which page's goToPreviousPage runs:
 * DriverDetailsFragment for 0, DriverRegisterFragment for anything else.
 */
package app.address;

import android.view.View;

import app.driver.DocumentsFragment;
import app.driver.DriverRegisterFragment;

public final class ClickHandler implements View.OnClickListener {
    public final int action;

    public ClickHandler(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        // There is no guard on the value, so every non-zero action, including negatives, goes back
        // through DriverRegisterFragment.
        switch (this.action) {
            case 0:
                DriverDetailsFragment.goToPreviousPage();
                return;
            default:
                DriverRegisterFragment.goToPreviousPage();
                return;
        }
    }
}
