/*
 * Carries the registry's state through an activity's saved Bundle. performSave puts each
 * provider's Bundle under its key inside one Bundle stored at KEY, and performRestore hands that
 * nested Bundle back to the registry.
 */
package app.state;

import android.os.Bundle;

import java.util.Map;

/** Saves the registry's providers into an activity's saved state and restores them from it. */
public final class SavedStateController {
    public static final String KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";
    public final SavedStateRegistry registry = new SavedStateRegistry();

    public void performRestore(Bundle savedState) {
        Bundle state = savedState == null ? null : savedState.getBundle(KEY);
        // Copied, so removing consumed keys leaves the caller's Bundle unchanged.
        registry.restoredState = state == null ? null : new Bundle(state);
    }

    public void performSave(Bundle outState) {
        Bundle state = new Bundle();
        for (Map.Entry<String, SavedStateProvider> entry : registry.providers.entrySet()) {
            state.putBundle(entry.getKey(), entry.getValue().saveState());
        }
        outState.putBundle(KEY, state);
    }
}
