/*
 * RecyclerView adapter that shows one row per WorkReport in the given list. Each row is inflated
 * from item_work_report, passed through ViewUtils.setupView, and bound with the report's formatted
 * date, worked hours and income. The list is held by reference, so its size at each call decides
 * the item count.
 */
package app.office.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.WorkReport;
import app.utils.DateFormatter;
import app.text.TextFormatter;
import views.ViewUtils;

import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

import java.util.ArrayList;

public final class WorkReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<WorkReport> items;

    /**
     * Holder that caches a row's three text views so binding does not repeat findViewById lookups.
     */
    public final class WorkReportViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final TextView clockText;
        public final TextView priceText;

        public WorkReportViewHolder(View view) {
            super(view);
            this.dateText = view.findViewById(R.id.txtEachDate);
            this.clockText = view.findViewById(R.id.txtWorkClock);
            this.priceText = view.findViewById(R.id.txtSumPrice);
        }
    }

    public WorkReportAdapter(ArrayList<WorkReport> arrayList) {
        LayoutInflater.from(MyApplication.context);
        this.items = arrayList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_work_report, viewGroup, false);
        ViewUtils.setupView(itemView);
        return new WorkReportViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns WorkReportViewHolder; the adapter
        // has a single view type.
        WorkReportViewHolder viewHolder2 = (WorkReportViewHolder) viewHolder;
        // The stored date string is parsed and reformatted before display, and TextFormatter is
        // then applied to each of the three texts.
        String date = DateFormatter.formatDate(DateFormatter.parseDate(items.get(i).date));
        viewHolder2.dateText.setText(TextFormatter.format(date));
        viewHolder2.clockText.setText(TextFormatter.format(items.get(i).hourWork));
        // A fixed label is prepended to the income before formatting.
        viewHolder2.priceText.setText(TextFormatter.format("درآمد : " + items.get(i).income));
    }
}
