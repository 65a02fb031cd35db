package com.quavovo.hsing.model;

/** The rooms the guide previews. */
public class GuidePreviewRoom implements java.io.Serializable {
    private java.util.List<KRoom> list;

    public java.util.List<KRoom> getList() {
        return list;
    }
}
