/*
 * Keeps final references to the rules screen's root LinearLayout, three TextViews and a
 * ViewFlipper, each set once by the constructor; no lookup or null check happens here.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Typed references to the views of fragment_rules (work rules and hours).
 */
public final class RulesBinding {
    public final LinearLayout rootView;
    public final TextView txtEndTime;
    public final TextView txtRules;
    public final TextView txtStartTime;
    public final ViewFlipper vfRules;

    /**
     * txtEndTime comes before txtStartTime, so the positional TextView arguments are easy to swap
     * without a compile error.
     */
    public RulesBinding(LinearLayout root, TextView txtEndTime, TextView txtRules, TextView txtStartTime, ViewFlipper vfRules) {
        this.rootView = root;
        this.txtEndTime = txtEndTime;
        this.txtRules = txtRules;
        this.txtStartTime = txtStartTime;
        this.vfRules = vfRules;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
