/*
 * A Template holds an id, vip value, name, path, preview path, version and score flag, all fixed
 * at construction except mvTemplate and freeFlag. Identity is the id alone, since equals and
 * hashCode both use it, so templates behave as map keys and set elements by id.
 */
package com.quavovo.hsing.model;

import kotlin.jvm.internal.Intrinsics;

import com.quavovo.hsing.ui.ve.model.MvTemplate;

public final class Template {
    private final int id;
    private final int vip;
    private final String name;
    private final String path;
    private final String preview_path;
    private final String version;
    private final int isScore;
    private MvTemplate mvTemplate;
    private int freeFlag;

    /**
     * Rejects a null path or version through the Kotlin not-null parameter check. Name,
     * preview_path and mvTemplate may be null.
     */
    public Template(int id, int vip, String name, String path, String preview_path, String version, int isScore, MvTemplate mvTemplate, int freeFlag) {
        super();
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(version, "version");


        this.id = id;
        this.vip = vip;
        this.name = name;
        this.path = path;
        this.preview_path = preview_path;
        this.version = version;
        this.isScore = isScore;
        this.mvTemplate = mvTemplate;
        this.freeFlag = freeFlag;
    }

    public int hashCode() {
        return this.id;
    }

    /**
     * Two templates with id 3 are equal even if their path or version differ. Adding the second to
     * a HashSet that already holds the first leaves the set unchanged. This matches hashCode,
     * which returns the id.
     */
    public boolean equals(Object other) {
        return other instanceof Template ? ((Template)other).id == this.id : false;
    }

    public final int getId() {
        return this.id;
    }

    public final int getVip() {
        return this.vip;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getPreview_path() {
        return this.preview_path;
    }

    public final String getVersion() {
        return this.version;
    }

    public final int isScore() {
        return this.isScore;
    }

    public final MvTemplate getMvTemplate() {
        return this.mvTemplate;
    }

    public final void setMvTemplate(MvTemplate mvTemplate) {
        this.mvTemplate = mvTemplate;
    }

    public final int getFreeFlag() {
        return this.freeFlag;
    }

    public final void setFreeFlag(int freeFlag) {
        this.freeFlag = freeFlag;
    }
}
