/*
 * A text view that applies a line height from the text appearance style when the theme enables it,
 * and that option defaults to on. The line height comes from two style indices, each read as a
 * pixel size or resolved through the theme.
 */
package text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.google.android.material.resources.MaterialAttributes;
import com.honeywell.latencybenchmark.R;

import styles.StyleableAttrs;
import widget.CompatTextView;

public final class LineHeightTextView extends CompatTextView {
    public LineHeightTextView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    /**
     * Returns the first non-negative pixel size among the given indices, tried in order, or -1
     * when none gives one.
     */
    public static int resolveDimension(@NonNull Context context, @NonNull TypedArray a, int... attributes) {
        int value = -1;
        for (int i = 0; i < attributes.length && value < 0; i++) {
            int index = attributes[i];
            TypedValue tv = new TypedValue();
            // A missing value or a plain dimension is read directly, with -1 as the default.
            if (!a.getValue(index, tv) || tv.type != TypedValue.TYPE_ATTRIBUTE) value = a.getDimensionPixelSize(index, -1);
            else {
                // the value is a theme attribute, resolve it against the theme
                TypedArray aTemp = context.getTheme().obtainStyledAttributes(new int[] {tv.data});
                // A theme attribute without a dimension yields -1, so the loop goes on to the next
                // index.
                value = aTemp.getDimensionPixelSize(0, -1);
                aTemp.recycle();
            }
        }
        return value;
    }

    @Override
    public void setTextAppearance(@NonNull Context context, @StyleRes int resId) {
        super.setTextAppearance(context, resId);
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray a = context.getTheme().obtainStyledAttributes(resId, StyleableAttrs.textAppearance);

            // Indices 1 and 2 are tried in that order, and the first usable one wins.
            int lineHeight = resolveDimension(getContext(), a, 1, 2);

            a.recycle();
            // A negative result keeps the current line height.
            if (lineHeight >= 0) setLineHeight(lineHeight);
        }
    }
}
