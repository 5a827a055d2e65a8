package f;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import app.state.SavedStateController;

import java.util.ArrayList;

/**
 * The activity base: joins its saved-state registry to the activity's own save and create, and
 * runs the listeners kept by {@link #h(g)} when the activity is created.
 */
public class h extends Activity {
    /** d.b is the saved-state registry; built here, so a subclass constructor can register with it. */
    public final SavedStateController d = new SavedStateController();
    public final ArrayList<g> createListeners = new ArrayList<>();

    /** Keeps a listener that runs when the activity is created. */
    public final void h(g listener) {
        createListeners.add(listener);
    }

    /** The activity's delegate: the window its content goes through. */
    public final Window u() {
        return getWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        d.performRestore(savedInstanceState);
        for (g listener : createListeners) {
            listener.onCreated();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        d.performSave(outState);
    }
}
