/*
 * Click listener for a pending-hire row. It points the adapter's flipper at this row's detail
 * flipper, copies the clicked HireModel into a new instance, and opens a CarFragment for that copy
 * in an AlertBuilder dialog tinted with colorPrimaryBg.
 */
package app.office.ui;

import android.view.View;

import app.checks.ParamChecks;
import compat.ContextHolder;
import app.hire.CarFragment;
import app.model.HireModel;
import app.util.AlertBuilder;

import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

public final class ItemClickListener implements View.OnClickListener {

    public final PendingHireAdapter adapter;
    public final PendingHireAdapter.PendingHireViewHolder holder;
    public final HireModel model;

    public ItemClickListener(PendingHireAdapter pendingHireAdapter, PendingHireAdapter.PendingHireViewHolder pendingHireViewHolder, HireModel hireModel) {
        this.adapter = pendingHireAdapter;
        this.holder = pendingHireViewHolder;
        this.model = hireModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PendingHireAdapter pendingHireAdapter = this.adapter;
        ParamChecks.checkParameter("this$0", pendingHireAdapter);
        PendingHireAdapter.PendingHireViewHolder pendingHireViewHolder = this.holder;
        ParamChecks.checkParameter("$holder", pendingHireViewHolder);
        HireModel hireModel = this.model;
        ParamChecks.checkParameter("$model", hireModel);
        // The adapter keeps only the most recently clicked row's flipper; a null detailFlipper
        // leaves it null, and both flips below are skipped.
        pendingHireAdapter.flipper = pendingHireViewHolder.detailFlipper;
        if (pendingHireAdapter.flipper != null) {
            pendingHireAdapter.flipper.setDisplayedChild(1);
        }
        // Only id, status, name, mobile, family, saveDate and description are copied, so other
        // fields of the new model keep HireModel's defaults and CarFragment gets an object
        // separate from the adapter's.
        HireModel hireModel2 = new HireModel();
        hireModel2.id = hireModel.id;
        hireModel2.status = hireModel.status;
        hireModel2.name = hireModel.name;
        hireModel2.mobile = hireModel.mobile;
        hireModel2.family = hireModel.family;
        hireModel2.saveDate = hireModel.saveDate;
        hireModel2.description = hireModel.description;
        if (pendingHireAdapter.flipper != null) {
            pendingHireAdapter.flipper.setDisplayedChild(0);
        }
        // The lines below read the static AlertBuilder.instance, so create must run before them.
        AlertBuilder.create(MyApplication.activity, new CarFragment(hireModel2));
        int color = ContextHolder.ColorHelper.getColor(MyApplication.context, R.color.colorPrimaryBg);
        AlertBuilder alertBuilder = AlertBuilder.instance;
        alertBuilder.backgroundColor = color;
        alertBuilder.show();
    }
}
