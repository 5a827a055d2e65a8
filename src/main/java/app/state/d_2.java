package app.state;

import android.os.Bundle;

import java.util.LinkedHashMap;

/** The saved-state registry: providers by key, and the state restored for them. */
public final class d_2 {
    final LinkedHashMap<String, c> providers = new LinkedHashMap<>();
    Bundle restoredState;

    /** Registers a provider under a key; its Bundle is saved under that key. */
    public void f(String key, c provider) {
        providers.put(key, provider);
    }

    /** Hands back, once, the state restored under a key, or null. */
    public Bundle a(String key) {
        if (restoredState == null) {
            return null;
        }
        Bundle state = restoredState.getBundle(key);
        restoredState.remove(key);
        return state;
    }
}
