/*
 * Runs the system ping command on a worker thread and parses each reply line for latency, sampling
 * Wi-Fi RSSI on each reply. The averages and extremes go to the UI, and the row is saved to the
 * report. Every UI change is posted with runOnUiThread, and the done task always runs last.
 */
package ping;

import android.util.Log;

import com.honeywell.latencybenchmark.MainActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public final class PingRunner implements Runnable {
    public final MainActivity activity;
    public final String tag;
    public final int count;
    public final String host;
    public final Runnable onDone;

    public PingRunner(MainActivity activity, String tag, int count, String host, MainTask onDone) {
        this.activity = activity;
        this.tag = tag;
        this.count = count;
        this.host = host;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        try {
            activity.runOnUiThread(new StatusUpdater(activity, tag, 0)); // clear the output

            String target = host.trim();
            // A leading dash is rejected so the host cannot be read as a ping option.
            if (target.isEmpty() || target.startsWith("-")) {
                throw new IllegalArgumentException("Invalid host: " + host);
            }
            // The array form passes the host as a single argument with no shell.
            Process process = Runtime.getRuntime().exec(new String[] {"ping", "-c", String.valueOf(count), target});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            double totalLatency = 0, minLatency = 0, maxLatency = 0;
            int latencySamples = 0;
            int totalRssi = 0;
            int rssiSamples = 0;
            while ((line = reader.readLine()) != null) {
                if (line.contains("time=")) {
                    Log.d("PingResult", line);
                    activity.runOnUiThread(new StatusUpdater(activity, tag, 1)); // add a progress dot

                    int timeIndex = line.indexOf("time=");
                    // For "time=12.3 ms" the text between "time=" and " ms" parses to 12.3.
                    int msIndex = line.indexOf(" ms", timeIndex);
                    if (timeIndex != -1 && msIndex != -1) {
                        double latency = Double.parseDouble(line.substring(timeIndex + 5, msIndex));
                        totalLatency += latency;
                        latencySamples++;

                        // Zero stands for unset, so the first sample seeds both min and max.
                        minLatency = minLatency == 0 ? latency : Math.min(minLatency, latency);
                        maxLatency = maxLatency == 0 ? latency : Math.max(maxLatency, latency);
                    }

                    // RSSI is sampled for each reply line, even when the latency text fails to
                    // parse.
                    totalRssi += this.activity.wifiManager.getConnectionInfo().getRssi();
                    rssiSamples++;
                }
            }

            reader.close();
            // Output is read to the end first, and then this waits for the process to exit.
            process.waitFor();

            // Round the latency and RSSI figures to one decimal
            double avgLatency = latencySamples > 0 ? Math.round(totalLatency / latencySamples * 10d) / 10d : 0d;
            // For example 12.345 becomes 123.45 times ten, rounds to 123, and gives 12.3.
            minLatency = latencySamples > 0 ? Math.round(minLatency * 10d) / 10d : 0d;
            maxLatency = latencySamples > 0 ? Math.round(maxLatency * 10d) / 10d : 0d;
            // The cast avoids integer division, so a total of -130 over 3 samples gives -43.3.
            double avgRssi = rssiSamples > 0 ? Math.round((double) totalRssi / rssiSamples * 10d) / 10d : 0d;

            activity.runOnUiThread(new ResultUpdater(activity, tag, avgLatency, minLatency, maxLatency, avgRssi));

            // Advance the progress bar once the result row is saved
            if (MainActivity.saveResultRow(activity.reportPath, tag, avgLatency, minLatency, maxLatency, avgRssi)) {
                // Mode 2 re-posts the progress step onto the UI thread.
                activity.runOnUiThread(new MainTask(activity, 2));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure, including a rejected host or an unparsable number, shows the error
            // text.
            activity.runOnUiThread(new StatusUpdater(activity, tag, 2));
        } finally {
            // always re-enable buttons, no matter what
            activity.runOnUiThread(onDone);
        }
    }
}
