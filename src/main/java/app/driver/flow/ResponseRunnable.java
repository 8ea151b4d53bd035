/*
 * Turns a successful HTTP response into list UI when run. mode chooses the screen: 0 parses a JSON
 * array of contacts for ContactListFragment, and any other mode parses work report rows for
 * WorkReportFragment. callback must be the matching listener type, since each branch casts it to
 * reach its fragment, and args[0] carries the response text. Parse failures switch the screen's
 * flipper to an error child and are reported through CrashReporter.
 */
package app.driver.flow;

import android.util.Log;
import android.widget.ListView;
import android.widget.ViewAnimator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.office.ui.WorkReportAdapter;

import app.model.Contact;

import app.push.CrashReporter;

import app.model.WorkReport;

import app.task.HttpRequest;

public final class ResponseRunnable implements Runnable {

    public final int mode;
    public final HttpRequest.ApiCallback callback;
    public final Object[] responseArgs;

    public ResponseRunnable(HttpRequest.ApiCallback callback, Object[] responseArgs, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.responseArgs = responseArgs;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object[] args = responseArgs;
        HttpRequest.ApiCallback cb = callback;
        switch (mode) {
            case 0: {
                // A ClassCastException follows if mode 0 is paired with a callback other than
                // ContactListFragment.ResponseListener.
                ContactListFragment contacts = ((ContactListFragment.ResponseListener) cb).fragment;
                try {
                    ViewAnimator viewFlipper = contacts.binding.viewFlipper;
                    if (viewFlipper != null) {
                        // Child 1 is shown before parsing, so a parse failure below moves straight
                        // from it to child 2.
                        viewFlipper.setDisplayedChild(1);
                    }
                    JSONArray jsonArray = new JSONArray(args[0].toString());
                    Log.i("d", "run: " + jsonArray.toString());
                    // A new list is set before the loop, so after a failure midway, contacts holds
                    // only the rows parsed so far.
                    contacts.contacts = new ArrayList<>();
                    // Each element needs id, name and tell; a missing or mistyped key throws
                    // JSONException and goes to the catch. Example:
                    // [{"id":3,"name":"A","tell":"1"}] yields one Contact with id 3.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Contact currentContact = new Contact();
                        currentContact.id = jsonObject.getInt("id");
                        currentContact.name = jsonObject.getString("name");
                        currentContact.tell = jsonObject.getString("tell");
                        contacts.contacts.add(currentContact);
                    }
                    ListView listView = contacts.binding.mLVFetch;
                    boolean notNull = listView != null;
                    if (notNull) {
                        // ArrayAdapter with simple_list_item_1 shows each Contact's toString() as
                        // the row text.
                        listView.setAdapter(new android.widget.ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, contacts.contacts));
                    }
                } catch (Exception e) {
                    ViewAnimator viewFlipper = contacts.binding.viewFlipper;
                    boolean notNull = viewFlipper != null;
                    if (notNull) {
                        viewFlipper.setDisplayedChild(2);
                    }
                    e.printStackTrace();
                    CrashReporter
                        .report(e, "d".concat(" class, onGetContact onResponse method"));
                }
                return;
            }
            default: {
                // Every non-zero mode expects a WorkReportFragment.HomeTabListener callback.
                WorkReportFragment report = ((WorkReportFragment.HomeTabListener) cb).fragment;
                try {
                    report.items = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(args[0].toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        WorkReport item = new WorkReport();
                        item.date = jsonObject.getString("date");
                        item.hourWork = jsonObject.getString("hourWork");
                        item.income = jsonObject.getString("income");
                        report.items.add(item);
                    }
                    WorkReportAdapter adapter = new WorkReportAdapter(report.items);
                    report.binding.mRVFetch.setAdapter(adapter);
                    // Example: "[]" parses to no items, so child 2 is shown over an empty adapter;
                    // a single row gives child 1.
                    if (report.items.size() == 0) {
                        report.binding.viewFlipper.setDisplayedChild(2);
                    } else {
                        report.binding.viewFlipper.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    // Child 3 covers parse failures, kept apart from child 2, which this branch
                    // uses for an empty result.
                    report.binding.viewFlipper.setDisplayedChild(3);
                    e.printStackTrace();
                    CrashReporter.report(e, "h0".concat(" class, getWorkReport onResponse method"));
                }
                return;
            }
        }
    }
}
