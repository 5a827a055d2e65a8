/*
 * Starts a ping run from the host and count fields. It disables the result buttons, falls back to
 * each field's hint when the field is empty, and hands the work to a PingRunner on a new thread.
 * That runner later re-enables the buttons through the mode 1 task built here.
 */
package ping;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.honeywell.latencybenchmark.MainActivity;

public final class PingClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final EditText hostField;
    public final EditText countField;
    public final String quality;

    public PingClickListener(MainActivity activity, EditText hostField, EditText countField, String quality) {
        this.activity = activity;
        this.hostField = hostField;
        this.countField = countField;
        this.quality = quality;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResultButtonsEnabled(false);

        // An empty field takes its hint text, so the ping can run with defaults.
        String ip = TextUtils.isEmpty(this.hostField.getText()) ? this.hostField.getHint().toString() : this.hostField.getText().toString();
        String count = TextUtils.isEmpty(this.countField.getText()) ? this.countField.getHint().toString() : this.countField.getText().toString();

        // This is reached only when a field and its hint are both empty, and the buttons are
        // re-enabled here because no worker will run.
        if (ip.isEmpty() || count.isEmpty()) {
            ((TextView) this.activity.findViewById(MainActivity.resultViewId(this.quality)))
                    .setText("Please enter valid IP and ping count.");
            this.activity.setResultButtonsEnabled(true);
            return;
        }

        int pingCount = Integer.parseInt(count);
        // PingRunner runs this in its finally block, so the buttons come back after success or
        // error.
        MainTask updater = new MainTask(this.activity, 1);

        // The ping blocks while it reads output, so it runs off the UI thread.
        Thread pingThread = new Thread(new PingRunner(this.activity, this.quality, pingCount, ip, updater));
        pingThread.start();
    }
}
