/*
 * Supplies the Bundle that SavedStateController.performSave stores under this provider's registry
 * key.
 */
package app.state;

import android.os.Bundle;

/** A saved-state provider: gives the Bundle that its registry saves under its key. */
public interface SavedStateProvider {
    Bundle saveState();
}
