/*
 * Click handler whose int kind picks one of five actions and also fixes the type the target object
 * is cast to: closing a cancelable MessageDialog, opening a fragment through AlertBuilder,
 * confirming a new owner national number, sending an identity link, or calling a car fragment's
 * mobile number. The call action either hands the number to the system dialer or, when a stored
 * preference is set and both microphone and phone-state permissions are held, builds an in-app
 * call dialog around a CallController. A missing permission ends in a non-cancelable prompt
 * instead of the call dialog. A kind that does not match the target's type fails with
 * ClassCastException.
 */
package app.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import app.address.DriverDetailsFragment;
import app.address.ShowAddressFragment;
import app.address.ShowIdentityFragment;
import app.address.StartupTask;
import app.address.ViewUpdateRunnable;
import app.binding.TextPairBinding;
import app.callbacks2.PermissionTask;
import app.callbacks2.TaggedClickListener;
import app.driver.flow.MenuFragment;
import app.driver.flow.MessageFragment;
import app.hire.CarFragment;

import views.ViewFinder;
import views.ViewUtils;
import app.data.SoftKeyboard;
import app.checks.ParamChecks;

import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.administrative.services.LinphoneService;
import ir.cybevik.office.turbo.R;

import java.util.Objects;

import compat.ContextHolder;
import app.util.AlertBuilder;
import app.util.ServiceUtils;
import app.text.TextFormatter;
import app.model.HireModel;
import launcher.ServiceLauncher;

