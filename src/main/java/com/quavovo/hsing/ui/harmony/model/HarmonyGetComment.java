/*
 * Wraps one page of replies to a harmony comment.
 */
package com.quavovo.hsing.ui.harmony.model;

import com.quavovo.hsing.model.FriendsHarmonyCommentBean;

import java.util.ArrayList;
import java.util.List;

/** A page of the replies to a harmony comment. */
public class HarmonyGetComment {
    private final List<FriendsHarmonyCommentBean> commentList;

    /**
     * A null list becomes an empty ArrayList, so getCommentList never returns null.
     */
    public HarmonyGetComment(List<FriendsHarmonyCommentBean> commentList) {
        this.commentList = commentList != null ? commentList : new ArrayList<>();
    }

    public List<FriendsHarmonyCommentBean> getCommentList() {
        return commentList;
    }
}
