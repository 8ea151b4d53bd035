/*
 * Routes two kinds of callback to the one fragment it holds: a reason picked in
 * ReasonSelectionDialog and a pull-to-refresh from RecyclerRefreshLayout. Each callback casts the
 * held fragment to the type it needs, ShowIdentityFragment for a reason and HireRequestsFragment
 * for a refresh. An instance must therefore be registered only for the callback that matches its
 * fragment, or the cast throws ClassCastException.
 */
package app.address;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

import app.ui.MessageDialog;
import app.ui.ReasonSelectionDialog;
import app.hire.HireRequestsFragment;

public final class FragmentCallbackListener implements ReasonSelectionDialog.ReasonListener, RecyclerRefreshLayout.OnRefreshListener {
    public final Fragment fragment;

    public FragmentCallbackListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReasonSelected(String reason, boolean confirmed) {
        ShowIdentityFragment identityFragment = (ShowIdentityFragment) this.fragment;
        identityFragment.getClass();
        // An unconfirmed choice returns without changing anything, so the fragment keeps its
        // current state and no dialog appears.
        if (confirmed) {
            // guide is assigned before it is copied into txtDeActiveReason below, so the shown
            // text is the prefixed reason and not an older value.
            identityFragment.guide = "دلیل : " + reason;
            identityFragment.showInactiveState();
            identityFragment.binding.llDeActiveReason.setVisibility(View.VISIBLE);
            identityFragment.binding.txtDeActiveReason.setText(identityFragment.guide);
            MessageDialog dialog = new MessageDialog();
            // iconType is a static field, so this value stays set for dialogs created later.
            MessageDialog.iconType = 2;
            dialog.message = "عملیات با موفقیت انجام شد";
            dialog.setPositiveButton("باشه", null);
            dialog.show();
        }
    }

    @Override
    public final void onRefresh() {
        HireRequestsFragment hireRequestsFragment = (HireRequestsFragment) this.fragment;
        // A pull-to-refresh triggers a fresh load of the hire requests list.
        hireRequestsFragment.loadHireRequests();
    }
}
