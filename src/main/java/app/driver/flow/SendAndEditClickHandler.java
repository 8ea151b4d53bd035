/*
 * Handles clicks for three screens, chosen by type, and casts fragment to match: 0 is
 * MessageFragment, 1 is ShowAddressFragment and anything else is ShowInfoFragment. Type 0 POSTs
 * the typed message, with the reply going to sendListener. Type 1 checks an edited IBAN and asks
 * for confirmation only when it differs from the selected driver's. The default case switches the
 * plate editor into edit mode, using a layout picked by car class.
 */
package app.driver.flow;

import android.view.View;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import app.address.DriverDetailsFragment;
import app.address.ShowAddressFragment;
import app.address.ShowInfoFragment;
import app.callbacks2.DriverUpdateTask;
import app.data.SoftKeyboard;
import app.task.HttpRequest;
import app.text.TextFormatter;
import app.ui.MessageDialog;

import ir.cybevik.administrative.app.MyApplication;

public final class SendAndEditClickHandler implements View.OnClickListener {

    public final int type;
    public final Fragment fragment;

    public SendAndEditClickHandler(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                MessageFragment messageFragment = (MessageFragment) fragment;
                String message = messageFragment.binding.edtMessage.getText().toString();
                // Only a zero-length string is skipped; text made of spaces is still sent. The
                // field is cleared later by SendMessageResponseRunnable, and only when the reply
                // has status 1.
                if (!message.isEmpty()) {
                    HttpRequest request = HttpRequest
                            .create("https://api.backend.example/api/office/v1/sendMessages");
                    request.addParam("message", message);
                    request.callback = messageFragment.sendListener;
                    request.executePost();
                    // adapter is set by the first successful list load, so this expects that load
                    // to have finished.
                    messageFragment.adapter.notifyDataSetChanged();
                    messageFragment.adapter.notifyDataSetChanged();
                }
                break;
            }
            case 1: {
                ShowAddressFragment addressFragment = (ShowAddressFragment) fragment;
                // The normalized value is stored on the fragment before any check, so newIban
                // holds the latest entry even when no dialog follows.
                addressFragment.newIban = TextFormatter.normalize(
                        addressFragment.binding.edtNewIBAN.getText().toString());
                SoftKeyboard.hideKeyboard();
                // A blank entry, or one equal to the current IBAN, returns vfEditIBAN to child 0
                // without sending anything. For example, re-entering the same number just closes
                // the editor.
                if (addressFragment.newIban.trim().isEmpty()) {
                    ViewAnimator vfShaba = addressFragment.binding.vfEditIBAN;
                    if (vfShaba != null) {
                        vfShaba.setDisplayedChild(0);
                    }
                } else if (addressFragment.newIban.equals(DriverDetailsFragment.selectedDriver.iban)) {
                    ViewAnimator vfShaba = addressFragment.binding.vfEditIBAN;
                    if (vfShaba != null) {
                        vfShaba.setDisplayedChild(0);
                    }
                } else {
                    // Ask for confirmation before saving a changed number
                    MessageDialog messageDialog = new MessageDialog();
                    MessageDialog.iconType = 1;
                    messageDialog.message = "\u0622\u06cc\u0627 \u0627\u0632 \u062b\u0628\u062a \u0634\u0645\u0627\u0631\u0647 \u0634\u0628\u0627 \u062c\u062f\u06cc\u062f \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062f\u0627\u0631\u06cc\u062f\u061f";
                    messageDialog.setPositiveButton("\u0628\u0644\u0647", new DriverUpdateTask(2, addressFragment));
                    messageDialog.setNegativeButton("\u062e\u06cc\u0631", new UiTask(1, addressFragment));
                    messageDialog.show();
                }
                break;
            }
            default: {
                ShowInfoFragment infoFragment = (ShowInfoFragment) fragment;
                infoFragment.binding.vfEditPelakIc.setDisplayedChild(1);
                // Car class 2 shows layout child 2 and enables and focuses the two number fields.
                // Any other class shows child 1, focuses edtTwoNum and opens the keyboard.
                if (DriverDetailsFragment.selectedDriver.carClassId == 2) {
                    infoFragment.binding.vfEditLayPelak.setDisplayedChild(2);
                    infoFragment.binding.txtThreeNumDeli.setEnabled(true);
                    infoFragment.binding.txtFiveNumDeli.setEnabled(true);
                    infoFragment.binding.txtThreeNumDeli.requestFocus();
                } else {
                    infoFragment.binding.vfEditLayPelak.setDisplayedChild(1);
                    infoFragment.binding.vfEditPelakIc.setDisplayedChild(1);
                    infoFragment.binding.edtTwoNum.requestFocus();
                    SoftKeyboard.showKeyboard(MyApplication.context);
                }
                break;
            }
        }
    }
}
