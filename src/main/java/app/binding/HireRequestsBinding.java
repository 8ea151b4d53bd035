/*
 * Holds final references to the views of the new-hire-requests screen, including the dinuscxj
 * RecyclerRefreshLayout used for pull to refresh. The constructor sets them once, and getRoot
 * returns the LinearLayout root without checking anything.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.RecyclerView;
import com.dinuscxj.refresh.RecyclerRefreshLayout;

/**
 * Typed references to the views of fragment_hires (new hire requests).
 */
public final class HireRequestsBinding {
    public final LinearLayout rootView;
    public final RecyclerView hireRequestsList;
    public final ImageButton imgRefresh;
    public final ImageView imgRefreshFail;
    public final RecyclerRefreshLayout refreshPage;
    public final ViewFlipper vfHireRequests;

    /**
     * Arguments are positional; imgRefresh is an ImageButton and imgRefreshFail a plain ImageView,
     * so the two cannot be swapped without a compile error.
     */
    public HireRequestsBinding(LinearLayout root, RecyclerView hireRequestsList, ImageButton imgRefresh, ImageView imgRefreshFail, RecyclerRefreshLayout refreshPage, ViewFlipper vfHireRequests) {
        this.rootView = root;
        this.hireRequestsList = hireRequestsList;
        this.imgRefresh = imgRefresh;
        this.imgRefreshFail = imgRefreshFail;
        this.refreshPage = refreshPage;
        this.vfHireRequests = vfHireRequests;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
