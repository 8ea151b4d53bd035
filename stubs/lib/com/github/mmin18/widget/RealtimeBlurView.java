/*
 * Stand-in for RealtimeBlurView (com.github.mmin18:realtimeblurview), which no registry here serves.
 * A plain view: it draws a translucent dim over what lies behind it instead of a live blur.
 */
package com.github.mmin18.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x66000000);
    }
}
