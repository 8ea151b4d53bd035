/*
 * Handles clicks for three screens, picked by kind. Kind 0 opens a NotificationFragment through
 * AlertBuilder and sets the background colour on the shared builder, and kind 1 ends the current
 * call. Any other kind checks an edited owner name. It asks for confirmation only when the
 * normalized name is non-empty and differs from selectedDriver's owner name; otherwise it just
 * returns the edit flipper to child 0. The confirm dialog's buttons run DriverSubmitRunnable(0, f)
 * or ActionRunnable(3, f) with the same fragment.
 */
package app.callbacks2;

import android.view.View;

import ir.cybevik.administrative.activity.MainActivity;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

import app.ui.MessageDialog;
import app.ui.CallController;

import app.driver.flow.NotificationFragment;

import app.address.DriverSubmitRunnable;
import app.address.ShowAddressFragment;
import app.address.DriverDetailsFragment;
import app.office.ui.ActionRunnable;

import app.util.AlertBuilder;
import app.text.TextFormatter;
import app.data.SoftKeyboard;

/**
 * Click listener whose action is picked by {@code kind}; {@code target} is the object it works on.
 */
public final class TaggedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TaggedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) target;
                AlertBuilder.open(MyApplication.activity, new NotificationFragment());
                int color = activity.getResources().getColor(R.color.colorPrimaryBg);
                // The colour goes onto the static AlertBuilder.instance after open, and then
                // commit is called.
                AlertBuilder builder = AlertBuilder.instance;
                builder.backgroundColor = color;
                builder.commit();
                break;
            case 1:
                CallController controller = (CallController) target;
                controller.endCall();
                break;
            default:
                ShowAddressFragment f = (ShowAddressFragment) target;
                // The normalized text is stored on the fragment before any check, even when it
                // turns out empty or unchanged.
                f.newOwnerName = TextFormatter.normalize(f.binding.edtNewOwnerName.getText().toString());
                SoftKeyboard.hideKeyboard();
                // Trim is used only for this empty test. The equality check below compares
                // untrimmed text, so "abc " counts as different from "abc" and opens the dialog.
                if (f.newOwnerName.trim().isEmpty()) {
                    if (f.binding.vfEditOwnerName != null) f.binding.vfEditOwnerName.setDisplayedChild(0);
                } else if (f.newOwnerName.equals(DriverDetailsFragment.selectedDriver.ownerName)) {
                    // An unchanged name is treated like an empty one: no dialog, and the flipper
                    // goes back to child 0.
                    if (f.binding.vfEditOwnerName != null) f.binding.vfEditOwnerName.setDisplayedChild(0);
                } else {
                    MessageDialog dialog = new MessageDialog();
                    // iconType is static, so it stays set for later dialogs too.
                    MessageDialog.iconType = 1;
                    dialog.message = "آیا از ثبت نام جدید مالک اطمینان دارید؟";
                    dialog.setPositiveButton("بله", new DriverSubmitRunnable(0, f));
                    dialog.setNegativeButton("خیر", new ActionRunnable(3, f));
                    dialog.show();
                }
                break;
        }
    }
}
