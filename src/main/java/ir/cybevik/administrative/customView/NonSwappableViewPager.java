/*
 * A ViewPager that ignores every touch, so pages change only through calls such as setCurrentItem.
 * Its page-change animation is forced to 350 ms by swapping in a scroller that discards the
 * requested duration.
 */
package ir.cybevik.administrative.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import app.push.CrashReporter;

import java.lang.reflect.Field;

public class NonSwappableViewPager extends ViewPager {

    public NonSwappableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            // Replaces ViewPager's private scroller field by reflection; if the lookup or the
            // assignment fails, the error is reported and the pager keeps its default scroller and
            // timing.
            final Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new FixedDurationScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e, "NonSwappableViewPager class, setMyScroller method");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false from both touch handlers means swipes never start a drag, while
        // programmatic page changes still animate.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public final class FixedDurationScroller extends Scroller {
        public FixedDurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int x, int y, int dx, int dy, int duration) {
            // The requested duration is replaced, so every programmatic scroll takes 350 ms.
            super.startScroll(x, y, dx, dy, 350);
        }
    }
}
