/*
 * Tests ComponentInitializer's discovery of components from a metadata Bundle. Only entries whose
 * value equals the startup string are initialized, dependencies are created before the classes
 * that depend on them, and each class is created only once. A dependency cycle or an unknown class
 * name comes out as StartupException. The initializer classes record their create calls in the
 * shared created list, which is emptied before each test.
 */
package app.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentInitializerTest {
    /**
     * Static so that the nested initializer classes can append to it.
     */
    static final List<String> created = new ArrayList<>();

    public static class Base implements Initializer {
        public List dependencies() { return List.of(); }
        public Object create(Context context) { created.add("Base"); return "base"; }
    }

    public static class Top implements Initializer {
        public List dependencies() { return List.of(Base.class); }
        public Object create(Context context) { created.add("Top"); return "top"; }
    }

    public static class Unmarked extends Base {
    }

    /**
     * CycleA and CycleB depend on each other, giving the cycle that discovery must refuse.
     */
    public static class CycleA implements Initializer {
        public List dependencies() { return List.of(CycleB.class); }
        public Object create(Context context) { return "a"; }
    }

    public static class CycleB implements Initializer {
        public List dependencies() { return List.of(CycleA.class); }
        public Object create(Context context) { return "b"; }
    }

    Context context = RuntimeEnvironment.getApplication();
    /**
     * The metadata value that marks an entry for initialization.
     */
    String startup = context.getString(2131689499);

    @Before
    public void clear() {
        created.clear();
    }

    @Test
    public void marksComponentsAndInitializesDependenciesFirstOnce() {
        Bundle metadata = new Bundle();
        metadata.putString(Top.class.getName(), startup);
        // Base is marked and is also Top's dependency, yet it must still be created only once.
        metadata.putString(Base.class.getName(), startup);
        // This value differs from startup, so Unmarked is not created even though its create would
        // work.
        metadata.putString(Unmarked.class.getName(), "other");
        ComponentInitializer initializer = ComponentInitializer.getInstance(context);

        initializer.discoverComponents(metadata);

        // getInstance gives back the same object for the application context.
        assertEquals(initializer, ComponentInitializer.getInstance(RuntimeEnvironment.getApplication()));
        assertEquals(context, initializer.appContext);
        // Base before Top shows that dependencies are created first; the single Base shows that
        // there is no repeat.
        assertEquals(List.of("Base", "Top"), created);
        assertEquals("base", initializer.instances.get(Base.class));
        assertEquals("top", initializer.instances.get(Top.class));
        // Only two instances, because Unmarked was skipped.
        assertEquals(2, initializer.instances.size());
    }

    @Test
    public void cycleAndMissingClassAreWrapped() {
        Bundle cycle = new Bundle();
        cycle.putString(CycleA.class.getName(), startup);
        // A fresh instance per case instead of getInstance, so nothing from an earlier discovery
        // carries over.
        Throwable failure = assertThrows(StartupException.class, () -> new ComponentInitializer(context).discoverComponents(cycle));
        // The cycle's message sits at the root of the cause chain, so the loop walks down to the
        // last cause.
        while (failure.getCause() != null) {
            failure = failure.getCause();
        }
        assertTrue(failure.getMessage(), failure.getMessage().contains("Cycle detected"));

        Bundle missing = new Bundle();
        missing.putString("no.such.Component", startup);
        failure = assertThrows(StartupException.class, () -> new ComponentInitializer(context).discoverComponents(missing));
        // An unknown class name has ClassNotFoundException as the direct cause.
        assertTrue(failure.getCause() instanceof ClassNotFoundException);
    }
}
