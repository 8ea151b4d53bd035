/*
 * Groups final references to the login screen's root LinearLayout and its eight child views: two
 * EditTexts, a CheckBox, a Button, three LinearLayouts and a ViewFlipper. Values arrive only
 * through the constructor, and nothing here looks them up or checks them for null.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

/**
 * Typed references to the views of fragment_login.
 */
public final class LoginBinding {
    public final LinearLayout rootView;
    public final Button btnLogin;
    public final CheckBox cbRules;
    public final EditText edtPassword;
    public final EditText edtUserName;
    public final LinearLayout llBox;
    public final LinearLayout llEnterWithUserName;
    public final LinearLayout llRules;
    public final ViewFlipper vfLogin;

    /**
     * Arguments are positional: edtPassword comes before edtUserName and the three LinearLayouts
     * sit next to each other, so a swapped pair of same-typed arguments compiles but fills the
     * wrong field.
     */
    public LoginBinding(LinearLayout root, Button btnLogin, CheckBox cbRules, EditText edtPassword, EditText edtUserName, LinearLayout llBox, LinearLayout llEnterWithUserName, LinearLayout llRules, ViewFlipper vfLogin) {
        this.rootView = root;
        this.btnLogin = btnLogin;
        this.cbRules = cbRules;
        this.edtPassword = edtPassword;
        this.edtUserName = edtUserName;
        this.llBox = llBox;
        this.llEnterWithUserName = llEnterWithUserName;
        this.llRules = llRules;
        this.vfLogin = vfLogin;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
