/*
 * Applies a final view state: REMOVED detaches the view from its parent, and any other value goes
 * to setVisibility.
 */
package effects;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view's final state: REMOVED, or a visibility (View.VISIBLE, View.INVISIBLE, View.GONE).
 */
public final class ViewStates {
    public static final int REMOVED = -1;

    public static void apply(View view, int state) {
        if (state == REMOVED) {
            ViewGroup parent = (ViewGroup) view.getParent();
            // A view that already has no parent is left alone, so applying REMOVED twice has no
            // further effect.
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view.setVisibility(state);
        }
    }
}
