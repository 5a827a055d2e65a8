// Stand-in for the fragment library's internals, whose fields the real library keeps private: written from its callers.
package androidx.fragment.app;

import android.view.View;

/** The fragment an operation record acts on. */
public class OperationFragment {
    public View view;

    public OperationFragment(View view) {
        this.view = view;
    }
}
