package ping;

import android.widget.TextView;

import com.honeywell.latencybenchmark.MainActivity;

/**
 * Writes the rounded figures into the quality's result view. It is built on the worker thread
 * but must run on the UI thread. Doubles print as 12.3 or 0.0.
 */
public final class ResultUpdater implements Runnable {
    public final MainActivity activity;
    public final String quality;
    public final double averageLatency;
    public final double minLatency;
    public final double maxLatency;
    public final double averageRssi;

    public ResultUpdater(MainActivity activity, String quality, double avg, double min, double max, double rssi) {
        this.activity = activity;
        this.quality = quality;
        this.averageLatency = avg;
        this.minLatency = min;
        this.maxLatency = max;
        this.averageRssi = rssi;
    }

    @Override
    public void run() {
        ((TextView) this.activity.findViewById(MainActivity.resultViewId(this.quality)))
                .setText("Average Latency: " + this.averageLatency + " ms\n        (Min: " + this.minLatency + "ms, Max: " + this.maxLatency + "ms)\nAverage RSSI: " + this.averageRssi + " dBm");
    }
}
