/*
 * Applies an HTTP response to one of two fragments, chosen by type: 0 goes to
 * ShowIdentityFragment's send-link handler, and any other value goes to the hire-request list of
 * HireRequestsFragment. Both handlers parse args[0].toString() as a JSON object with success and
 * message keys. They then switch ViewAnimator children and either show dialogs or fill the list. A
 * parse error inside a handler is caught, printed and sent to CrashReporter, and the handler's
 * view flipper is reset.
 */
package app.address;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;

import app.hire.HireRequestsFragment;
import app.hire.HireRequestsFragment.HireCallback;
import app.model.HireModel;
import app.office.ui.NewHireAdapter;
import app.push.CrashReporter;
import app.task.HttpRequest.ApiCallback;
import app.ui.MessageDialog;

import ir.cybevik.administrative.app.MyApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResponseRunnable implements Runnable
{
	public final int type;
	public final ApiCallback target;
	/**
	 * args[0] must hold the response body, because each handler parses its toString() as a JSON
	 * object.
	 */
	public final Object[] args;

	public ResponseRunnable(ApiCallback target, Object[] args, int type) {
		this.type = type;
		this.target = target;
		this.args = args;
	}

	@Override
	public final void run() {

		int i = this.type;
		Object[] args = this.args;
		ApiCallback callback = this.target;
		// The casts run outside the handlers' try blocks, so a callback that does not match the
		// type throws ClassCastException out of run.
		switch (i) {

			case 0: {
				sendLinkCallBack((ShowIdentityFragment.SendLinkCallback) callback, args);
				break;
			}

			default: {
				HireCallback tmpCast = (HireCallback) callback;
				HireRequestCallBack(tmpCast, args);
			}
		}
	}

	/**
	 * The flipper children used here are 1 for the list, 3 for an empty result and 2 for a failed
	 * or unparsable response.
	 */
	private void HireRequestCallBack(HireCallback callback, Object[] args) {
		HireRequestsFragment fragment = callback.fragment;
		try {
			if (fragment.binding.refreshPage != null) fragment.binding.refreshPage.setRefreshing(false);
			// The list is replaced before parsing, so the previous load's items are gone even when
			// this response fails.
			fragment.items = new ArrayList<>();
			JSONObject object = new JSONObject(args[0].toString());
			boolean success = object.getBoolean("success");
			String message = object.getString("message");
			if (success) {

				if (fragment.binding.vfHireRequests != null) fragment.binding.vfHireRequests.setDisplayedChild(1);

				JSONArray array = object.getJSONArray("data");
				// Each element needs id, description, saveDate and hireType; a missing key throws
				// JSONException, and the catch below then shows child 2.
				for (int i = 0; i < array.length(); i++) {

					JSONObject data = array.getJSONObject(i);
					HireModel model = new HireModel();
					model.id = data.getInt("id");
					model.hireId = model.id;
					data.getString("description");
					model.saveDate = data.getString("saveDate");
					model.hireType = data.getString("hireType");
					fragment.items.add(model);
				}

				// Example: data [] gives size 0 and child 3, while two elements give child 1 and
				// an adapter over both models.
				if (fragment.items.size() == 0) {
					if (fragment.binding.vfHireRequests != null) fragment.binding.vfHireRequests.setDisplayedChild(3);
				} else {
					if (fragment.binding.vfHireRequests != null) {
						fragment.binding.vfHireRequests.setDisplayedChild(1);

						// The adapter is built only when the flipper exists, so without it the
						// list keeps its previous adapter.
						NewHireAdapter adapter = new NewHireAdapter(MyApplication.activity, fragment.items);
						fragment.binding.hireRequestsList.setAdapter(adapter);
					}
				}
				// tell listeners how many new hire requests there are
				fragment.broadcastManager = LocalBroadcastManager.getInstance(MyApplication.context);
				// Sent on every successful response, carrying the parsed count even when it is 0.
				Intent intent = new Intent("countNewHire");
				intent.putExtra("countNewHire", fragment.items.size());
				fragment.broadcastManager.sendBroadcast(intent);
			} else {
				if (fragment.binding.vfHireRequests != null) fragment.binding.vfHireRequests.setDisplayedChild(2);
			}
		} catch (Exception e) {
			if (fragment.binding.refreshPage != null) fragment.binding.refreshPage.setRefreshing(false);
			if (fragment.binding.vfHireRequests != null) fragment.binding.vfHireRequests.setDisplayedChild(2);
			e.printStackTrace();
			CrashReporter.report(e, "h" + " class, HireRequestCallBack method");
		}
	}

	/**
	 * vfSendLink goes back to child 0 before parsing, so every outcome leaves it there. Success
	 * with data.status true shows a one-button dialog with the server message and icon 2. Status
	 * false shows nothing. Success false shows icon 3, with a positive button that runs
	 * DriverPageRunnable(2, callback) and a negative button with no action.
	 */
	private void sendLinkCallBack(ShowIdentityFragment.SendLinkCallback callback, Object[] args) {
		ShowIdentityFragment fragment = callback.fragment;
		try {
			if (fragment.binding.vfSendLink != null) fragment.binding.vfSendLink.setDisplayedChild(0);
			JSONObject object = new JSONObject(args[0].toString());
			boolean success = object.getBoolean("success");
			String message = object.getString("message");
			if (success) {
				JSONObject data = object.getJSONObject("data");
				boolean status = data.getBoolean("status");
				if (status) {
					MessageDialog dialog = new MessageDialog();
					// iconType is static, so it is set on the class and shared by every dialog.
					MessageDialog.iconType = 2;
					dialog.message = message;
					dialog.setPositiveButton("\u0628\u0627\u0634\u0647", null);
					dialog.cancelable = false;
					dialog.show();
				}
			} else {
				MessageDialog dialog = new MessageDialog();
				MessageDialog.iconType = 3;
				dialog.message = message;
				dialog.setPositiveButton("\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f", new io.sentry.android.core.DriverPageRunnable(2, callback));
				dialog.setNegativeButton("\u0628\u0633\u062a\u0646", null);
				dialog.cancelable = false;
				dialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			CrashReporter.report(e, "y" + " class, sendLinkCallBack method");
			if (fragment.binding.vfSendLink != null) fragment.binding.vfSendLink.setDisplayedChild(0);
		}
	}
}
