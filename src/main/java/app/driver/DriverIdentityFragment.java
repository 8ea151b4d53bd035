/*
 * Builds the driver identity step of registration: it inflates the form, checks that each required
 * view exists, packs them into an IdentityBinding and wires the gender, next-button and spinner
 * listeners. Both spinners are filled from JSON arrays cached in shared preferences, each with a
 * placeholder at position 0, and their listeners write the chosen ids back into this fragment's
 * public fields. Server replies for the national-code and mobile checks arrive through the two
 * inner callback classes, which post all follow-up work to the application handler. onCreateView
 * must run first, because every listener and callback reaches the views through binding.
 */
package app.driver;

import android.os.Bundle;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

import java.util.ArrayList;

import app.driver.flow.RulesAndCheckResponseRunnable;
import app.driver.flow.StatusRunnable;
import app.office.ui.DispatchRunnable;
import app.office.ui.StringSpinnerAdapter;
import app.binding.IdentityBinding;
import app.callbacks2.ViewRunnable;
import app.driver.flow.FormClickHandler;
import views.ViewUtils;
import views.ViewFinder;
import app.push.CrashReporter;
import app.model.ActivityTypeItem;
import app.model.CityItem;
import app.task.HttpRequest;
import app.task.TaskRunnable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DriverIdentityFragment extends Fragment {

	/**
	 * Set only in onCreateView; GenderCheckListener and ResponseRunnable reach the views through
	 * it, so they depend on the view having been created.
	 */
	public IdentityBinding binding;
	public int currentStep = 0, stepOffset = 0, previousStep = 0;
	public String selectedCityName = "";
	/**
	 * Holds the chosen city's id, or -1 after the placeholder is picked; it stays 0 until
	 * CityItemSelectedListener first runs.
	 */
	public int selectedCityId;
	/**
	 * Same scheme for the activity type, written by ActivityTypeSelectedListener: -1 for the
	 * placeholder, 0 before any selection.
	 */
	public int selectedActivityTypeId;

	@SuppressLint("SetTextI18n")
	@Override
	public final void setUserVisibleHint(boolean visible) {
		super.setUserVisibleHint(visible);
		// Each time the page becomes visible, a DispatchRunnable for this fragment is queued on
		// the shared handler with a 200 ms delay rather than run at once.
		if (visible) {
			MyApplication.handler.postDelayed(new DispatchRunnable(3, this), 200);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated without a parent, and its root is later cast to LinearLayout, so
		// the layout's root element must be one.
		View view = getLayoutInflater()
				.inflate(R.layout.fragment_register_new_driver_get_identity, null, false);
		// id always names the view being looked up, so when a lookup returns null the exception
		// below reports that exact view's resource name.
		int id = R.id.btnNext;
		Button btnNext = (Button) ViewFinder.findById(R.id.btnNext, view);
		if (btnNext != null) {
			id = R.id.edtCertificateCode;
			EditText edtCertificateCode = (EditText) ViewFinder.findById(R.id.edtCertificateCode, view);
			if (edtCertificateCode != null) {
				id = R.id.edtDriverFamily;
				EditText edtDriverFamily = (EditText) ViewFinder.findById(R.id.edtDriverFamily, view);
				if (edtDriverFamily != null) {
					id = R.id.edtDriverName;
					EditText edtDriverName = (EditText) ViewFinder.findById(R.id.edtDriverName, view);
					if (edtDriverName != null) {
						id = R.id.edtMobile;
						EditText edtMobile = (EditText) ViewFinder.findById(R.id.edtMobile, view);
						if (edtMobile != null) {
							id = R.id.edtNationalCode;
							EditText edtNationalCode = (EditText) ViewFinder.findById(R.id.edtNationalCode, view);
							if (edtNationalCode != null) {
								id = R.id.edtPhoneNumber;
								EditText edtPhoneNumber = (EditText) ViewFinder.findById(R.id.edtPhoneNumber, view);
								if (edtPhoneNumber != null) {
									id = R.id.edtUniqueThirdPartyInsuranceCode;
									EditText edtUniqueThirdPartyInsuranceCode = (EditText) ViewFinder.findById(R.id.edtUniqueThirdPartyInsuranceCode, view);
									if (edtUniqueThirdPartyInsuranceCode != null) {
										id = R.id.rdoBackground;
										RadioButton rdoBackground = (RadioButton) ViewFinder.findById(R.id.rdoBackground, view);
										if (rdoBackground != null) {
											id = R.id.rdoExempt;
											RadioButton rdoExempt = (RadioButton) ViewFinder.findById(R.id.rdoExempt, view);
											if (rdoExempt != null) {
												id = R.id.rdoFemale;
												RadioButton rdoFemale = (RadioButton) ViewFinder.findById(R.id.rdoFemale, view);
												if (rdoFemale != null) {
													id = R.id.rdoMale;
													RadioButton rdoMale = (RadioButton) ViewFinder.findById(R.id.rdoMale, view);
													if (rdoMale != null) {
														id = R.id.rdoMilitary;
														RadioButton rdoMilitary = (RadioButton) ViewFinder.findById(R.id.rdoMilitary, view);
														if (rdoMilitary != null) {
															id = R.id.rdoNoBackground;
															RadioButton rdoNoBackground = (RadioButton) ViewFinder.findById(R.id.rdoNoBackground, view);
															if (rdoNoBackground != null) {
																id = R.id.rdoNoMilitary;
																RadioButton rdoNoMilitary = (RadioButton) ViewFinder.findById(R.id.rdoNoMilitary, view);
																if (rdoNoMilitary != null) {
																	id = R.id.rgBackground;
																	RadioGroup rgBackground = (RadioGroup) ViewFinder.findById(R.id.rgBackground, view);
																	if (rgBackground != null) {
																		id = R.id.rgGender;
																		RadioGroup rgGender = (RadioGroup) ViewFinder.findById(R.id.rgGender, view);
																		if (rgGender != null) {
																			id = R.id.rgMilitaryStatus;
																			RadioGroup rgMilitaryStatus = (RadioGroup) ViewFinder.findById(R.id.rgMilitaryStatus, view);
																			if (rgMilitaryStatus != null) {
																				id = R.id.spActivityType;
																				Spinner spActivityType = (Spinner) ViewFinder.findById(R.id.spActivityType, view);
																				if (spActivityType != null) {
																					id = R.id.spCity;
																					Spinner spCity = (Spinner) ViewFinder.findById(R.id.spCity, view);
																					if (spCity != null) {
																						id = R.id.vfNextStep;
																						ViewFlipper vfNextStep = (ViewFlipper) ViewFinder.findById(R.id.vfNextStep, view);
																						if (vfNextStep != null) {
																							LinearLayout root = (LinearLayout) view;
																							// Reached only when every lookup above returned a
																							// view.
																							binding = new IdentityBinding(root, btnNext, edtCertificateCode,
																									edtDriverFamily, edtDriverName, edtMobile, edtNationalCode,
																									edtPhoneNumber, edtUniqueThirdPartyInsuranceCode, rdoBackground,
																									rdoExempt, rdoFemale, rdoMale, rdoMilitary, rdoNoBackground,
																									rdoNoMilitary, rgBackground, rgGender, rgMilitaryStatus,
																									spActivityType, spCity, vfNextStep);
																							ViewUtils.prepareViews(root);

																							binding.rgGender.setOnCheckedChangeListener(new GenderCheckListener(this));
																							// The next button hands control to FormClickHandler,
																							// which receives this fragment and so shares its
																							// fields and binding.
																							binding.btnNext.setOnClickListener(new FormClickHandler(4, this));

																							//init spinners
																							initCitySpinner();
																							// Like initCitySpinner just before it, this runs
																							// only after binding is assigned, because both
																							// spinner setups read their spinner from it.
																							initActivityTypeSpinner();

																							return binding.rootView;
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reaching here means one lookup failed; the fragment cannot work without any of these
		// views, so creation aborts and names the missing one.
		String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
		throw new NullPointerException(message);
	}


	/**
	 * Reads the cached city list, builds parallel lists of CityItem objects and display names, and
	 * attaches an adapter and a CityItemSelectedListener to spCity.
	 */
	private void initCitySpinner() {

		ArrayList<CityItem> city = new ArrayList<>();
		ArrayList<String> city_names = new ArrayList<>();

		try {
			String cityListToString = MyApplication.preferences.sharedPreferences.getString("city", "");
			// A parse failure jumps to the catch block before the spinner is touched, so spCity is
			// left without an adapter or a listener.
			JSONArray jsonArray = new JSONArray(cityListToString);
			//وضعیت پیش فرض اسپینر 'انتخاب نشده'
			city_names.add(0, "\u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0634\u062f\u0647");
			// Names go in at i + 1 because index 0 holds the placeholder; with three cities, name
			// positions 1..3 line up with city indexes 0..2, the offset the listener undoes with
			// position - 1.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				CityItem CityItem = new CityItem();
				CityItem.name = jsonObject.getString("name");
				CityItem.id = jsonObject.getInt("id");

				city.add(CityItem);
				city_names.add(i + 1, jsonObject.getString("name"));
			}

			Spinner spCity = binding.spCity;
			if (spCity != null) {
				// The adapter takes MyApplication.activity as its context rather than this
				// fragment's host.
				spCity.setAdapter(new StringSpinnerAdapter(MyApplication.activity, city_names));
				spCity.setOnItemSelectedListener(new CityItemSelectedListener(this, city));
			}
		} catch (JSONException e) {
			// The error is printed and sent to CrashReporter but is not shown to the user.
			e.printStackTrace();
			CrashReporter.report(e, "l".concat(" class, initCitySpinner method"));
		}
	}

	/**
	 * Mirrors initCitySpinner for the cached activity types, keeping the same placeholder-at-0
	 * layout that ActivityTypeSelectedListener relies on.
	 */
	private void initActivityTypeSpinner() {

		ArrayList<ActivityTypeItem> activity_type_arr = new ArrayList<>();
		ArrayList<String> activity_type_names = new ArrayList<>();

		try {
			String activityTypes = MyApplication.preferences.sharedPreferences.getString("activityType", "");
			JSONArray jsonArray = new JSONArray(activityTypes);
			//وضعیت پیش فرض اسپینر 'انتخاب نشده'
			activity_type_names.add(0, "\u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0634\u062f\u0647");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				ActivityTypeItem activityTypeItem = new ActivityTypeItem();
				activityTypeItem.setName(jsonObject.getString("name"));
				// A missing name or id key throws JSONException and abandons the whole list, not
				// just that entry.
				activityTypeItem.setId(jsonObject.getInt("id"));

				activity_type_arr.add(activityTypeItem);
				activity_type_names.add(i + 1, jsonObject.getString("name"));
			}

			//init Activity Type Spinner
			Spinner spActivityType = binding.spActivityType;
			if (spActivityType != null) {
				spActivityType.setAdapter(new StringSpinnerAdapter(MyApplication.activity, activity_type_names));
				spActivityType.setOnItemSelectedListener(new ActivityTypeSelectedListener(this, activity_type_arr));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			CrashReporter.report(e, "l".concat(" class, initActivityTypeSpinner method"));
		}
	}


	/**
	 * Each fragment keeps a single instance of each callback, so every request that uses them,
	 * including the mobile check started from ResponseRunnable, reports back to the same object.
	 */
	public final NationalCodeCallback nationalCodeCallback = new NationalCodeCallback();
	public final MobileCheckCallback mobileCheckCallback = new MobileCheckCallback();


	/**
	 * Receives the national-code check's outcome; both paths repost to MyApplication.handler, so
	 * the follow-up work runs on that handler's thread.
	 */
	public class NationalCodeCallback implements HttpRequest.Callback {

		// the owning fragment, read by ResponseRunnable
		public final DriverIdentityFragment fragment = DriverIdentityFragment.this;

		@Override
		public void onFailure(TaskRunnable task, Exception e) {
			// A failed request is handed to ViewRunnable together with this callback.
			MyApplication.handler.post(new ViewRunnable(2, this));
		}

		@Override
		public void onResponse(TaskRunnable task, Object... responseArgs) {
			// responseArgs is passed on unchanged; ResponseRunnable reads its first element as the
			// JSON body.
			MyApplication.handler.post(new ResponseRunnable(this, responseArgs));
		}
	}

	/**
	 * Receives the reply to the mobile-number check that ResponseRunnable sends once the national
	 * code is accepted.
	 */
	public class MobileCheckCallback implements HttpRequest.Callback {

		// the owning fragment, read by RulesAndCheckResponseRunnable and StatusRunnable
		public final DriverIdentityFragment fragment = DriverIdentityFragment.this;

		@Override
		public void onFailure(TaskRunnable task, Exception e) {
			// Failure goes to StatusRunnable, which gets this callback and, through it, the
			// fragment.
			MyApplication.handler.post(new StatusRunnable(5, this));
		}

		@Override
		public void onResponse(TaskRunnable task, Object... responseArgs) {
			// A reply is handed with its raw arguments to RulesAndCheckResponseRunnable for
			// parsing.
			MyApplication.handler.post(new RulesAndCheckResponseRunnable(this, responseArgs, 2));
		}


	}
}
