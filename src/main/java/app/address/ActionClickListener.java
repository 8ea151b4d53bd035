package app.address;

import android.view.View;

import ir.cybevik.administrative.app.MyApplication;

/**
 * b picks the action: 0 moves DriverDetailsFragment to the next page, and any other value acts
 * like the back button.
 */
public final class ActionClickListener implements View.OnClickListener {

        public final int b;

        public ActionClickListener(int i) {
            this.b = i;
        }

        @Override
        public final void onClick(View v) {
            switch (this.b) {
                case 0:
                    DriverDetailsFragment.goToNextPage();
                    return;
                default:
                    MyApplication.activity.onBackPressed();
                    return;
            }
        }
    }
