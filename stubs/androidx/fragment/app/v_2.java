// Stand-in for the fragment library's internals, which no registry here serves: written from its callers.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Trace;

public final class v_2 {
    /** Whether tracing is on. */
    public static boolean q() {
        return Trace.isEnabled();
    }

    /** The context theme's boolean for attr, or the default when the theme has none. */
    public static boolean D(Context context, int attr, boolean defaultValue) {
        TypedArray a = context.obtainStyledAttributes(new int[] {attr});
        try {
            return a.getBoolean(0, defaultValue);
        } finally {
            a.recycle();
        }
    }
}
