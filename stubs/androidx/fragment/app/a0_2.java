// Stand-in for the fragment library's internals, which no registry here serves: written from its callers.
package androidx.fragment.app;

/** An operation record: the final state (effects.ViewStates) to apply to its fragment's view. */
public class a0_2 {
    public final int a;
    public final OperationFragment c;

    public a0_2(int finalState, OperationFragment fragment) {
        this.a = finalState;
        this.c = fragment;
    }
}
