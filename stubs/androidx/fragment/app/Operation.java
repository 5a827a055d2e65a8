// Stand-in for the fragment library's internals, whose fields the real library keeps private: written from its callers.
package androidx.fragment.app;

/** An operation record: the final state (effects.ViewStates) to apply to its fragment's view. */
public class Operation {
    public final int finalState;
    public final OperationFragment fragment;

    public Operation(int finalState, OperationFragment fragment) {
        this.finalState = finalState;
        this.fragment = fragment;
    }
}
