/*
 * Stands in for the cloud file storage (UCloud UFile) that the app uploads moments' videos and
 * pictures to, which can't be had here: an in-process HTTP server on a loopback port speaking its
 * multipart upload (POST key?uploads opens an upload, PUT key?uploadId&partNumber stores a part
 * and answers its ETag, POST key?uploadId with the parts' ETags joins them into the file) and
 * GET key reading a stored file back. Each step must carry the authorization that the API's token
 * call issued for that key and step (UploadEndpoints). The stored files stay in memory.
 * It speaks plain HTTP, so get() sets the property that the app reads its upload scheme from
 * (app.util.ApiConfig.uploadScheme, "https" unless set) to "http".
 */
package hsingserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CloudStorage {
    /** The block size that an opened upload is cut into. */
    public static final int BLOCK_SIZE = 4 * 1024 * 1024;
    /** The property that the app's ApiConfig reads its upload scheme from. */
    public static final String SCHEME_PROPERTY = "hsing.upload.scheme";

    private static CloudStorage instance;

    private final ServerSocket socket;
    private final SecureRandom random = new SecureRandom();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "cloud-storage");
        t.setDaemon(true);
        return t;
    });
    /** Authorization per key and step ("init", "part", "fin"). */
    private final Map<String, String> grants = new ConcurrentHashMap<>();
    /** Open uploads: upload id -> key, and its parts by number. */
    private final Map<String, String> uploadKeys = new ConcurrentHashMap<>();
    private final Map<String, TreeMap<Integer, byte[]>> uploadParts = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private CloudStorage() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    pool.execute(() -> serve(client));
                } catch (IOException e) {
                    return;
                }
            }
        }, "cloud-storage-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public static synchronized CloudStorage get() {
        if (instance == null) {
            try {
                instance = new CloudStorage();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(SCHEME_PROPERTY, "http");
        return instance;
    }

    /** host:port, as the upload URLs name it. */
    public String host() {
        return socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort();
    }

    /** Issues a new authorization for one step of the upload of key. */
    public String grant(String key, String step) {
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        String token = "UCloud " + hex(bytes) + ":" + step;
        // Each grant replaces the one stored before it for the same key and step, so allowed()
        // accepts only the token issued last, compared as plain text with no expiry.
        grants.put(key + "\n" + step, token);
        return token;
    }

    /** The stored file of key, or null. */
    public byte[] file(String key) {
        return files.get(key);
    }

    private boolean allowed(String key, String step, Map<String, String> headers) {
        String token = grants.get(key + "\n" + step);
        return token != null && token.equals(headers.get("authorization"));
    }

    private Object[] handle(String method, String key, Map<String, String> query, Map<String, String> headers, byte[] body) {
        if (method.equals("GET")) {
            byte[] file = files.get(key);
            return file == null ? answer(404, "{\"ErrMsg\":\"no such file\"}", null) : new Object[]{200, file, null};
        }
        if (method.equals("POST") && query.containsKey("uploads")) {
            if (!allowed(key, "init", headers)) {
                return answer(403, "{\"ErrMsg\":\"bad authorization\"}", null);
            }
            byte[] id = new byte[8];
            random.nextBytes(id);
            String uploadId = hex(id);
            uploadKeys.put(uploadId, key);
            uploadParts.put(uploadId, new TreeMap<>());
            return answer(200, "{\"UploadId\":\"" + uploadId + "\",\"BlkSize\":" + BLOCK_SIZE + ",\"Key\":\"" + key + "\"}", null);
        }
        String uploadId = query.get("uploadId");
        if (uploadId == null || !key.equals(uploadKeys.get(uploadId))) {
            return answer(400, "{\"ErrMsg\":\"no such upload\"}", null);
        }
        TreeMap<Integer, byte[]> parts = uploadParts.get(uploadId);
        if (method.equals("PUT") && query.containsKey("partNumber")) {
            if (!allowed(key, "part", headers)) {
                return answer(403, "{\"ErrMsg\":\"bad authorization\"}", null);
            }
            int number;
            try {
                number = Integer.parseInt(query.get("partNumber"));
            } catch (NumberFormatException e) {
                return answer(400, "{\"ErrMsg\":\"bad part number\"}", null);
            }
            if (body.length > BLOCK_SIZE) {
                return answer(400, "{\"ErrMsg\":\"part larger than the block size\"}", null);
            }
            synchronized (parts) {
                parts.put(number, body);
            }
            return answer(200, "{\"PartNumber\":" + number + "}", "\"" + md5(body) + "\"");
        }
        if (method.equals("POST")) {
            if (!allowed(key, "fin", headers)) {
                return answer(403, "{\"ErrMsg\":\"bad authorization\"}", null);
            }
            String[] tags = new String(body, StandardCharsets.UTF_8).split(",");
            ByteArrayOutputStream joined = new ByteArrayOutputStream();
            synchronized (parts) {
                if (tags.length != parts.size()) {
                    return answer(400, "{\"ErrMsg\":\"parts and ETags differ\"}", null);
                }
                int expected = 0;
                for (Map.Entry<Integer, byte[]> part : parts.entrySet()) {
                    if (part.getKey() != expected || !md5(part.getValue()).equals(tags[expected].trim())) {
                        return answer(400, "{\"ErrMsg\":\"part " + expected + " does not match\"}", null);
                    }
                    joined.write(part.getValue(), 0, part.getValue().length);
                    expected++;
                }
            }
            byte[] file = joined.toByteArray();
            files.put(key, file);
            uploadKeys.remove(uploadId);
            uploadParts.remove(uploadId);
            return answer(200, "{\"Key\":\"" + key + "\",\"FileSize\":" + file.length + "}", "\"" + md5(file) + "\"");
        }
        return answer(405, "{\"ErrMsg\":\"not allowed\"}", null);
    }

    private static Object[] answer(int status, String json, String eTag) {
        return new Object[]{status, json.getBytes(StandardCharsets.UTF_8), eTag};
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            while (true) {
                String requestLine = ApiServer.readLine(in);
                if (requestLine == null || requestLine.isEmpty()) {
                    return;
                }
                String[] parts = requestLine.split(" ");
                Map<String, String> headers = new LinkedHashMap<>();
                String line;
                while ((line = ApiServer.readLine(in)) != null && !line.isEmpty()) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        headers.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
                    }
                }
                // A body is read only by Content-Length: a chunked body, which HTTP/1.1 allows, is
                // not decoded, so it reads as empty and its chunk lines are taken as the next
                // request.
                int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
                byte[] body = in.readNBytes(length);
                String target = parts.length > 1 ? parts[1] : "/";
                int q = target.indexOf('?');
                String key = URLDecoder.decode((q >= 0 ? target.substring(0, q) : target).replaceFirst("^/", ""), StandardCharsets.UTF_8);
                Map<String, String> query = new LinkedHashMap<>();
                if (q >= 0) {
                    ApiServer.parseForm(target.substring(q + 1), query);
                }
                Object[] result = handle(parts[0], key, query, headers, body);
                byte[] bytes = (byte[]) result[1];
                // Every status other than 200 gets the reason phrase "Error", and no Content-Type
                // header is sent with the JSON answers.
                String head = "HTTP/1.1 " + result[0] + " " + ((int) result[0] == 200 ? "OK" : "Error") + "\r\n"
                        + (result[2] != null ? "ETag: " + result[2] + "\r\n" : "")
                        + "Content-Length: " + bytes.length + "\r\n"
                        + "\r\n";
                out.write(head.getBytes(StandardCharsets.US_ASCII));
                out.write(bytes);
                out.flush();
            }
        } catch (IOException | RuntimeException e) {
            // the connection is dropped
        }
    }

    private static String md5(byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b & 0xff));
        }
        return text.toString();
    }
}
