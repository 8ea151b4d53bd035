/*
 * Keeps only a title TextView; the constructor also takes a root layout but does not store it.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SingleTextBinding {
    @NonNull
    public final TextView txtIncomeTitle;

    public SingleTextBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView txtIncomeTitle) {
        this.txtIncomeTitle = txtIncomeTitle;
    }
}
