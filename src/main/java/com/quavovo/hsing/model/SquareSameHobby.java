/*
 * Extends the same-hobby user record with list display state: whether a bottom loading row is
 * needed, which filler kind it shows, and whether the record belongs to the logged-in user.
 */
package com.quavovo.hsing.model;

import app.util.UserManager;

public class SquareSameHobby extends SameHobbyUInfo {
    //性别类型
    public static final int TYPE_SEX_ALL = -1;
    public static final int TYPE_SEX_MAN = 0;
    public static final int TYPE_SEX_WOMAN = 1;
    //等级
    public static final int FIND_ALL = -1;
    public static final int FIND_OTHERS = 0;
    public static final int FIND_CP = 1;
    public static final int FIND_BYF = 2;
    public static final int FIND_BTF = 3;
    //填充数据的类型
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_LOADING = 1;//加载中
    public static final int TYPE_NO_MORE = 2;//没有更多数据

    private boolean bottomLoadingView; //是否需要加载View
    /**
     * Starts at 0, the value of TYPE_EMPTY. The setter stores any int without checking it against
     * TYPE_EMPTY, TYPE_LOADING or TYPE_NO_MORE.
     */
    private int bottomType = 0;

    public int getBottomType() {
        return bottomType;
    }

    public void setBottomType(int bottomType) {
        this.bottomType = bottomType;
    }

    public boolean isBottomLoadingView() {
        return bottomLoadingView;
    }

    public void setBottomLoadingView(boolean bottomLoadingView) {
        this.bottomLoadingView = bottomLoadingView;
    }

    /**
     * Compares the inherited uid with the uid of UserManager's current user. With no user info
     * available it returns false rather than throwing.
     */
    public boolean isSelfBroadcast() {
        UserInfo info = UserManager.getInstance().getUserInfo();
        if (info == null) {
            return false;
        }
        return info.uid == this.uid;
    }
}
