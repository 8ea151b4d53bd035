/*
 * Inflates the general dialog layout and wraps its views: blur background, two buttons, message
 * edit field, type image, button row and message text. inflate tries the ids in a fixed order
 * inside a labeled block. The id variable always holds the last id tried, so breaking out leaves
 * it on the missing view, and the code after the block turns it into a resource name for the
 * exception. Only a pass in which every lookup succeeds returns a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.mmin18.widget.RealtimeBlurView;

import ir.cybevik.office.turbo.R;

import views.ViewFinder;

public final class GeneralDialogBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RealtimeBlurView blurView;
    @NonNull
    public final Button btnFirst;
    @NonNull
    public final Button btnSecond;
    @NonNull
    public final EditText edtMessage;
    @NonNull
    public final ImageView imgType;
    @NonNull
    public final LinearLayout llBtnView;
    @NonNull
    public final TextView txtMessage;

    public GeneralDialogBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RealtimeBlurView blurView,
            @NonNull Button btnFirst,
            @NonNull Button btnSecond,
            @NonNull EditText edtMessage,
            @NonNull ImageView imgType,
            @NonNull LinearLayout llBtnView,
            @NonNull TextView txtMessage) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.edtMessage = edtMessage;
        this.imgType = imgType;
        this.llBtnView = llBtnView;
        this.txtMessage = txtMessage;
    }

    @NonNull
    public static GeneralDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is not attached to anything, and layout params from a
        // container are not applied; the caller decides where the root is placed.
        View root = inflater.inflate(R.layout.dialog_general, null, false);

        // Assigned before each lookup, so after a break it names the view that was not found.
        int id;
        missingId: {
            id = R.id.blurView;
            RealtimeBlurView blurView = (RealtimeBlurView) ViewFinder.findChildViewById(id, root);
            if (blurView == null) {
                break missingId;
            }

            id = R.id.btnFirst;
            Button btnFirst = (Button) ViewFinder.findChildViewById(id, root);
            if (btnFirst == null) {
                break missingId;
            }

            id = R.id.btnSecond;
            Button btnSecond = (Button) ViewFinder.findChildViewById(id, root);
            if (btnSecond == null) {
                break missingId;
            }

            // The root is cast between lookups, so a root that is not a RelativeLayout throws
            // ClassCastException only after blurView and both buttons have been found.
            RelativeLayout rootView = (RelativeLayout) root;

            id = R.id.edtMessage;
            EditText edtMessage = (EditText) ViewFinder.findChildViewById(id, root);
            if (edtMessage == null) {
                break missingId;
            }

            id = R.id.imgType;
            ImageView imgType = (ImageView) ViewFinder.findChildViewById(id, root);
            if (imgType == null) {
                break missingId;
            }

            id = R.id.llBtnView;
            LinearLayout llBtnView = (LinearLayout) ViewFinder.findChildViewById(id, root);
            if (llBtnView == null) {
                break missingId;
            }

            // llMsg must exist in the layout but is not kept in the binding; if it is removed,
            // inflate still throws.
            id = R.id.llMsg;
            LinearLayout llMsg = (LinearLayout) ViewFinder.findChildViewById(id, root);
            if (llMsg == null) {
                break missingId;
            }

            id = R.id.txtMessage;
            TextView txtMessage = (TextView) ViewFinder.findChildViewById(id, root);
            if (txtMessage == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null views.
            return new GeneralDialogBinding(rootView, blurView, btnFirst, btnSecond, edtMessage, imgType, llBtnView, txtMessage);
        }
        // Reached only through a break. For example, if imgType is absent, id equals R.id.imgType
        // and the message names that resource.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
