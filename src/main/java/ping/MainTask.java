/*
 * Progress and button tasks posted for the activity by the ping worker.
 */
package ping;

import com.honeywell.latencybenchmark.MainActivity;

public final class MainTask implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public MainTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0 -> {
                // Each step adds 20, so five steps reach 100, and the cap keeps extra steps at
                // 100.
                int progress = this.activity.progressBar.getProgress() + 20;
                if (progress > 100) progress = 100;
                this.activity.progressBar.setProgress(progress);
            }
            case 1 -> this.activity.setResultButtonsEnabled(true);
            // Mode 2 is run off the UI thread, so it re-posts the mode 0 step onto it.
            default -> this.activity.runOnUiThread(new MainTask(this.activity, 0));
        }
    }
}
