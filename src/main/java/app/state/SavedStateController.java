package app.state;

import android.os.Bundle;

import java.util.Map;

/** Saves the registry's providers into an activity's saved state and restores them from it. */
public final class SavedStateController {
    public static final String KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";
    public final d_2 b = new d_2();

    public void performRestore(Bundle savedState) {
        Bundle state = savedState == null ? null : savedState.getBundle(KEY);
        b.restoredState = state == null ? null : new Bundle(state);
    }

    public void performSave(Bundle outState) {
        Bundle state = new Bundle();
        for (Map.Entry<String, c> entry : b.providers.entrySet()) {
            state.putBundle(entry.getKey(), entry.getValue().a());
        }
        outState.putBundle(KEY, state);
    }
}
