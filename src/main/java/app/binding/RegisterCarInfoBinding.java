/*
 * Holds final references to the car step's root LinearLayout and eighteen views: two Buttons, nine
 * EditTexts, a LinearLayout, four Spinners and two ViewFlippers. The constructor stores them as
 * given and none are reassigned, so using different views needs a new instance.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.ViewFlipper;

/**
 * Typed references to the views of fragment_register_car_info (the wizard's car step).
 */
public final class RegisterCarInfoBinding {
    public final LinearLayout rootView;
    public final Button btnNext;
    public final Button btnPrevious;
    public final EditText edtCharacter;
    public final EditText edtColor;
    public final EditText edtDescription;
    public final EditText edtIran;
    public final EditText edtThreeNum;
    public final EditText edtTwoNum;
    public final EditText edtVinNumber;
    public final LinearLayout llVin;
    public final Spinner spCarProductionDate;
    public final Spinner spinnerCarClass;
    public final Spinner spinnerCarKind;
    public final Spinner spinnerCarType;
    /**
     * Despite the txt prefix, this field and txtThreeNumDeli are EditTexts, so they take input
     * like the edt fields.
     */
    public final EditText txtFiveNumDeli;
    public final EditText txtThreeNumDeli;
    public final ViewFlipper vfNextStep;
    public final ViewFlipper vfPlaque;

    /**
     * Nineteen parameters in field order, with same-typed runs of seven EditTexts and four
     * Spinners; a swapped pair inside a run compiles without notice, so match the field list when
     * calling.
     */
    public RegisterCarInfoBinding(LinearLayout root, Button btnNext, Button btnPrevious, EditText edtCharacter, EditText edtColor, EditText edtDescription, EditText edtIran, EditText edtThreeNum, EditText edtTwoNum, EditText edtVinNumber, LinearLayout llVin, Spinner spCarProductionDate, Spinner spinnerCarClass, Spinner spinnerCarKind, Spinner spinnerCarType, EditText txtFiveNumDeli, EditText txtThreeNumDeli, ViewFlipper vfNextStep, ViewFlipper vfPlaque) {
        this.rootView = root;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.edtCharacter = edtCharacter;
        this.edtColor = edtColor;
        this.edtDescription = edtDescription;
        this.edtIran = edtIran;
        this.edtThreeNum = edtThreeNum;
        this.edtTwoNum = edtTwoNum;
        this.edtVinNumber = edtVinNumber;
        this.llVin = llVin;
        this.spCarProductionDate = spCarProductionDate;
        this.spinnerCarClass = spinnerCarClass;
        this.spinnerCarKind = spinnerCarKind;
        this.spinnerCarType = spinnerCarType;
        this.txtFiveNumDeli = txtFiveNumDeli;
        this.txtThreeNumDeli = txtThreeNumDeli;
        this.vfNextStep = vfNextStep;
        this.vfPlaque = vfPlaque;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
