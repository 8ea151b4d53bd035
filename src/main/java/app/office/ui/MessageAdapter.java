/*
 * A RecyclerView adapter for a chat list with a single view type. Each item_message row contains
 * both an incoming and an outgoing bubble. Binding hides both bubbles, then shows one by the
 * message's direction and sets its text.
 */
package app.office.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.cybevik.office.turbo.R;
import app.model.MessageModel;
import views.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept by reference, so getItemCount and onBindViewHolder follow its
     * current contents.
     */
    public final List<MessageModel> messages;

    public MessageAdapter(final ArrayList<MessageModel> messages) {
        this.messages = messages;
        new ArrayList<>().addAll(this.messages);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only MessageViewHolder instances.
        MessageViewHolder vHolder = (MessageViewHolder) holder;
        MessageModel message = messages.get(position);
        // Initially hide all layouts
        vHolder.outLayout.setVisibility(View.GONE);
        vHolder.inLayout.setVisibility(View.GONE);

        // Both bubbles are hidden first because a recycled holder keeps the visibility set for its
        // previous message. Only direction 1 is outgoing, and 0 or any other value shows the
        // incoming bubble.
        if (message.getDirection() == 1) {
            // Message is outgoing
            vHolder.outLayout.setVisibility(View.VISIBLE);
            vHolder.outText.setText(message.getText());
        } else {
            // Message is incoming
            vHolder.inLayout.setVisibility(View.VISIBLE);
            vHolder.inText.setText(message.getText());
        }
    }

    /**
     * Keeps the two bubble layouts and their text views so binding can skip the id lookups.
     */
    public final class MessageViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout inLayout;
        public final LinearLayout outLayout;
        public final TextView inText;
        public final TextView outText;

        public MessageViewHolder(View itemView) {
            super(itemView);
            this.inLayout = itemView.findViewById(R.id.llMsgIn);
            this.outLayout = itemView.findViewById(R.id.llMsgOut);
            this.inText = itemView.findViewById(R.id.txtMsgIn);
            TextView inTime = itemView.findViewById(R.id.txtTimeMsgIn);
            TextView inDate = itemView.findViewById(R.id.txtDateMsgIn);
            this.outText = itemView.findViewById(R.id.txtMsgOut);
            TextView outTime = itemView.findViewById(R.id.txtTimeMsgOut);
            TextView outDate = itemView.findViewById(R.id.txtDateMsgOut);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent with attachToRoot false, because RecyclerView
        // attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        // ViewUtils.setup runs once per created view, not on each bind.
        ViewUtils.setup(view);
        return new MessageViewHolder(view);
    }

}
