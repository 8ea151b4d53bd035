/*
 * Reloads the hire-request list when its view is clicked, by calling loadHireRequests on the
 * fragment it holds.
 */
package app.hire;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
	public final HireRequestsFragment fragment;

	public ReloadClickListener(HireRequestsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.loadHireRequests();
	}
}
