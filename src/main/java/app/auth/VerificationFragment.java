/*
 * Builds the verification-code screen and sends the entered code for checking. onCreateView
 * inflates the layout, requires each listed child view, builds a PinEntryBinding, takes the phone
 * number from the mobileNumber argument, attaches listeners and starts the resend countdown.
 * startCountdown keeps an absolute deadline in shared preferences, so the remaining time carries
 * over when the screen is re-entered; it runs the countdown on one static ResendCountdownTimer.
 * submitCode sends phoneNumber and code, which VerificationEditorActionListener fills in first,
 * and its reply goes to a CheckListener.
 */
package app.auth;

import android.os.Bundle;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import app.binding.PinEntryBinding;
import app.driver.flow.FormClickHandler;
import app.driver.flow.RulesAndCheckResponseRunnable;
import app.driver.flow.StatusRunnable;
import views.ViewUtils;
import app.prefs.PreferenceStore;
import app.task.HttpRequest;
import app.task.TaskRunnable;
import app.ui.DialogButtonListener;
import app.ui.DialogCloseListener;
import views.ViewFinder;

import com.chaos.view.PinView;

import ir.cybevik.administrative.app.MyApplication;

import java.util.Calendar;

public final class VerificationFragment extends Fragment {
    /**
     * Static, so every instance shares it; startCountdown cancels the old timer before starting a
     * new one, which leaves at most one running.
     */
    public static CountDownTimer countDownTimer;
    public PinEntryBinding binding;
    /**
     * Set by VerificationEditorActionListener before it calls submitCode, which sends this value.
     */
    public String code;
    /**
     * Taken from the mobileNumber argument in onCreateView; stays null if the fragment has no
     * arguments.
     */
    public String phoneNumber;
    public final HttpRequest.ApiCallback checkCallback = new ResendCodeCallback(this);
    /**
     * submitCode attaches this field, a CheckListener, to the code-check request.
     */
    public final HttpRequest.ApiCallback resendCallback = new CheckListener(this);

    /** The reply to the code the user entered, for its fragment. */
    public static final class CheckListener implements HttpRequest.ApiCallback {
        public final VerificationFragment fragment;

        public CheckListener(VerificationFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onFailure(TaskRunnable taskRunnable, Exception exc) {
            // Both outcomes are posted to MyApplication.handler, so they run on that handler's
            // thread rather than inside the callback; each runnable receives this listener and,
            // through it, the fragment.
            MyApplication.handler.post(new StatusRunnable(4, this));
        }

        @Override
        public final void onSuccess(TaskRunnable taskRunnable, Object... objArr) {
            MyApplication.handler.post(new RulesAndCheckResponseRunnable(this, objArr, 1));
        }
    }

    public final void submitCode() {
        // Switches the flipper to its second child before sending; the flipper is null-checked but
        // binding is not, so the view must already exist.
        ViewAnimator viewAnimator = this.binding.viewFlipper;
        if (viewAnimator != null) {
            viewAnimator.setDisplayedChild(1);
        }
        // The request carries phoneNumber, the fixed scope office, code, and the package name as
        // domain.
        HttpRequest c = HttpRequest.create("https://api.service.example/api/office/v1/verificationCode/check");
        c.addParam("phoneNumber", this.phoneNumber);
        c.addParam("scope", "office");
        c.addParam("code", this.code);
        c.addParam("domain", MyApplication.context.getPackageName());
        c.callback = this.resendCallback;
        c.execute();
    }

