/*
 * Builds a screen that shows one driver's identity record and lets the user change it. The record
 * is read from the static DriverDetailsFragment.selectedDriver, and the user can switch the driver
 * between active and inactive, send an app link and edit the licence and insurance codes.
 * onCreateView looks up every required view and stops with a NullPointerException naming the first
 * id that is missing. It then packs the views into a ShowIdentityBinding, fills them from the
 * selected driver and attaches click listeners, most of which get this fragment. sendLink starts a
 * network request whose reply arrives through one of three callback objects; each holds this
 * fragment and posts its follow-up work to MyApplication.handler. showActiveState and
 * showInactiveState keep activeState and the two buttons' styling in step, and they read binding,
 * so onCreateView must run first.
 */
package app.address;

import android.os.Bundle;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import app.binding.ShowIdentityBinding;
import app.driver.flow.FormClickHandler;
import app.driver.flow.GenericResponseRunnable;
import app.task.HttpRequest;
import app.task.TaskRunnable;
import app.ui.ActivateClickListener;
import app.ui.CallActionClickListener;
import app.ui.DialogActionClickListener;
import app.ui.DialogClickListener;
import app.ui.ErrorTask;
import app.ui.LoadingDialogHolder;
import app.ui.ResponseTask;

import app.utils.DateFormatter;
import app.text.TextFormatter;
import views.ViewFinder;
import views.ViewUtils;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

/**
 * Per-screen state lives in public fields so that the listener and callback objects built with
 * this fragment can reach it; the binding and the activation flag are the ones this class itself
 * reads and writes.
 */
public final class ShowIdentityFragment extends Fragment {
    public static final int DEFAULT_MODE = 0;

    /**
     * Stays null until onCreateView has found every view. sendLink, showActiveState and
     * showInactiveState all dereference it, so none of them may run before the view exists.
     */
    public ShowIdentityBinding binding;
    /**
     * Starts empty. onCreateView replaces it with the driver's reasonOut, and when that reason is
     * not blank it replaces it again with the exact text placed in txtDeActiveReason.
     */
    public String guide = "";
    /**
     * Only 1 is treated as active when onCreateView tests it. showActiveState writes 1 and
     * showInactiveState writes 0, so after either call this field matches how the two buttons
     * look.
     */
    public int activeState;
    public boolean isLinkSent = false;
    public boolean isLocked = false;
    public String lockReason;
    public String sendStatus;

