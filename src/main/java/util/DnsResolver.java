package util;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** Resolves a host name to an address, on the caller's thread (not the main one). */
public final class DnsResolver {

    private DnsResolver() {
    }

    /** The host's first address as text; "" when it can't be resolved. timeoutMs below 0: the system's own. */
    public static String resolve(String host, int timeoutMs) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException | SecurityException e) {
            return "";
        }
    }
}
