// Stand-in for the fragment library's internals, whose fields the real library keeps private: written from its callers.
package androidx.fragment.app;

/** The fragment manager that an operation record belongs to. */
public class OperationManager {
}
