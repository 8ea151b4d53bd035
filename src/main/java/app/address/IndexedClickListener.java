/*
 * Routes a click to DriverDetailsFragment paging: index 0 goes to the next page, and any other
 * index goes to the previous one.
 */
package app.address;

import android.view.View;

import app.driver.DocumentsFragment;

public final class IndexedClickListener implements View.OnClickListener
{
    /**
     * Chooses the direction: 0 moves forward, every other value moves back.
     */
    public final int index;

    public IndexedClickListener(int index)
    {
        this.index = index;
    }

    @Override
    public final void onClick(View clickedView)
    {
        switch(index)
        {
            case 0:
                DriverDetailsFragment.goToNextPage();
                break;
            default:
                DriverDetailsFragment.goToPreviousPage();
        }
    }
}
