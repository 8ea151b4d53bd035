/*
 * Menu click handler that opens AssignmentActivity with an explicit intent built on the menu
 * fragment's context.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.assignment.AssignmentActivity;
import app.driver.flow.MenuFragment;

/** Kind 1 opens the user's assignments from the menu. */
public final class DriverClickListener implements View.OnClickListener {
    public final int kind;
    public final MenuFragment fragment;

    public DriverClickListener(int kind, MenuFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // requireContext throws IllegalStateException when the fragment is no longer attached, so
        // a click arriving then fails here.
        fragment.startActivity(new Intent(fragment.requireContext(), AssignmentActivity.class));
    }
}
