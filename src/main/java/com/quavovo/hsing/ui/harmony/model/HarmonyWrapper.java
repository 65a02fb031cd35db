package com.quavovo.hsing.ui.harmony.model;

import com.quavovo.hsing.model.FriendsHarmonyCommentBean;
import com.quavovo.hsing.model.FriendsHarmonyCommentTipBean;

/** One row of a work's harmony list: a harmony, a comment on one, or a "more replies" tip (one is set). */
public class HarmonyWrapper {
    private final Harmony harmony;
    private final FriendsHarmonyCommentBean comment;
    private final FriendsHarmonyCommentTipBean tip;

    public HarmonyWrapper(Harmony harmony, FriendsHarmonyCommentBean comment, FriendsHarmonyCommentTipBean tip) {
        this.harmony = harmony;
        this.comment = comment;
        this.tip = tip;
    }

    public Harmony getHarmony() {
        return harmony;
    }

    public FriendsHarmonyCommentBean getComment() {
        return comment;
    }

    public FriendsHarmonyCommentTipBean getTip() {
        return tip;
    }
}
