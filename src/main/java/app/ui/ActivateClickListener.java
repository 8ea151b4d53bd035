/*
 * Handles two unrelated clicks with one listener class: kind picks the branch, and target is cast
 * to that branch's fragment type, so pairing a kind with the wrong target fails with a
 * ClassCastException only when the view is clicked. Kind 1 shows the hire tabs through the shared
 * AlertBuilder. Any other kind builds a MessageDialog whose text and buttons depend on the
 * identity page's activeState.
 */
package app.ui;

import android.view.View;

import app.address.ShowIdentityFragment;
import app.callbacks2.TaggedTask;
import app.driver.flow.MenuFragment;
import app.hire.HireTabsFragment;
import app.util.AlertBuilder;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

/** Kind 1 opens the hire requests from the menu; kind 2 activates the driver of the identity page. */
public final class ActivateClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActivateClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            MenuFragment menu = (MenuFragment) target;
            AlertBuilder.create(MyApplication.activity, new HireTabsFragment());
            // AlertBuilder.create sets the static instance that this line and the next configure
            // and show, so these three calls must stay in this order.
            AlertBuilder.instance.backgroundColor = menu.requireContext().getColor(R.color.colorPrimaryBg);
            AlertBuilder.instance.show();
            return;
        }
        // Kind 2 is not checked; every kind other than 1 reaches this branch.
        ShowIdentityFragment fragment = (ShowIdentityFragment) target;
        MessageDialog dialog = new MessageDialog();
        // With activeState 1 the dialog offers only a dismiss button and sends nothing; otherwise
        // confirming runs TaggedTask kind 2 on the fragment.
        if (fragment.activeState == 1) {
            MessageDialog.iconType = 0;
            dialog.message = "راننده در حال حاضر فعال می باشد";
            dialog.setNegativeButton("باشه", null);
        } else {
            MessageDialog.iconType = 1;
            dialog.message = "آیا از فعال کردن راننده اطمینان دارید؟";
            dialog.setPositiveButton("بله", new TaggedTask(2, fragment));
            dialog.setNegativeButton("خیر", null);
        }
        dialog.show();
    }
}
