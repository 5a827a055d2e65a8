package com.honeywell.latencybenchmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.state.SavedStateController;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * All five quality buttons; a run disables every one of them, and the end of the run enables
     * them again.
     */
    static final int[] BUTTONS = {R.id.excellentButton, R.id.goodButton, R.id.fairButton, R.id.poorButton,
            R.id.criticalButton};

    /** The host's input method manager, active while the soft keyboard shows, as on a device. */
    @Implements(InputMethodManager.class)
    public static class ActiveInputMethodManager extends ShadowInputMethodManager {
        @Implementation
        protected boolean isActive() {
            // isActive follows the shadow's soft-keyboard flag, so it turns false once the
            // keyboard is hidden.
            return isSoftInputVisible();
        }
    }

    /**
     * The application's WifiManager, whose shadow the tests feed with RSSI and DHCP values.
     */
    static WifiManager wifi() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    /** Presses the button and idles the main looper until the run has enabled the buttons again. */
    public static void press(MainActivity activity, int buttonId) throws InterruptedException {
        activity.findViewById(buttonId).performClick();
        // Stops waiting after 30 seconds, so a run that never ends returns with the button still
        // disabled instead of hanging the test.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!activity.findViewById(buttonId).isEnabled() && System.currentTimeMillis() < deadline) {
            // The sleep gives the run's background work time; idle then runs whatever that work
            // posted to the main looper, such as enabling the buttons again.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Fills both fields and then presses the button; the activity passed in is the one returned.
     */
    static MainActivity run(String host, String count, int buttonId, MainActivity activity) throws Exception {
        ((EditText) activity.findViewById(R.id.destinationHost)).setText(host);
        ((EditText) activity.findViewById(R.id.testCount)).setText(count);
        press(activity, buttonId);
        return activity;
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Checks every quality button against the expected enabled state.
     */
    static void assertButtonsEnabled(MainActivity activity, boolean enabled) {
        for (int id : BUTTONS) {
            assertEquals(enabled, activity.findViewById(id).isEnabled());
        }
    }

    @Test
    public void screenOpensWithHintsAndNewReport() throws Exception {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0101A8C0;
        shadowOf(wifi()).setDhcpInfo(dhcp);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals("192.168.1.1", ((EditText) activity.findViewById(R.id.destinationHost)).getHint().toString());
        // With nothing else set, the count hint is 10.
        assertEquals("10", ((EditText) activity.findViewById(R.id.testCount)).getHint().toString());
        File report = new File(activity.reportPath);
        assertEquals(activity.getExternalFilesDir(null), report.getParentFile());
        // The name ends in an underscore, eight date digits, a dash, six time digits and .csv.
        assertTrue(report.getName().matches(".+_\\d{8}-\\d{6}\\.csv"));
        // A new report holds only the header row.
        assertEquals(List.of("RSSI Quality,Average Latency (ms),Min (ms),Max (ms),Average RSSI (dBm)"),
                Files.readAllLines(report.toPath()));
        assertEquals(activity.reportPath, text(activity, R.id.reportPathTextView));
        // Progress starts at 0 while no quality has a row.
        assertEquals(0, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void benchmarkShowsLatencyAndRssi() throws Exception {
        // Every RSSI sample reads -55, so the average shows as -55.0 dBm.
        shadowOf(wifi().getConnectionInfo()).setRssi(-55);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.destinationHost)).setText("127.0.0.1");
        ((EditText) activity.findViewById(R.id.testCount)).setText("3");

        activity.findViewById(R.id.goodButton).performClick();
        // The buttons are disabled as soon as the click starts a run.
        assertButtonsEnabled(activity, false);
        // Used here for its wait until the buttons are enabled again.
        press(activity, R.id.goodButton);

        // Expects the average latency with one decimal, Min and Max in parentheses, and a last
        // line with the average RSSI.
        String result = text(activity, 2131230934);
        assertTrue(result, result.matches("(?s)Average Latency: \\d+\\.\\d ms.*\\(Min: \\d+\\.\\dms, Max: \\d+\\.\\dms\\)"
                + "\nAverage RSSI: -55\\.0 dBm"));
        assertButtonsEnabled(activity, true);
    }

    @Test
    public void reportRowsReplaceTheirQualityAndAdvanceProgress() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ProgressBar progress = activity.findViewById(R.id.progressBar);
        File report = new File(activity.reportPath);

        // One ping for Good adds one row after the header and brings progress to 20.
        run("127.0.0.1", "1", R.id.goodButton, activity);
        assertEquals(2, Files.readAllLines(report.toPath()).size());
        assertTrue(Files.readAllLines(report.toPath()).get(1).startsWith("Good,"));
        assertEquals(20, progress.getProgress());

        // A second Good run replaces its row instead of adding one, and progress stays at 20.
        run("127.0.0.1", "1", R.id.goodButton, activity);
        assertEquals(2, Files.readAllLines(report.toPath()).size());
        assertEquals(20, progress.getProgress());

        // Fair is a new quality, so a third line is appended and progress reaches 40.
        run("127.0.0.1", "1", R.id.fairButton, activity);
        List<String> rows = Files.readAllLines(report.toPath());
        assertEquals(3, rows.size());
        assertTrue(rows.get(2).startsWith("Fair,"));
        assertEquals(40, progress.getProgress());
    }

    @Test
    public void emptyHostWithoutGatewayIsRefused() throws Exception {
        // No DHCP gateway is set in this test, and both the host and count fields are empty.
        MainActivity activity = run("", "", R.id.excellentButton, Robolectric.setupActivity(MainActivity.class));

        // The run is refused with this message, and the buttons come back enabled so that another
        // run can start.
        assertEquals("Please enter valid IP and ping count.", text(activity, 2131230907));
        assertButtonsEnabled(activity, true);
    }

    @Test
    public void hostThatPingRefusesShowsError() throws Exception {
        // "-x" is a host that the machine's ping refuses, so the latency calculation fails.
        MainActivity activity = run("-x", "2", R.id.criticalButton, Robolectric.setupActivity(MainActivity.class));

        assertEquals("Error calculating latency or RSSI", text(activity, 2131230857));
        assertButtonsEnabled(activity, true);
        // A failed run writes no row, so only the header remains.
        assertEquals(1, Files.readAllLines(new File(activity.reportPath).toPath()).size());
    }

    @Test
    @Config(shadows = ActiveInputMethodManager.class)
    public void enterHidesKeyboardAndIsConsumed() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (int id : new int[] {R.id.destinationHost, R.id.testCount}) {
            EditText field = activity.findViewById(id);
            // Shows the keyboard on the field first, so that hiding it can be observed.
            imm.showSoftInput(field, 0);

            // A key other than Enter is not consumed and leaves the keyboard showing.
            assertFalse(field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
            assertTrue(shadowOf(imm).isSoftInputVisible());
            // Enter is consumed and hides the keyboard, and this holds for both fields.
            assertTrue(field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
            assertFalse(shadowOf(imm).isSoftInputVisible());
        }
    }

    @Test
    public void savedStateIsHandedBackOnRecreate() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // On a first start the first create listener, the appcompat one, finds no restored entry.
        assertNull(controller.get().createListeners.get(0).restoredState);
        Bundle saved = new Bundle();
        // Saving writes the registry's Bundle under KEY, including the entry of the provider
        // registered for androidx:appcompat.
        controller.saveInstanceState(saved);
        assertNotNull(saved.getBundle(SavedStateController.KEY).getBundle("androidx:appcompat"));

        // A new activity built from the saved Bundle restores the registry before its listeners
        // run.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup(saved).get();

        assertNotNull(again.createListeners.get(0).restoredState);
        // The listener has already consumed the entry, so a later consume gets null.
        assertNull(again.savedStateController.registry.consumeRestoredStateForKey("androidx:appcompat"));
        // The recreated activity shows its report path as well.
        assertEquals(again.reportPath, text(again, R.id.reportPathTextView));
    }

    @Test
    public void resultViewIdRefusesUnknownLabel() {
        assertEquals(2131231088, MainActivity.resultViewId("Poor"));
        // Labels are matched with case, so "poor" is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> MainActivity.resultViewId("poor"));
    }
}
