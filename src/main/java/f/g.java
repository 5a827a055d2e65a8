package f;

import android.os.Bundle;

/**
 * Runs when its activity is created and takes the activity's "androidx:appcompat" entry from the
 * restored state.
 */
public final class g {
    public final h activity;
    /** The entry taken at the last create; null on a first start. */
    public Bundle restoredState;

    public g(h activity) {
        this.activity = activity;
    }

    public void onCreated() {
        restoredState = activity.d.b.a("androidx:appcompat");
    }
}
