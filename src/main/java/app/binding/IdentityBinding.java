/*
 * Holds final references to the views of the wizard's identity step: text fields, three
 * RadioGroups with their RadioButtons, two Spinners, the next button and its ViewFlipper. The
 * constructor sets each field once, and getRoot returns the LinearLayout root. Nothing is checked,
 * so the caller must pass views of the right types in parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.ViewFlipper;

/**
 * Typed references to the views of fragment_register_new_driver_get_identity (the wizard's identity step).
 */
public final class IdentityBinding {
    public final LinearLayout rootView;
    public final Button btnNext;
    public final EditText edtCertificateCode;
    public final EditText edtDriverFamily;
    public final EditText edtDriverName;
    public final EditText edtMobile;
    public final EditText edtNationalCode;
    public final EditText edtPhoneNumber;
    public final EditText edtUniqueThirdPartyInsuranceCode;
    /**
     * The RadioButtons are listed alphabetically, not by group; which group each belongs to is
     * fixed by the layout, not by this class.
     */
    public final RadioButton rdoBackground;
    public final RadioButton rdoExempt;
    public final RadioButton rdoFemale;
    public final RadioButton rdoMale;
    public final RadioButton rdoMilitary;
    public final RadioButton rdoNoBackground;
    public final RadioButton rdoNoMilitary;
    /**
     * Three RadioGroups; reading a choice means matching getCheckedRadioButtonId against the
     * RadioButton fields above.
     */
    public final RadioGroup rgBackground;
    public final RadioGroup rgGender;
    public final RadioGroup rgMilitaryStatus;
    public final Spinner spActivityType;
    public final Spinner spCity;
    public final ViewFlipper vfNextStep;

    /**
     * Seven EditTexts and seven RadioButtons come in runs of the same type, so an argument out of
     * place compiles and fails only at run time.
     */
    public IdentityBinding(LinearLayout root, Button btnNext, EditText edtCertificateCode, EditText edtDriverFamily, EditText edtDriverName, EditText edtMobile, EditText edtNationalCode, EditText edtPhoneNumber, EditText edtUniqueThirdPartyInsuranceCode, RadioButton rdoBackground, RadioButton rdoExempt, RadioButton rdoFemale, RadioButton rdoMale, RadioButton rdoMilitary, RadioButton rdoNoBackground, RadioButton rdoNoMilitary, RadioGroup rgBackground, RadioGroup rgGender, RadioGroup rgMilitaryStatus, Spinner spActivityType, Spinner spCity, ViewFlipper vfNextStep) {
        this.rootView = root;
        this.btnNext = btnNext;
        this.edtCertificateCode = edtCertificateCode;
        this.edtDriverFamily = edtDriverFamily;
        this.edtDriverName = edtDriverName;
        this.edtMobile = edtMobile;
        this.edtNationalCode = edtNationalCode;
        this.edtPhoneNumber = edtPhoneNumber;
        this.edtUniqueThirdPartyInsuranceCode = edtUniqueThirdPartyInsuranceCode;
        this.rdoBackground = rdoBackground;
        this.rdoExempt = rdoExempt;
        this.rdoFemale = rdoFemale;
        this.rdoMale = rdoMale;
        this.rdoMilitary = rdoMilitary;
        this.rdoNoBackground = rdoNoBackground;
        this.rdoNoMilitary = rdoNoMilitary;
        this.rgBackground = rgBackground;
        this.rgGender = rgGender;
        this.rgMilitaryStatus = rgMilitaryStatus;
        this.spActivityType = spActivityType;
        this.spCity = spCity;
        this.vfNextStep = vfNextStep;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