    // Starts the resend countdown, renewing the stored deadline once it has passed.
    public final void startCountdown() {
        PreferenceStore preferenceStore = MyApplication.preferences;
        SharedPreferences sharedPreferences = preferenceStore.prefs;
        // The stored value is an absolute time in epoch milliseconds. When the key is missing, the
        // fallback is the raw repetitionTime int, which is smaller than any current clock time in
        // milliseconds, so a first call always writes a fresh deadline.
        if (sharedPreferences.getLong("activationRemainingTime", sharedPreferences.getInt("repetitionTime", 0)) < Calendar.getInstance().getTimeInMillis()) {
            SharedPreferences.Editor editor = preferenceStore.editor;
            // The new deadline is now plus repetitionTime seconds; for example, repetitionTime 60
            // at time T stores T + 60000. The multiplication is done in int before it is added to
            // the long time.
            editor.putLong("activationRemainingTime", Calendar.getInstance().getTimeInMillis() + (MyApplication.preferences.prefs.getInt("repetitionTime", 0) * 1000));
            editor.commit();
        }
        PreferenceStore preferenceStore2 = MyApplication.preferences;
        SharedPreferences sharedPreferences2 = preferenceStore2.prefs;
        // Remaining time is the deadline minus now: a call 20000 ms after T, with deadline T +
        // 60000, starts a 40000 ms timer rather than a full one. With repetitionTime 0 the
        // deadline is about now, so the timer finishes at once and onFinish shows the flipper's
        // second child.
        long timeInMillis =  sharedPreferences2.getLong("activationRemainingTime", sharedPreferences2.getInt("repetitionTime", 0)) - Calendar.getInstance().getTimeInMillis();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // start returns the timer itself, so the static field holds the running instance for the
        // next cancel.
        countDownTimer = new ResendCountdownTimer(this, timeInMillis).start();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated without a parent; the root is cast to LinearLayout and passed twice to the
        // binding constructor.
        View inflate = layoutInflater.inflate(ir.cybevik.office.turbo.R.layout.fragment_check_verification, null, false);
        // i tracks the ID of the current lookup, so the exception at the end names the view that
        // was missing.
        int i = ir.cybevik.office.turbo.R.id.btnEnter;
        Button button = (Button) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.btnEnter, inflate);
        if (button != null) {
            i = ir.cybevik.office.turbo.R.id.imgLogo;
            if (((ImageView) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.imgLogo, inflate)) != null) {
                i = ir.cybevik.office.turbo.R.id.llBox;
                if (((LinearLayout) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.llBox, inflate)) != null) {
                    i = ir.cybevik.office.turbo.R.id.llChangeNumber;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.llChangeNumber, inflate);
                    if (linearLayout != null) {
                        LinearLayout linearLayout2 = (LinearLayout) inflate;
                        i = ir.cybevik.office.turbo.R.id.llResendCode;
                        LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.llResendCode, inflate);
                        if (linearLayout3 != null) {
                            i = ir.cybevik.office.turbo.R.id.pin;
                            PinView pinView = (PinView) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.pin, inflate);
                            if (pinView != null) {
                                i = ir.cybevik.office.turbo.R.id.txtPhoneNumber;
                                TextView textView = (TextView) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.txtPhoneNumber, inflate);
                                if (textView != null) {
                                    i = ir.cybevik.office.turbo.R.id.txtResendCode;
                                    TextView textView2 = (TextView) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.txtResendCode, inflate);
                                    if (textView2 != null) {
                                        i = ir.cybevik.office.turbo.R.id.vfEnter;
                                        ViewFlipper viewFlipper = (ViewFlipper) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.vfEnter, inflate);
                                        if (viewFlipper != null) {
                                            i = ir.cybevik.office.turbo.R.id.vfTime;
                                            ViewFlipper viewFlipper2 = (ViewFlipper) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.vfTime, inflate);
                                            if (viewFlipper2 != null) {
                                                this.binding = new PinEntryBinding(linearLayout2, button, linearLayout, linearLayout2, linearLayout3, pinView, textView, textView2, viewFlipper, viewFlipper2);
                                                // 48 is SOFT_INPUT_ADJUST_NOTHING, so the window is
                                                // neither resized nor panned when the keyboard
                                                // opens. It is set on the hosting activity's window,
                                                // not only on this fragment.
                                                requireActivity().getWindow().setSoftInputMode(48);
                                                ViewUtils.applyFont(this.binding.rootView);
                                                PinEntryBinding binding = this.binding;
                                                BaseBundle bundle = getArguments();
                                                // Without arguments, phoneNumber stays null and
                                                // txtHint keeps the text from the layout.
                                                if (bundle != null) {
                                                    String string = bundle.getString("mobileNumber");
                                                    this.phoneNumber = string;
                                                    binding.txtHint.setText(string);
                                                }
                                                this.binding.pinView.setOnEditorActionListener(new VerificationEditorActionListener(this));
                                                // Called after binding is assigned, since every tick
                                                // and the onFinish of ResendCountdownTimer read this
                                                // fragment's binding.
                                                startCountdown();
                                                this.binding.llPin3.setOnClickListener(new DialogButtonListener(3, this));
                                                this.binding.llPin1.setOnClickListener(new DialogCloseListener(1));
                                                this.binding.btnVALIDATION.setOnClickListener(new FormClickHandler(3, this));
                                                // HideOrBackClickListener with action 0 only hides
                                                // the soft keyboard.
                                                this.binding.llPin2.setOnClickListener(new HideOrBackClickListener(0));
                                                return this.binding.rootView;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required lookup fails; the message carries the resource name of the ID
        // in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
