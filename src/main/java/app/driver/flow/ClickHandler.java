/*
 * Runs one of three click actions, chosen by an integer kind fixed at construction, and casts the
 * stored fragment to the type that action needs. Kind 0 opens a WorkReportFragment through the
 * shared AlertBuilder, tinted with the primary background colour. Kind 1 either asks the user to
 * confirm an already loaded image, or shows a full-screen loading dialog held in a static field
 * and starts uploading the selected image. Any other kind reloads the pending hires list. The
 * target's runtime type must match the kind, because each branch casts it without checking.
 */
package app.driver.flow;

import app.checks.ParamChecks;
import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.romainpiel.shimmer.ShimmerTextView;

import com.romainpiel.shimmer.Shimmer;

import app.hire.PendingHiresFragment;
import app.office.ui.ActionRunnable;
import app.push.CrashReporter;
import app.ui.ExtraClickListener;
import app.ui.LoadingDialogHolder;
import app.ui.MessageDialog;
import app.util.AlertBuilder;
import views.ViewUtils;

import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, or any other value for the default branch. It is final,
     * so one handler always runs the same action.
     */
    public final int kind;
    /**
     * The fragment that the chosen branch acts on: a MenuFragment for kind 0, an
     * ImageUploadFragment for kind 1, and a PendingHiresFragment otherwise. A mismatch throws
     * ClassCastException on click.
     */
    public final Fragment target;

    public ClickHandler(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch(this.kind) {
            case 0: {
                Fragment fragment = (MenuFragment) target;
                // Calling getClass() only serves to throw NullPointerException when the reference
                // is null. Its result is discarded.
                fragment.getClass();
                // The colour and show() are applied to the static AlertBuilder.instance, not to
                // the local builder. This branch therefore depends on that static field holding
                // the dialog to be shown.
                AlertBuilder builder = AlertBuilder.create(MyApplication.activity, new WorkReportFragment());
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // this click only works while the menu is on screen.
                int color = fragment.requireContext().getColor(R.color.colorPrimaryBg);
                builder.getClass();
                AlertBuilder current = AlertBuilder.instance;
                current.color = color;
                current.show();
                return;
            }
            case 1: {
                ImageUploadFragment imageFragment = (ImageUploadFragment) target;
                ParamChecks.checkParameter("this$0", imageFragment);
                Log.i("x", "onCreateView: " + imageFragment.getFileName());
                // A loaded image takes precedence: the user is asked to confirm, and only the
                // positive button has an action, an ActionRunnable of kind 1 on this fragment. The
                // upload path runs only when no image is loaded but a URI was selected. With
                // neither, the click does nothing.
                if (imageFragment.imageLoaded) {
                    MessageDialog verification = new MessageDialog();
                    // iconType is a static field, so this sets a value shared by every
                    // MessageDialog, not just this one.
                    MessageDialog.iconType = 1;
                    verification.message = imageFragment.promptText;
                    verification.cancelable = true;
                    verification.setPositiveButton("\u0628\u0644\u0647", new ActionRunnable(1, imageFragment));
                    verification.setNegativeButton("\u062e\u06cc\u0631", null);
                    verification.show();
                } else if (imageFragment.selectedImageUri != null) {
                    new LoadingDialogHolder();
                    // The loading dialog is created only once and shared.
                    if (LoadingDialogHolder.dialog == null) {
                        try {
                            Activity activity = MyApplication.activity;
                            // The dialog is built only when a live, non-finishing activity exists.
                            // Otherwise the static field stays null, so the next click tries
                            // again, while the upload below still starts.
                            if (activity != null && !activity.isFinishing()) {
                                (LoadingDialogHolder.dialog = new Dialog(MyApplication.activity)).getWindow().requestFeature(1);
                                LoadingDialogHolder.dialog.setContentView(R.layout.dialog_load_picture);
                                // ColorDrawable(0) is fully transparent, so only the layout's own
                                // drawing is visible.
                                LoadingDialogHolder.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                ViewUtils.setupDecorView(LoadingDialogHolder.dialog.getWindow().getDecorView());
                                WindowManager.LayoutParams attributes = LoadingDialogHolder.dialog.getWindow().getAttributes();
                                // -1 is MATCH_PARENT, so the dialog window fills the screen in
                                // both directions.
                                attributes.width = -1;
                                attributes.height = -1;
                                LoadingDialogHolder.dialog.getWindow().setAttributes(attributes);
                                // Back presses and outside taps do not dismiss this dialog.
                                LoadingDialogHolder.dialog.setCancelable(false);
                                View cancelButton = (Button) LoadingDialogHolder.dialog.findViewById(R.id.btnCancele);
                                View progressLayout = (LinearLayout) LoadingDialogHolder.dialog.findViewById(R.id.llProgress);
                                ProgressBar progressBar = (ProgressBar) LoadingDialogHolder.dialog.findViewById(R.id.uploadProgress);
                                TextView progressText = (TextView) LoadingDialogHolder.dialog.findViewById(R.id.textProgress);
                                Shimmer shimmer = new Shimmer();
                                ShimmerTextView shimmerView = (ShimmerTextView) LoadingDialogHolder.dialog.findViewById(R.id.shimmer);
                                shimmer.setDuration(1500L);
                                // The shimmer is started only when it is not already running. If
                                // the view is not ready yet, the start waits for its setup.
                                if (!shimmer.isAnimating()) {
                                    shimmer.start(shimmerView);
                                }
                                cancelButton.setOnClickListener(new ExtraClickListener(0));
                                // 8 is View.GONE: the progress row is hidden and takes no layout
                                // space when the dialog first appears.
                                progressLayout.setVisibility(8);
                                LoadingDialogHolder.dialog.show();
                            }
                        } catch (Exception e) {
                            Log.e("q0", "makeLoader: " + e);
                            CrashReporter.report(e, "q0".concat(" class, makeLoader method"));
                        }
                    }
                    Uri picks;
                    picks = imageFragment.selectedImageUri;
                    ParamChecks.checkNotNull(picks);
                    // The upload starts after the loader has been shown or attempted, using the
                    // URI read back from the fragment.
                    imageFragment.uploadImage(picks);
                }

                return;
            }
            default: {
                // Every kind other than 0 and 1 lands here, so an unexpected kind value still
                // casts the target to PendingHiresFragment.
                PendingHiresFragment pendingHires = (PendingHiresFragment)this.target;
                pendingHires.loadPendingHires();
                return;
            }
        }
    }
}
