package app.address;

import android.view.View;

import ir.cybevik.administrative.app.MyApplication;

/**
 * The action of a click: 0 moves DriverDetailsFragment to the next page, and any other value acts
 * like the back button.
 */
public final class ActionClickListener implements View.OnClickListener {

        public final int action;

        public ActionClickListener(int action) {
            this.action = action;
        }

        @Override
        public final void onClick(View v) {
            switch (this.action) {
                case 0:
                    DriverDetailsFragment.goToNextPage();
                    return;
                default:
                    MyApplication.activity.onBackPressed();
                    return;
            }
        }
    }
