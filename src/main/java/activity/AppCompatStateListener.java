/*
 * Keeps the "androidx:appcompat" entry from the restored state; BaseActivity.onCreate runs this
 * after restoring its registry.
 */
package activity;

import android.os.Bundle;

/**
 * Runs when its activity is created and takes the activity's "androidx:appcompat" entry from the
 * restored state.
 */
public final class AppCompatStateListener {
    public final BaseActivity activity;
    /** The entry taken at the last create; null on a first start. */
    public Bundle restoredState;

    public AppCompatStateListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onCreated() {
        // Consuming removes the entry, so any later read of this key from the registry gives null.
        restoredState = activity.savedStateController.registry.consumeRestoredStateForKey("androidx:appcompat");
    }
}