    /**
     * Returns the inflated layout's root only when every view the binding needs has been found. If
     * any id is absent, control falls out of the nested checks to the throw at the end, so a
     * half-built screen is never returned. The screen is filled from the shared selectedDriver and
     * the listeners are attached before the view is handed back.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Passing a null parent with attachToRoot false gives a detached view tree; the root's
        // layout parameters are not resolved against any container here, and the fragment
        // framework attaches the returned view itself.
        final View root = inflater.inflate(R.layout.fragment_show_identity, null, false);
        // i always holds the id of the lookup about to happen, so when a lookup yields null the
        // throw at the bottom can name exactly that view. For example, if the button lookups
        // succeed but edtNewCertificateCode comes back null, i is R.id.edtNewCertificateCode when
        // control reaches the throw, and the message ends with that resource's name.
        int i = R.id.btnActivate;
        // Each result is cast to the widget type the binding expects before the null check. A view
        // of an unrelated class stored under this id throws ClassCastException here instead of
        // reaching the missing-view message.
        final Button btnActivate = (Button) ViewFinder.find(R.id.btnActivate, root);
        if (btnActivate != null) {
            i = R.id.btnDeActivate;
            final Button btnDeActivate = (Button) ViewFinder.find(R.id.btnDeActivate, root);
            if (btnDeActivate != null) {
                i = R.id.edtNewCertificateCode;
                final EditText edtNewCertificateCode = (EditText) ViewFinder.find(R.id.edtNewCertificateCode, root);
                if (edtNewCertificateCode != null) {
                    i = R.id.edtNewUniqueThirdPartyInsuranceCode;
                    final EditText edtNewUniqueThirdPartyInsuranceCode = (EditText) ViewFinder.find(R.id.edtNewUniqueThirdPartyInsuranceCode, root);
                    if (edtNewUniqueThirdPartyInsuranceCode != null) {
                        i = R.id.imgEditCertificateCode;
                        final ImageView imgEditCertificateCode = (ImageView) ViewFinder.find(R.id.imgEditCertificateCode, root);
                        if (imgEditCertificateCode != null) {
                            i = R.id.imgEditUniqueThirdPartyInsuranceCode;
                            final ImageView imgEditUniqueThirdPartyInsuranceCode = (ImageView) ViewFinder.find(R.id.imgEditUniqueThirdPartyInsuranceCode, root);
                            if (imgEditUniqueThirdPartyInsuranceCode != null) {
                                i = R.id.imgNext;
                                final ImageView imgNext = (ImageView) ViewFinder.find(R.id.imgNext, root);
                                if (imgNext != null) {
                                    i = R.id.imgSendLinkToDriver;
                                    // Unlike its ImageView neighbours, this id is cast to
                                    // TextView, so the layout must hold a TextView or a subclass
                                    // of it under imgSendLinkToDriver, or the cast fails.
                                    final TextView imgSendLinkToDriver = (TextView) ViewFinder.find(R.id.imgSendLinkToDriver, root);
                                    if (imgSendLinkToDriver != null) {
                                        i = R.id.imgSubmitNewCertificateCode;
                                        final ImageView imgSubmitNewCertificateCode = (ImageView) ViewFinder.find(R.id.imgSubmitNewCertificateCode, root);
                                        if (imgSubmitNewCertificateCode != null) {
                                            i = R.id.imgSubmitNewUniqueThirdPartyInsuranceCode;
                                            final ImageView imgSubmitNewUniqueThirdPartyInsuranceCode = (ImageView) ViewFinder.find(R.id.imgSubmitNewUniqueThirdPartyInsuranceCode, root);
                                            if (imgSubmitNewUniqueThirdPartyInsuranceCode != null) {
                                                i = R.id.llDeActiveReason;
                                                final LinearLayout llDeActiveReason = (LinearLayout) ViewFinder.find(R.id.llDeActiveReason, root);
                                                if (llDeActiveReason != null) {
                                                    i = R.id.llSendLink;
                                                    final LinearLayout llSendLink = (LinearLayout) ViewFinder.find(R.id.llSendLink, root);
                                                    if (llSendLink != null) {
                                                        i = R.id.llStatus;
                                                        final LinearLayout llStatus = (LinearLayout) ViewFinder.find(R.id.llStatus, root);
                                                        if (llStatus != null) {
                                                            i = R.id.rdoBackground;
                                                            final RadioButton rdoBackground = (RadioButton) ViewFinder.find(R.id.rdoBackground, root);
                                                            if (rdoBackground != null) {
                                                                i = R.id.rdoExempt;
                                                                final RadioButton rdoExempt = (RadioButton) ViewFinder.find(R.id.rdoExempt, root);
                                                                if (rdoExempt != null) {
                                                                    i = R.id.rdoFemale;
                                                                    final RadioButton rdoFemale = (RadioButton) ViewFinder.find(R.id.rdoFemale, root);
                                                                    if (rdoFemale != null) {
                                                                        i = R.id.rdoMale;
                                                                        final RadioButton rdoMale = (RadioButton) ViewFinder.find(R.id.rdoMale, root);
                                                                        if (rdoMale != null) {
                                                                            i = R.id.rdoMilitary;
                                                                            final RadioButton rdoMilitary = (RadioButton) ViewFinder.find(R.id.rdoMilitary, root);
                                                                            if (rdoMilitary != null) {
                                                                                i = R.id.rdoNoBackground;
                                                                                final RadioButton rdoNoBackground = (RadioButton) ViewFinder.find(R.id.rdoNoBackground, root);
                                                                                if (rdoNoBackground != null) {
                                                                                    i = R.id.rdoNoMilitary;
                                                                                    final RadioButton rdoNoMilitary = (RadioButton) ViewFinder.find(R.id.rdoNoMilitary, root);
                                                                                    if (rdoNoMilitary != null) {
                                                                                        i = R.id.rgBackground;
                                                                                        // The three RadioGroup lookups follow the same rule
                                                                                        // as the single widgets: each must be present in the
                                                                                        // layout for the screen to build at all.
                                                                                        final RadioGroup rgBackground = (RadioGroup) ViewFinder.find(R.id.rgBackground, root);
                                                                                        if (rgBackground != null) {
                                                                                            i = R.id.rgGender;
                                                                                            final RadioGroup rgGender = (RadioGroup) ViewFinder.find(R.id.rgGender, root);
                                                                                            if (rgGender != null) {
                                                                                                i = R.id.rgMilitaryStatus;
                                                                                                final RadioGroup rgMilitaryStatus = (RadioGroup) ViewFinder.find(R.id.rgMilitaryStatus, root);
                                                                                                if (rgMilitaryStatus != null) {
                                                                                                    i = R.id.rlLockStatus;
                                                                                                    final RelativeLayout rlLockStatus = (RelativeLayout) ViewFinder.find(R.id.rlLockStatus, root);
                                                                                                    if (rlLockStatus != null) {
                                                                                                        i = R.id.txtCertificateCode;
                                                                                                        final TextView txtCertificateCode = (TextView) ViewFinder.find(R.id.txtCertificateCode, root);
                                                                                                        if (txtCertificateCode != null) {
                                                                                                            i = R.id.txtDeActiveReason;
                                                                                                            final TextView txtDeActiveReason = (TextView) ViewFinder.find(R.id.txtDeActiveReason, root);
                                                                                                            if (txtDeActiveReason != null) {
                                                                                                                i = R.id.txtDriverCode;
                                                                                                                final TextView txtDriverCode = (TextView) ViewFinder.find(R.id.txtDriverCode, root);
                                                                                                                if (txtDriverCode != null) {
                                                                                                                    i = R.id.txtDriverFamily;
                                                                                                                    final TextView txtDriverFamily = (TextView) ViewFinder.find(R.id.txtDriverFamily, root);
                                                                                                                    if (txtDriverFamily != null) {
                                                                                                                        i = R.id.txtDriverName;
                                                                                                                        final TextView txtDriverName = (TextView) ViewFinder.find(R.id.txtDriverName, root);
                                                                                                                        if (txtDriverName != null) {
                                                                                                                            i = R.id.txtEnterDate;
                                                                                                                            final TextView txtEnterDate = (TextView) ViewFinder.find(R.id.txtEnterDate, root);
                                                                                                                            if (txtEnterDate != null) {
                                                                                                                                i = R.id.txtExitDate;
                                                                                                                                final TextView txtExitDate = (TextView) ViewFinder.find(R.id.txtExitDate, root);
                                                                                                                                if (txtExitDate != null) {
                                                                                                                                    i = R.id.txtLockStatus;
                                                                                                                                    final TextView txtLockStatus = (TextView) ViewFinder.find(R.id.txtLockStatus, root);
                                                                                                                                    if (txtLockStatus != null) {
                                                                                                                                        i = R.id.txtNationalCode;
                                                                                                                                        final TextView txtNationalCode = (TextView) ViewFinder.find(R.id.txtNationalCode, root);
                                                                                                                                        if (txtNationalCode != null) {
                                                                                                                                            i = R.id.txtUniqueThirdPartyInsuranceCode;
                                                                                                                                            final TextView txtUniqueThirdPartyInsuranceCode = (TextView) ViewFinder.find(R.id.txtUniqueThirdPartyInsuranceCode, root);
                                                                                                                                            if (txtUniqueThirdPartyInsuranceCode != null) {
                                                                                                                                                i = R.id.vfEditCertificateCode;
                                                                                                                                                final ViewFlipper vfEditCertificateCode = (ViewFlipper) ViewFinder.find(R.id.vfEditCertificateCode, root);
                                                                                                                                                if (vfEditCertificateCode != null) {
                                                                                                                                                    i = R.id.vfEditUniqueThirdPartyInsuranceCode;
                                                                                                                                                    final ViewFlipper vfEditUniqueThirdPartyInsuranceCode = (ViewFlipper) ViewFinder.find(R.id.vfEditUniqueThirdPartyInsuranceCode, root);
                                                                                                                                                    if (vfEditUniqueThirdPartyInsuranceCode != null) {
                                                                                                                                                        i = R.id.vfSendLink;
                                                                                                                                                        final ViewFlipper vfSendLink = (ViewFlipper) ViewFinder.find(R.id.vfSendLink, root);
                                                                                                                                                        if (vfSendLink != null) {
                                                                                                                                                            i = R.id.vfSubmitNewCertificateCode;
                                                                                                                                                            final ViewFlipper vfSubmitNewCertificateCode = (ViewFlipper) ViewFinder.find(R.id.vfSubmitNewCertificateCode, root);
                                                                                                                                                            if (vfSubmitNewCertificateCode != null) {
                                                                                                                                                                i = R.id.vfSubmitNewUniqueThirdPartyInsuranceCode;
                                                                                                                                                                final ViewFlipper vfSubmitNewUniqueThirdPartyInsuranceCode = (ViewFlipper) ViewFinder.find(R.id.vfSubmitNewUniqueThirdPartyInsuranceCode, root);
                                                                                                                                                                // The innermost branch is reached only when all
                                                                                                                                                                // thirty-nine lookups have returned non-null views,
                                                                                                                                                                // so everything after this point can use the
                                                                                                                                                                // binding's fields without checking them again.
                                                                                                                                                                if (vfSubmitNewUniqueThirdPartyInsuranceCode != null) {

                                                                                                                                                                    // The root is cast to LinearLayout, so the layout's
                                                                                                                                                                    // top element must be one. The other arguments are
                                                                                                                                                                    // positional, and several share a type (ImageView,
                                                                                                                                                                    // RadioButton, TextView, ViewFlipper). Swapping two
                                                                                                                                                                    // arguments of the same type would still compile but
                                                                                                                                                                    // would bind the wrong widget.
                                                                                                                                                                    binding = new ShowIdentityBinding(
                                                                                                                                                                            (LinearLayout) root,
                                                                                                                                                                            btnActivate,
                                                                                                                                                                            btnDeActivate,
                                                                                                                                                                            edtNewCertificateCode,
                                                                                                                                                                            edtNewUniqueThirdPartyInsuranceCode,
                                                                                                                                                                            imgEditCertificateCode,
                                                                                                                                                                            imgEditUniqueThirdPartyInsuranceCode,
                                                                                                                                                                            imgNext,
                                                                                                                                                                            imgSubmitNewCertificateCode,
                                                                                                                                                                            imgSubmitNewUniqueThirdPartyInsuranceCode,
                                                                                                                                                                            llDeActiveReason,
                                                                                                                                                                            llSendLink,
                                                                                                                                                                            rdoBackground,
                                                                                                                                                                            rdoExempt,
                                                                                                                                                                            rdoFemale,
                                                                                                                                                                            rdoMale,
                                                                                                                                                                            rdoMilitary,
                                                                                                                                                                            rdoNoBackground,
                                                                                                                                                                            rdoNoMilitary,
                                                                                                                                                                            rlLockStatus,
                                                                                                                                                                            txtCertificateCode,
                                                                                                                                                                            txtDeActiveReason,
                                                                                                                                                                            txtDriverCode,
                                                                                                                                                                            txtDriverFamily,
                                                                                                                                                                            txtDriverName,
                                                                                                                                                                            txtEnterDate,
                                                                                                                                                                            txtExitDate,
                                                                                                                                                                            txtLockStatus,
                                                                                                                                                                            txtNationalCode,
                                                                                                                                                                            txtUniqueThirdPartyInsuranceCode,
                                                                                                                                                                            vfEditCertificateCode,
                                                                                                                                                                            vfEditUniqueThirdPartyInsuranceCode,
                                                                                                                                                                            vfSendLink ,
                                                                                                                                                                            vfSubmitNewCertificateCode ,
                                                                                                                                                                            vfSubmitNewUniqueThirdPartyInsuranceCode);
                                                                                                                                                                    // Runs on the binding's root before any text or
                                                                                                                                                                    // check state is set, so whatever it does to the
                                                                                                                                                                    // tree happens before the driver's data is filled
                                                                                                                                                                    // in.
                                                                                                                                                                    ViewUtils.prepare(binding.rootView);

                                                                                                                                                                    // selectedDriver is a static field of
                                                                                                                                                                    // DriverDetailsFragment that is shared across
                                                                                                                                                                    // screens. It must be non-null when this view is
                                                                                                                                                                    // created, or this first read throws
                                                                                                                                                                    // NullPointerException. The military code is copied
                                                                                                                                                                    // out once here and used for the radio selection
                                                                                                                                                                    // further on.
                                                                                                                                                                    final int militaryStatus = DriverDetailsFragment.selectedDriver.military;

                                                                                                                                                                    // First and last names are shown as stored, while
                                                                                                                                                                    // the identifiers below pass through
                                                                                                                                                                    // TextFormatter.format before display.
                                                                                                                                                                    binding.txtDriverName.setText(DriverDetailsFragment.selectedDriver.firstName);
                                                                                                                                                                    binding.txtDriverFamily.setText(DriverDetailsFragment.selectedDriver.lastName);

                                                                                                                                                                    // The numeric identifiers are turned into strings
                                                                                                                                                                    // with + "" before formatting. For example, a
                                                                                                                                                                    // driverId of 42 becomes the string "42" and is then
                                                                                                                                                                    // passed to TextFormatter.format.
                                                                                                                                                                    binding.txtNationalCode.setText(TextFormatter.format(DriverDetailsFragment.selectedDriver.nationalCode));
                                                                                                                                                                    binding.txtDriverCode.setText(TextFormatter.format(DriverDetailsFragment.selectedDriver.driverId + ""));
                                                                                                                                                                    binding.txtCertificateCode.setText(TextFormatter.format(DriverDetailsFragment.selectedDriver.licenceNumber + ""));
                                                                                                                                                                    binding.txtUniqueThirdPartyInsuranceCode.setText(TextFormatter.format(DriverDetailsFragment.selectedDriver.insuranceNumber + ""));

                                                                                                                                                                    // A fromDate that is empty after trim shows a fixed
                                                                                                                                                                    // literal text instead of a date. Otherwise the
                                                                                                                                                                    // string is parsed and re-rendered by DateFormatter
                                                                                                                                                                    // and passed through TextFormatter.format. Either
                                                                                                                                                                    // result then goes through the outer
                                                                                                                                                                    // TextFormatter.format once more. A fromDate of
                                                                                                                                                                    // three spaces takes the literal branch because trim
                                                                                                                                                                    // leaves an empty string, and a null fromDate throws
                                                                                                                                                                    // NullPointerException at trim.
                                                                                                                                                                    binding.txtEnterDate.setText(TextFormatter.format(DriverDetailsFragment.selectedDriver.fromDate.trim().isEmpty() ? "\u062b\u0628\u062a \u0646\u0634\u062f\u0647" : TextFormatter.format(DateFormatter.format(DateFormatter.parse(DriverDetailsFragment.selectedDriver.fromDate)))));
                                                                                                                                                                    // Same rule as the entry date, with the branches in
                                                                                                                                                                    // the opposite order: a non-blank toDate is parsed
                                                                                                                                                                    // and formatted, and a blank one shows the same
                                                                                                                                                                    // fixed literal.
                                                                                                                                                                    binding.txtExitDate.setText(TextFormatter.format(!DriverDetailsFragment.selectedDriver.toDate.trim().isEmpty() ? TextFormatter.format(DateFormatter.format(DateFormatter.parse(DriverDetailsFragment.selectedDriver.toDate))) : "\u062b\u0628\u062a \u0646\u0634\u062f\u0647"));

                                                                                                                                                                    // Stays empty unless the lock code is 1 or 2, so the
                                                                                                                                                                    // text assigned to txtLockStatus further on is blank
                                                                                                                                                                    // for a driver with any other lock code.
                                                                                                                                                                    String statusMessage = "";
                                                                                                                                                                    // The lock reason, date and code are locals read
                                                                                                                                                                    // from the shared record; this method does not write
                                                                                                                                                                    // the fragment's fields of similar names.
                                                                                                                                                                    final String lockReason = DriverDetailsFragment.selectedDriver.reasonLock;
                                                                                                                                                                    final String lockDate = DriverDetailsFragment.selectedDriver.dateLock;
                                                                                                                                                                    final int isLocked = DriverDetailsFragment.selectedDriver.lock;
                                                                                                                                                                    // guide and activeState are stored on the fragment,
                                                                                                                                                                    // so they outlive this method. activeState is
                                                                                                                                                                    // overwritten shortly afterwards by showActiveState
                                                                                                                                                                    // or showInactiveState.
                                                                                                                                                                    guide = DriverDetailsFragment.selectedDriver.reasonOut;
                                                                                                                                                                    activeState = DriverDetailsFragment.selectedDriver.active;
                                                                                                                                                                    // A gender of 1 checks rdoMale. Any other value,
                                                                                                                                                                    // including 0 or an unexpected code, checks
                                                                                                                                                                    // rdoFemale, so exactly one of these two calls
                                                                                                                                                                    // always runs.
                                                                                                                                                                    if (DriverDetailsFragment.selectedDriver.gender == 1) {
                                                                                                                                                                        binding.rdoMale.setChecked(true);
                                                                                                                                                                    } else {
                                                                                                                                                                        binding.rdoFemale.setChecked(true);
                                                                                                                                                                    }

                                                                                                                                                                    // A military code of 1 selects rdoExempt and 2
                                                                                                                                                                    // selects rdoMilitary. Any other value, such as 0 or
                                                                                                                                                                    // 3, falls through to rdoNoMilitary.
                                                                                                                                                                    if (militaryStatus == 1) binding.rdoExempt.setChecked(true);
                                                                                                                                                                    else if (militaryStatus == 2) binding.rdoMilitary.setChecked(true);
                                                                                                                                                                    else binding.rdoNoMilitary.setChecked(true);

                                                                                                                                                                    // A criminalRecord of 1 checks rdoNoBackground, and
                                                                                                                                                                    // every other value checks rdoBackground; keep this
                                                                                                                                                                    // mapping as written when changing either button.
                                                                                                                                                                    if (DriverDetailsFragment.selectedDriver.criminalRecord == 1) {
                                                                                                                                                                        binding.rdoNoBackground.setChecked(true);
                                                                                                                                                                    } else {
                                                                                                                                                                        binding.rdoBackground.setChecked(true);
                                                                                                                                                                    }
                                                                                                                                                                    // Lock code 2 shows the lock row with a message made
                                                                                                                                                                    // of fixed literal pieces around lockReason,
                                                                                                                                                                    // lockDate and the driver's lockTime, in that order.
                                                                                                                                                                    // Code 1 shows the row with lockReason only. Any
                                                                                                                                                                    // other code hides rlLockStatus and leaves
                                                                                                                                                                    // statusMessage empty. A null reason, date or time
                                                                                                                                                                    // is joined into the message as the four letters
                                                                                                                                                                    // null, by Java's string concatenation rules.
                                                                                                                                                                    if (isLocked == 2) {
                                                                                                                                                                        binding.rlLockStatus.setVisibility(View.VISIBLE);
                                                                                                                                                                        statusMessage = "\u0631\u0627\u0646\u0646\u062f\u0647 \u0628\u0647 \u062f\u0644\u06cc\u0644 " + lockReason + " \u0627\u0632 \u062a\u0627\u0631\u06cc\u062e " + lockDate + " \u0633\u0627\u0639\u062a " + DriverDetailsFragment.selectedDriver.lockTime + " \u0642\u0641\u0644 \u062e\u0648\u0627\u0647\u062f \u0634\u062f.";
                                                                                                                                                                    } else if (isLocked == 1) {
                                                                                                                                                                        binding.rlLockStatus.setVisibility(View.VISIBLE);
                                                                                                                                                                        statusMessage = "\u0631\u0627\u0646\u0646\u062f\u0647 \u0628\u0647 \u062f\u0644\u06cc\u0644 " + lockReason + " \u0642\u0641\u0644 \u0645\u06cc\u0628\u0627\u0634\u062f.";
                                                                                                                                                                    } else {
                                                                                                                                                                        // GONE, unlike INVISIBLE, also gives up the row's
                                                                                                                                                                        // space in the layout, so the views after it move
                                                                                                                                                                        // up.
                                                                                                                                                                        binding.rlLockStatus.setVisibility(View.GONE);
                                                                                                                                                                    }

                                                                                                                                                                    // Assigned in every case, so a driver with no lock
                                                                                                                                                                    // gets empty text here even though its row is
                                                                                                                                                                    // hidden.
                                                                                                                                                                    binding.txtLockStatus.setText(statusMessage);

                                                                                                                                                                    // Only the value 1 counts as active, and 0, 2 or any
                                                                                                                                                                    // other value takes the inactive branch. Both
                                                                                                                                                                    // methods rewrite activeState to 1 or 0, so an
                                                                                                                                                                    // incoming 2, for example, ends up stored as 0.
                                                                                                                                                                    if (activeState == 1) {
                                                                                                                                                                        showActiveState();
                                                                                                                                                                    } else {
                                                                                                                                                                        showInactiveState();
                                                                                                                                                                    }
                                                                                                                                                                    // guide still holds the raw reasonOut at this point.
                                                                                                                                                                    // A blank or whitespace-only reason hides the reason
                                                                                                                                                                    // row and leaves guide as it was, and a null
                                                                                                                                                                    // reasonOut would throw at trim.
                                                                                                                                                                    if (guide.trim().isEmpty()) {
                                                                                                                                                                        binding.llDeActiveReason.setVisibility(View.GONE);
                                                                                                                                                                    } else {
                                                                                                                                                                        // A reason equal to the exact text null is replaced
                                                                                                                                                                        // by a fixed literal. Any other non-blank reason is
                                                                                                                                                                        // prefixed with a fixed label, so guide ends up
                                                                                                                                                                        // holding exactly the text that is displayed.
                                                                                                                                                                        if (guide.equals("null")) {
                                                                                                                                                                            guide = "\u062f\u0644\u06cc\u0644 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.";
                                                                                                                                                                        } else {
                                                                                                                                                                            // reasonOut is read again from the shared record
                                                                                                                                                                            // rather than from guide. The two still hold the
                                                                                                                                                                            // same value here, because guide was assigned from
                                                                                                                                                                            // reasonOut and only trimmed inside a test, which
                                                                                                                                                                            // did not change it.
                                                                                                                                                                            guide = "\u062f\u0644\u06cc\u0644 : " + DriverDetailsFragment.selectedDriver.reasonOut;
                                                                                                                                                                        }
                                                                                                                                                                        binding.llDeActiveReason.setVisibility(View.VISIBLE);
                                                                                                                                                                        // The reason text is passed through
                                                                                                                                                                        // TextFormatter.format like the identifiers, so it
                                                                                                                                                                        // is shown in the same way as the other values on
                                                                                                                                                                        // this screen.
                                                                                                                                                                        binding.txtDeActiveReason.setText(TextFormatter.format(guide));
                                                                                                                                                                    }

                                                                                                                                                                    // Each listener is built with an integer code, and
                                                                                                                                                                    // every one except imgNext's also gets this
                                                                                                                                                                    // fragment. Holding the fragment lets a listener
                                                                                                                                                                    // read binding and call public methods such as
                                                                                                                                                                    // sendLink, showActiveState and showInactiveState.
                                                                                                                                                                    binding.btnActivate.setOnClickListener(new ActivateClickListener(2, this));
                                                                                                                                                                    binding.btnDeActivate.setOnClickListener(new DialogClickListener(2, this));
                                                                                                                                                                    // ActionClickListener is not imported here, so under
                                                                                                                                                                    // Java's name rules it refers to a type in this
                                                                                                                                                                    // class's own package, app.address. The fully
                                                                                                                                                                    // qualified app.ui.ActionClickListener used for
                                                                                                                                                                    // imgEditUniqueThirdPartyInsuranceCode is a separate
                                                                                                                                                                    // type. RegisterClickListener resolves the same way
                                                                                                                                                                    // as this one.
                                                                                                                                                                    binding.imgNext.setOnClickListener(new ActionClickListener(0));
                                                                                                                                                                    binding.llSendLink.setOnClickListener(new CallActionClickListener(3, this));
                                                                                                                                                                    binding.imgEditCertificateCode.setOnClickListener(new FormClickHandler(1, this));
                                                                                                                                                                    binding.imgSubmitNewCertificateCode.setOnClickListener(new DialogActionClickListener(3, this));
                                                                                                                                                                    binding.imgEditUniqueThirdPartyInsuranceCode.setOnClickListener(new app.ui.ActionClickListener(3, this));
                                                                                                                                                                    binding.imgSubmitNewUniqueThirdPartyInsuranceCode.setOnClickListener(new RegisterClickListener(1, this));
                                                                                                                                                                    // Returns the same root that was inflated, now
                                                                                                                                                                    // reached through binding.rootView, with all text,
                                                                                                                                                                    // check states and listeners already in place.
                                                                                                                                                                    return binding.rootView;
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
        // Reached only after some lookup returned null. At that point i holds that view's id, and
        // getResourceName turns it into its resource name for the message; with i equal to
        // R.id.vfSendLink, for instance, the message names vfSendLink.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Switches vfSendLink to its second child, then starts a request flagged withToken that
     * carries the selected driver's mobile number. The reply goes to sendLinkCallback, which posts
     * its follow-up to MyApplication.handler. binding must already be set and selectedDriver must
     * be non-null when this runs.
     */
    public final void sendLink() {
        if (binding.vfSendLink != null) {
            // Child index 1 is the second view in the flipper. The switch is made before the
            // request is sent, so it is already showing while the request is in flight.
            binding.vfSendLink.setDisplayedChild(1);
        }
        final HttpRequest myhttp = HttpRequest.create("https://api.service.example/api/office/v1/driver/SendAppLink");
        // The token flag, the parameter and the callback are all set on the request object before
        // send(), which comes last.
        myhttp.withToken = true;
        // The mobile number is read from the shared selectedDriver when this method runs, not from
        // any view on this screen.
        myhttp.addParam("mobile", DriverDetailsFragment.selectedDriver.mobile);
        // sendLinkCallback is an instance field set when the fragment is constructed, so it is
        // already non-null when any instance method, this one included, can run.
        myhttp.callback = sendLinkCallback;
        myhttp.send();
    }

