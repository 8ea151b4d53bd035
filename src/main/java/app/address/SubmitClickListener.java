/*
 * Handles three click actions, chosen by mode. Mode 0 opens the owner last name editor on
 * ShowAddressFragment with focus and keyboard. ConfirmOwnerClickListener mode 0 later closes or
 * submits it. Mode 1 opens the car kind editor on ShowInfoFragment and drops down its spinner. Any
 * other mode validates the LoginFragment form and starts the login.
 */
package app.address;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import app.auth.LoginFragment;
import app.data.SoftKeyboard;
import ir.cybevik.administrative.app.MyApplication;

public final class SubmitClickListener implements View.OnClickListener
{
    public final int mode;
    public final Fragment fragment;

    public SubmitClickListener(int mode, Fragment fragment)
    {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View clickedView)
    {
        int mode = this.mode;
        Fragment fragment = this.fragment;
        switch(mode)
        {
            case 0:
                final ShowAddressFragment showAddressFragment = (ShowAddressFragment)fragment;
                ViewAnimator flipperView = showAddressFragment.binding.vfEditOwnerFamily;
                if(flipperView != null)
                {
                    int editModeState = 1;
                    // Child 1 is the input state. ConfirmOwnerClickListener flips it back to child
                    // 0 when there is no change.
                    flipperView.setDisplayedChild(editModeState);
                    showAddressFragment.binding.edtNewOwnerFamily.requestFocus();
                    Context context = MyApplication.context;
                    SoftKeyboard.showKeyboard(context);
                }
                break;
            case 1:
                ShowInfoFragment showInfoFragment = (ShowInfoFragment)fragment;
                showInfoFragment.binding.vfEditCarKind.setDisplayedChild(1);
                // performClick opens the spinner's choices right after the editor is shown, so the
                // user can pick without a second tap.
                showInfoFragment.binding.spinnerCarKind.performClick();
                break;
            default:
                LoginFragment loginFragment = (LoginFragment)fragment;
                EditText usernameView = loginFragment.binding.edtUserName;
                String usernameValue = usernameView.getText().toString();
                // Both values are trimmed, so whitespace-only entries count as empty and login
                // gets the trimmed strings.
                String usernameFinal = usernameValue.trim();
                EditText passwordView = loginFragment.binding.edtPassword;
                String passwordValue = passwordView.getText().toString();
                String passwordFinal = passwordValue.trim();
                boolean usernameEmpty = usernameFinal.isEmpty();
                // Checks run in order: username, then password, then the rules checkbox. Only the
                // first failure shows a toast.
                if(usernameEmpty)
                {
                    String usernameError = "لطفا نام کاربری خود را وارد نمایید";
                    MyApplication.showToast(0, usernameError);
                }
                else
                {
                    boolean passwordEmpty = passwordFinal.isEmpty();
                    if(passwordEmpty)
                    {
                        String passwordError = "لطفا رمز عبور خود را وارد نمایید";
                        MyApplication.showToast(0, passwordError);
                    }
                    else
                    {
                        boolean termsAccepted = loginFragment.binding.cbRules.isChecked();
                        if(!termsAccepted)
                        {
                            String termsError = "لطفا قوانین و مقررات را قبول نمایید.";
                            MyApplication.showToast(0, termsError);
                        }
                        else
                        {
                            loginFragment.login(usernameFinal, passwordFinal);
                            // The keyboard is hidden only after login has been called; failed
                            // validation leaves it open.
                            SoftKeyboard.hideKeyboard();
                        }
                    }
                }
        }
    }
}
