/*
 * Handles the national-code check reply on the handler thread. It shows a retry dialog when
 * success is false and a message when status is 0. On status 1 it flips vfNextStep to child 1 and
 * sends the mobile check, whose reply returns to fragment.mobileCheckCallback.
 */
package app.driver;

import android.widget.ViewAnimator;

import io.sentry.android.core.NationalCodeRetryRunnable;

import app.push.CrashReporter;
import app.ui.MessageDialog;
import app.task.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseRunnable implements Runnable {

	public final Object[] responseArgs;
	public final DriverIdentityFragment.NationalCodeCallback callback;

	public ResponseRunnable(DriverIdentityFragment.NationalCodeCallback callback, Object[] responseArgs) {
		this.callback = callback;
		this.responseArgs = responseArgs;
	}

	@Override
	public void run() {
		DriverIdentityFragment fragment = callback.fragment;
		try {
			// Expects the body's string form as the first response argument; bad JSON or a missing
			// key lands in the catch block, which reports the error and resets vfNextStep.
			JSONObject response = new JSONObject(responseArgs[0].toString());
			boolean success = response.getBoolean("success");
			String message = response.getString("message");
			if (!success) {
				MessageDialog dialog = new MessageDialog();
				// iconType is static, so this assignment changes it for MessageDialog as a whole,
				// not just for this dialog.
				MessageDialog.iconType = 1;
				dialog.message = message;
				dialog.cancelable = true;
				// The retry action receives this same callback object.
				dialog.setPositiveButton("\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f", new NationalCodeRetryRunnable(1, callback));
				dialog.show();
			} else {
				JSONObject data = response.getJSONObject("data");

				if (data.getInt("status") == 0) {
					MessageDialog dialog = new MessageDialog();
					MessageDialog.iconType = 1;
					dialog.message = data.getString("msg");
					dialog.cancelable = true;
					dialog.setNegativeButton("\u0628\u0633\u062a\u0646", null);
					dialog.show();
				} else if (data.getInt("status") == 1) {
					// The mobile number comes from the shared registerData rather than the form
					// field, so it must already be stored there when this reply arrives.
					String mobile_var_input_string = DriverRegisterFragment.registerData.mobile;

					// checkMobileNumber
					ViewAnimator viewAnimator = fragment.binding.vfNextStep;
					if (viewAnimator != null) {
						viewAnimator.setDisplayedChild(1);
					}

					final String BASE_URL = "https://api.office-service.example/api/office/v1/driver/check/mobile";
					HttpRequest httRequest = HttpRequest.create(BASE_URL);
					httRequest.addParam("mobile", mobile_var_input_string);
					httRequest.callback = fragment.mobileCheckCallback;
					httRequest.send();
					// vfNextStep stays on child 1 until the mobile check's reply
					return;
				}
			}
			// Runs for every other parsed response and returns vfNextStep to child 0.
			ViewAnimator viewAnimator = fragment.binding.vfNextStep;
			if (viewAnimator != null) {
				viewAnimator.setDisplayedChild(0);
			}
		} catch (JSONException e) {
			e.printStackTrace();


			CrashReporter.report(e, "l".concat(" class, checkNationalCode onResponse method"));
			ViewAnimator viewAnimator = fragment.binding.vfNextStep;
			if (viewAnimator != null) {
				viewAnimator.setDisplayedChild(0);
			}
		}
	}
}
