/*
 * Builds the login screen and sends the login request. onCreateView inflates the layout, checks
 * that every required child view exists, wraps the kept ones in a LoginBinding and attaches the
 * listeners. Among them is LoginEditorActionListener on the password field, which reads this
 * binding and calls login. login switches the flipper to its second child, saves the credentials
 * in the shared preferences and sends a request whose reply reaches loginCallback. Because binding
 * is assigned only in onCreateView, login and the editor listener need the view to have been
 * created first.
 */
package app.auth;

import android.os.Bundle;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import app.address.SubmitClickListener;
import app.binding.LoginBinding;
import app.driver.flow.IndexedClickListener;
import app.driver.flow.UiTask;
import views.ViewUtils;
import app.task.HttpRequest;
import app.task.TaskRunnable;
import app.ui.BindingClickListener;
import views.ViewFinder;

import io.sentry.ReplyRunnable;

import ir.cybevik.administrative.app.MyApplication;

public final class LoginFragment extends Fragment {
    /**
     * Fixed at 0 by the static initialiser at the end of the class.
     */
    public static final int defaultAction;
    /**
     * Null until onCreateView succeeds, and replaced on each view creation.
     */
    public LoginBinding binding;
    /**
     * One callback instance per fragment, reused by every login request this fragment sends.
     */
    public final HttpRequest.ApiCallback loginCallback = new FragmentCallback(this);

    /** The login reply, for its fragment (owner). */
    public static final class FragmentCallback implements HttpRequest.ApiCallback {
        public final LoginFragment owner;

        public FragmentCallback(LoginFragment owner) {
            this.owner = owner;
        }

        @Override
        public final void onFailure(TaskRunnable taskRunnable, Exception exc) {
            // Failure and success are both posted to MyApplication.handler rather than handled
            // inside the callback, so the follow-up runs later on that handler's thread; each
            // runnable gets this callback, and through owner the fragment.
            MyApplication.handler.post(new UiTask(3 , this));
        }

        @Override
        public final void onSuccess(TaskRunnable taskRunnable, Object... objArr) {
            // The reply objects are passed on unchanged to ReplyRunnable.
            MyApplication.handler.post(new ReplyRunnable(3, this, objArr));
        }
    }

    public final void login(String userName, String password) {
        // vfLogin is read from binding, so a null binding throws here; the flipper itself is
        // null-checked before child 1, its second child, is shown.
        ViewAnimator viewAnimator = this.binding.vfLogin;
        if (viewAnimator != null) {
            viewAnimator.setDisplayedChild(1);
        }
        // Username and password go under separate keys through two synchronous commit calls on the
        // same shared editor; the boolean results of commit are ignored.
        SharedPreferences.Editor editor = MyApplication.preferences.editor;
        editor.putString("loginUserName", userName);
        editor.commit();
        SharedPreferences.Editor editor2 = MyApplication.preferences.editor;
        editor2.putString("loginPass", password);
        editor2.commit();
        // The request carries the username, the password and this app's package name as the domain
        // parameter; the response goes to loginCallback once execute runs.
        HttpRequest c = HttpRequest.create("https://api.service.example/api/office/v1/login");
        c.addParam("username", userName);
        c.addParam("password", password);
        c.addParam("domain", MyApplication.context.getPackageName());
        c.callback = this.loginCallback;
        c.execute();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false, so the fragment returns the root itself;
        // the root is later cast to LinearLayout.
        View inflate = layoutInflater.inflate(ir.cybevik.office.turbo.R.layout.fragment_login, null, false);
        // i always holds the ID of the view being looked up, so when a lookup returns null the
        // exception after the nested checks names exactly that view.
        int i = ir.cybevik.office.turbo.R.id.btnLogin;
        Button button = (Button) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.btnLogin, inflate);
        if (button != null) {
            i = ir.cybevik.office.turbo.R.id.cbRules;
            CheckBox checkBox = (CheckBox) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.cbRules, inflate);
            if (checkBox != null) {
                i = ir.cybevik.office.turbo.R.id.edtPassword;
                EditText editText = (EditText) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.edtPassword, inflate);
                if (editText != null) {
                    i = ir.cybevik.office.turbo.R.id.edtUserName;
                    EditText editText2 = (EditText) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.edtUserName, inflate);
                    if (editText2 != null) {
                        i = ir.cybevik.office.turbo.R.id.imgLogo;
                        // The logo, scroll, title and rules-text views are only checked for
                        // presence and are not stored in the binding.
                        if (((ImageView) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.imgLogo, inflate)) != null) {
                            i = ir.cybevik.office.turbo.R.id.llBox;
                            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.llBox, inflate);
                            if (linearLayout != null) {
                                i = ir.cybevik.office.turbo.R.id.llEnterWithUserName;
                                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.llEnterWithUserName, inflate);
                                if (linearLayout2 != null) {
                                    i = ir.cybevik.office.turbo.R.id.llRules;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.llRules, inflate);
                                    if (linearLayout3 != null) {
                                        i = ir.cybevik.office.turbo.R.id.scroll;
                                        if (((ScrollView) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.scroll, inflate)) != null) {
                                            i = ir.cybevik.office.turbo.R.id.txtPasswordTitle;
                                            if (((TextView) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.txtPasswordTitle, inflate)) != null) {
                                                i = ir.cybevik.office.turbo.R.id.txtRules;
                                                if (((TextView) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.txtRules, inflate)) != null) {
                                                    i = ir.cybevik.office.turbo.R.id.txtUserNameTitle;
                                                    if (((TextView) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.txtUserNameTitle, inflate)) != null) {
                                                        i = ir.cybevik.office.turbo.R.id.vfLogin;
                                                        ViewFlipper viewFlipper = (ViewFlipper) ViewFinder.findChildViewById(ir.cybevik.office.turbo.R.id.vfLogin, inflate);
                                                        if (viewFlipper != null) {
                                                            // Only reached when all 13 lookups return non-null
                                                            // views.
                                                            this.binding = new LoginBinding((LinearLayout) inflate, button, checkBox, editText, editText2, linearLayout, linearLayout2, linearLayout3, viewFlipper);
                                                            ViewUtils.applyFont(this.binding.rootView);
                                                            // Only the password field gets the editor listener;
                                                            // the username field's done action is not handled
                                                            // here.
                                                            this.binding.edtPassword.setOnEditorActionListener(new LoginEditorActionListener(this));
                                                            this.binding.btnLogin.setOnClickListener(new SubmitClickListener(2 ,this));
                                                            this.binding.llBox.setOnClickListener(new BindingClickListener(2));
                                                            this.binding.llEnterWithUserName.setOnClickListener(new app.ui.NavigationClickListener(3));
                                                            this.binding.llRules.setOnClickListener(new IndexedClickListener(1));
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
                }
            }
        }
        // Reached when any lookup fails; getResourceName turns the numeric ID in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    static {
        defaultAction = 0;
    }
}
