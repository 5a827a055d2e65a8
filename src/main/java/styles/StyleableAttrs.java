package styles;

import com.honeywell.latencybenchmark.R;

/** Attribute arrays read with obtainStyledAttributes, each sorted by id. */
public final class StyleableAttrs {
    /** 0: android:letterSpacing, 1: android:lineHeight, 2: the app's lineHeight. */
    public static final int[] textAppearance = {
            android.R.attr.letterSpacing, android.R.attr.lineHeight, R.attr.lineHeight
    };
}
