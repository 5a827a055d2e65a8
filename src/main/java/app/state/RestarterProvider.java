package app.state;

import android.os.Bundle;

import app.state.c;
import app.state.d_2;

import f.h;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class RestarterProvider implements c {
    // 0: restarter holding the classes to restore, 1: activity state
    public final int kind;
    public final Object owner;

    public RestarterProvider(h owner) {
        this.kind = 1;
        this.owner = owner;
    }

    /**
     * The provider registers itself with the registry under this key as soon as it is built.
     */
    public RestarterProvider(d_2 registry) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(registry, "registry");
        this.owner = new LinkedHashSet();
        registry.f("androidx.savedstate.Restarter", this);
    }
    
    /**
     * Kind 0 returns the restore list; any other kind returns an empty Bundle.
     */
    @Override
    public final Bundle a() {
        switch (this.kind) {
            case 0: {
                Bundle bundle = new Bundle();
                // A Bundle takes an ArrayList, so the set is copied; LinkedHashSet keeps insertion
                // order.
                bundle.putStringArrayList("classes_to_restore",
                        new ArrayList<>((LinkedHashSet) owner));
                return bundle;
            }
            default: {
                Bundle bundle = new Bundle();
                ((h) owner).u().getClass();
                return bundle;
            }
        }
    }
}
