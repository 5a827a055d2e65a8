/*
 * Tests both kinds of DeferredTask. One runs a Callable and posts the result to a
 * FragmentCallbackHolder through a Handler. The other applies an operation record's final view
 * state and removes that record from its list.
 */
package fragment.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Operation;
import androidx.fragment.app.OperationFragment;
import androidx.fragment.app.OperationManager;

import callbacks.FragmentCallbackHolder;
import effects.ViewStates;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeferredTaskTest {
    @Test
    public void callableResultReachesHolderThroughHandler() {
        List<Object> delivered = new ArrayList<>();
        // Two Callables: one returns "done" and the other throws.
        for (Callable<Object> callable : List.<Callable<Object>>of(() -> "done", () -> { throw new Exception("x"); })) {
            DeferredTask task = new DeferredTask();
            task.payload = callable;
            task.target = new Handler(Looper.getMainLooper());
            task.extra = new FragmentCallbackHolder(delivered::add);
            // run only posts to the Handler, so nothing is delivered until the main looper is
            // idled.
            task.run();
        }
        assertTrue(delivered.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();

        // The throwing Callable arrives as null, after "done" in posting order; Arrays.asList is
        // used because List.of refuses null.
        assertEquals(Arrays.asList("done", null), delivered);
    }

    @Test
    public void recordInListAppliesItsFinalStateOnce() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View removed = new View(parent.getContext());
        View hidden = new View(parent.getContext());
        parent.addView(removed);
        parent.addView(hidden);
        // REMOVED detaches its view, while GONE only hides its view.
        Operation removal = new Operation(ViewStates.REMOVED, new OperationFragment(removed));
        Operation hiding = new Operation(View.GONE, new OperationFragment(hidden));
        ArrayList<Operation> records = new ArrayList<>(List.of(removal, hiding));

        // Each task applies its own record's state and removes that record from the list.
        new DeferredTask(new OperationManager(), records, removal).run();
        new DeferredTask(new OperationManager(), records, hiding).run();

        assertNull(removed.getParent());
        assertEquals(View.GONE, hidden.getVisibility());
        // Both records are gone from the list once their tasks have run.
        assertTrue(records.isEmpty());

        // With its record already removed, a third task for hiding leaves the view as it is, so
        // each state is applied only once.
        hidden.setVisibility(View.VISIBLE);
        new DeferredTask(new OperationManager(), records, hiding).run();
        assertEquals(View.VISIBLE, hidden.getVisibility());
    }
}
