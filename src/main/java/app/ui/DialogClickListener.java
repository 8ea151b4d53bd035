/*
 * Click handler whose kind chooses between closing a cancelable AlertDialog, opening the driver
 * search screen, and, for every other kind, the deactivation flow of an identity fragment. For an
 * active driver it builds a full-screen reason dialog: the layout is inflated and bound, the
 * window is styled, a spinner is filled from a JSON list stored in preferences, and listeners are
 * attached before the shared static Dialog is shown. An inactive driver gets a short notice
 * instead. Every throwable raised in onClick, checked JSON errors included, leaves it unchanged
 * through sneakyThrow.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import app.address.DriverSearchFragment;
import app.address.FragmentCallbackListener;
import app.address.ShowIdentityFragment;
import app.binding.ReasonDialogBinding;
import app.driver.flow.MenuFragment;
import app.office.ui.StringSpinnerAdapter;

import views.ViewFinder;
import views.ViewUtils;
import app.checks.ParamChecks;
import app.prefs.SessionHolder;

import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.AlertBuilder;
import app.model.ReasonItem;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 have their own cases, and any other value runs the
     * identity deactivation flow.
     */
    public final int kind;
    /**
     * Cast in onClick to AlertDialog for kind 0, MenuFragment for kind 1, and ShowIdentityFragment
     * otherwise.
     */
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        try {
            switch (this.kind) {
                case 0: {
                    AlertDialog dialog = (AlertDialog) this.target;
                    // Only a cancelable dialog reacts, and dismiss is then called on the
                    // AlertDialog class rather than on this instance.
                    if (dialog.cancelable) {
                        AlertDialog.dismiss();
                    }
                    break;
                }
                case 1: {
                    MenuFragment fragment = (MenuFragment) this.target;
                    fragment.getClass();
                    AlertBuilder.create(MyApplication.activity, new DriverSearchFragment());
                    int color = fragment.requireContext().getColor(R.color.colorPrimaryBg);
                    AlertBuilder.instance.backgroundColor = color;
                    AlertBuilder.instance.show();
                    // getInstance runs before the static instance field is written; carSelected is
                    // cleared after the search screen has been shown.
                    SessionHolder.getInstance();
                    SessionHolder.instance.carSelected = false;
                    break;
                }
                default: {
                    ShowIdentityFragment fragment = (ShowIdentityFragment) this.target;

                    // Only activeState 1 opens the reason dialog; any other value shows the
                    // inactive notice.
                    if (fragment.activeState == 1) {
                        ReasonSelectionDialog dialog = new ReasonSelectionDialog();

                        // The callback wraps the fragment and later becomes the reason dialog's
                        // listener.
                        FragmentCallbackListener callback = new FragmentCallbackListener(fragment);

                        // The Dialog sits in a static field, so each click replaces the one later
                        // read back through ReasonSelectionDialog.lDialog.
                        ReasonSelectionDialog.lDialog = new Dialog(MyApplication.activity);
                        // requestFeature has to run before setContentView; Android rejects a
                        // feature request once content has been set.
                        Window window = ReasonSelectionDialog.lDialog.getWindow();
                        if (window != null) {
                            window.requestFeature(Window.FEATURE_NO_TITLE);
                        }
                        // Inflated from the activity with a null parent, so the root's XML layout
                        // params are dropped and the size comes from the window attributes set
                        // below.
                        LayoutInflater inflater = LayoutInflater.from(MyApplication.activity);
                        View rootView = inflater.inflate(R.layout.dialog_de_activate, null, false);
                        // i holds the id being looked up at each step, so the exception at the end
                        // names the first view not found; llBtnView is only checked for presence
                        // and is not bound.
                        int i = R.id.btnDismiss;
                        Button btnDismiss = (Button) ViewFinder.find(R.id.btnDismiss, rootView);
                        if (btnDismiss != null) {
                            i = R.id.btnSubmit;
                            Button btnSubmit = (Button) ViewFinder.find(R.id.btnSubmit, rootView);
                            if (btnSubmit != null) {
                                i = R.id.llBtnView;
                                if (ViewFinder.find(R.id.llBtnView, rootView) != null) {
                                    i = R.id.llMsg;
                                    LinearLayout llMsg = (LinearLayout) ViewFinder.find(R.id.llMsg, rootView);
                                    if (llMsg != null) {
                                        i = R.id.reasonSp;
                                        Spinner reasonSp = (Spinner) ViewFinder.find(R.id.reasonSp, rootView);
                                        if (reasonSp != null) {
                                            // The cast requires the root of dialog_de_activate to
                                            // be a RelativeLayout.
                                            dialog.binding = new ReasonDialogBinding((RelativeLayout) rootView, btnDismiss, btnSubmit, llMsg, reasonSp);
                                            ReasonSelectionDialog.lDialog.setContentView(dialog.getBinding().rootView);
                                            Window mWindow = ReasonSelectionDialog.lDialog.getWindow();
                                            if (mWindow != null) {
                                                mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            }
                                            ViewUtils.applyDefaultFont(dialog.getBinding().rootView);
                                            Window window2 = ReasonSelectionDialog.lDialog.getWindow();
                                            WindowManager.LayoutParams layoutParams = null;
                                            if (window2 != null) {
                                                layoutParams = window2.getAttributes();
                                            }
                                            if (layoutParams != null) {
                                                // -1 is MATCH_PARENT for both width and height, so
                                                // the dialog fills the screen once setAttributes
                                                // applies these changes.
                                                layoutParams.width = -1;
                                            }
                                            if (layoutParams != null) {
                                                layoutParams.height = -1;
                                            }
                                            Window window1 = ReasonSelectionDialog.lDialog.getWindow();
                                            if (window1 != null) {
                                                window1.setAttributes(layoutParams);
                                            }
                                            // Unlike the call dialog, this one can be closed by
                                            // back press or an outside touch.
                                            ReasonSelectionDialog.lDialog.setCancelable(true);
                                            dialog.listener = callback;
                                            dialog.reasonList = new ArrayList<>();
                                            dialog.reasonNames = new ArrayList<>();
                                            // The placeholder at index 0 shifts every reason name
                                            // one place ahead of its ReasonItem, so name j+1 pairs
                                            // with reasonList entry j.
                                            dialog.reasonNames.add(0, "اتخاب دلیل ...");
                                            // The stored value must be a JSON array of objects,
                                            // each with an int id and a string name; with none
                                            // stored the list is empty. A missing key in an
                                            // object makes org.json throw JSONException.
                                            String reasonsJson = MyApplication.preferences.sharedPreferences.getString("reasonOutDriver", "[]");
                                            JSONArray jsonarray = new JSONArray(reasonsJson);
                                            // Example: a stored array with objects id 5 name A and
                                            // id 7 name B yields reasonNames of placeholder, A, B
                                            // and a reasonList of (5, A), (7, B), so spinner
                                            // position 2 matches reasonList entry 1.
                                            for (int j = 0, l = jsonarray.length(); j < l; j++) {
                                                JSONObject jsonobject = jsonarray.getJSONObject(j);
                                                ReasonItem reason = new ReasonItem();
                                                reason.id = jsonobject.getInt("id");
                                                reason.name = jsonobject.getString("name");
                                                ArrayList<String> arrayList2 = dialog.reasonNames;
                                                if (arrayList2 == null) {
                                                    ParamChecks.throwUninitialized("reasonNames");
                                                    throw null;
                                                }
                                                arrayList2.add(j + 1, jsonobject.getString("name"));
                                                ArrayList<ReasonItem> arrayList3 = dialog.reasonList;
                                                if (arrayList3 == null) {
                                                    ParamChecks.throwUninitialized("reasonList");
                                                    throw null;
                                                }
                                                arrayList3.add(reason);
                                            }
                                            ReasonDialogBinding binding2 = dialog.getBinding();
                                            Context context = MyApplication.context;
                                            ParamChecks.checkNotNullValue("context", context);
                                            ArrayList<String> arrayList4 = dialog.reasonNames;
                                            if (arrayList4 != null) {
                                                // The adapter receives reasonNames with the
                                                // placeholder included, so the spinner starts on the
                                                // placeholder at position 0.
                                                StringSpinnerAdapter adapter = new StringSpinnerAdapter(context, arrayList4);
                                                binding2.reasonSp.setAdapter(adapter);
                                                ReasonDialogBinding binding3 = dialog.getBinding();
                                                // The spinner listener, ConfirmListener and
                                                // ClickListener each get this same
                                                // ReasonSelectionDialog instance, and every listener
                                                // is set before the dialog is shown.
                                                ReasonSpinnerListener listener = new ReasonSpinnerListener(dialog);
                                                binding3.reasonSp.setOnItemSelectedListener(listener);
                                                ReasonDialogBinding binding4 = dialog.getBinding();
                                                ConfirmListener ok = new ConfirmListener(dialog);
                                                binding4.llMsg.setOnClickListener(ok);
                                                ReasonDialogBinding binding5 = dialog.getBinding();
                                                ClickListener dismiss = new ClickListener(0, dialog);
                                                binding5.btnSubmit.setOnClickListener(dismiss);
                                                ReasonDialogBinding binding6 = dialog.getBinding();
                                                DismissClickListener helper = new DismissClickListener();
                                                binding6.btnDismiss.setOnClickListener(helper);
                                                // show acts on the static lDialog, which this click
                                                // replaced before building the content.
                                                ReasonSelectionDialog.lDialog.show();
                                                // Returning skips the exception below, which is
                                                // reached only when one of the five view lookups
                                                // returned null.
                                                return;
                                            } else {
                                                ParamChecks.throwUninitialized("reasonNames");
                                                throw null;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // getResourceName turns the failing id into its full resource name for the
                        // exception message.
                        String missingId = rootView.getResources().getResourceName(i);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    } else {
                        MessageDialog dialog = new MessageDialog();
                        MessageDialog.iconType = 0;
                        dialog.message = "راننده در حال حاضر غیرفعال می باشد";
                        // The notice has only a negative button, and no action is attached to it.
                        dialog.setNegativeButton("باشه", null);
                        dialog.show();
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            // The throw keyword only satisfies the compiler; sneakyThrow throws itself and never
            // returns a value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged and no
        // RuntimeException is ever created.
        throw (T) thrown;
    }
}