    /**
     * Despite its name, this field holds an ActiveCallback. It is created together with the
     * fragment and keeps a reference to it; a request that should report an activation change back
     * here sets its callback to this object.
     */
    public final HttpRequest.ApiCallback deactivateCallback = new ActiveCallback(this);

    /** The reply of an activation or deactivation, for its fragment. */
    public static final class ActiveCallback implements HttpRequest.ApiCallback {
        /**
         * The posted follow-up work can reach the fragment that made the request through this
         * field. Because the class is static nested, it has no hidden outer-instance reference,
         * only this explicit one.
         */
        public final ShowIdentityFragment fragment;

        public ActiveCallback(ShowIdentityFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onFailure(final TaskRunnable task, Exception error) {
            // On failure the only step is to dismiss the loading dialog, through a method
            // reference posted to MyApplication.handler. The exception is neither shown nor
            // stored.
            MyApplication.handler.post(LoadingDialogHolder::dismiss);
        }

        @Override
        public final void onResponse(final TaskRunnable task, Object... s) {
            // The response values are passed on unchanged in a GenericResponseRunnable, together
            // with this callback and the code 1. That runnable runs later through
            // MyApplication.handler, not inside this callback method.
            MyApplication.handler.post(new GenericResponseRunnable(this, s , 1));
        }
    }