public final class CallActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, 2 and 3 each have their own case, and any other value
     * falls through to the call action.
     */
    public final int kind;
    /**
     * Cast in onClick to the type its kind expects: MessageDialog, MenuFragment,
     * ShowAddressFragment, ShowIdentityFragment, or CarFragment for every other kind.
     */
    public final Object target;

    public CallActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                MessageDialog dialog = (MessageDialog) this.target;
                // A dialog whose cancelable flag is false ignores this click and stays open.
                if (dialog.cancelable) {
                    dialog.dismiss();
                }
                break;
            }
            case 1: {
                MenuFragment fragment = (MenuFragment) this.target;
                fragment.getClass();
                // create gets the activity held by MyApplication and a new MessageFragment; the
                // menu fragment's own context is used only to resolve the background color.
                AlertBuilder.create(MyApplication.activity, new MessageFragment());
                int color = fragment.requireContext().getColor(R.color.colorPrimaryBg);
                // The color is written through the static AlertBuilder.instance after create and
                // before show, so it is already set when show runs.
                AlertBuilder.instance.backgroundColor = color;
                AlertBuilder.instance.show();
                break;
            }
            case 2: {
                ShowAddressFragment fragment = (ShowAddressFragment) this.target;
                // The normalized input is stored on the fragment before any check, so it stays
                // there even when the validation below rejects it.
                fragment.newOwnerNational = TextFormatter.normalize(fragment.binding.edtNewOwnerNational.getText().toString());
                SoftKeyboard.hideKeyboard();

                // Blank input, for example only spaces, and a value equal to the selected driver's
                // current ownerNational both just return the edit animator to child 0 with no
                // dialog; only a different, non-blank value reaches the confirmation.
                if (fragment.newOwnerNational.trim().isEmpty()) {
                    ViewAnimator errorAnimator = fragment.binding.vfEditOwnerNational;

                    if (errorAnimator != null) {
                        errorAnimator.setDisplayedChild(0);
                    }
                } else if (fragment.newOwnerNational.equals(DriverDetailsFragment.selectedDriver.ownerNational)) {
                    ViewAnimator errorAnimator = fragment.binding.vfEditOwnerNational;

                    if (errorAnimator != null) {
                        errorAnimator.setDisplayedChild(0);
                    }
                } else {
                    MessageDialog dialog = new MessageDialog();
                    // iconType is a static field, so this sets the icon on MessageDialog as a
                    // class rather than on this one instance.
                    MessageDialog.iconType = 1;
                    dialog.message = "آیا از ثبت شماره ملی جدید مالک اطمینان دارید؟";
                    dialog.setPositiveButton("بله", new ViewUpdateRunnable(0, fragment));
                    dialog.setNegativeButton("خیر", new io.sentry.android.core.DriverPageRunnable(1, fragment));
                    dialog.show();
                }
                break;
            }
            case 3: {
                ShowIdentityFragment fragment = (ShowIdentityFragment) this.target;
                fragment.sendLink();
                break;
            }
            default: {
                CarFragment fragment = (CarFragment) this.target;
                fragment.getClass();
                // An unset preference reads as the default empty string and takes the same path as
                // a stored empty value: the system dialer.
                String exitCallPref = MyApplication.preferences.sharedPreferences.getString("exitCallPref", "");
                Objects.requireNonNull(exitCallPref);
                boolean exitCallApp = exitCallPref.equals("");
                HireModel mobile = fragment.model;
                if (exitCallApp) {
                    // ACTION_DIAL only fills the dialer with the tel: URI built from the model's
                    // mobile; the user still places the call, so no calling permission is needed
                    // on this path.
                    Intent call = new Intent(Intent.ACTION_DIAL);
                    call.setData(Uri.parse("tel:" + mobile.mobile));
                    fragment.startActivity(call);

                } else {
                    // Microphone permission is checked first, so when both it and phone-state
                    // permission are missing the user sees the microphone prompt, and the
                    // phone-state prompt appears only once recording is granted.
                    int i = ContextHolder.checkSelfPermission(MyApplication.context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
                    if (i != 0) {
                        int j = ContextHolder.checkSelfPermission(MyApplication.context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
                        if (j != 0) {
                            CallController dialog = new CallController();
                            ParamChecks.checkNotNull("mobile", mobile.mobile);
                            // The Dialog is bound to the activity held by MyApplication, not to
                            // the car fragment.
                            dialog.dialog = new Dialog(MyApplication.activity);
                            Window window = dialog.getDialog().getWindow();
                            if (window != null) {
                                // requestFeature has to run before setContentView further down;
                                // Android rejects a feature request once content has been set.
                                window.requestFeature(Window.FEATURE_NO_TITLE);
                            }
                            LayoutInflater inflater = LayoutInflater.from(dialog.getDialog().getContext());
                            // Inflated with a null parent, so the root's XML layout params are not
                            // applied; the window attributes set below control the dialog's size
                            // and position instead.
                            View rootView = inflater.inflate(R.layout.dialog_call, null, false);
                            // viewId always holds the id currently being looked up, so when a
                            // lookup comes back null the exception below names that first absent
                            // view.
                            int viewId = R.id.rlReject;
                            RelativeLayout rlReject = (RelativeLayout) ViewFinder.find(viewId, rootView);
                            if (rlReject != null) {
                                viewId = R.id.txtPhoneNumber;
                                TextView txtPhoneNumber = (TextView) ViewFinder.find(viewId, rootView);
                                if (txtPhoneNumber != null) {
                                    viewId = R.id.txtTimer;
                                    TextView txtTimer = (TextView) ViewFinder.find(viewId, rootView);
                                    if (txtTimer != null) {
                                        viewId = R.id.vfCall;
                                        // vfCall is only checked for presence; it is not passed
                                        // into the binding.
                                        if (ViewFinder.find(viewId, rootView) != null) {
                                            // The cast requires the root of dialog_call to be a
                                            // LinearLayout.
                                            dialog.binding = new TextPairBinding((LinearLayout) rootView, rlReject, txtPhoneNumber, txtTimer);
                                            dialog.getDialog().setContentView(dialog.getBinding().rootView);
                                            ViewUtils.applyFont(dialog.getBinding().rootView, MyApplication.iranSansMediumTypeface);
                                            Window window1 = dialog.getDialog().getWindow();
                                            if (window1 != null) {
                                                window1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            }
                                            Window window2 = dialog.getDialog().getWindow();
                                            WindowManager.LayoutParams layoutParams = null;
                                            if (window2 != null) {
                                                layoutParams = window2.getAttributes();
                                            }
                                            // Each attribute change is guarded because getWindow
                                            // may return null, and the changes take effect only
                                            // once setAttributes is called further down.
                                            if (layoutParams != null) {
                                                layoutParams.gravity = Gravity.CENTER;
                                            }
                                            if (layoutParams != null) {
                                                layoutParams.dimAmount = 0.9f;
                                            }
                                            if (layoutParams != null) {
                                                // -1 is MATCH_PARENT, so the dialog spans the full
                                                // screen width.
                                                layoutParams.width = -1;
                                            }
                                            if (layoutParams != null) {
                                                layoutParams.windowAnimations = R.style.ExpandAnimation;
                                            }
                                            Window window3 = dialog.getDialog().getWindow();
                                            if (window3 != null) {
                                                window3.setAttributes(layoutParams);
                                            }
                                            // Back presses and outside touches cannot close the
                                            // call dialog.
                                            dialog.getDialog().setCancelable(false);
                                            dialog.address = mobile.mobile;
                                            // The raw number is kept in address, while only its
                                            // formatted form is shown in the text view.
                                            dialog.getBinding().txtIncomeValue.setText(TextFormatter.format(mobile.mobile));
                                            // When LinphoneService is not yet running, startup
                                            // goes through ServiceLauncher with a CallStarter
                                            // wrapping this controller instead of calling
                                            // startCall here; when it is running, startCall runs
                                            // at once.
                                            boolean serviceStarted = ServiceUtils.isRunning(MyApplication.context, LinphoneService.class);
                                            // The log tag is CallController's simple class name,
                                            // not this listener's.
                                            String str = CallController.class.getSimpleName();
                                            if (!serviceStarted) {
                                                Log.i(str, "show: going to start service");
                                                new ServiceLauncher().launch(new CallStarter(dialog));
                                            } else {
                                                Log.i(str, "show: service has been started");
                                                dialog.startCall();
                                            }
                                            dialog.getBinding().layoutIncomes.setOnClickListener(new TaggedClickListener(1, dialog));
                                            dialog.getDialog().show();
                                            // Returning here skips the exception below, which is
                                            // reached only when one of the four view lookups
                                            // returned null.
                                            return;
                                        }
                                    }
                                }
                            }
                            // getResourceName turns the failing id into its full resource name for
                            // the exception message.
                            String missingId = rootView.getResources().getResourceName(viewId);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        } else {
                            MessageDialog dialog = new MessageDialog();
                            dialog.message = "برای برقراری تماس، اجازه دسترسی به وضعیت تماس ها اجباری است، لطفا مجوز را تایید کنید. ";
                            dialog.setPositiveButton("اجازه میدم", new StartupTask(1));
                            // With cancelable false, a kind 0 click of this listener leaves the
                            // prompt open, so the user has to press its positive button.
                            dialog.cancelable = false;
                            dialog.show();
                        }
                    } else {
                        MessageDialog dialog = new MessageDialog();
                        dialog.message = "برای برقراری تماس، اجازه دسترسی به میکروفون اجباری است، لطفا مجوز را تایید کنید. ";
                        dialog.setPositiveButton("اجازه میدم", new PermissionTask(2));
                        dialog.cancelable = false;
                        dialog.show();
                    }
                }
                break;
            }
        }
    }
}
