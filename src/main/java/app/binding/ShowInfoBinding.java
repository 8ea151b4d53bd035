/*
 * Holds final references to the root LinearLayout and thirty-one views of one details page, stored
 * once by the constructor. Two values, CarKind and Pelak, each have edit and submit ImageViews and
 * a submit ViewFlipper. CarKind's edit side has one flipper and the only Spinner, while Pelak's
 * has two flippers, vfEditLayPelak and vfEditPelakIc. Most of the remaining fields are TextViews.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Typed references to the views of fragment_show_info (the car page of a driver's details).
 */
public final class ShowInfoBinding {
    public final LinearLayout rootView;
    public final Button btnAddCar;
    /**
     * Four EditTexts; the suffixes Iran, ThreeNum and TwoNum also name TextViews further down.
     */
    public final EditText edtCharacter;
    public final EditText edtIran;
    public final EditText edtThreeNum;
    public final EditText edtTwoNum;
    /**
     * Six ImageViews: edit and submit images for CarKind and Pelak, plus imgNext and imgPrevious.
     */
    public final ImageView imgEditCarKind;
    public final ImageView imgEditPelak;
    public final ImageView imgNext;
    public final ImageView imgPrevious;
    public final ImageView imgSubmitNewCarKind;
    public final ImageView imgSubmitNewPelak;
    public final LinearLayout llVin;
    /**
     * The only Spinner here, alongside txtCarKind and the CarKind edit and submit views.
     */
    public final Spinner spinnerCarKind;
    public final TextView txtCarClass;
    public final TextView txtCarKind;
    public final TextView txtCarType;
    public final TextView txtCaracter;
    public final TextView txtColor;
    /**
     * Typed EditText despite its txt prefix, like txtThreeNumDeli, so both can take input while
     * the txt fields around them are TextViews.
     */
    public final EditText txtFiveNumDeli;
    public final TextView txtIran;
    public final TextView txtMobileNumber;
    public final TextView txtProductionDate;
    public final TextView txtThreeNum;
    public final EditText txtThreeNumDeli;
    public final TextView txtTwoNum;
    public final TextView txtVinNumber;
    /**
     * Five flippers: one edit and one submit flipper for CarKind, and for Pelak a submit flipper
     * plus the two edit flippers vfEditLayPelak and vfEditPelakIc.
     */
    public final ViewFlipper vfEditCarKind;
    public final ViewFlipper vfEditLayPelak;
    public final ViewFlipper vfEditPelakIc;
    public final ViewFlipper vfSubmitNewCarKind;
    public final ViewFlipper vfSubmitNewPelak;

    /**
     * Thirty-two positional parameters in field order; same-typed runs such as the four EditTexts
     * and six ImageViews mean a swapped argument compiles and binds the wrong view.
     */
    public ShowInfoBinding(LinearLayout root, Button btnAddCar, EditText edtCharacter, EditText edtIran, EditText edtThreeNum, EditText edtTwoNum, ImageView imgEditCarKind, ImageView imgEditPelak, ImageView imgNext, ImageView imgPrevious, ImageView imgSubmitNewCarKind, ImageView imgSubmitNewPelak, LinearLayout llVin, Spinner spinnerCarKind, TextView txtCarClass, TextView txtCarKind, TextView txtCarType, TextView txtCaracter, TextView txtColor, EditText txtFiveNumDeli, TextView txtIran, TextView txtMobileNumber, TextView txtProductionDate, TextView txtThreeNum, EditText txtThreeNumDeli, TextView txtTwoNum, TextView txtVinNumber, ViewFlipper vfEditCarKind, ViewFlipper vfEditLayPelak, ViewFlipper vfEditPelakIc, ViewFlipper vfSubmitNewCarKind, ViewFlipper vfSubmitNewPelak) {
        this.rootView = root;
        this.btnAddCar = btnAddCar;
        this.edtCharacter = edtCharacter;
        this.edtIran = edtIran;
        this.edtThreeNum = edtThreeNum;
        this.edtTwoNum = edtTwoNum;
        this.imgEditCarKind = imgEditCarKind;
        this.imgEditPelak = imgEditPelak;
        this.imgNext = imgNext;
        this.imgPrevious = imgPrevious;
        this.imgSubmitNewCarKind = imgSubmitNewCarKind;
        this.imgSubmitNewPelak = imgSubmitNewPelak;
        this.llVin = llVin;
        this.spinnerCarKind = spinnerCarKind;
        this.txtCarClass = txtCarClass;
        this.txtCarKind = txtCarKind;
        this.txtCarType = txtCarType;
        this.txtCaracter = txtCaracter;
        this.txtColor = txtColor;
        this.txtFiveNumDeli = txtFiveNumDeli;
        this.txtIran = txtIran;
        this.txtMobileNumber = txtMobileNumber;
        this.txtProductionDate = txtProductionDate;
        this.txtThreeNum = txtThreeNum;
        this.txtThreeNumDeli = txtThreeNumDeli;
        this.txtTwoNum = txtTwoNum;
        this.txtVinNumber = txtVinNumber;
        this.vfEditCarKind = vfEditCarKind;
        this.vfEditLayPelak = vfEditLayPelak;
        this.vfEditPelakIc = vfEditPelakIc;
        this.vfSubmitNewCarKind = vfSubmitNewCarKind;
        this.vfSubmitNewPelak = vfSubmitNewPelak;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
