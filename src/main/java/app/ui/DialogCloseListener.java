package app.ui;

import android.view.View;

import ir.cybevik.administrative.app.MyApplication;

/** Kind 0 closes the add-car dialog; kind 1 leaves the verification page to change the number. */
public final class DialogCloseListener implements View.OnClickListener {
    public final int kind;

    public DialogCloseListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            CarSelectionDialog.CarDialogHelper.INSTANCE.dismissDialog();
        } else {
            MyApplication.activity.onBackPressed();
        }
    }
}
