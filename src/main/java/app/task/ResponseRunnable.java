/*
 * Handles posted results, picked by kind, casting target and payload to the types each branch
 * expects. Kind 0 forwards an error message to a CallbackTask while the HttpRequest is enabled.
 * Kind 1 turns a CarFragment request's JSON reply into a confirmation dialog or a retry dialog.
 * Kind 2 parses a pending-hires list into HireModel items, updates the list screen and broadcasts
 * the count. Any other kind shows a warning Toast. A target or payload of the wrong type throws
 * ClassCastException before the branch's own handling starts.
 */
package app.task;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

import ir.cybevik.administrative.app.MyApplication;

import java.io.Serializable;
import java.util.ArrayList;

import app.office.ui.DispatchRunnable;
import app.office.ui.PendingHireAdapter;

import app.ui.MessageDialog;

import app.hire.CarFragment;
import app.hire.HostListener;
import app.hire.PendingHiresFragment;

import app.push.CrashReporter;

import app.model.HireModel;


import org.acra.ACRA;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Runs one of several posted response handlers, chosen by {@code kind}. */
public final class ResponseRunnable implements Runnable {
  public final int kind;
  /**
   * Cast per branch to an HttpRequest, a CarFragment.CallbackAction, a
   * PendingHiresFragment.Callback or a Context.
   */
  public final Object target;
  /**
   * A String for kind 0 and the default branch, and an Object[] whose first element carries the
   * JSON reply for kinds 1 and 2.
   */
  public final Serializable payload;

