/*
 * Activity that measures ping latency for RSSI quality classes and stores the results in a CSV
 * file.
 */
package com.honeywell.latencybenchmark;

import ping.PingClickListener;
import ping.EnterKeyListener;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.state.RestarterProvider;

import activity.AppCompatStateListener;
import activity.BaseActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    public WifiManager wifiManager;
    public ProgressBar progressBar;
    public String reportPath;

    public MainActivity() {
        // Registers the appcompat saved-state provider and a create listener in the constructor,
        // so both are in place before onCreate runs.
        savedStateController.registry.registerSavedStateProvider("androidx:appcompat", new RestarterProvider(this));
        addCreateListener(new AppCompatStateListener(this));
    }

    /**
     * Saves or updates a row with the given RSSI quality, latency stats, and RSSI stats.
     * Returns true if a new row was added, false if an existing row was updated.
     * Throws UncheckedIOException if the file cannot be written back.
     */
    public static boolean saveResultRow(String csvFilePath, String rssiQuality, double averageLatency,
                                        double min, double max,  double averageRSSI ) {
        // The whole file is read into memory and then rewritten. If reading fails, the error is
        // only printed and lines stays empty, so the rewrite holds the new row alone.
        File file = new File(csvFilePath);
        ArrayList<String[]> lines = new ArrayList<>();
        boolean found = false;

        // Read all lines from the file
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Splits on plain commas with no quoting. An empty line becomes a one-element
                // array holding "", so row[0] below always exists.
                lines.add(line.split(","));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Check for existing rssiQuality
        for (int i = 0; i < lines.size(); i++) {
            String[] row = lines.get(i);
            if (row[0].equals(rssiQuality)) {
                // For example, Good with 12.5, 10.0, 15.0 and -60.0 becomes the line
                // Good,12.5,10.0,15.0,-60.0, because String.valueOf keeps the trailing .0.
                lines.set(i, new String[]{rssiQuality, String.valueOf(averageLatency),
                        String.valueOf(min), String.valueOf(max), String.valueOf(averageRSSI)});
                found = true;
                break;
            }
        }

        // If not found, add new row
        if (!found) {
            lines.add(new String[]{rssiQuality, String.valueOf(averageLatency),
                    String.valueOf(min), String.valueOf(max), String.valueOf(averageRSSI)});
        }

        // Write all lines back to the file
        try (Writer writer = new FileWriter(file, false)) {
            for (String[] row : lines) {
                writer.append(String.join(",", row)).append("\n");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        // True means a row was appended, false means an existing row was replaced.
        return !found;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        EditText hostInput = findViewById(R.id.destinationHost);
        EditText countInput = findViewById(R.id.testCount);

        // Set fixed destinationHost hint
        String gatewayHint = "";
        // If DhcpInfo is null, the hint stays empty.
        if (wifiManager.getDhcpInfo() != null) {
            int gateway = wifiManager.getDhcpInfo().gateway;
            // The gateway int holds the IPv4 address with its first octet in the low byte, so
            // bytes are read lowest first. For example, 0x0101A8C0 gives 192.168.1.1.
            gatewayHint = (gateway & 0xFF) + "." +
                    ((gateway >> 8) & 0xFF) + "." +
                    ((gateway >> 16) & 0xFF) + "." +
                    ((gateway >> 24) & 0xFF);
        }
        hostInput.setHint(gatewayHint);
        countInput.setHint("10");

        // Key handler for destinationHost
        hostInput.setOnKeyListener(new EnterKeyListener(0));

        // Key handler for testCount
        countInput.setOnKeyListener(new EnterKeyListener(1));

        Button excellentButton = findViewById(R.id.excellentButton);
        Button goodButton = findViewById(R.id.goodButton);
        Button fairButton = findViewById(R.id.fairButton);
        Button poorButton = findViewById(R.id.poorButton);
        Button criticalButton = findViewById(R.id.criticalButton);

        // Set up button click listeners
        excellentButton.setOnClickListener(new PingClickListener(this,hostInput, countInput, "Excellent"));
        goodButton.setOnClickListener(new PingClickListener(this,hostInput, countInput, "Good"));
        fairButton.setOnClickListener(new PingClickListener(this,hostInput, countInput, "Fair"));
        poorButton.setOnClickListener(new PingClickListener(this,hostInput, countInput, "Poor"));
        criticalButton.setOnClickListener(new PingClickListener(this,hostInput, countInput, "Critical"));

        // Create result CSV file for this device and timestamp
        String timestamp = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault()).format(new Date());
        String fileName = Build.MODEL + "_" + timestamp + ".csv";
        File file  = new File(this.getExternalFilesDir(null), fileName);
        try{
            if(!file.exists()){
                file.createNewFile();
                // The header is written only when the file is newly created.
                FileWriter writer = new FileWriter(file, false);
                writer.append("RSSI Quality,Average Latency (ms),Min (ms),Max (ms),Average RSSI (dBm)\n");
                writer.close();
            }
        } catch (IOException e){
            // On failure, reportPath is null and the path view shows empty text. progressBar is
            // still looked up before returning, as on the success path.
            e.printStackTrace();
            reportPath=null;
            ((TextView)this.findViewById(R.id.reportPathTextView)).setText(reportPath);
            progressBar = findViewById(R.id.progressBar);
            return;
        }
        // The absolute path is both shown on screen and kept in reportPath.
        reportPath = file.getAbsolutePath();
        ((TextView)this.findViewById(R.id.reportPathTextView)).setText(reportPath);
        progressBar = findViewById(R.id.progressBar);
    }

    /**
     * Disables or enables all result buttons
     */
    public final void setResultButtonsEnabled(boolean enabled) {
        // The same five IDs as the buttons wired in onCreate.
        findViewById(R.id.excellentButton).setEnabled(enabled);
        findViewById(R.id.goodButton).setEnabled(enabled);
        findViewById(R.id.fairButton).setEnabled(enabled);
        findViewById(R.id.poorButton).setEnabled(enabled);
        findViewById(R.id.criticalButton).setEnabled(enabled);
    }

    /**
     * @param RSSIQuality RSSI quality
     * @requires RSSIQuality !=null
     * @return resource id for the respective RSSI quality
     * */
    public static int resultViewId(String RSSIQuality) {
        // Switching on a null String throws NullPointerException, hence the non-null requirement.
        switch (RSSIQuality) {
            case "Excellent":
                return R.id.excellentResult;
            case "Good":
                return R.id.goodResult;
            case "Fair":
                return R.id.fairResult;
            case "Poor":
                return R.id.poorResult;
            case "Critical":
                return R.id.criticalResult;
            default:
                // Matching is case-sensitive, so a label such as good ends here.
                throw new IllegalArgumentException("Invalid RSSI Quality");
        }
    }
}
