package fragment.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.OperationFragment;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.i_2;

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
        for (Callable<Object> callable : List.<Callable<Object>>of(() -> "done", () -> { throw new Exception("x"); })) {
            DeferredTask task = new DeferredTask();
            task.payload = callable;
            task.target = new Handler(Looper.getMainLooper());
            task.extra = new FragmentCallbackHolder(delivered::add);
            task.run();
        }
        assertTrue(delivered.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("done", null), delivered);
    }

    @Test
    public void recordInListAppliesItsFinalStateOnce() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View removed = new View(parent.getContext());
        View hidden = new View(parent.getContext());
        parent.addView(removed);
        parent.addView(hidden);
        a0_2 removal = new a0_2(ViewStates.REMOVED, new OperationFragment(removed));
        a0_2 hiding = new a0_2(View.GONE, new OperationFragment(hidden));
        ArrayList<a0_2> records = new ArrayList<>(List.of(removal, hiding));

        new DeferredTask(new i_2(), records, removal).run();
        new DeferredTask(new i_2(), records, hiding).run();

        assertNull(removed.getParent());
        assertEquals(View.GONE, hidden.getVisibility());
        assertTrue(records.isEmpty());

        hidden.setVisibility(View.VISIBLE);
        new DeferredTask(new i_2(), records, hiding).run();
        assertEquals(View.VISIBLE, hidden.getVisibility());
    }
}
