// Stand-in for NetEase's LDNetDiagnoService (network diagnosis library, not on Maven): on a worker
// thread it resolves the domain and tries a TCP connection to port 80 of each address, reporting
// each step through the listener and the whole log at the end.
package com.netease.LDNetDiagnoService;

import android.content.Context;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class LDNetDiagnoService {
    private final String domain;
    private final LDNetDiagnoListener listener;
    private final StringBuilder log = new StringBuilder();

    public LDNetDiagnoService(Context context, String domain, LDNetDiagnoListener listener) {
        this.domain = domain;
        this.listener = listener;
    }

    public void execute(String... params) {
        new Thread(this::diagnose, "LDNetDiagnoService").start();
    }

    private void diagnose() {
        record("Start diagnosis: " + domain);
        try {
            InetAddress[] addresses = InetAddress.getAllByName(domain);
            for (InetAddress address : addresses) {
                record("DNS: " + domain + " -> " + address.getHostAddress());
                long start = System.currentTimeMillis();
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(address, 80), 3000);
                    record("TCP connect " + address.getHostAddress() + ":80 "
                            + (System.currentTimeMillis() - start) + "ms");
                } catch (Exception e) {
                    record("TCP connect " + address.getHostAddress() + ":80 failed: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            record("DNS: " + domain + " failed: " + e.getMessage());
        }
        record("Diagnosis finished");
        if (listener != null) {
            listener.OnNetDiagnoFinished(log.toString());
        }
    }

    private void record(String line) {
        log.append(line).append('\n');
        if (listener != null) {
            listener.OnNetDiagnoUpdated(line);
        }
    }
}
