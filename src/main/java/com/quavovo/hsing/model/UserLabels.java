/*
 * Wraps a non-null list of integer tags. getTags returns that same list object, so a change made
 * through either reference is seen through both.
 */
package com.quavovo.hsing.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UserLabels {
    private final List<Integer> tags;

    public UserLabels(List<Integer> tags) {
        super();
        Intrinsics.checkNotNullParameter(tags, "tags");
        this.tags = tags;
    }

    public final List<Integer> getTags() {
        return this.tags;
    }
}
