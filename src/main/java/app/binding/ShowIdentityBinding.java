/*
 * Holds final references to the root LinearLayout and thirty-four views of one details page, set
 * once by the constructor and never reassigned. Two values, CertificateCode and
 * UniqueThirdPartyInsuranceCode, have a full group: an EditText, edit and submit ImageViews, a
 * TextView, and edit and submit ViewFlippers. The rest are two Buttons, seven RadioButtons, two
 * LinearLayouts, a RelativeLayout, plain TextViews and vfSendLink. Nothing here finds or checks
 * the views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Typed references to the views of fragment_show_identity (the identity page of a driver's details).
 */
public final class ShowIdentityBinding {
    public final LinearLayout rootView;
    /**
     * Two separate Button fields; nothing in this class links their visibility to each other or to
     * llDeActiveReason.
     */
    public final Button btnActivate;
    public final Button btnDeActivate;
    public final EditText edtNewCertificateCode;
    public final EditText edtNewUniqueThirdPartyInsuranceCode;
    public final ImageView imgEditCertificateCode;
    public final ImageView imgEditUniqueThirdPartyInsuranceCode;
    /**
     * imgNext is the only navigation image here; unlike ShowAddressBinding and ShowInfoBinding,
     * there is no imgPrevious field.
     */
    public final ImageView imgNext;
    public final ImageView imgSubmitNewCertificateCode;
    public final ImageView imgSubmitNewUniqueThirdPartyInsuranceCode;
    public final LinearLayout llDeActiveReason;
    public final LinearLayout llSendLink;
    /**
     * Seven RadioButtons in alphabetical order; grouping them, for example rdoMale with rdoFemale,
     * is not expressed in this class.
     */
    public final RadioButton rdoBackground;
    public final RadioButton rdoExempt;
    public final RadioButton rdoFemale;
    public final RadioButton rdoMale;
    public final RadioButton rdoMilitary;
    public final RadioButton rdoNoBackground;
    public final RadioButton rdoNoMilitary;
    /**
     * The only RelativeLayout field; it and txtLockStatus share a suffix but are separate
     * references.
     */
    public final RelativeLayout rlLockStatus;
    /**
     * Ten TextViews: current-value views for the two editable codes, plus fields with no edit
     * group such as txtDriverCode and txtExitDate.
     */
    public final TextView txtCertificateCode;
    public final TextView txtDeActiveReason;
    public final TextView txtDriverCode;
    public final TextView txtDriverFamily;
    public final TextView txtDriverName;
    public final TextView txtEnterDate;
    public final TextView txtExitDate;
    public final TextView txtLockStatus;
    public final TextView txtNationalCode;
    public final TextView txtUniqueThirdPartyInsuranceCode;
    /**
     * Five ViewFlippers: edit and submit flippers for each of the two codes, plus vfSendLink,
     * which matches llSendLink by name only.
     */
    public final ViewFlipper vfEditCertificateCode;
    public final ViewFlipper vfEditUniqueThirdPartyInsuranceCode;
    public final ViewFlipper vfSendLink;
    public final ViewFlipper vfSubmitNewCertificateCode;
    public final ViewFlipper vfSubmitNewUniqueThirdPartyInsuranceCode;

    /**
     * Thirty-five positional parameters in field order; long same-typed runs such as seven
     * RadioButtons and ten TextViews mean a swapped argument compiles and is bound to the wrong
     * field without any error.
     */
    public ShowIdentityBinding(LinearLayout root, Button btnActivate, Button btnDeActivate, EditText edtNewCertificateCode, EditText edtNewUniqueThirdPartyInsuranceCode, ImageView imgEditCertificateCode, ImageView imgEditUniqueThirdPartyInsuranceCode, ImageView imgNext, ImageView imgSubmitNewCertificateCode, ImageView imgSubmitNewUniqueThirdPartyInsuranceCode, LinearLayout llDeActiveReason, LinearLayout llSendLink, RadioButton rdoBackground, RadioButton rdoExempt, RadioButton rdoFemale, RadioButton rdoMale, RadioButton rdoMilitary, RadioButton rdoNoBackground, RadioButton rdoNoMilitary, RelativeLayout rlLockStatus, TextView txtCertificateCode, TextView txtDeActiveReason, TextView txtDriverCode, TextView txtDriverFamily, TextView txtDriverName, TextView txtEnterDate, TextView txtExitDate, TextView txtLockStatus, TextView txtNationalCode, TextView txtUniqueThirdPartyInsuranceCode, ViewFlipper vfEditCertificateCode, ViewFlipper vfEditUniqueThirdPartyInsuranceCode, ViewFlipper vfSendLink, ViewFlipper vfSubmitNewCertificateCode, ViewFlipper vfSubmitNewUniqueThirdPartyInsuranceCode) {
        this.rootView = root;
        this.btnActivate = btnActivate;
        this.btnDeActivate = btnDeActivate;
        this.edtNewCertificateCode = edtNewCertificateCode;
        this.edtNewUniqueThirdPartyInsuranceCode = edtNewUniqueThirdPartyInsuranceCode;
        this.imgEditCertificateCode = imgEditCertificateCode;
        this.imgEditUniqueThirdPartyInsuranceCode = imgEditUniqueThirdPartyInsuranceCode;
        this.imgNext = imgNext;
        this.imgSubmitNewCertificateCode = imgSubmitNewCertificateCode;
        this.imgSubmitNewUniqueThirdPartyInsuranceCode = imgSubmitNewUniqueThirdPartyInsuranceCode;
        this.llDeActiveReason = llDeActiveReason;
        this.llSendLink = llSendLink;
        this.rdoBackground = rdoBackground;
        this.rdoExempt = rdoExempt;
        this.rdoFemale = rdoFemale;
        this.rdoMale = rdoMale;
        this.rdoMilitary = rdoMilitary;
        this.rdoNoBackground = rdoNoBackground;
        this.rdoNoMilitary = rdoNoMilitary;
        this.rlLockStatus = rlLockStatus;
        this.txtCertificateCode = txtCertificateCode;
        this.txtDeActiveReason = txtDeActiveReason;
        this.txtDriverCode = txtDriverCode;
        this.txtDriverFamily = txtDriverFamily;
        this.txtDriverName = txtDriverName;
        this.txtEnterDate = txtEnterDate;
        this.txtExitDate = txtExitDate;
        this.txtLockStatus = txtLockStatus;
        this.txtNationalCode = txtNationalCode;
        this.txtUniqueThirdPartyInsuranceCode = txtUniqueThirdPartyInsuranceCode;
        this.vfEditCertificateCode = vfEditCertificateCode;
        this.vfEditUniqueThirdPartyInsuranceCode = vfEditUniqueThirdPartyInsuranceCode;
        this.vfSendLink = vfSendLink;
        this.vfSubmitNewCertificateCode = vfSubmitNewCertificateCode;
        this.vfSubmitNewUniqueThirdPartyInsuranceCode = vfSubmitNewUniqueThirdPartyInsuranceCode;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
