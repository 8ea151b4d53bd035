/*
 * Sends every click to DriverDetailsFragment.goToPreviousPage.
 */
package app.address;

import android.view.View;

public final class NavigateClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View clickedView)
    {
        DriverDetailsFragment.goToPreviousPage();
    }
}
