/*
 * Wraps a Consumer so that a result, such as one posted by FutureResultRunnable, is handed
 * straight to it.
 */
package callbacks;

import java.util.function.Consumer;

/** Holds the callback that a deferred result is handed to. */
public final class FragmentCallbackHolder {
    public final Consumer<Object> callback;

    public FragmentCallbackHolder(Consumer<Object> callback) {
        this.callback = callback;
    }

    public void accept(Object result) {
        callback.accept(result);
    }
}
