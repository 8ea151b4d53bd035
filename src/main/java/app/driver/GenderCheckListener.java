/*
 * Links the gender radio group to the military-status group: choosing male clears any
 * military-status choice, and choosing female checks rdoNoMilitary.
 */
package app.driver;

import android.widget.RadioGroup;

import ir.cybevik.office.turbo.R;

public final class GenderCheckListener implements
		RadioGroup.OnCheckedChangeListener {
	public final DriverIdentityFragment fragment;

	public GenderCheckListener(DriverIdentityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id, including -1 after the group is cleared, falls through with no effect.
		switch (checkedId) {
			case R.id.rdoMale:
				fragment.binding.rgMilitaryStatus.clearCheck();
				break;
			case R.id.rdoFemale:
				fragment.binding.rdoNoMilitary.setChecked(true);
				break;
		}
	}
}
