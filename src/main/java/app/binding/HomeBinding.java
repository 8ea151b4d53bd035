/*
 * Holds final references to the views of the home screen kept by HomeFragment. The constructor
 * sets them once and exposes them as public fields, and getRoot returns the LinearLayout root. The
 * constructor stores its arguments without checking them, so a null passed in only surfaces when a
 * caller uses that field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Typed references to the views of fragment_home that HomeFragment keeps.
 */
public final class HomeBinding {
    public final LinearLayout rootView;
    public final Button btnEnterExit;
    /**
     * The three ImageButtons come in a fixed order (call info, message, notification); because
     * they share a type, a swap in the constructor call compiles.
     */
    public final ImageButton imgCallInfo;
    public final ImageButton imgHomeMessage;
    public final ImageButton imgNotification;
    public final TextView txtCharge;
    public final TextView txtEmploymentDate;
    public final TextView txtLastMonthIncome;
    public final TextView txtLastMonthWorkedDays;
    public final TextView txtLastMonthWorkedHour;
    public final TextView txtPersonName;
    public final TextView txtThisMonthIncome;
    public final TextView txtThisMonthWorkedDays;
    public final TextView txtWorkedHours;
    /**
     * The only ViewFlipper here; which child it shows is decided by the code that uses this
     * binding.
     */
    public final ViewFlipper vfEnterExit;

    /**
     * There are nine TextView parameters in a row, so a misordered argument puts text in the wrong
     * label with no compile error.
     */
    public HomeBinding(LinearLayout root, Button btnEnterExit, ImageButton imgCallInfo, ImageButton imgHomeMessage, ImageButton imgNotification, TextView txtCharge, TextView txtEmploymentDate, TextView txtLastMonthIncome, TextView txtLastMonthWorkedDays, TextView txtLastMonthWorkedHour, TextView txtPersonName, TextView txtThisMonthIncome, TextView txtThisMonthWorkedDays, TextView txtWorkedHours, ViewFlipper vfEnterExit) {
        this.rootView = root;
        this.btnEnterExit = btnEnterExit;
        this.imgCallInfo = imgCallInfo;
        this.imgHomeMessage = imgHomeMessage;
        this.imgNotification = imgNotification;
        this.txtCharge = txtCharge;
        this.txtEmploymentDate = txtEmploymentDate;
        this.txtLastMonthIncome = txtLastMonthIncome;
        this.txtLastMonthWorkedDays = txtLastMonthWorkedDays;
        this.txtLastMonthWorkedHour = txtLastMonthWorkedHour;
        this.txtPersonName = txtPersonName;
        this.txtThisMonthIncome = txtThisMonthIncome;
        this.txtThisMonthWorkedDays = txtThisMonthWorkedDays;
        this.txtWorkedHours = txtWorkedHours;
        this.vfEnterExit = vfEnterExit;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
