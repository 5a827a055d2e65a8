/*
 * Handles the Enter key by hiding the soft keyboard when the input method is active. It returns
 * true to consume Enter and false for every other key, whatever the mode value.
 */
package ping;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class EnterKeyListener implements View.OnKeyListener {
    public final int mode;

    public EnterKeyListener(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean result = false;
        switch (this.mode) {
            default -> {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }

                    // The event's action is not checked, so both key-down and key-up of Enter are
                    // consumed.
                    result = true;
                }
            }
        }
        return result;
    }
}
