/*
 * Handles the reply to sending a message and is posted by MessageFragment.sendListener. On status
 * 1, it clears the input, resets vfMessage to child 0 and starts a new list request through
 * messagesListener. That request's reply rebuilds the list in ApiResponseRunnable. Any other
 * status changes nothing, and a failed parse or a missing "status" key is reported through
 * CrashReporter.
 */
package app.driver.flow;

import android.widget.TextView;
import android.widget.ViewAnimator;

import org.json.JSONObject;

import app.push.CrashReporter;
import app.task.HttpRequest;

public final class SendMessageResponseRunnable implements Runnable {

    public final MessageFragment.SendCallback callback;
    public final Object[] result;

    public SendMessageResponseRunnable(MessageFragment.SendCallback callback,
                                       Object[] args) {
        this.callback = callback;
        this.result = args;
    }

    @Override
    public void run() {
        final MessageFragment fragment = callback.fragment;
        try {
            JSONObject jsonObject = new JSONObject(result[0]
                    .toString());
            int status = jsonObject.getInt("status");
            // Any other status leaves the typed text in place and sends no reload.
            if (status == 1) {
                TextView edtMessage = fragment.binding.edtMessage;
                if (edtMessage != null) {
                    edtMessage.setText("");
                }
                fragment.adapter.notifyDataSetChanged();
                ViewAnimator vfMessage = fragment.binding.vfMessage;
                if (vfMessage != null) {
                    vfMessage.setDisplayedChild(0);
                }
                // The reload uses the fragment's own messagesListener, so its reply clears and
                // refills the same list, and a failed reload shows child 2.
                HttpRequest request = HttpRequest
                        .create(
                                "https://api.backend.example/api/office/v1/messages"
                        );
                request.callback = fragment.messagesListener;
                request.execute();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            int sourceId = MessageFragment.SOURCE_ID;
            CrashReporter.report(
                    exception,
                    "q".concat(" class, onSendMessage onResponse method")
            );
        }
    }
}
