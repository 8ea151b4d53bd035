package app.address;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.model.ActivityTypeItem;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ShowInfoFragment fragment;
    public final ArrayList items;

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    public SpinnerSelectionListener(ShowInfoFragment showInfoFragment, ArrayList arrayList) {
        this.fragment = showInfoFragment;
        this.items = arrayList;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long j) {
        ArrayList items = this.items;
        String title = ((ActivityTypeItem) items.get(position)).name;
        ShowInfoFragment fragment = this.fragment;
        // position indexes items directly, so the list must match the spinner's entries in order
        // and length. The item id is stored as the fragment's current state, and its title for
        // showing once the server has taken it.
        fragment.currentState = ((ActivityTypeItem) items.get(position)).id;
        fragment.selectedActivityTitle = title;
    }
}
