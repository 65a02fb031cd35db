/*
 * Gathers network diagnostics for a list of hosts and posts the combined text to the
 * Tools.uploadPing API under a caller-given number. submitPings runs the system ping for each
 * host. submitPingsAndWait runs LDNetDiagnoService for each host on the handler's thread and parks
 * the executor thread on the shared lock until that host's finish callback wakes it. Both use one
 * single-thread executor, so batches run one after another.
 */
package app.util;

import com.netease.LDNetDiagnoService.LDNetDiagnoListener;
import com.netease.LDNetDiagnoService.LDNetDiagnoService;
import com.quavovo.hsing.HSingApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.HttpClient;
import handler.HandlerManager;

public final class PingUploader {
    /**
     * A batch waiting on a diagnosis holds this only thread, delaying every batch queued after it.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final PingUploader.PingRunner runner = new PingUploader.PingRunner();
    /**
     * Monitor shared between the waiting executor thread and the diagnosis finish callback.
     */
    private static final Object lock = new Object();

    public static final ExecutorService getExecutor() {
        return executor;
    }

    public static final Object getLock() {
        return lock;
    }

    public static final class PingRunner {
        private PingRunner() {
        }

        /** Runs the system ping against the host and appends its output; true if ping exited with 0. */
        private final boolean pingHost(StringBuilder result, String host) {
            result.append(">>>> Waitting for ping " + host).append('\n');
            Process process = null;
            BufferedReader bufferedReader = null;
            boolean success = false;

            try {
                // A null host or one beginning with a dash is refused, so the host can never be
                // read as a ping option.
                if (host == null || host.startsWith("-")) {
                    result.append("ping fail:invalid host.").append('\n');
                    return false;
                }
                // The argument array form runs ping without a shell; -c 3 sends three requests.
                process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "3", host});
                if (process == null) {
                    result.append("ping fail:process is null.").append('\n');
                    return false;
                }
                bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                // Output is read to the end before waitFor, so the process does not stall on a
                // full output pipe.
                while ((line = bufferedReader.readLine()) != null) {
                    result.append(line).append('\n');
                }
                result.append("").append('\n');
                if (process.waitFor() == 0) {
                    success = true;
                }
            } catch (IOException e) {
                // the ping counts as failed
            } catch (InterruptedException e) {
                // the ping counts as failed
            } finally {
                // Cleanup runs on every exit, including the early returns, where the process or
                // reader is still null.
                if (process != null) {
                    process.destroy();
                }

                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                    }
                }
            }

            return success;
        }

        /**
         * Sends the count as sn and the collected text as ping by POST, with no callback, so the
         * outcome is not observed.
         */
        private final void uploadPing(int count, String ping) {
            String baseUrl = ApiConfig.baseUrl;
            HashMap<String, Object> args = new HashMap<>();
            args.put("uid", HSingApplication.getContext().getUid());
            String token = HSingApplication.getContext().getToken();
            args.put("token", token);
            args.put("action", "Tools.uploadPing");
            args.put("sn", count);
            args.put("ping", ping);
            HttpClient.request(baseUrl, "Tools.uploadPing", HttpClient.HttpMethod.POST, args, null, 0, null);
        }

        public final void submitPings(final int countId, final ArrayList<String> hosts) {
            PingUploader.getExecutor().execute(new Runnable() {
                public final void run() {
                    StringBuilder data = new StringBuilder();
                    // Hosts run in list order and each one's output, failed or not, is appended to
                    // one text that is uploaded once at the end.
                    for (String host : hosts) {
                        runner.pingHost(data, host);
                    }
                    runner.uploadPing(countId, data.toString());
                }
            });
        }

        public final void submitPingsAndWait(final int countId, final ArrayList<String> hosts) {
            PingUploader.getExecutor().execute(new Runnable() {
                public final void run() {
                    try {
                        StringBuilder data = new StringBuilder();
                        for (String host : hosts) {
                            // startDiagnosis only posts work, and the finish callback must take
                            // this lock, which is released only by wait, so the notify cannot come
                            // before the wait starts.
                            synchronized (PingUploader.getLock()) {
                                runner.startDiagnosis(data, host);
                                // woken by the diagnosis listener once this host is finished
                                PingUploader.getLock().wait();
                            }
                        }
                        runner.uploadPing(countId, data.toString());
                    } catch (InterruptedException e) {
                        // An interrupt ends the batch without an upload and is rethrown unchecked.
                        throw sneakyThrow(e);
                    }
                }
            });
        }

        private final void startDiagnosis(final StringBuilder data, final String host) {
            // The service is created and run on the handler's thread, while its update callbacks
            // append each log to the caller's builder, which is read after the finish callback
            // wakes the waiting thread.
            HandlerManager.getInstance().getHandler().post(new Runnable() {
                public final void run() {
                    LDNetDiagnoService _netDiagnoService = new LDNetDiagnoService(HSingApplication.getContext(), host, new LDNetDiagnoListener() {
                        @Override
                        public void OnNetDiagnoFinished(String log) {
                            synchronized (PingUploader.getLock()) {
                                PingUploader.getLock().notifyAll();
                            }
                        }

                        @Override
                        public void OnNetDiagnoUpdated(String log) {
                            data.append(log).append('\n');
                        }
                    });
                    _netDiagnoService.execute(new String[0]);
                }
            });
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
