/*
 * Stands in for the file server of the voice-game (syvavia) room's songs: each song that the room
 * service (SyvaviaRooms) puts in a round has its accompaniment, original, lyric and score file
 * served at its own path, the contents made from the song's id; and the voice relay's address
 * of a room (MicContest.getVoiceConfig), sealed as the app opens it: XOR with the package name
 * asked for, then Base64.
 */
package hsingserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public final class SyvaviaEndpoints implements ApiServer.Endpoints {

    /** Port of the room's voice relay. */
    static final int VOICE_PORT = 9300;

    public SyvaviaEndpoints() {
    }

    @Override
    public void register(ApiServer server) {
        server.route("MicContest.getVoiceConfig", request -> {
            try {
                String bundle = request.param("bundleid");
                String rid = request.param("rid");
                if (rid == null || !rid.matches("\\d+") || SyvaviaRooms.get().room(Long.parseLong(rid)) == null
                        || bundle == null || bundle.isEmpty()) {
                    return ApiServer.Response.json(ApiServer.failure(404, "no such room"));
                }
                String host = server.url().replaceAll("^http://|:\\d+/$", "");
                String config = new JSONObject().put("domain", host).put("address", host).put("port", VOICE_PORT).toString();
                StringBuilder sealed = new StringBuilder();
                for (int i = 0; i < config.length(); i++) {
                    sealed.append((char) (config.charAt(i) ^ bundle.charAt(i % bundle.length())));
                }
                return ApiServer.Response.json(ApiServer.success(
                        Base64.getEncoder().encodeToString(sealed.toString().getBytes(StandardCharsets.UTF_8))));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Serves the file of song id under folder ("syvavia/lyric/") and gives its path. */
    static String file(String folder, int id, String extension) {
        String path = folder + "song" + id + extension;
        String body;
        if (extension.equals(".lrc")) {
            body = "[00:01.00]Song " + id + "\n[00:05.00]la la la\n[00:10.00]the end\n";
        } else if (extension.equals(".xml")) {
            body = "<score song=\"" + id + "\"><note start=\"1000\" end=\"5000\" pitch=\"60\"/></score>";
        } else {
            body = folder.replace("syvavia/", "").replace("/", "") + " of song " + id;
        }
        ApiServer.start().route(path, request -> new ApiServer.Response(200, body));
        return path;
    }
}
