/*
 * Holds the paints, path and gradient tables for drawing a shadow. The instance initializer runs
 * after the field initializers above it, so fillPaint and startColor already exist when it builds
 * shadowPaint and borderPaint.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPaints
{
    /**
     * setAlphaComponent replaces only the alpha byte, so the three colours share RGB and fade from
     * alpha 68 to 20 to 0 out of 255.
     */
    public int startColor = androidx.core.graphics.ColorUtils.setAlphaComponent(-16777216, 68);
    public int midColor = androidx.core.graphics.ColorUtils.setAlphaComponent(-16777216, 20);
    public int endColor = androidx.core.graphics.ColorUtils.setAlphaComponent(-16777216, 0);
    /**
     * These tables are static and start zero-filled, so every instance shares them.
     */
    public static final int[] colors3 = new int[3];


    public static final float[] positions3 = new float[]{0.0f, 0.5f, 1.0f};
    public static final int[] colors4 = new int[4];


    /**
     * Matches colors4 index for index, with the first two stops both at 0.0.
     */
    public static final float[] positions4 = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    // 4 = Paint.DITHER_FLAG
    public final Paint fillPaint = new Paint(4);
    public final Paint shadowPaint;
    public final Paint borderPaint;
    public final Path path = new Path();

    {
        this.fillPaint.setStyle(Paint.Style.FILL);

        Paint shadow = new Paint();
        shadow.setColor(startColor);
        this.shadowPaint = shadow;

        // The copy takes fillPaint's FILL style and dither flag, so borderPaint fills rather than
        // strokes unless changed later.
        Paint border = new Paint(this.fillPaint);
        this.borderPaint = border;
    }
}
