/*
 * Radio button that can tint its button from the Material theme. The constructor wraps the context
 * in a theme overlay and reads whether theme colors are wanted. onAttachedToWindow applies them
 * only when no button tint is set yet. The tint list is built lazily from three theme colors and
 * cached for later calls.
 */
package material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;

import net.gotev.uploadservice.R;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;


public final class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * Rows pair with colors by index: enabled checked, enabled unchecked, disabled checked,
     * disabled unchecked. A negated attribute means that state must be absent.
     */
    public static final int[][] ENABLED_CHECKED_STATES = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle,
                ir.cybevik.office.turbo.R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs,
                R.attr.radioButtonStyle);

        // getContext() returns the overlay-wrapped context passed to super, so attributes resolve
        // against the overlay rather than against the raw argument.
        Context context2 = getContext();
        TypedArray typedArray =
                ThemeEnforcement.obtainStyledAttributes(
                        context2,
                        attrs,
                        com.google.android.material.R.styleable.MaterialRadioButton,
                        R.attr.radioButtonStyle,
                        ir.cybevik.office.turbo.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Reads index 0 of the MaterialRadioButton styleable, which defaults to false when the
        // attribute is absent.
        useMaterialThemeColors = typedArray.getBoolean(0, false);

        // The array must be recycled once read, and it cannot be used after this call.
        typedArray.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached, so theme colors are read on first use and later theme changes are
        // not reflected.
        if (materialThemeTintList == null) {
            int[][] states = ENABLED_CHECKED_STATES;
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, ir.cybevik.office.turbo.R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, ir.cybevik.office.turbo.R.attr.colorSurface);
            int[] colors = new int[states.length];
            // Each color is layered over colorSurface. Checked enabled uses colorControlActivated
            // at full strength, and unchecked enabled uses colorOnSurface at 0.54. Both disabled
            // states use colorOnSurface at 0.38.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            materialThemeTintList = new ColorStateList(states, colors);
        }
        return materialThemeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint that is already set, for example from a buttonTint attribute, is left in place.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Passing null clears the button tint, while the cached list is kept for a later
            // switch back.
            setButtonTintList(null);
        }
    }
}
