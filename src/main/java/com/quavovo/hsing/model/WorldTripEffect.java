package com.quavovo.hsing.model;

/** A world-trip gift effect and where its downloaded resource lies. */
public class WorldTripEffect implements java.io.Serializable {
    private String resourceUrl;
    private String localPath;

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
