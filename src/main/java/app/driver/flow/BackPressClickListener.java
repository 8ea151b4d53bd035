/*
 * Click listener that sends a back press to the activity held in MyApplication.activity.
 */
package app.driver.flow;

import android.view.View;

import ir.cybevik.administrative.app.MyApplication;

public final class BackPressClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        MyApplication.activity.onBackPressed();
    }
}
