/*
 * Turns a server reply into UI changes. Both kinds read success and message first, so a reply
 * missing either key goes to the JSONException branch and changes nothing on screen. Kind 0
 * restores the add-car submit view and reports the result through ResponseTask. Kind 1 either
 * restarts the resend countdown from the reply's data or shows the resend view again, then toasts
 * the message.
 */
package app.ui;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.VerificationFragment;
import app.auth.ResendCodeCallback;
import app.push.CrashReporter;
import ir.cybevik.administrative.app.MyApplication;

/**
 * Runnable for a reply, picked by {@code kind}: 0 the added car (target the CarSelectionDialog), 1 a
 * new SMS code (target the verification page's ResendCodeCallback). args[0] is the reply text
 * {success, message, data}.
 */
public final class CarOrCodeReplyRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object[] args;

    public CarOrCodeReplyRunnable(int kind, Object target, Object[] args) {
        this.kind = kind;
        this.target = target;
        this.args = args;
    }

    @Override
    public final void run() {
        try {
            JSONObject reply = new JSONObject(args[0].toString());
            boolean success = reply.getBoolean("success");
            String message = reply.getString("message");
            if (kind == 0) {
                CarSelectionDialog dialog = (CarSelectionDialog) target;
                // Child 0 of vfSubmit is restored on both outcomes, so the submit view comes back
                // after a failure too, while the dialog closes only on success.
                dialog.getBinding().vfSubmit.setDisplayedChild(0);
                if (success) {
                    CarSelectionDialog.CarDialogHelper.INSTANCE.dismissDialog();
                }
                ResponseTask.show(success ? 2 : 3, message);
            } else {
                VerificationFragment fragment = ((ResendCodeCallback) target).outer;
                if (success) {
                    // the new code starts a new wait before the next resend
                    JSONObject data = reply.getJSONObject("data");
                    MyApplication.preferences.editor.putInt("repetitionTime", data.getInt("repetitionTime"));
                    MyApplication.preferences.editor.putLong("activationRemainingTime", 0);
                    MyApplication.preferences.editor.commit();
                    // The previous static countdown is cancelled first so it does not keep running
                    // beside the one startCountdown begins.
                    if (VerificationFragment.countDownTimer != null) {
                        VerificationFragment.countDownTimer.cancel();
                    }
                    fragment.startCountdown();
                } else {
                    // On failure child 1 of viewFlipper1 comes back; DialogButtonListener's
                    // default branch switches it to child 0 before a resend.
                    fragment.binding.viewFlipper1.setDisplayedChild(1);
                }
                MyApplication.showToast(0, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CrashReporter.report(e, "CarOrCodeReplyRunnable class, run method");
        }
    }
}
