/*
 * Handles a click in one of two ways, chosen by the action code given at construction: going back
 * in the app's shared activity, or opening a fixed web page.
 */
package app.driver.flow;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.auth.ChooserDialogOptions;
import ir.cybevik.administrative.app.MyApplication;

public final class BackOrRulesClickListener implements View.OnClickListener {
    public final int action;

    public BackOrRulesClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                MyApplication.activity.onBackPressed();
                return;
            // Every non-zero code lands here. The page opens through an implicit view intent, so
            // the system chooses which installed app shows it.
            default:
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("http://vendor.example/rule/office"));
                MyApplication.activity.startActivity(intent);
        }
    }
}
