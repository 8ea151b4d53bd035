/*
 * Stand-in for StepperIndicator (com.rakshakhegde:stepper-indicator, not served by any registry
 * here): a row of step circles joined by a line, the steps up to the pager's current page filled.
 */
package com.rakshakhegde.stepperindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class StepperIndicator extends View {
    private final Paint done = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todo = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int stepCount = 2;
    private int currentStep;

    public StepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        done.setColor(0xFF1565C0);
        todo.setColor(0xFFBDBDBD);
        done.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        todo.setStrokeWidth(done.getStrokeWidth());
    }

    /** One step per page of the pager. */
    public void setViewPager(ViewPager pager) {
        setViewPager(pager, pager.getAdapter() == null ? 0 : pager.getAdapter().getCount());
    }

    /** stepCount steps; the current step follows the pager's page. */
    public void setViewPager(ViewPager pager, int stepCount) {
        setStepCount(stepCount);
        setCurrentStep(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentStep(position);
            }
        });
    }

    public void setStepCount(int stepCount) {
        this.stepCount = Math.max(stepCount, 2);
        invalidate();
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        invalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getHeight() / 4f, 12 * getResources().getDisplayMetrics().density);
        float gap = (getWidth() - 4 * radius) / (stepCount - 1);
        float y = getHeight() / 2f;
        for (int i = 0; i < stepCount; i++) {
            // right to left, as the app's pages run
            float x = getWidth() - 2 * radius - i * gap;
            if (i < stepCount - 1) {
                canvas.drawLine(x, y, x - gap, y, i < currentStep ? done : todo);
            }
            canvas.drawCircle(x, y, radius, i <= currentStep ? done : todo);
        }
    }
}
