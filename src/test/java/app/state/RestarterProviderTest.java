/*
 * Tests that a RestarterProvider registers itself with the registry it is built on, saves the
 * class names added to its owner set in insertion order, and refuses a null registry with a
 * message naming the argument.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestarterProviderTest {
    @Test
    public void registersAndSavesClassesInInsertionOrder() {
        SavedStateController controller = new SavedStateController();
        // The constructor alone registers the provider, since nothing else here adds it to the
        // registry.
        RestarterProvider provider = new RestarterProvider(controller.registry);
        ((Set<String>) provider.owner).add("z.Second");
        ((Set<String>) provider.owner).add("a.First");
        Bundle saved = new Bundle();

        // The save goes through performSave, as it would during an activity save.
        controller.performSave(saved);

        // The provider's Bundle sits under its registry key, inside the Bundle the controller
        // stores at KEY.
        Bundle restarter = saved.getBundle(SavedStateController.KEY).getBundle("androidx.savedstate.Restarter");
        // z.Second comes before a.First, which is insertion order and not sorted order.
        assertEquals(List.of("z.Second", "a.First"), restarter.getStringArrayList("classes_to_restore"));
    }

    @Test
    public void nullRegistryIsRefused() {
        NullPointerException refused = assertThrows(NullPointerException.class, () -> new RestarterProvider((SavedStateRegistry) null));
        assertTrue(refused.getMessage().contains("registry"));
    }
}
