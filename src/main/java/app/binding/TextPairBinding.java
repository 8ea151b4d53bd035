/*
 * Holds a value text and a title text inside a relative layout under a linear root. The
 * constructor takes txtIncomeValue before txtIncomeTitle, and both are TextViews, so swapped
 * arguments still compile.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextPairBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RelativeLayout layoutIncomes;
    @NonNull
    public final TextView txtIncomeValue;
    @NonNull
    public final TextView txtIncomeTitle;

    public TextPairBinding(
            @NonNull LinearLayout rootView,
            @NonNull RelativeLayout layoutIncomes,
            @NonNull TextView txtIncomeValue,
            @NonNull TextView txtIncomeTitle) {
        this.rootView = rootView;
        this.layoutIncomes = layoutIncomes;
        this.txtIncomeValue = txtIncomeValue;
        this.txtIncomeTitle = txtIncomeTitle;
    }
}
