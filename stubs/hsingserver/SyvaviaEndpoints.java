/*
 * Stands in for the file server of the voice-game (syvavia) room's songs: each song that the room
 * service (SyvaviaRooms) puts in a round has its accompaniment, original, lyric and score file
 * served at its own path, the contents made from the song's id.
 */
package hsingserver;

public final class SyvaviaEndpoints {

    private SyvaviaEndpoints() {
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