    /**
     * Because this field is set during construction, sendLink can assign it to the request without
     * any null check.
     */
    public final HttpRequest.ApiCallback sendLinkCallback = new SendLinkCallback(this);

    /** The reply of the app link sent to the driver, for its fragment. */
    public static final class SendLinkCallback implements HttpRequest.ApiCallback {
        /**
         * As in ActiveCallback, this explicit reference is the only link from the callback back to
         * its fragment, because the class is static nested.
         */
        public final ShowIdentityFragment fragment;

        public SendLinkCallback(ShowIdentityFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onFailure(final TaskRunnable task, final Exception error) {
            // A failed send posts a ViewUpdateRunnable with code 2 and this callback instead of
            // taking the response path; the exception is not passed along.
            MyApplication.handler.post(new ViewUpdateRunnable(2, this));
        }

        @Override
        public final void onResponse(final TaskRunnable taskResponse, Object... o) {
            // Posts a ResponseRunnable built from this callback, the raw response values and code
            // 0. The request's own task handle is not passed on.
            MyApplication.handler.post(new ResponseRunnable(this, o , 0)
            );
        }
    }

    /**
     * Built in the same way as the other two callbacks. A request that reports here has its
     * failure posted as an ErrorTask and its reply posted as a ResponseTask.
     */
    public final HttpRequest.ApiCallback submitCallback = new SubmitCallback(this);

