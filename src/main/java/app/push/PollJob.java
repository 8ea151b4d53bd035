package app.push;

import org.json.JSONArray;
import org.json.JSONObject;

import app.task.HttpRequest;
import app.task.TaskRunnable;

/**
 * The poll for pushes the socket missed: while the socket is not active it asks the address the
 * server's config gave (MissingApiUrl) and shows each push it returns, {data: [push, ...]}.
 */
public final class PollJob {

    public void setActive(boolean socketActive) {
        String url = PushManager.getPreferenceStore().prefs.getString("MissingApiUrl", "");
        if (socketActive || url.isEmpty()) {
            return;
        }
        HttpRequest request = HttpRequest.get(url);
        request.enabled = false;
        request.callback = new HttpRequest.ApiCallback() {
            @Override
            public void onSuccess(TaskRunnable reCall, Object... args) {
                try {
                    JSONArray pushes = new JSONObject(args[0].toString()).getJSONArray("data");
                    for (int i = 0; i < pushes.length(); i++) {
                        PushNotifier.showNotification(2, PushState.instance.context, pushes.get(i).toString());
                    }
                } catch (Exception e) {
                    CrashReporter.report(e, "PollJob class, setActive method");
                }
            }
        };
        request.execute();
    }
}
