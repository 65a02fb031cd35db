/*
 * Stands in for the app's HTTP API server, which can't be had here: an in-process server on a
 * loopback port that keeps its state in a Backend (accounts, sessions, lists) and computes each
 * answer from the request. Only the calls that the app's code makes are served.
 *
 * Endpoints are added in files of their own: a class in this package implementing Endpoints,
 * named in MODULES below. A request to "/index.php" is routed by its "action" parameter (query,
 * form or JSON body), any other by its path ("account/register").
 *
 * The app reads its API address from the system property "hsing.api.url" (app.util.ApiConfig);
 * start() sets it to this server's root ("http://127.0.0.1:port/").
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
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiServer {
    /** The property that the app's ApiConfig reads its base URL from. */
    public static final String URL_PROPERTY = "hsing.api.url";

    /** Endpoint modules, one a line; each registers its routes. */
    private static final String[] MODULES = {
            "hsingserver.AccountEndpoints",
            "hsingserver.MainEndpoints",
            "hsingserver.RankEndpoints",
            "hsingserver.UserEndpoints",
            "hsingserver.ToolEndpoints",
            "hsingserver.RedEnvelopeEndpoints",
            "hsingserver.LiveEndpoints",
            "hsingserver.GuideEndpoints",
            "hsingserver.PersonalEndpoints",
            "hsingserver.CoupleEndpoints",
            "hsingserver.GiftEndpoints",
            "hsingserver.KRoomEndpoints",
            "hsingserver.KRoomManageEndpoints",
            "hsingserver.VisitEndpoints",
            "hsingserver.UserSpaceEndpoints",
            "hsingserver.PushEndpoints",
            "hsingserver.FollowEndpoints",
            "hsingserver.HomeEndpoints",
            "hsingserver.ClanEndpoints",
            "hsingserver.ResourceEndpoints",
            "hsingserver.WorldBossEndpoints",
            "hsingserver.ListenerEndpoints",
            "hsingserver.QuickSingEndpoints",
            "hsingserver.ChallengerEndpoints",
            "hsingserver.SearchEndpoints",
            "hsingserver.TopicEndpoints",
            "hsingserver.TopicPageEndpoints",
            "hsingserver.SyvaviaEndpoints",
            "hsingserver.VerifyEndpoints",
            "hsingserver.ConsumptionEndpoints",
            "hsingserver.DrawerEndpoints",
            "hsingserver.WorksEndpoints",
            "hsingserver.UploadEndpoints",
            "hsingserver.MallEndpoints",
            "hsingserver.WorkListEndpoints",
            "hsingserver.ShareEndpoints",
            "hsingserver.SongFriendsEndpoints",
            "hsingserver.HarmonyEndpoints",
            "hsingserver.LiveSideEndpoints",
            "hsingserver.CouponEndpoints",
            "hsingserver.SongBillEndpoints",
    };

    /** Answers one request (a JSONException while building the answer is a fault of the route). */
    public interface Handler {
        Response handle(Request request) throws JSONException;
    }

    /** Registers the routes of one part of the API. */
    public interface Endpoints {
        void register(ApiServer server);
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final Map<String, String> params;
        public final String body;
        /** The files of a multipart body, by field name: their bytes as sent. */
        public final Map<String, byte[]> files;

        Request(String method, String path, Map<String, String> headers, Map<String, String> params, String body,
                Map<String, byte[]> files) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.params = params;
            this.body = body;
            this.files = files;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) {
                return fallback;
            }
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.US));
        }
    }

    public static final class Response {
        public final int status;
        public final String body;

        public Response(int status, String body) {
            this.status = status;
            this.body = body;
        }

        public static Response json(Object json) {
            return new Response(200, String.valueOf(json));
        }
    }

    /** The API's answer to a call that worked: {"response_status": {"error": ""}, "response_data": data}. */
    public static JSONObject success(Object data) throws JSONException {
        return new JSONObject().put("response_status", new JSONObject().put("error", "")).put("response_data", data);
    }

    /** The API's answer to a call that was refused: {"response_status": {"code", "error", "message"}}. */
    public static JSONObject failure(int code, String message) throws JSONException {
        return new JSONObject().put("response_status",
                new JSONObject().put("code", code).put("error", message).put("message", message));
    }

    private static ApiServer instance;

    private final Backend backend = new Backend();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "api-server");
        t.setDaemon(true);
        return t;
    });

    private ApiServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        for (String module : MODULES) {
            try {
                ((Endpoints) Class.forName(module).getDeclaredConstructor().newInstance()).register(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("endpoint module " + module, e);
            }
        }
        Thread accept = new Thread(this::acceptLoop, "api-server-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts the server once (per class loader) and points the app's API address at it. */
    public static synchronized ApiServer start() {
        if (instance == null) {
            try {
                instance = new ApiServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(URL_PROPERTY, instance.url());
        return instance;
    }

    public String url() {
        return "http://" + socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort() + "/";
    }

    public Backend backend() {
        return backend;
    }

    /** Routes a path ("account/register") or an action of /index.php ("User.verifySession"). */
    public void route(String name, Handler handler) {
        routes.put(name, handler);
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                pool.execute(() -> serve(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            while (true) {
                String requestLine = readLine(in);
                if (requestLine == null || requestLine.isEmpty()) {
                    return;
                }
                String[] parts = requestLine.split(" ");
                Map<String, String> headers = new LinkedHashMap<>();
                String line;
                while ((line = readLine(in)) != null && !line.isEmpty()) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        headers.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
                    }
                }
                int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
                byte[] bodyBytes = in.readNBytes(length);
                String body = new String(bodyBytes, StandardCharsets.UTF_8);
                String target = parts.length > 1 ? parts[1] : "/";
                int q = target.indexOf('?');
                String path = q >= 0 ? target.substring(0, q) : target;
                Map<String, String> params = new LinkedHashMap<>();
                if (q >= 0) {
                    parseForm(target.substring(q + 1), params);
                }
                String type = headers.getOrDefault("content-type", "");
                if (type.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(body, params);
                } else if (type.startsWith("application/json") && body.trim().startsWith("{")) {
                    parseJson(body, params);
                }
                Map<String, byte[]> files = new LinkedHashMap<>();
                if (type.startsWith("multipart/form-data")) {
                    parseMultipart(bodyBytes, type.substring(type.indexOf("boundary=") + 9), params, files);
                }
                Response response = dispatch(new Request(parts[0], path, headers, params, body, files));
                byte[] bytes = response.body.getBytes(StandardCharsets.UTF_8);
                String head = "HTTP/1.1 " + response.status + " " + (response.status == 200 ? "OK" : "Error") + "\r\n"
                        + "Content-Type: application/json; charset=utf-8\r\n"
                        + "Content-Length: " + bytes.length + "\r\n"
                        + "\r\n";
                out.write(head.getBytes(StandardCharsets.US_ASCII));
                out.write(bytes);
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("connection"))) {
                    return;
                }
            }
        } catch (IOException | RuntimeException e) {
            // the connection is dropped
        }
    }

    /** Routes /index.php by its action parameter, any other path by the path. */
    Response dispatch(Request request) {
        String name = request.path.startsWith("/") ? request.path.substring(1) : request.path;
        if (name.equals("index.php")) {
            name = request.param("action") != null ? request.param("action") : "";
        }
        Handler handler = routes.get(name);
        if (handler == null) {
            return new Response(404, "{\"rescode\":404,\"message\":\"no such call\"}");
        }
        try {
            return handler.handle(request);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A route's answer: success with this data. */
    public static Response ok(Object data) throws JSONException {
        return Response.json(success(data));
    }

    /** A route's answer: refused with this code and message. */
    public static Response refused(int code, String message) throws JSONException {
        return Response.json(failure(code, message));
    }

    /** A route's whole JSON answer (success(...) or failure(...)), computed when it is asked. */
    public interface Body {
        JSONObject get() throws JSONException;
    }

    public static Response answer(Body body) throws JSONException {
        return Response.json(body.get());
    }

    /** A route whose handler gives its whole JSON answer. */
    public interface JsonHandler {
        JSONObject handle(Request request) throws JSONException;
    }

    public void routeJson(String name, JsonHandler handler) {
        route(name, request -> Response.json(handler.handle(request)));
    }

    static void parseForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq >= 0 ? pair.substring(0, eq) : pair;
            String v = eq >= 0 ? pair.substring(eq + 1) : "";
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** A multipart/form-data body: its fields go to the params, the bytes of its files to files. */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(part);
            if (headEnd < 0 || !name.find() || name.start() > headEnd) {
                continue;
            }
            // the part's content ends with the line break before the next boundary
            byte[] content = part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, headEnd));
            if (file.find()) {
                // a file: its bytes, and its name as the field's value
                files.put(name.group(1), content);
                params.put(name.group(1), file.group(1));
            } else {
                params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseJson(String text, Map<String, String> into) {
        try {
            JSONObject object = new JSONObject(text);
            for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String k = keys.next();
                into.put(k, String.valueOf(object.get(k)));
            }
        } catch (JSONException e) {
            // not an object: the body stays as it is
        }
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return line.toString(StandardCharsets.UTF_8);
    }
}
