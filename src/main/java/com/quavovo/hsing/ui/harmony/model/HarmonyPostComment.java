package com.quavovo.hsing.ui.harmony.model;

import com.quavovo.hsing.model.FriendsHarmonyCommentBean;

/** The answer to a comment posted on a harmony: whether it was taken, and the comment as stored. */
public class HarmonyPostComment {
    private final boolean result;
    private final FriendsHarmonyCommentBean comment;

    public HarmonyPostComment(boolean result, FriendsHarmonyCommentBean comment) {
        this.result = result;
        this.comment = comment;
    }

    public boolean getResult() {
        return result;
    }

    public FriendsHarmonyCommentBean getComment() {
        return comment;
    }
}
