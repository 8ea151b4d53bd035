/*
 * Holds final references to the root LinearLayout and thirty-three views of one details page, all
 * set once in the constructor. Most fields come in parallel groups of five, one entry per suffix
 * (Address, IBAN, OwnerFamily, OwnerName, OwnerNational): an EditText, an edit ImageView, a submit
 * ImageView, a TextView and two ViewFlippers. Outside those groups there are only imgNext,
 * imgPrevious and txtDescription.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Typed references to the views of fragment_show_address (owner, IBAN and address page).
 */
public final class ShowAddressBinding {
    public final LinearLayout rootView;
    /**
     * Each suffix here appears again in one imgEdit, imgSubmitNew, txt, vfEdit and vfSubmitNew
     * field, so one value is spread over six fields that share a suffix.
     */
    public final EditText edtNewAddress;
    public final EditText edtNewIBAN;
    public final EditText edtNewOwnerFamily;
    public final EditText edtNewOwnerName;
    public final EditText edtNewOwnerNational;
    public final ImageView imgEditAddress;
    public final ImageView imgEditIBAN;
    public final ImageView imgEditOwnerFamily;
    public final ImageView imgEditOwnerName;
    public final ImageView imgEditOwnerNational;
    /**
     * imgNext and imgPrevious are the only ImageViews outside the five-suffix groups.
     */
    public final ImageView imgNext;
    public final ImageView imgPrevious;
    public final ImageView imgSubmitNewAddress;
    public final ImageView imgSubmitNewIBAN;
    public final ImageView imgSubmitNewOwnerFamily;
    public final ImageView imgSubmitNewOwnerName;
    public final ImageView imgSubmitNewOwnerNational;
    public final TextView txtAddress;
    /**
     * txtDescription has no edit, submit or flipper counterpart, unlike the other five TextViews.
     */
    public final TextView txtDescription;
    public final TextView txtIBAN;
    public final TextView txtOwnerFamily;
    public final TextView txtOwnerName;
    public final TextView txtOwnerNational;
    /**
     * Two flipper groups follow, vfEdit and then vfSubmitNew, each covering the same five suffixes
     * in the same order as the EditTexts.
     */
    public final ViewFlipper vfEditAddress;
    public final ViewFlipper vfEditIBAN;
    public final ViewFlipper vfEditOwnerFamily;
    public final ViewFlipper vfEditOwnerName;
    public final ViewFlipper vfEditOwnerNational;
    public final ViewFlipper vfSubmitNewAddress;
    public final ViewFlipper vfSubmitNewIBAN;
    public final ViewFlipper vfSubmitNewOwnerFamily;
    public final ViewFlipper vfSubmitNewOwnerName;
    public final ViewFlipper vfSubmitNewOwnerNational;

    /**
     * Thirty-four positional parameters grouped by type in field order; within a group every
     * parameter has the same type, so a misplaced argument still compiles and attaches a view to
     * the wrong suffix.
     */
    public ShowAddressBinding(LinearLayout root, EditText edtNewAddress, EditText edtNewIBAN, EditText edtNewOwnerFamily, EditText edtNewOwnerName, EditText edtNewOwnerNational, ImageView imgEditAddress, ImageView imgEditIBAN, ImageView imgEditOwnerFamily, ImageView imgEditOwnerName, ImageView imgEditOwnerNational, ImageView imgNext, ImageView imgPrevious, ImageView imgSubmitNewAddress, ImageView imgSubmitNewIBAN, ImageView imgSubmitNewOwnerFamily, ImageView imgSubmitNewOwnerName, ImageView imgSubmitNewOwnerNational, TextView txtAddress, TextView txtDescription, TextView txtIBAN, TextView txtOwnerFamily, TextView txtOwnerName, TextView txtOwnerNational, ViewFlipper vfEditAddress, ViewFlipper vfEditIBAN, ViewFlipper vfEditOwnerFamily, ViewFlipper vfEditOwnerName, ViewFlipper vfEditOwnerNational, ViewFlipper vfSubmitNewAddress, ViewFlipper vfSubmitNewIBAN, ViewFlipper vfSubmitNewOwnerFamily, ViewFlipper vfSubmitNewOwnerName, ViewFlipper vfSubmitNewOwnerNational) {
        this.rootView = root;
        this.edtNewAddress = edtNewAddress;
        this.edtNewIBAN = edtNewIBAN;
        this.edtNewOwnerFamily = edtNewOwnerFamily;
        this.edtNewOwnerName = edtNewOwnerName;
        this.edtNewOwnerNational = edtNewOwnerNational;
        this.imgEditAddress = imgEditAddress;
        this.imgEditIBAN = imgEditIBAN;
        this.imgEditOwnerFamily = imgEditOwnerFamily;
        this.imgEditOwnerName = imgEditOwnerName;
        this.imgEditOwnerNational = imgEditOwnerNational;
        this.imgNext = imgNext;
        this.imgPrevious = imgPrevious;
        this.imgSubmitNewAddress = imgSubmitNewAddress;
        this.imgSubmitNewIBAN = imgSubmitNewIBAN;
        this.imgSubmitNewOwnerFamily = imgSubmitNewOwnerFamily;
        this.imgSubmitNewOwnerName = imgSubmitNewOwnerName;
        this.imgSubmitNewOwnerNational = imgSubmitNewOwnerNational;
        this.txtAddress = txtAddress;
        this.txtDescription = txtDescription;
        this.txtIBAN = txtIBAN;
        this.txtOwnerFamily = txtOwnerFamily;
        this.txtOwnerName = txtOwnerName;
        this.txtOwnerNational = txtOwnerNational;
        this.vfEditAddress = vfEditAddress;
        this.vfEditIBAN = vfEditIBAN;
        this.vfEditOwnerFamily = vfEditOwnerFamily;
        this.vfEditOwnerName = vfEditOwnerName;
        this.vfEditOwnerNational = vfEditOwnerNational;
        this.vfSubmitNewAddress = vfSubmitNewAddress;
        this.vfSubmitNewIBAN = vfSubmitNewIBAN;
        this.vfSubmitNewOwnerFamily = vfSubmitNewOwnerFamily;
        this.vfSubmitNewOwnerName = vfSubmitNewOwnerName;
        this.vfSubmitNewOwnerNational = vfSubmitNewOwnerNational;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
