/*
 * Keeps final references to the message screen's root and five views: an EditText, a back
 * ImageView, a RecyclerView, a send LinearLayout and a ViewFlipper. The caller finds and passes
 * all of them, and none are checked.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Typed references to the views of fragment_message (chat with the office).
 */
public final class MessageBinding {
    public final LinearLayout rootView;
    public final EditText edtMessage;
    public final ImageView imgBack;
    public final RecyclerView listMessage;
    public final LinearLayout llSend;
    public final ViewFlipper vfMessage;

    public MessageBinding(LinearLayout root, EditText edtMessage, ImageView imgBack, RecyclerView listMessage, LinearLayout llSend, ViewFlipper vfMessage) {
        this.rootView = root;
        this.edtMessage = edtMessage;
        this.imgBack = imgBack;
        this.listMessage = listMessage;
        this.llSend = llSend;
        this.vfMessage = vfMessage;
    }

    /**
     * Returns the root exactly as it was given to the constructor.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
