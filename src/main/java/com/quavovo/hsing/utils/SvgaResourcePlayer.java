package com.quavovo.hsing.utils;

import com.quavovo.hsing.views.ShowGift;
import com.quavovo.hsing.views.WrapSVGAImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays a room's svga resources (friendship animations, big gifts) in its target view: a local
 * resource from the app's assets, another one from its url. The gift bar bound to it is the one
 * whose gifts it plays.
 */
public class SvgaResourcePlayer {

    /** One svga resource to play: its path (asset name or url), its type, and the values it shows by key (avatars, nicks). */
    public static class CachedResource {
        public String path;
        public String type;
        public boolean local;
        public final Map<String, Object> values = new HashMap<>();

        public void put(String key, Object value) {
            values.put(key, value);
        }
    }

    private WrapSVGAImageView target;
    private ShowGift showGift;

    public void setTarget(WrapSVGAImageView target) {
        this.target = target;
    }

    public void play(CachedResource resource) {
        if (target == null || resource == null || resource.path == null) {
            return;
        }
        if (resource.local) {
            target.playAsset(resource.path);
        } else {
            target.loadUrl(resource.path, 0);
        }
    }

    public void bindShowGift(ShowGift showGift) {
        this.showGift = showGift;
    }
}
