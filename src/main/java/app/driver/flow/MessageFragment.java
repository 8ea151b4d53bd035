/*
 * Shows the message thread and sends new messages. onCreateView binds views, sets up a vertical
 * RecyclerView, cancels notification 10, shows child 0 of vfMessage and starts a GET with
 * messagesListener. A successful load is posted to ApiResponseRunnable type 0, which fills
 * messages and replaces adapter, and a failed one to DisplayChildRunnable type 0. Sending goes
 * through SendAndEditClickHandler type 0, sendListener and SendMessageResponseRunnable, which
 * reloads the list with the same listener. messages and adapter are the state these classes share.
 */
package app.driver.flow;

import android.os.Bundle;
import android.app.NotificationManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

import java.util.ArrayList;

import app.binding.MessageBinding;
import app.model.MessageModel;
import app.office.ui.MessageAdapter;
import app.task.HttpRequest;
import app.task.TaskRunnable;
import app.ui.MiscClickListener;
import views.ViewFinder;
import views.ViewUtils;

public final class MessageFragment extends Fragment {

    public MessageBinding binding;
    public static final int SOURCE_ID = 0x00;
    /**
     * Created in onCreateView before the first request, so the list load can clear and refill it.
     */
    public ArrayList<MessageModel> messages;
    /**
     * Null until the first successful list load assigns it. Callers that notify it assume that
     * load has finished.
     */
    public MessageAdapter adapter;

    /**
     * Both outcomes are posted to MyApplication.handler instead of touching views inline. Passing
     * this hands the runnables the callback, which carries the owning fragment.
     */
    public final MessagesCallback
            messagesListener = new MessagesCallback() {
        @Override
        public void onFailure(TaskRunnable taskRunnable,
                              Exception exception) {
            MyApplication.handler.post(new DisplayChildRunnable(0, this));
        }

        @Override
        public void onSuccess(TaskRunnable taskRunnable,
                              Object... result) {
            MyApplication.handler.post(new ApiResponseRunnable(this, result,
                    0));
        }
    };

    /**
     * Only onSuccess is overridden here. Its reply goes to SendMessageResponseRunnable, which
     * clears the input and reloads the list.
     */
    public final SendCallback
            sendListener = new SendCallback() {
        @Override
        public void onSuccess(TaskRunnable taskRunnable,
                              Object... result) {
            MyApplication.handler.post(new SendMessageResponseRunnable(this, result));
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                  ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_message,
                null, false);
        int id;
        EditText edtMessage;
        ImageView imgBack;
        RecyclerView listMessage;
        LinearLayout llSend;
        ViewFlipper vfMessage;
        // imSend, llActionBar, llMessage, tvName, tvStatus and vfSend must exist for the screen to
        // build, but they are not kept in the binding.
        if ((edtMessage = (EditText) ViewFinder
                .find(id = R.id.edtMessage, rootView)) != null &&
                (ImageView) ViewFinder
                        .find(id = R.id.imSend, rootView) != null &&
                (imgBack = (ImageView) ViewFinder
                        .find(id = R.id.imgBack, rootView)) != null &&
                (listMessage = (RecyclerView) ViewFinder
                        .find(id = R.id.listMessage, rootView)) != null &&
                (LinearLayout) ViewFinder
                        .find(id = R.id.llActionBar, rootView) != null &&
                (LinearLayout) ViewFinder
                        .find(id = R.id.llMessage, rootView) != null &&
                (llSend = (LinearLayout) ViewFinder
                        .find(id = R.id.llSend, rootView)) != null &&
                (TextView) ViewFinder
                        .find(id = R.id.tvName, rootView) != null &&
                (TextView) ViewFinder
                        .find(id = R.id.tvStatus, rootView) != null &&
                (vfMessage = (ViewFlipper) ViewFinder
                        .find(id = R.id.vfMessage, rootView)) != null &&
                (ViewFlipper) ViewFinder
                        .find(id = R.id.vfSend, rootView) != null) {
            binding = new MessageBinding(
                    (LinearLayout) rootView,
                    edtMessage,
                    imgBack,
                    listMessage,
                    llSend,
                    vfMessage
            );
            // With adjust-resize, the window shrinks for the keyboard, so the input row stays
            // visible above it.
            requireActivity().getWindow()
                    .setSoftInputMode
                            (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            ViewUtils.applyInsets(binding.rootView);
            messages = new ArrayList<MessageModel>();
            Context context = MyApplication.context;
            LinearLayoutManager linearLayoutManager =
                    new LinearLayoutManager(MyApplication.context, RecyclerView.VERTICAL, false);
            binding.listMessage.setLayoutManager(linearLayoutManager);
            binding.listMessage.setItemAnimator(
                    new DefaultItemAnimator()
            );
            ((NotificationManager) MyApplication.activity
                    .getSystemService(Context.NOTIFICATION_SERVICE))
                    .cancel(10);
            ViewAnimator messageAnimator =
                    binding.vfMessage;
            if (messageAnimator != null) {
                // Child 0 is shown while the list loads. A failed load switches to child 2.
                messageAnimator.setDisplayedChild(0);
            }
            // The list is loaded with execute, while SendAndEditClickHandler sends with executePost.
            HttpRequest httpRequest =
                    HttpRequest.create("https://api.backend.example/api/office/v1/messages");
            httpRequest.callback = messagesListener;
            httpRequest.execute();
            binding.imgBack.setOnClickListener(
                    new MiscClickListener(1)
            );
            // SendAndEditClickHandler type 0 casts its fragment to MessageFragment.
            binding.llSend.setOnClickListener(
                    new SendAndEditClickHandler(0, this)
            );
            return binding.rootView;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    /**
     * This and SendCallback are inner classes, so each instance is tied to the fragment that
     * created it, and the runnables reach the views through that fragment. Subclasses supply the
     * callback methods.
     */
    public abstract class MessagesCallback implements
            HttpRequest.ApiCallback {

        // Owning fragment, read by the response runnables
        public final MessageFragment fragment = MessageFragment.this;
    }

    public abstract class SendCallback implements
            HttpRequest.ApiCallback {

        // Owning fragment, read by the response runnables
        public final MessageFragment fragment = MessageFragment.this;
    }
}