    /** The reply of a licence or insurance edit, for its fragment. */
    public static final class SubmitCallback implements HttpRequest.ApiCallback {
        /**
         * This is the only route from this callback back to its fragment, as with the other two
         * callback classes.
         */
        public final ShowIdentityFragment fragment;

        public SubmitCallback(ShowIdentityFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onFailure(final TaskRunnable task, final Exception error) {
            // Failure posts an ErrorTask with code 2 and this callback, and the exception itself
            // is dropped.
            MyApplication.handler.post(new ErrorTask(2, this));
        }

        @Override
        public final void onResponse(final TaskRunnable task, final Object... response) {
            // The full response array goes unchanged to a ResponseTask, which runs later through
            // MyApplication.handler.
            MyApplication.handler.post(new ResponseTask(this, response));
        }
    }

    /**
     * Marks the driver active and restyles both buttons: btnActivate gets the green-edged drawable
     * with white text, and btnDeActivate gets a flat colour and its own text colour. It reads
     * binding, so it can only be called after onCreateView.
     */
    public final void showActiveState() {
        // The flag is written here rather than by callers, so every path that restyles the buttons
        // also updates activeState.
        activeState = 1;
        binding.btnActivate.setBackgroundResource(R.drawable.bg_green_edge);
        binding.btnActivate.setTextColor(Color.parseColor("#FFFFFF"));
        // In the #AARRGGBB form read by Color.parseColor, the alpha byte 00 makes this background
        // fully transparent, and setBackgroundColor replaces any drawable the button had before.
        binding.btnDeActivate.setBackgroundColor(Color.parseColor("#00FFB2B2"));
        binding.btnDeActivate.setTextColor(Color.parseColor("#D50D0D"));
    }

    /**
     * Mirror of showActiveState: it sets activeState to 0, gives btnDeActivate the pink-edged
     * drawable with white text, and gives btnActivate the same transparent colour with its own
     * text colour. Calling the two methods alternately swaps which button looks selected, and
     * calling one of them twice leaves the look unchanged.
     */
    public final void showInactiveState() {
        activeState = 0;
        binding.btnDeActivate.setBackgroundResource(R.drawable.bg_pink_edge);
        binding.btnDeActivate.setTextColor(Color.parseColor("#FFFFFF"));
        // Replacing btnActivate's drawable with a flat colour here, as the other method does for
        // btnDeActivate, means that however often the state is toggled, at most one button has an
        // edged drawable.
        binding.btnActivate.setBackgroundColor(Color.parseColor("#00FFB2B2"));
        binding.btnActivate.setTextColor(Color.parseColor("#4eb854"));
    }
}
