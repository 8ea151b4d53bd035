/*
 * Builds and shows one general-purpose dialog from fields the caller sets beforehand: message,
 * cancelable, two optional buttons and the static iconType. show() inflates GeneralDialogBinding,
 * hides the parts left unset, wires the buttons and backdrop to listeners that get this instance,
 * then shows the window; dismiss() closes it and resets iconType to 0. With useSharedDialog the
 * window goes into the static sharedDialog, so showing a new shared dialog closes any earlier one;
 * otherwise each instance owns its window. Both methods catch and report exceptions instead of
 * throwing.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ViewAnimator;

import app.binding.GeneralDialogBinding;
import app.hire.HostListener;
import app.push.CrashReporter;
import views.ViewUtils;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

public final class MessageDialog {

    /**
     * Null hides btnFirst. It is set through setPositiveButton, which replaces any earlier button.
     */
    public DialogButton positiveButton = null;
    /**
     * Null hides btnSecond. When set, ActionClickListener branch 0 runs its action after
     * dismissing the dialog.
     */
    public DialogButton negativeButton = null;
    public Dialog dialog;
    /**
     * An empty message hides txtMessage.
     */
    public String message = "";
    /**
     * Read once in show(), so a change made afterwards does not affect an open window.
     */
    public boolean cancelable = true;
    public GeneralDialogBinding binding;

    /**
     * One window for every instance with useSharedDialog set, so one such instance can close
     * another's window.
     */
    public static Dialog sharedDialog;
    public boolean useSharedDialog = false;
    /**
     * Must be a HostListener when set; any other DialogHost makes the cast in dismiss() fail
     * inside the try block, and that failure is reported before the window is closed, so the
     * window stays open.
     */
    public DialogHost host;

    // 0 hides the icon; 1 warning, 2 success, 3 error, 4 info
    public static int iconType;

    public MessageDialog() {
    }

    public final void dismiss() {
        // Reset first, so the next dialog shows no icon unless its caller sets iconType again
        // before show().
        iconType = 0;
        try {
            if (host != null) {
                // Returns the host's miss-call flipper to child 0 before the window closes.
                ViewAnimator flipper = ((HostListener) host).host.fragment.binding.vfMissCall;
                if (flipper != null) {
                    flipper.setDisplayedChild(0);
                }
            }
            if (useSharedDialog) {
                if (sharedDialog != null) {
                    sharedDialog.dismiss();
                    // Clearing the field makes a second dismiss() do nothing.
                    sharedDialog = null;
                }
            } else {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        } catch (Exception e) {
            CrashReporter.report(e, "m0" + " class, dismiss method");
            e.printStackTrace();
        }
    }

    public final void setPositiveButton(String label, Runnable action) {
        positiveButton = new DialogButton();
        positiveButton.action = action;
        positiveButton.label = label;
    }

    public final void setNegativeButton(String label, Runnable action) {
        negativeButton = new DialogButton();
        negativeButton.action = action;
        negativeButton.label = label;
    }

    public final void show() {
        try {
            // With no activity, or one that is finishing, nothing is built and the call returns
            // silently.
            if (MyApplication.activity == null || MyApplication.activity.isFinishing())
                return;
            Dialog dialog;
            if (useSharedDialog) {
                if (sharedDialog != null) {
                    // An earlier shared window is closed before the new one replaces it.
                    sharedDialog.dismiss();
                    sharedDialog = null;
                }
                dialog = new Dialog(MyApplication.activity);
                sharedDialog = dialog;
            } else {
                dialog = new Dialog(MyApplication.activity);
                this.dialog = dialog;
            }
            // The title feature is requested before setContentView, because Android requires
            // window features before content is added.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            binding = GeneralDialogBinding.inflate(LayoutInflater.from(dialog.getContext()));
            dialog.setContentView(binding.rootView);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Full width; the height stays as the layout sets it.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.setCancelable(cancelable);
            ViewUtils.applyFont(binding.rootView);
            binding.txtMessage.setText(message);
            // Because iconType is static, its value when show() runs, not when the instance was
            // made, picks the icon. Values outside 0 to 4 leave imgType as inflated.
            switch (iconType) {
                case 1:
                    binding.imgType.setImageResource(R.drawable.ic_warning);
                    break;
                case 2:
                    binding.imgType.setImageResource(R.drawable.ic_success);
                    break;
                case 3:
                    binding.imgType.setImageResource(R.drawable.ic_error);
                    break;
                case 4:
                    binding.imgType.setImageResource(R.drawable.ic_info);
                    break;
                case 0:
                    binding.imgType.setVisibility(View.GONE);
                    break;
            }

            if (message.isEmpty()) {
                binding.txtMessage.setVisibility(View.GONE);
            }
            if (positiveButton == null) {
                binding.btnFirst.setVisibility(View.GONE);
            } else {
                binding.btnFirst.setText(positiveButton.label);
            }
            if (negativeButton == null) {
                binding.btnSecond.setVisibility(View.GONE);
            } else {
                binding.btnSecond.setText(negativeButton.label);
            }
            // With neither button set, the whole button row is hidden too.
            if (positiveButton == null && negativeButton == null) {
                binding.llBtnView.setVisibility(View.GONE);
            }
            binding.edtMessage.setVisibility(View.GONE);

            binding.blurView.setOnClickListener(new CallActionClickListener(0, this));
            dialog.setOnDismissListener(new AlertDialogDismissListener(this));
            // Each listener gets this instance, so it acts on this dialog's buttons and its
            // dismiss().
            binding.btnFirst.setOnClickListener(new DialogActionClickListener(0, this));
            binding.btnSecond.setOnClickListener(new ActionClickListener(0, this));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e, "m0" + " class, show method");
        }
    }

    public interface DialogHost {
    }

    /**
     * As an inner class, each button holds a reference to the MessageDialog that created it.
     */
    public final class DialogButton {
        public String label;
        public Runnable action;
    }
}
