/*
 * Binds a list of assignment items to rows of the item_assignment layout. getView reuses the row
 * it is given and inflates and sets up a new one only when none is passed. It then looks up each
 * child view by id on every call and fills in date, comment, start and end times, status text and
 * status icon. Any exception while binding is printed and reported to CrashReporter, and the row
 * is returned as it stands, possibly only partly filled.
 */
package app.office.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.push.CrashReporter;
import app.utils.DateFormatter;
import app.text.TextFormatter;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;
import app.model.AssignmentItem;
import views.ViewUtils;

import java.util.ArrayList;

/** Adapter for assignment items. */
public final class AssignmentAdapter extends BaseAdapter {

    /**
     * The caller's list is kept as is, not copied, so getCount and getItem read its current
     * contents.
     */
    public final ArrayList<AssignmentItem> items;
    public final LayoutInflater inflater;

    public AssignmentAdapter(final ArrayList<AssignmentItem> itemList) {
        this.items = itemList;
        // Inflates with the application context from MyApplication, not the context of the list's
        // parent.
        inflater = LayoutInflater.from(MyApplication.context);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow positions rather than items when the list
        // changes.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View iView = convertView;
        try {
            final AssignmentItem item = items.get(position);
            if (convertView == null) {
                iView = inflater.inflate(R.layout.item_assignment, parent, false);
                ViewUtils.setup(iView);
            }
            final TextView fromTime = (TextView)iView.findViewById(R.id.txtFromTime);
            final TextView toTime = (TextView)iView.findViewById(R.id.txtToTime);
            final TextView date = (TextView)iView.findViewById(R.id.txtDate);
            final TextView desc = (TextView)iView.findViewById(R.id.txtDesc);
            final TextView status = (TextView)iView.findViewById(R.id.txtStatus);
            final ImageView statusIcon = (ImageView)iView.findViewById(R.id.imgStatusIcon);

            // The raw date string is parsed, reformatted by DateFormatter and then passed through
            // TextFormatter before display.
            date.setText(TextFormatter.format(DateFormatter.format(DateFormatter.parse(item.date))));
            desc.setText(TextFormatter.format(item.comment));
            // startTime must have at least five characters; "08:30:00" shows as "08:30", and a
            // shorter value throws StringIndexOutOfBoundsException, which the catch below reports.
            fromTime.setText(TextFormatter.format(item.startTime.substring(0, 5)));

            // Only when the first character passes TextFormatter.isSet is the end time cut to five
            // characters like the start time; otherwise it is shown whole. An empty endTime throws
            // here.
            if (TextFormatter.isSet(item.endTime.substring(0, 1))) {
                toTime.setText(TextFormatter.format(item.endTime.substring(0, 5)));
            } else {
                toTime.setText(TextFormatter.format(item.endTime));
            }

            // Status 1 shows the accepted icon and 2 the failed icon; 0 and any other value, such
            // as 7, keep the progress icon.
            int iconId = R.drawable.ic_progress;
            switch (item.status) {
                case 0: {
                    iconId = R.drawable.ic_progress;
                } break;
                case 1: {
                    iconId = R.drawable.ic_accepted;
                } break;
                case 2: {
                    iconId = R.drawable.ic_failed;
                } break;
                default: {
                    iconId = R.drawable.ic_progress;
                } break;
            }

            // Unlike the other fields, statusText is set directly without TextFormatter.
            status.setText(item.statusText);
            statusIcon.setImageResource(iconId);
        } catch (final Exception e) {
            e.printStackTrace();
            CrashReporter.report(e, "a".concat(" class, getView method"));
        }
        // When convertView was null and inflation itself threw, iView is still null here and null
        // is returned.
        return iView;
    }
}