  public ResponseRunnable(Object target, Serializable payload, int kind) {
    this.kind    = kind;
    this.target  = target;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        HttpRequest _this = (HttpRequest) target;
        String message = (String) payload;
        // When enabled is false, the message is dropped and nothing is posted.
        if (_this.enabled) {
            try {
                // An exception from posting is printed and reported rather than thrown out of run.
                MyApplication.handler.post(new CallbackTask(0, _this, message));
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.report(e, "i".concat(" class, showError method "));
            }
        }
        break;
      }
      case 1: {
        CarFragment.CallbackAction _this = (CarFragment.CallbackAction) target;
        Object[] args = (Object[]) payload;
        CarFragment carFragment = _this.fragment;
        try {
            // args[0] is read through toString, so any object whose text is the JSON reply works.
            // A missing success or message key throws JSONException, which lands in the catch
            // below.
            JSONObject jsonBody = new JSONObject(args[0].toString());
            boolean success = jsonBody.getBoolean("success");
            String message = jsonBody.getString("message");
            if (success) {

                MessageDialog messageDialog = new MessageDialog();
                messageDialog.message = "\u067e\u06cc\u0627\u0645\u06a9 \u062a\u0645\u0627\u0633 \u0627\u0632 \u062f\u0633\u062a \u0631\u0641\u062a\u0647 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f.";
                messageDialog.cancelable = true;
                messageDialog.host = new HostListener(_this);
                // iconType is static, so this value applies to every dialog shown afterwards
                // until it is set again.
                MessageDialog.iconType = 2;
                messageDialog.setPositiveButton("\u062a\u0627\u06cc\u06cc\u062f", null);

                messageDialog.show();
                // Every path through this branch, the parse failure included, returns vfMissCall
                // to its first child.
                ViewAnimator va = carFragment.binding.vfMissCall;
                if (va != null) {
                    va.setDisplayedChild(0);
                }
            } else {

                MessageDialog messageDialog = new MessageDialog();
                messageDialog.message = message;
                messageDialog.cancelable = false;
                MessageDialog.iconType = 3;
                // The retry button runs a DispatchRunnable of kind 2 on the same callback action.
                messageDialog.setPositiveButton("\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f", new DispatchRunnable(2, _this));
                messageDialog.setNegativeButton("\u0628\u0631\u06af\u0634\u062a", null);
                messageDialog.show();
                ViewAnimator va = carFragment.binding.vfMissCall;
                if (va != null) {
                    va.setDisplayedChild(0);
                }
            }
        } catch (JSONException ex) {

            ex.printStackTrace();
            CrashReporter.report(ex, "a".concat(" class, missCall method"));
            ViewAnimator va = carFragment.binding.vfMissCall;
            if (va != null) {
                va.setDisplayedChild(0);
            }
        }
        break;
      }
      case 2: {
        PendingHiresFragment.Callback _this = (PendingHiresFragment.Callback) target;
        Object[] args = (Object[]) payload;
        PendingHiresFragment pendingHiresFragment = _this.fragment;
        try {
            // The refresh spinner is stopped before parsing, so it stops even when the parsing
            // below fails.
            RecyclerRefreshLayout recyclerRefreshLayout = pendingHiresFragment.binding.refreshPage;
            if (recyclerRefreshLayout != null) {
                recyclerRefreshLayout.setRefreshing(false);
            }
            // The list is replaced before parsing, so a failure part way through leaves it holding
            // only the items parsed up to that point.
            pendingHiresFragment.items = new ArrayList<>();
            JSONObject jsonBody = new JSONObject(args[0].toString());
            boolean success = jsonBody.getBoolean("success");
            String message = jsonBody.getString("message");
            if (success) {

                JSONArray data = jsonBody.getJSONArray("data");
                // Each element must carry all eight fields with the right types. A missing or
                // mistyped field throws, and the whole branch goes to the catch.
                for (int position = 0; position < data.length(); position++) {

                    JSONObject driverData = data.getJSONObject(position);
                    HireModel hireModel = new HireModel();
                    hireModel.id = driverData.getInt("id");
                    hireModel.saveDate = driverData.getString("saveDate");
                    hireModel.description = driverData.getString("description");
                    hireModel.name = driverData.getString("name");
                    hireModel.mobile = driverData.getString("mobile");
                    hireModel.cityId = driverData.getInt("cityId");
                    hireModel.hireType = driverData.getString("hireType");
                    hireModel.status = driverData.getInt("status");

                    pendingHiresFragment.items.add(hireModel);
                }

                // An empty list shows child 3, and a non-empty one shows child 1 with a new
                // adapter; the adapter is set only when the animator exists.
                if (pendingHiresFragment.items.size() == 0) {

                    ViewAnimator va2 = pendingHiresFragment.binding.vfHireRequests;
                    if (va2 != null) {
                        va2.setDisplayedChild(3);
                    }
                } else {

                    ViewAnimator va2 = pendingHiresFragment.binding.vfHireRequests;
                    if (va2 != null) {
                        va2.setDisplayedChild(1);
                        PendingHireAdapter pendingHireAdapter = new PendingHireAdapter(MyApplication.activity, pendingHiresFragment.items);
                        pendingHiresFragment.binding.hireRequestsList.setAdapter(pendingHireAdapter);
                    }
                }
                // The count is broadcast only on success, and it is 0 when the list is empty.
                pendingHiresFragment.broadcastManager = LocalBroadcastManager.getInstance(MyApplication.context);
                Intent intent = new Intent("countPendingHire");
                intent.putExtra("countPendingHire", pendingHiresFragment.items.size());
                pendingHiresFragment.broadcastManager.sendBroadcast(intent);
            } else {
                // A reply with success false shows child 2, the same child the failure path shows.
                ViewAnimator va2 = pendingHiresFragment.binding.vfHireRequests;
                if (va2 != null) {
                    va2.setDisplayedChild(2);
                }
            }
        } catch (Exception e) {
            RecyclerRefreshLayout recyclerRefreshLayout = pendingHiresFragment.binding.refreshPage;
            if (recyclerRefreshLayout != null) {
                recyclerRefreshLayout.setRefreshing(false);
            }
            ViewAnimator va2 = pendingHiresFragment.binding.vfHireRequests;
            if (va2 != null) {
                va2.setDisplayedChild(2);
            }
            e.printStackTrace();
            CrashReporter.report(e, "i".concat(" class, PendingRequestsCallBack method"));
        }
        break;
      }
      default: {
        // Shows the warning Toast on a looper of the current thread; target is the context.
        String warning = (String) payload;
        // Looper.prepare throws if this thread already has a looper, so the branch needs a thread
        // without one; Looper.loop then blocks the thread for as long as that looper runs.
        Looper.prepare();
        Context context = (Context) target;
        try {
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(context, warning, 1).show();
        } catch (RuntimeException e) {
            ACRA.log.w(ACRA.LOG_TAG, "Could not send crash Toast", e);
        }
        Looper.loop();
      }
    }
  }
}
