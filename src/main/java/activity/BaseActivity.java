/*
 * Ties a SavedStateController to the activity's lifecycle. onSaveInstanceState writes every
 * registered provider's Bundle into the outgoing state. onCreate restores that state into the
 * registry and then runs the create listeners in the order they were added, so each listener can
 * consume its own restored entry.
 */
package activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import app.state.SavedStateController;

import java.util.ArrayList;

/**
 * The activity base: joins its saved-state registry to the activity's own save and create, and
 * runs the listeners kept by {@link #addCreateListener(AppCompatStateListener)} when the activity
 * is created.
 */
public class BaseActivity extends Activity {
    /**
     * savedStateController.registry is the saved-state registry; built here, so a subclass
     * constructor can register with it.
     */
    public final SavedStateController savedStateController = new SavedStateController();
    public final ArrayList<AppCompatStateListener> createListeners = new ArrayList<>();

    /** Keeps a listener that runs when the activity is created. */
    public final void addCreateListener(AppCompatStateListener listener) {
        createListeners.add(listener);
    }

    /** The activity's delegate: the window its content goes through. */
    public final Window getDelegate() {
        return getWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before the listeners, because they read what performRestore puts in the
        // registry; on a first start savedInstanceState is null and the registry gets no state.
        savedStateController.performRestore(savedInstanceState);
        for (AppCompatStateListener listener : createListeners) {
            listener.onCreated();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after the platform's own save, adding the registry's Bundle under
        // SavedStateController.KEY next to what the platform wrote.
        savedStateController.performSave(outState);
    }
}
