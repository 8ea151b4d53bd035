/*
 * Every kind hands the click to a new ConfirmListener, so kind is stored but does not change what
 * a click does.
 */
package app.ui;

import android.view.View;

/** The reason dialog's buttons: kind 0 submits the chosen reason. */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final ReasonSelectionDialog dialog;

    public ClickListener(int kind, ReasonSelectionDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        new ConfirmListener(dialog).onClick(view);
    }
}
