/*
 * Holds final references to one registration step's root and nine views: next and previous
 * Buttons, a CheckBox, five EditTexts and a ViewFlipper. Values come only from the constructor,
 * with no lookups or checks.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

/**
 * Typed references to the views of fragment_register_address (the wizard's owner, IBAN and address step).
 */
public final class RegisterAddressBinding {
    public final LinearLayout rootView;
    public final Button btnNext;
    public final Button btnPrevious;
    public final CheckBox cbDriverIsOwner;
    public final EditText edtAddress;
    public final EditText edtIBAN;
    public final EditText edtOwnerFamily;
    public final EditText edtOwnerName;
    public final EditText edtOwnerNational;
    public final ViewFlipper vfNextStep;

    /**
     * The five EditText parameters sit side by side in alphabetical order, so a reordered call
     * still compiles but puts text fields into the wrong address, IBAN or owner slots.
     */
    public RegisterAddressBinding(LinearLayout root, Button btnNext, Button btnPrevious, CheckBox cbDriverIsOwner, EditText edtAddress, EditText edtIBAN, EditText edtOwnerFamily, EditText edtOwnerName, EditText edtOwnerNational, ViewFlipper vfNextStep) {
        this.rootView = root;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.cbDriverIsOwner = cbDriverIsOwner;
        this.edtAddress = edtAddress;
        this.edtIBAN = edtIBAN;
        this.edtOwnerFamily = edtOwnerFamily;
        this.edtOwnerName = edtOwnerName;
        this.edtOwnerNational = edtOwnerNational;
        this.vfNextStep = vfNextStep;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
