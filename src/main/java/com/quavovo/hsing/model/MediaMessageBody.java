/*
 * parse reads a photo or video message's info JSON into fields, and toJson writes them back out;
 * setPath can change the local path in between.
 */
package com.quavovo.hsing.model;

import org.json.JSONException;
import org.json.JSONObject;

/** The info of a photo (107) or video (108) chat message: its url, local path, size and length. */
public class MediaMessageBody {
    private String url;
    private String path;
    private String cover;
    private int width;
    private int height;
    private long size;
    private long duration;

    public void parse(String info) {
        // Null or empty info leaves every field as it was.
        if (info == null || info.isEmpty()) {
            return;
        }
        // Malformed JSON is swallowed and leaves the fields unchanged; in parsed JSON, missing
        // text keys become null and missing numbers 0.
        try {
            JSONObject json = new JSONObject(info);
            url = json.optString("url", null);
            path = json.optString("path", null);
            cover = json.optString("cover", null);
            width = json.optInt("width");
            height = json.optInt("height");
            size = json.optLong("size");
            duration = json.optLong("duration");
        } catch (JSONException e) {
        }
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The info as JSON; withPath false leaves the local path out. */
    public String toJson(boolean withPath) {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so a null url, path or cover leaves its key out of the
            // output.
            json.putOpt("url", url);
            if (withPath) {
                json.putOpt("path", path);
            }
            json.putOpt("cover", cover);
            json.put("width", width);
            json.put("height", height);
            json.put("size", size);
            json.put("duration", duration);
        } catch (JSONException e) {
        }
        return json.toString();
    }
}
