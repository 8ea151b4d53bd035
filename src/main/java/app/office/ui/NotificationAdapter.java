/*
 * ListView adapter that shows each NotificationItem in the given list as a row with its message, a
 * formatted save date and an icon running the shake_infinati animation. Rows are recycled through
 * a NotificationViewHolder kept in the view's tag. Any failure while binding is reported to
 * CrashReporter, and the view is still returned.
 */
package app.office.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.NotificationItem;
import app.push.CrashReporter;
import app.task.HttpRequest;
import app.task.TaskRunnable;
import app.utils.DateFormatter;
import views.ViewUtils;

import app.driver.flow.ResponseRunnable;

import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

import java.util.ArrayList;

public final class NotificationAdapter extends BaseAdapter {
    public static final int DEFAULT_VALUE = 0;
    public final ArrayList<NotificationItem> items;
    public final LayoutInflater inflater;
    public final Callback callback;

    /**
     * Caches the row's views; it is stored as the row's tag, so recycled rows skip the lookups.
     */
    public static final class NotificationViewHolder {
        public final TextView notificationText;
        public final ImageView image;
        public final TextView dateText;

        public NotificationViewHolder(View view) {
            this.notificationText = view.findViewById(R.id.txtNotification);
            this.image = view.findViewById(R.id.imgNotify);
            this.dateText = view.findViewById(R.id.txtDate);
            Button seenButton = view.findViewById(R.id.btnSeenNotify);
        }
    }

    public interface Callback {
    }

    public NotificationAdapter(final ArrayList arrayList, Context context, final Callback callback) {
        // The callback is created but never handed to a request.
        new HttpRequest.ApiCallback() {
            @Override
            public final void onResponse(TaskRunnable taskRunnable, Object... objArr) {
                MyApplication.handler.post(new ResponseRunnable(this, objArr, 0));
            }
        };
        // The list is kept by reference, so later changes to it show up in the next getCount or
        // getView.
        items = arrayList;
        inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are added or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        try {
            NotificationViewHolder holder;
            final NotificationItem notificationItem = items.get(i);
            // A null view means there is no row to recycle, so a new one is inflated and its
            // holder attached; otherwise the tag set here is reused.
            if (view == null) {
                view = inflater.inflate(R.layout.item_notification, viewGroup, false);
                ViewUtils.setupView(view);
                holder = new NotificationViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (NotificationViewHolder) view.getTag();
            }
            // The animation is loaded and started again on every bind, recycled rows included.
            Animation loadAnimation = AnimationUtils.loadAnimation(MyApplication.context, R.anim.shake_infinati);
            holder.image.startAnimation(loadAnimation);
            holder.notificationText.setText(notificationItem.message);
            holder.dateText.setText(DateFormatter.formatDateTime(DateFormatter.parseDateTime(notificationItem.saveDate)));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e, "s".concat(" class, getView method"));
        }
        return view;
    }
}
