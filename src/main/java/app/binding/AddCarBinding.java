/*
 * Holds final references to every view of the add-car dialog. The constructor sets them once, they
 * are exposed as public fields, and getRoot returns the RelativeLayout root. The constructor
 * stores its arguments without checking them, so a null or a view of the wrong type passed in
 * stays in the binding until code that uses the field fails.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.ViewFlipper;

/**
 * Typed references to the views of dialog_add_car.
 */
public final class AddCarBinding {
    public final RelativeLayout rootView;
    public final Button btnFirst;
    public final Button btnSecond;
    public final CheckBox chbDriverIsOwner;
    public final EditText edtColor;
    /**
     * Typed as Spinner, not EditText, despite its edt prefix; callers must use spinner methods on
     * it.
     */
    public final Spinner edtModel;
    public final LinearLayout llOwner;
    public final LinearLayout llVin;
    public final Spinner spinnerCarClass;
    public final Spinner spinnerCarKind;
    public final Spinner spinnerCarType;
    public final EditText txtCharacter;
    public final EditText txtFiveNumDeli;
    public final EditText txtIran;
    public final EditText txtOwnerFamily;
    public final EditText txtOwnerName;
    public final EditText txtOwnerNational;
    public final EditText txtThreeNum;
    public final EditText txtThreeNumDeli;
    public final EditText txtTwoNum;
    public final EditText txtVinNumber;
    /**
     * A ViewFlipper; which child it shows is decided by the code that uses this binding.
     */
    public final ViewFlipper vfPlaque;
    /**
     * A separate ViewFlipper from vfPlaque; each keeps its own displayed child.
     */
    public final ViewFlipper vfSubmit;

    /**
     * Each argument goes into the field with the same name, except root, which becomes rootView.
     * The long parameter list is positional, so two swapped arguments of the same type, such as
     * two EditTexts, compile without error.
     */
    public AddCarBinding(RelativeLayout root, Button btnFirst, Button btnSecond, CheckBox chbDriverIsOwner, EditText edtColor, Spinner edtModel, LinearLayout llOwner, LinearLayout llVin, Spinner spinnerCarClass, Spinner spinnerCarKind, Spinner spinnerCarType, EditText txtCharacter, EditText txtFiveNumDeli, EditText txtIran, EditText txtOwnerFamily, EditText txtOwnerName, EditText txtOwnerNational, EditText txtThreeNum, EditText txtThreeNumDeli, EditText txtTwoNum, EditText txtVinNumber, ViewFlipper vfPlaque, ViewFlipper vfSubmit) {
        this.rootView = root;
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.chbDriverIsOwner = chbDriverIsOwner;
        this.edtColor = edtColor;
        this.edtModel = edtModel;
        this.llOwner = llOwner;
        this.llVin = llVin;
        this.spinnerCarClass = spinnerCarClass;
        this.spinnerCarKind = spinnerCarKind;
        this.spinnerCarType = spinnerCarType;
        this.txtCharacter = txtCharacter;
        this.txtFiveNumDeli = txtFiveNumDeli;
        this.txtIran = txtIran;
        this.txtOwnerFamily = txtOwnerFamily;
        this.txtOwnerName = txtOwnerName;
        this.txtOwnerNational = txtOwnerNational;
        this.txtThreeNum = txtThreeNum;
        this.txtThreeNumDeli = txtThreeNumDeli;
        this.txtTwoNum = txtTwoNum;
        this.txtVinNumber = txtVinNumber;
        this.vfPlaque = vfPlaque;
        this.vfSubmit = vfSubmit;
    }

    /**
     * Returns the same root given to the constructor.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }
}
