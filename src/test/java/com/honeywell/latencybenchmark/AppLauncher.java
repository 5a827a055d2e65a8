/*
 * Launches MainActivity under Robolectric and prints the field hints and the report path. When the
 * quality property is set, it also fills host and count from properties, presses that quality's
 * button through MainActivityTest.press, and prints the result view and the report file.
 */
package com.honeywell.latencybenchmark;

import android.widget.EditText;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric (the host): mvn test -Dtest=AppLauncher [-Dhost=… -Dcount=… -Dquality=…].
 * Robolectric's Wi-Fi manager stands in for the radio; the machine's ping is the ping the app runs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // setupActivity takes the activity through create, start and resume, so the views already
        // hold their opening text.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        EditText host = activity.findViewById(R.id.destinationHost);
        EditText count = activity.findViewById(R.id.testCount);
        System.out.println("Host hint:   " + host.getHint());
        System.out.println("Count hint:  " + count.getHint());
        System.out.println("Report path: " + ((TextView) activity.findViewById(R.id.reportPathTextView)).getText());

        String quality = System.getProperty("quality");
        if (quality == null) {
            // Without a quality property, only the opening screen is printed.
            return;
        }
        host.setText(System.getProperty("host", ""));
        count.setText(System.getProperty("count", ""));
        // Finds the button by name, so quality "Good" looks up goodButton; an unknown name gives
        // 0.
        int button = activity.getResources().getIdentifier(quality.toLowerCase() + "Button", "id", activity.getPackageName());
        MainActivityTest.press(activity, button);
        // resultViewId takes the label as given, so quality must match its case, for example Poor
        // and not poor.
        System.out.println(quality + ": " + ((TextView) activity.findViewById(MainActivity.resultViewId(quality))).getText());
        System.out.println("Report file:\n" + Files.readString(Path.of(activity.reportPath)));
    }
}
