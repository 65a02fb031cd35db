package com.quavovo.hsing.ui.harmony.model;

/** The answer to deleting a harmony comment: whether it was deleted. */
public class HarmonyDeleteComment {
    private final boolean result;

    public HarmonyDeleteComment(boolean result) {
        this.result = result;
    }

    public boolean getResult() {
        return result;
    }
}
