/*
 * Runnable that performs one of three main-thread updates chosen by type. It either resets
 * CarFragment's vfMissCall flipper, resets the viewFlipper1 reached through a ResendCodeCallback,
 * or broadcasts a push message inside the app.
 */
package app.hire;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.widget.ViewAnimator;

import app.auth.ResendCodeCallback;
import app.hire.CarFragment.CallbackAction;
import app.push.PushNotifier;

import ir.cybevik.administrative.app.MyApplication;

public final class MainThreadTask implements Runnable
{
	public final int type;
	public final Object payload;

	public MainThreadTask(int type, Object payload) {
		this.type = type;
		this.payload = payload;
	}

	@Override
	public final void run() {
		int idx = this.type;
		Object target = this.payload;
		// Type 0 expects a CallbackAction, 1 a ResendCodeCallback, and any other value a String
		// message; a mismatch throws ClassCastException.
		switch (idx) {

			case 0: {
				CallbackAction action = (CallbackAction) target;

				// Both flipper branches show child 0 and do nothing when the bound view is null.
				ViewAnimator ani = action.fragment.binding.vfMissCall;
				if (ani != null) ani.setDisplayedChild(0);
				break;
			}

			case 1: {
				ResendCodeCallback callback = (ResendCodeCallback) target;

				if (callback.outer.binding.viewFlipper1 != null) {
					callback.outer.binding.viewFlipper1.setDisplayedChild(0);
				}
				break;
			}

			default: {
				String message = (String) target;

				int requestCode = PushNotifier.DEFAULT_REQUEST_CODE;

				LocalBroadcastManager dlg = LocalBroadcastManager.getInstance(MyApplication.context);
				// Sent through LocalBroadcastManager, so only receivers registered in this app
				// process for the BroadCastPush action get the message extra.
				Intent intent = new Intent("BroadCastPush");
				intent.putExtra("message", message);
				dlg.sendBroadcast(intent);
			}
		}
	}
}
