/*
 * Click listener whose index picks the action: 0 opens ContactListFragment through AlertBuilder
 * with the primary background color, and any other index opens a fixed web page through a view
 * intent.
 */
package app.driver.flow;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import compat.ContextHolder;

import ir.cybevik.administrative.app.MyApplication;
import ir.cybevik.office.turbo.R;

import app.util.AlertBuilder;

public final class IndexedClickListener implements View.OnClickListener {
    public final int index;

    public IndexedClickListener(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                AlertBuilder.create(MyApplication.activity, new ContactListFragment());
                int color = ContextHolder.ColorHelper.getColor(MyApplication.context, R.color.colorPrimaryBg);
                // Reads the shared AlertBuilder.instance right after create, so the color goes
                // onto the builder just made; show must come after the color is set.
                AlertBuilder builder = AlertBuilder.instance;
                builder.backgroundColor = color;
                builder.show();
                return;
            default:
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                Uri data = Uri.parse("http://www.fleetapp.example/rule/office");
                intent.setData(data);
                // Throws ActivityNotFoundException if no installed app handles the view intent.
                MyApplication.activity.startActivity(intent);
        }
    }
}
