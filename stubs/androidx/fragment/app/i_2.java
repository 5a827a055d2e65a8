// Stand-in for the fragment library's internals, which no registry here serves: written from its callers.
package androidx.fragment.app;

/** The fragment manager that an operation record belongs to. */
public class i_2 {
}
