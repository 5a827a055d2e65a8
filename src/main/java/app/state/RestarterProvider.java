/*
 * Supplies saved-state bundles in one of two modes chosen by the constructor. Given a registry, it
 * registers itself under the restarter key and saves its class names as a string list. Given an
 * activity, it returns an empty bundle after calling getDelegate on it.
 */
package app.state;

import android.os.Bundle;

import activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class RestarterProvider implements SavedStateProvider {
    // 0: restarter holding the classes to restore, 1: activity state
    public final int kind;
    public final Object owner;

    public RestarterProvider(BaseActivity owner) {
        this.kind = 1;
        this.owner = owner;
    }

    public RestarterProvider(SavedStateRegistry registry) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(registry, "registry");
        // LinkedHashSet keeps insertion order, so the saved list follows the order in which
        // classes were added.
        this.owner = new LinkedHashSet();
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }
    
    @Override
    public final Bundle saveState() {
        switch (this.kind) {
            case 0: {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("classes_to_restore",
                        new ArrayList<>((LinkedHashSet) owner));
                return bundle;
            }
            default: {
                Bundle bundle = new Bundle();
                ((BaseActivity) owner).getDelegate().getClass();
                return bundle;
            }
        }
    }
}
