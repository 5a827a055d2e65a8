// Stand-in for the fragment library's internals, which no registry here serves: written from its callers.
package androidx.fragment.app;

import android.view.View;

/** The fragment an operation record acts on; E is its view. */
public class OperationFragment {
    public View E;

    public OperationFragment(View view) {
        this.E = view;
    }
}
