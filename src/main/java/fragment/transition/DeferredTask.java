/*
 * Runs one of two deferred jobs chosen by the mode fixed at construction, and its untyped fields
 * are cast in run, so they must hold the types that mode expects. Mode 0 calls the Callable in
 * payload and posts the result, wrapped with the holder from extra, to the Handler in target. Mode
 * 1 removes an Operation from the pending list and applies its final state to its fragment's view.
 */
package fragment.transition;

import android.os.Handler;

import androidx.fragment.app.Operation;
import androidx.fragment.app.OperationManager;

import callbacks.FragmentCallbackHolder;
import effects.ViewStates;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeferredTask implements Runnable {
    public final int mode;
    public Object target;
    public Object payload;
    public Object extra;

    // Callable mode: the caller sets payload, target and extra
    public DeferredTask() {
        this.mode = 0;
    }

    // Removes the operation from the list and applies its state
    public DeferredTask(OperationManager manager, ArrayList pendingOperations, Operation record) {
        this.mode = 1;
        this.target = manager;
        this.payload = pendingOperations;
        this.extra = record;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0 -> {
                Object result = null;
                try {
                    // Any exception is swallowed, so a failed call still posts a result, which is
                    // null.
                    result = ((Callable<?>) this.payload).call();
                } catch (Exception ignored) {
                }
                ((Handler) this.target).post(new FutureResultRunnable((FragmentCallbackHolder) this.extra, 1, result));
            }
            default -> {
                List list = (List) this.payload;
                Operation record = (Operation) this.extra;
                // An operation already removed makes a second run do nothing.
                if (list.contains(record)) {
                    list.remove(record);
                    ViewStates.apply(record.fragment.view, record.finalState);
                }
            }
        }
    }
}
