/*
 * Applies a server reply on a Runnable. One constructor fills dialog for a deactivation and the
 * other fills callback for an identity edit, and run picks the path by whether dialog is null.
 * Both paths parse args[0] as JSON and count a reply as done only when success is true and
 * data.status is 1. On done they update the shared DriverDetailsFragment.selectedDriver and the
 * views. On a JSONException both paths only print and report it.
 */
package app.ui;

import org.json.JSONException;
import org.json.JSONObject;

import app.address.DriverDetailsFragment;
import app.address.ShowIdentityFragment;
import app.push.CrashReporter;
import app.task.HttpRequest;
import app.text.TextFormatter;

/**
 * The reply to a deactivation (with its ReasonSelectionDialog) or to an identity edit (with the
 * identity page's SubmitCallback). args[0] is the reply text {success, message, data{status, msg}}.
 */
public final class ResponseTask implements Runnable {
    public final Object[] args;
    public final ReasonSelectionDialog dialog;
    public final HttpRequest.ApiCallback callback;

    public ResponseTask(Object[] args, ReasonSelectionDialog dialog) {
        this.args = args;
        this.dialog = dialog;
        this.callback = null;
    }

    public ResponseTask(HttpRequest.ApiCallback callback, Object[] args) {
        this.args = args;
        this.dialog = null;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (dialog != null) {
            onDeactivated();
        } else {
            // callback must be a ShowIdentityFragment.SubmitCallback, otherwise this cast throws
            // ClassCastException.
            onIdentityEdited(((ShowIdentityFragment.SubmitCallback) callback).fragment);
        }
    }

    private void onDeactivated() {
        // The spinner is hidden before parsing, so it goes away even when the reply cannot be
        // parsed.
        LoadingDialogHolder.hide();
        try {
            JSONObject reply = new JSONObject(args[0].toString());
            // message is read before success is checked, so a reply without it throws even when it
            // succeeded.
            String message = reply.getString("message");
            if (reply.getBoolean("success") && reply.getJSONObject("data").getInt("status") == 1) {
                DriverDetailsFragment.selectedDriver.active = 0;
                DriverDetailsFragment.selectedDriver.reasonOut = dialog.selectedReason;
                // The dialog is dismissed before the listener hears of the reason, which is passed
                // along with true.
                ReasonSelectionDialog.ReasonDialogHelper.Companion.dismissDialog();
                dialog.getListener().onReasonSelected(dialog.selectedReason, true);
            } else {
                // The dialog uses icon kind 3. With success false the top-level message is shown.
                // With success true but data.status 0, for example, data.msg is shown instead.
                show(3, reply.getBoolean("success") ? reply.getJSONObject("data").getString("msg") : message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CrashReporter.report(e, "ResponseTask class, deactivate method");
        }
    }

    private void onIdentityEdited(ShowIdentityFragment fragment) {
        try {
            JSONObject reply = new JSONObject(args[0].toString());
            // done is computed before either flag is touched, so a reply that fails to parse
            // leaves both pending flags as they were.
            boolean done = reply.getBoolean("success") && reply.getJSONObject("data").getInt("status") == 1;
            // Each pending edit gets its flag cleared and its submit button restored whatever the
            // outcome. The stored driver field, the label and the edit view change only when done.
            if (fragment.isLinkSent) {
                fragment.isLinkSent = false;
                fragment.binding.vfSubmitNewUniqueThirdPartyInsuranceCode.setDisplayedChild(0);
                if (done) {
                    DriverDetailsFragment.selectedDriver.insuranceNumber = fragment.sendStatus;
                    fragment.binding.txtUniqueThirdPartyInsuranceCode.setText(TextFormatter.format(fragment.sendStatus));
                    fragment.binding.vfEditUniqueThirdPartyInsuranceCode.setDisplayedChild(0);
                }
            }
            if (fragment.isLocked) {
                fragment.isLocked = false;
                fragment.binding.vfSubmitNewCertificateCode.setDisplayedChild(0);
                if (done) {
                    DriverDetailsFragment.selectedDriver.licenceNumber = fragment.lockReason;
                    fragment.binding.txtCertificateCode.setText(TextFormatter.format(fragment.lockReason));
                    fragment.binding.vfEditCertificateCode.setDisplayedChild(0);
                }
            }
            // One dialog reports both edits, with icon kind 2 when done and 3 otherwise.
            show(done ? 2 : 3, reply.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
            CrashReporter.report(e, "ResponseTask class, identity edit method");
        }
    }

    /** The result dialog with its icon kind and one OK button (CarOrCodeReplyRunnable shows it too). */
    static void show(int icon, String message) {
        MessageDialog messageDialog = new MessageDialog();
        // iconType is static, so the value set here stays on the class for later MessageDialogs
        // that do not set it.
        MessageDialog.iconType = icon;
        messageDialog.message = message;
        messageDialog.setPositiveButton("باشه", null);
        messageDialog.show();
    }
}
