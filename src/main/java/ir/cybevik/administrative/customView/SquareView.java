/*
 * A RelativeLayout that forces its measured size into a fixed ratio read from XML attributes.
 * ratioMode chooses the side that drives the size: 1 means width, 2 means height, and 3 or any
 * other value means the smaller side. The driving side is multiplied by aspectRatio to get the
 * other side.
 */
package ir.cybevik.administrative.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import ir.cybevik.office.turbo.R;

public class SquareView extends RelativeLayout {

    public final TypedArray typedArray;

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // These defaults match the fallbacks passed to getFloat and getInt below, so a missing
        // attribute gives a square in smaller-side mode.
        aspectRatio = 1;
        ratioMode = 3;

        // Indices 0 and 1 are positions in the R.styleable.SquareView array: index 1 is read as
        // the ratio and index 0 as the mode.
        typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SquareView,
                0, 0);

        try {
            aspectRatio = typedArray.getFloat(1, 1);
            ratioMode = typedArray.getInt(0, 3);
        } finally {
            // recycle returns the array to the pool, so the typedArray field must not be read
            // after construction.
            typedArray.recycle();
        }
    }

    public float aspectRatio;
    public int ratioMode;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes are read; the incoming modes are discarded and both sides are passed on
        // as EXACTLY, so children measure against exact bounds.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        switch (ratioMode) {
            case 1:
                width = MeasureSpec.getSize(widthMeasureSpec);
                // Example: width 300 with aspectRatio 1.5 gives height 450; the cast truncates any
                // fraction.
                height = (int) (width * aspectRatio);
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                break;
            case 2:
                height = MeasureSpec.getSize(heightMeasureSpec);
                // Example: height 200 with aspectRatio 0.75 gives width 150.
                width = (int) (height * aspectRatio);
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                break;
            case 3:
            default:
                width = MeasureSpec.getSize(widthMeasureSpec);
                height = MeasureSpec.getSize(heightMeasureSpec);
                // Example: width 400 and height 600 with ratio 1 give 400×400; equal sides take
                // the else branch, where the width is recomputed from the height.
                if (width < height) {
                    // width is smaller, so width
                    // drives the height
                    height = (int) (width * aspectRatio);
                    super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

                } else {
                    // height is smaller, so it
                    // drives the width
                    width = (int) (height * aspectRatio);
                    super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                }
                break;
        }
    }
}
