/*
 * Runs network checks on a background thread against each entry in Analytics.hosts: a shell ping,
 * then a diagnosis service whose progress lines are shown on screen. The worker holds a lock and
 * waits on it after starting each diagnosis, and the diagnosis listener wakes it, so hosts are
 * checked strictly one after another. Ping output from all hosts collects in pingOutput and is
 * reported once when the loop ends.
 */
package com.quavovo.hsing.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hou.ev.R;
import com.netease.LDNetDiagnoService.LDNetDiagnoListener;
import com.netease.LDNetDiagnoService.LDNetDiagnoService;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.views.ToastHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import app.util.Analytics;
import app.util.ToolbarHelper;

public class PingTestActivity extends BasicActivity implements View.OnClickListener {

    private TextView outputView;
    private Button pingButton;
    /**
     * True while idle. It is cleared when a run starts and set again by the worker after
     * reporting, so a click during a run only records tracking.
     */
    private boolean running = true;
    /**
     * Cleared at the start of each run and sent as a single report at its end.
     */
    private String pingOutput = "";
    /**
     * The monitor the worker waits on and that OnNetDiagnoFinished notifies.
     */
    private Object lock = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_test);
        ToolbarHelper.setupToolbar(getToolbar(), this, "Ping",backClickListener);
        pingButton = (Button) findViewById(R.id.ping);
        pingButton.setOnClickListener(this);
        outputView = (TextView) findViewById(R.id.show);
        outputView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View v) {
        // With no hosts the run never starts; tracking is recorded here because the early return
        // skips the call at the end.
        if (Analytics.hosts == null || Analytics.hosts.length() == 0) {
            ToastHelper.show(this, "no hosts");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (running) {
            running = false;
            outputView.setText("");
            pingOutput = "";
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    // The worker holds the lock for the whole loop. Each lock.wait() releases it,
                    // so the listener's synchronized block can enter and wake the worker.
                    synchronized (lock) {
                        for (int i = 0; i < Analytics.hosts.length(); i++) {
                            // Ends the loop when the activity is finishing; the report below is
                            // still sent.
                            if (isFinishing()) {
                                break;
                            }
                            try {
                                final String domain = Analytics.hosts.getString(i);
                                // Pings 3 packets and blocks this thread until ping exits, before
                                // the diagnosis starts.
                                pingHost(Analytics.hosts.getString(i), 3);
                                startNetDiagnosis(domain);
                                // Blocks until the diagnosis for this host finishes, then moves on
                                // to the next host.
                                lock.wait();
                            } catch (Exception e) {
                                // A failure reading or testing one host skips to the next host
                                // instead of ending the run.
                                lock.notifyAll();
                            }
                        }
                    }
                    // Each tab, CR or LF becomes one space. Because the \r branch matches before
                    // \r\n, "a\r\nb" becomes "a  b".
                    Analytics.report("netcheck", pingOutput.replaceAll("\t|\r|\n|\r\n", " "));
                    running = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.show(PingTestActivity.this, "finish ping");
                        }
                    });
                }
            };
            thread.start();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Creates and runs the diagnosis service on the UI thread. Progress lines go to the on-screen
     * log, and the finish callback wakes the waiting worker.
     */
    private void startNetDiagnosis(final String domain) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LDNetDiagnoService _netDiagnoService = new LDNetDiagnoService(PingTestActivity.this
                        .getApplicationContext(), domain, new LDNetDiagnoListener() {
                    @Override
                    public void OnNetDiagnoUpdated(String format) {
                        appendLog(format);
                    }

                    @Override
                    public void OnNetDiagnoFinished(String stringBuilder) {
                        synchronized (lock) {
                            lock.notifyAll();
                        }
                    }
                });
                _netDiagnoService.execute();
            }
        });
    }

    /**
     * Posts to the UI thread because the ping code and the callers run on the worker. Each call
     * rebuilds the text as the old text plus the new line.
     */
    private void appendLog(final String log) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                outputView.setText(outputView.getText() + log + "\n");
            }
        });
    }

    /**
     * Runs "ping -c pingCount host" as a process, adding each stdout line to pingOutput and the
     * screen, then waits for it to exit. Returns true only on exit status 0; IO errors and
     * interrupts are logged and give false. The finally block destroys the process and closes the
     * reader in every case.
     */
    public boolean pingHost (String host, int pingCount) {
        appendLog(">>>> Waitting for ping " + host);
        int status;
        boolean success = false;
        Process process = null;
        String cmd = "ping -c " + (pingCount) + " " + host; // 命令
        BufferedReader bufferedReader = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            if (process == null) {
                Log.e("Ping Test", "ping fail:process is null.");
                appendLog("ping fail:process is null.");
                pingOutput = "ping fail:process is null.";
                return false;
            }
            String line = null;
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            while ((line = bufferedReader.readLine()) != null) {
                pingOutput += line + "\n";
                Log.i("Ping Test", line);
                appendLog(line);
            }
            // A blank line separates this host's ping output from the diagnosis lines that follow.
            appendLog("");
            status = process.waitFor();
            if (status == 0) { // 执行成功
                Log.i("Ping Test", "exec cmd success:" + cmd);
                success = true;
            } else {
                Log.e("Ping Test", "exec cmd fail. " + status);
            }
            Log.i("Ping Test", "exec finished.");
        } catch (IOException e) {
            Log.e("Ping Test", e.getMessage());
        } catch (InterruptedException e) {
            Log.e("Ping Test", e.getMessage());
        } finally {
            Log.i("Ping Test", "ping exit.");
            if (process != null) {
                process.destroy();
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Log.e("Ping Test", e.getMessage());
                }
            }
        }
        return success;
    }
}
