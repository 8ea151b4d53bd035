/*
 * Lets the user log in with a mobile number by asking the server to text a code. The editor action
 * and the enter button are wired to handlers that get this fragment. login posts the number with
 * scope "office" and the app's package name as domain, and flips vfEnter to child 1 until a reply
 * comes back. On success, onCodeSent stores the resend wait and deadline in preferences and opens
 * VerificationFragment inside an AlertBuilder dialog. A reply whose success is false shows its
 * message instead, and a failure only returns the flipper to child 0.
 */
package app.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.address.ClickAction;
import app.address.EditorActionHandler;
import app.binding.MobileLoginBinding;
import app.driver.flow.BackOrRulesClickListener;
import app.driver.flow.ClickActionListener;
import app.push.CrashReporter;
import app.task.HttpRequest;
import app.task.TaskRunnable;
import app.ui.MessageDialog;
import app.util.AlertBuilder;
import ir.cybevik.administrative.app.MyApplication;
import views.ViewUtils;

/**
 * Log in with a mobile number: the server sends an SMS code, then the verification page asks for
 * it. The link below opens the user-name login.
 */
public final class ChooserDialogOptions extends Fragment {

    public static final String SEND_CODE_URL = "https://api.service.example/api/office/v1/verificationCode/send";

    public MobileLoginBinding binding;
    /**
     * Put into the verification page's arguments under "mobileNumber"; login reads its parameter,
     * not this field.
     */
    public String mobileNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MobileLoginBinding.inflate(inflater);
        ViewUtils.applyFont(binding.rootView);
        binding.edtMobile.setOnEditorActionListener(new EditorActionHandler(1, this));
        binding.btnEnter.setOnClickListener(new ClickActionListener(3, this));
        binding.llRules.setOnClickListener(new BackOrRulesClickListener(1));
        binding.llEnterWithUserName.setOnClickListener(new ClickAction(1));
        return binding.rootView;
    }

    /** Asks the server to send a code to mobile. */
    public void login(String mobile) {
        // Child 1 is shown while the request is pending; onFailure and onCodeSent both switch back
        // to child 0.
        binding.vfEnter.setDisplayedChild(1);
        HttpRequest request = HttpRequest.create(SEND_CODE_URL);
        request.addParam("phoneNumber", mobile);
        request.addParam("scope", "office");
        // The domain value is the running app's own package name, read from MyApplication.context.
        request.addParam("domain", MyApplication.context.getPackageName());
        request.callback = new HttpRequest.ApiCallback() {
            @Override
            public void onSuccess(TaskRunnable reCall, Object... args) {
                MyApplication.handler.post(() -> onCodeSent(args[0].toString()));
            }

            @Override
            public void onFailure(TaskRunnable reCall, Exception e) {
                // A failed request only restores the form; no message is shown.
                MyApplication.handler.post(() -> binding.vfEnter.setDisplayedChild(0));
            }
        };
        request.execute();
    }

    /**
     * The reply {success, message, data{repetitionTime}}: the wait before the next resend is
     * stored and the verification page opens for the number.
     */
    void onCodeSent(String reply) {
        binding.vfEnter.setDisplayedChild(0);
        try {
            JSONObject json = new JSONObject(reply);
            // A reply with success false shows its message in a dialog and returns, so no wait is
            // stored and the verification page does not open.
            if (!json.getBoolean("success")) {
                MessageDialog dialog = new MessageDialog();
                // iconType is static, so the value set here stays in place for any later
                // MessageDialog as well.
                MessageDialog.iconType = 3;
                dialog.message = json.getString("message");
                dialog.setPositiveButton("باشه", null);
                dialog.show();
                return;
            }
            // If "data" or "repetitionTime" is missing, this throws JSONException, which is
            // reported below and the page does not open.
            int repetitionTime = json.getJSONObject("data").getInt("repetitionTime");
            MyApplication.preferences.editor.putInt("repetitionTime", repetitionTime);
            // The deadline is now plus the wait in milliseconds. For example, repetitionTime 90 at
            // time T gives T + 90000. The 1000L keeps the product in long.
            MyApplication.preferences.editor.putLong("activationRemainingTime", System.currentTimeMillis() + repetitionTime * 1000L);
            // commit() writes both values together and synchronously, before the verification page
            // is created.
            MyApplication.preferences.editor.commit();
            VerificationFragment verification = new VerificationFragment();
            Bundle arguments = new Bundle();
            arguments.putString("mobileNumber", mobileNumber);
            verification.setArguments(arguments);
            AlertBuilder.create(MyApplication.activity, verification);
            // cancelable is set on AlertBuilder.instance after create() and before show().
            AlertBuilder.instance.cancelable = true;
            AlertBuilder.instance.show();
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures are logged and sent to CrashReporter with the class and method name;
            // the flipper already shows child 0 because it was switched at the top.
            CrashReporter.report(e, "ChooserDialogOptions class, onCodeSent method");
        }
    }
}
