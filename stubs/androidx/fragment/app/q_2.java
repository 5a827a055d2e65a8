// Stand-in for the fragment library's internals, which no registry here serves: written from its callers.
package androidx.fragment.app;

/** An unchecked wrapper around a failure. */
public class q_2 extends RuntimeException {
    public q_2(Throwable cause) {
        super(cause);
    }
}
