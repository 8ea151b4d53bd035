/*
 * Binds DriverInfo items to item_driver rows, caching each row's views in a DriverViewHolder kept
 * as the row's tag. Each row's llDriver layout gets a DriverDetailClickListener. On a tap, that
 * listener copies the row's flipper into detailFlipper and requests the driver's details with the
 * shared callback. The callback posts its outcome to MyApplication.handler, and on success
 * DriverInfoResponseTask uses detailFlipper to turn the same row's flipper back. Because
 * detailFlipper is a single field, only the last tapped row is tracked.
 */
package app.office.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.push.CrashReporter;
import app.task.HttpRequest;
import app.task.TaskRunnable;
import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;
import app.model.DriverInfo;
import views.ViewUtils;

import java.util.ArrayList;

/** Adapter for driver list items. */
public final class DriverAdapter extends BaseAdapter {

	public static final int defaultFlag;
	/**
	 * Null until the first row is tapped. After that it holds the last tapped row's flipper, which
	 * DriverInfoResponseTask resets to child 0.
	 */
	public ViewFlipper detailFlipper;
	public final ArrayList <DriverInfo> drivers;
	public final LayoutInflater inflater;

	static {
		defaultFlag = 0;
	}

	/**
	 * The raw list is stored unchecked, so an element that is not a DriverInfo fails in getView
	 * with ClassCastException, which that method's catch reports.
	 */
	public DriverAdapter(Context context, ArrayList drivers) {
		this.drivers = drivers;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * A single callback instance serves the detail requests of every row.
	 */
	public final DriverLoadCallback callback = new DriverLoadCallback();

	@Override
	public Object getItem(int position) {
		return this.drivers.get(position);
	}

	@SuppressLint({"SetTextI18n"})
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		try {
			DriverInfo driver = this.drivers.get(position);
			DriverViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_driver, parent, false);
				ViewUtils.setup(convertView);
				holder = new DriverViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				// The tag is the DriverViewHolder stored when this row was first inflated.
				holder = (DriverViewHolder) convertView.getTag();
			}
			// Only active == 1 gets the active icon; 0 or any other value gets the plain one.
			if (driver.getActive() == 1) {
				holder.statusIcon.setImageResource(R.drawable.ic_details_active);
			} else {
				holder.statusIcon.setImageResource(R.drawable.ic_details);
			}
			holder.name.setText(driver.getFirstName() + " " + driver.getLastName());
			// A new listener is set on each bind so that a recycled row captures the driver it now
			// shows, not the one it showed before.
			holder.driverLayout.setOnClickListener(new DriverDetailClickListener(this, holder, driver));
		} catch (final Exception e) {
			e.printStackTrace();
			CrashReporter.report(e, "h".concat(" class, getView method"));
		}

		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return (long) position;
	}

	@Override
	public int getCount() {
		return this.drivers.size();
	}

	/** Receives the driver details response and hands it to the main thread. */
	public final class DriverLoadCallback implements HttpRequest.ApiCallback {
		public final DriverAdapter adapter = DriverAdapter.this;

		@Override
		public void onFailure(TaskRunnable request, Exception e) {
			// Failure posts a TaskRunnable of type 1 with this callback to MyApplication.handler
			// instead of acting on the calling thread.
			MyApplication.handler.post(new TaskRunnable(1, this));
		}

		@Override
		public void onSuccess(TaskRunnable request, Object... args) {
			// The response args are passed through unchanged; DriverInfoResponseTask reads args[0]
			// as the JSON text.
			MyApplication.handler.post(new DriverInfoResponseTask(this, args));
		}
	}

	public static final class DriverViewHolder {
		public final TextView name;
		public final LinearLayout driverLayout;
		public final ImageView statusIcon;
		public final ViewFlipper detailFlipper;

		public DriverViewHolder(View itemView) {
			this.name = (TextView)itemView.findViewById(R.id.txtDriverName);
			LinearLayout detailLayout = (LinearLayout)itemView.findViewById(R.id.llDriverDetail);
			this.statusIcon = (ImageView)itemView.findViewById(R.id.imgDriverStatus);
			this.detailFlipper = (ViewFlipper)itemView.findViewById(R.id.vfDetail);
			this.driverLayout = (LinearLayout)itemView.findViewById(R.id.llDriver);
		}
	}
}
