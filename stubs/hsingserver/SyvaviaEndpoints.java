/*
 * Stands in for the file server of the voice-game (syvavia) room's songs: each song that the room
 * service (SyvaviaRooms) puts in a round has its accompaniment, original, lyric and score file
 * served at its own path, made from the catalogue's song (its lyric); and the voice relay's address
 * of a room (MicContest.getVoiceConfig), sealed as the app opens it: XOR with the package name
 * asked for, then Base64.
 */
package hsingserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    /**
     * Serves the file of a catalogue song ({"song_id", "lyric"}) under folder ("syvavia/lyric/") and
     * gives its path: its lyric (LRC), a score with a note for each lyric line (from its time to the
     * next line's), its accompaniment (silence of its length) or its other audio.
     */
    static String file(String folder, JSONObject song, String extension) {
        int id = song.optInt("song_id");
        String path = folder + "song" + id + extension;
        String body;
        if (extension.equals(".lrc")) {
            body = song.optString("lyric");
        } else if (extension.equals(".xml")) {
            StringBuilder score = new StringBuilder("<score song=\"" + id + "\">");
            Matcher line = Pattern.compile("\\[(\\d+):(\\d+)\\.(\\d+)]").matcher(song.optString("lyric"));
            long start = -1;
            while (line.find()) {
                long time = Long.parseLong(line.group(1)) * 60_000 + Long.parseLong(line.group(2)) * 1000 + Long.parseLong(line.group(3)) * 10;
                if (start >= 0) {
                    score.append("<note start=\"").append(start).append("\" end=\"").append(time).append("\" pitch=\"60\"/>");
                }
                start = time;
            }
            body = score.append("</score>").toString();
        } else if (folder.endsWith("music/")) {
            // The accompaniment: the song's length (its song_time, in s) of silence as 16-bit stereo PCM at 44100 Hz.
            body = new String(new char[song.optInt("song_time", 30) * 44100 * 4]);
        } else {
            body = folder.replace("syvavia/", "").replace("/", "") + " of song " + id;
        }
        ApiServer.start().route(path, request -> new ApiServer.Response(200, body));
        return path;
    }
}
