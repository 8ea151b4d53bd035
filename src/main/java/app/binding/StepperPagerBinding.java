/*
 * Pairs a relative root with a stepper indicator and a non-swappable view pager, all final and set
 * by the constructor. The caller passes views it has already found, and no link between the
 * indicator and the pager is made here.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.rakshakhegde.stepperindicator.StepperIndicator;

import ir.cybevik.administrative.customView.NonSwappableViewPager;

public final class StepperPagerBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final StepperIndicator smallStepperDots;
    @NonNull
    public final NonSwappableViewPager viewPager;

    public StepperPagerBinding(
            @NonNull RelativeLayout rootView,
            @NonNull StepperIndicator smallStepperDots,
            @NonNull NonSwappableViewPager viewPager) {
        this.rootView = rootView;
        this.smallStepperDots = smallStepperDots;
        this.viewPager = viewPager;
    }
}
