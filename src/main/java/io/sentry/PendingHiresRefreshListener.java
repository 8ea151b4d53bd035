package io.sentry;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

import app.hire.PendingHiresFragment;

/**
 * The pull to refresh of the hires under review: loads them again. The app's own code, kept under
 * this package like ReplyRunnable.
 */
public final class PendingHiresRefreshListener implements RecyclerRefreshLayout.OnRefreshListener {
    public final PendingHiresFragment fragment;

    public PendingHiresRefreshListener(PendingHiresFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadPendingHires();
    }
}
