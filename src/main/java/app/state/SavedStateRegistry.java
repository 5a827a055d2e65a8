/*
 * Holds providers by key, in insertion order, for saving, along with the restored state from which
 * each key can be taken back once.
 */
package app.state;

import android.os.Bundle;

import java.util.LinkedHashMap;

/** The saved-state registry: providers by key, and the state restored for them. */
public final class SavedStateRegistry {
    final LinkedHashMap<String, SavedStateProvider> providers = new LinkedHashMap<>();
    /**
     * Set by SavedStateController.performRestore; it stays null on a first start or when the saved
     * state had no registry Bundle.
     */
    Bundle restoredState;

    /** Registers a provider under a key; its Bundle is saved under that key. */
    public void registerSavedStateProvider(String key, SavedStateProvider provider) {
        // A second registration under the same key replaces the first provider.
        providers.put(key, provider);
    }

    /** Hands back, once, the state restored under a key, or null. */
    public Bundle consumeRestoredStateForKey(String key) {
        if (restoredState == null) {
            return null;
        }
        Bundle state = restoredState.getBundle(key);
        restoredState.remove(key);
        return state;
    }
}
