/*
 * Maps each activity-type spinner selection onto the fragment's selectedActivityTypeId, with
 * position 0 as the placeholder entry and each later position an index into activityTypes shifted
 * by one.
 */
package app.driver;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.model.ActivityTypeItem;

public final class ActivityTypeSelectedListener implements AdapterView.OnItemSelectedListener {

	public final DriverIdentityFragment fragment;
	public final ArrayList<ActivityTypeItem> activityTypes;

	public ActivityTypeSelectedListener(DriverIdentityFragment fragment, ArrayList<ActivityTypeItem> activityTypes) {
		this.fragment = fragment;
		this.activityTypes = activityTypes;

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the placeholder, so -1 marks that no type is chosen; position 3 reads
		// activityTypes.get(2).
		if (position == 0) {
			fragment.selectedActivityTypeId = -1;
		} else {
			fragment.selectedActivityTypeId = activityTypes.get(position - 1).getId();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
