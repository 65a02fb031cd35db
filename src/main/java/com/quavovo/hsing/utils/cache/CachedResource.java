package com.quavovo.hsing.utils.cache;

import com.quavovo.hsing.model.LGiftInfo;
import com.quavovo.hsing.model.LuckyAward;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.event.EventBus;

/**
 * An animation resource ready to play: its file (downloaded, or an asset) and kind (svga, mp4
 * or bundle), who sent it to whom, the texts and images it is filled with, and the event messages
 * posted when it has played.
 */
public class CachedResource {
    public String path;
    public String type;
    public int fromUid;
    public int toUid;
    public boolean fromMe;
    public boolean meReceive;
    public boolean isAsset;
    /** A PK gift shown over the fight until the PK ends. */
    public boolean isShow;
    public int roomId;
    public LGiftInfo gift;
    public LuckyAward luckyAward;
    /** The tacit-gift animation this resource carries (a TacitAnimInfo). */
    public Object anim;
    public final List<EventBus.EventMessage> listeners = new ArrayList<>();
    private final Map<String, String> params = new HashMap<>();

    public CachedResource() {
    }

    public CachedResource(String path) {
        this.path = path;
        this.type = typeOf(path);
    }

    /** The kind of a resource file by its name: svga, mp4, or a bundle (zip) otherwise. */
    public static String typeOf(String path) {
        if (path == null) return null;
        String p = path.toLowerCase();
        if (p.endsWith(".svga")) return "svga";
        if (p.endsWith(".mp4")) return "mp4";
        return "bundle";
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    /** An image the animation is filled with, by its URL. */
    public void putImage(String key, String url) {
        params.put(key, url);
    }

    public String get(String key) {
        return params.get(key);
    }
}
