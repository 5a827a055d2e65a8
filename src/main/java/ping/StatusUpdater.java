/*
 * Updates a quality's result view on the UI thread. Mode 0 clears it to a newline, mode 1 appends
 * a dot for each ping reply, and any other mode shows the error message.
 */
package ping;

import android.widget.TextView;

import com.honeywell.latencybenchmark.MainActivity;

public final class StatusUpdater implements Runnable {
    public final int mode;
    public final MainActivity activity;
    public final String quality;

    public StatusUpdater(MainActivity activity, String quality, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.quality = quality;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0 -> ((TextView) this.activity.findViewById(MainActivity.resultViewId(this.quality))).setText("\n");
            case 1 -> ((TextView) this.activity.findViewById(MainActivity.resultViewId(this.quality))).append(".");
            default -> ((TextView) this.activity.findViewById(MainActivity.resultViewId(this.quality)))
                    .setText("Error calculating latency or RSSI");
        }
    }
}
