/*
 * Tests that LineHeightTextView takes the line height from a text appearance set after
 * construction. It also checks that the view keeps its own line height when the appearance sets
 * none or the theme turns the feature off.
 */
package text;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.honeywell.latencybenchmark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LineHeightTextViewTest {
    /**
     * Builds the view in a themed context before applying the appearance, so both the theme and
     * the appearance take part.
     */
    static int lineHeightAfter(int theme, int appearance) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme);
        LineHeightTextView view = new LineHeightTextView(context, null, 0);
        view.setTextAppearance(context, appearance);
        return view.getLineHeight();
    }

    @Test
    public void appearanceLineHeightIsApplied() {
        // An appearance that sets a line height changes the view's height, with both the platform
        // attribute and the app's own.
        assertEquals(30, lineHeightAfter(android.R.style.Theme_Material_Light, R.style.TextAppearance_LineHeight));
        assertEquals(24, lineHeightAfter(android.R.style.Theme_Material_Light, R.style.TextAppearance_AppLineHeight));
    }

    @Test
    public void lineHeightKeptWithoutOneOrWhenThemeTurnsItOff() {
        // The line height of a view with no appearance applied, the baseline for the next two
        // checks.
        int plain = new LineHeightTextView(RuntimeEnvironment.getApplication(), null, 0).getLineHeight();

        assertEquals(plain, lineHeightAfter(android.R.style.Theme_Material_Light, R.style.TextAppearance_NoLineHeight));
        // Theme_LineHeightOff keeps the baseline height even with an appearance that sets one.
        assertEquals(plain, lineHeightAfter(R.style.Theme_LineHeightOff, R.style.TextAppearance_LineHeight));
    }
}
