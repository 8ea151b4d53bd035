/*
 * Any click, whatever the view, dismisses the reason dialog through ReasonSelectionDialog's
 * companion helper.
 */
package app.ui;

import android.view.View;

/** Closes the reason dialog. */
public final class DismissClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ReasonSelectionDialog.ReasonDialogHelper.Companion.dismissDialog();
    }
}
