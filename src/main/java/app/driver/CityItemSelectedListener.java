/*
 * Keeps the fragment's selectedCityName and selectedCityId in step with the city spinner, where
 * position 0 is a placeholder and position n reads cities.get(n - 1).
 */
package app.driver;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.model.CityItem;

public final class CityItemSelectedListener implements AdapterView.OnItemSelectedListener {

	public final DriverIdentityFragment fragment;
	public final ArrayList<CityItem> cities;

	public CityItemSelectedListener(DriverIdentityFragment fragment, ArrayList<CityItem> cities) {
		this.fragment = fragment;
		this.cities = cities;

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The placeholder clears both fields, the name to null and the id to -1; a real pick such
		// as position 2 copies the name and id from cities.get(1) and logs both.
		if (position == 0) {
			fragment.selectedCityName = null;
			fragment.selectedCityId = -1;
		} else {
			fragment.selectedCityName = cities.get(position - 1).name;
			fragment.selectedCityId = cities.get(position - 1).id;
			Log.i("l", "onItemSelected: " + fragment.selectedCityName);
			Log.i("l", "onItemSelected: " + fragment.selectedCityId);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
