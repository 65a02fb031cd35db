package com.quavovo.hsing.model;

import java.io.Serializable;
import java.util.Objects;

/** A world-trip gift effect: its key, its resource URL and where the resource was downloaded. */
public class WorldTripEffect implements Serializable {
    private String effect;
    private String resourceUrl;
    private String localPath;

    public WorldTripEffect() {
    }

    public WorldTripEffect(String effect) {
        this.effect = effect;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /** Two effects are the same when their keys are. */
    @Override
    public boolean equals(Object o) {
        return o instanceof WorldTripEffect && Objects.equals(effect, ((WorldTripEffect) o).effect);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(effect);
    }
}
