/*
 * Carries a result to a FragmentCallbackHolder; when posted to a Handler, it delivers the result
 * on that Handler's thread. A null result is handed on unchanged.
 */
package fragment.transition;

import callbacks.FragmentCallbackHolder;

/** Hands a result to its holder, on the thread whose Handler runs it. */
public final class FutureResultRunnable implements Runnable {
    public final FragmentCallbackHolder holder;
    /** 1: the result of a DeferredTask's Callable. */
    public final int kind;
    public final Object result;

    public FutureResultRunnable(FragmentCallbackHolder holder, int kind, Object result) {
        this.holder = holder;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void run() {
        holder.accept(result);
    }
}
