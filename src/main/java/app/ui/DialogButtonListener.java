/*
 * Serves four buttons with one listener class: kind picks the action and target is cast to the
 * type that action needs. Kind values other than 0, 1 and 2 all fall to the default branch, which
 * assumes a VerificationFragment. Kind 0 delegates to ActionRunnable kind 1, kinds 1 and 2 only
 * change the UI, and the default branch sends a request for a new code whose reply reaches the
 * fragment's checkCallback.
 */
package app.ui;

import android.view.View;

import app.address.ShowAddressFragment;
import app.auth.ChooserDialogOptions;
import app.auth.VerificationFragment;
import app.callbacks2.ActionRunnable;
import app.data.SoftKeyboard;
import app.driver.flow.MenuFragment;
import app.driver.flow.NotificationFragment;
import app.task.HttpRequest;
import app.util.AlertBuilder;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

/**
 * Kind 0 sends the add-car dialog, 1 opens the news from the menu, 2 edits the owner's national
 * code, 3 asks for a new SMS code on the verification page.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogButtonListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                new ActionRunnable(1, target).run();
                break;
            case 1: {
                MenuFragment menu = (MenuFragment) target;
                // create sets AlertBuilder.instance, which the next two lines then configure and
                // show.
                AlertBuilder.create(MyApplication.activity, new NotificationFragment());
                AlertBuilder.instance.backgroundColor = menu.requireContext().getColor(R.color.colorPrimaryBg);
                AlertBuilder.instance.show();
                break;
            }
            case 2: {
                ShowAddressFragment fragment = (ShowAddressFragment) target;
                // Child 1 of the flipper shows the edit field, which takes focus before the soft
                // keyboard is raised.
                fragment.binding.vfEditOwnerNational.setDisplayedChild(1);
                fragment.binding.edtNewOwnerNational.requestFocus();
                SoftKeyboard.showKeyboard(MyApplication.context);
                break;
            }
            default: {
                VerificationFragment fragment = (VerificationFragment) target;
                // Child 0 replaces the resend view while the request runs.
                fragment.binding.viewFlipper1.setDisplayedChild(0);
                HttpRequest request = HttpRequest.create(ChooserDialogOptions.SEND_CODE_URL);
                request.addParam("phoneNumber", fragment.phoneNumber);
                request.addParam("scope", "office");
                request.addParam("domain", MyApplication.context.getPackageName());
                request.callback = fragment.checkCallback;
                request.execute();
                break;
            }
        }
    }
}
