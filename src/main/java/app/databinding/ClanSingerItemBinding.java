/*
 * Binds a row layout of forty-six slots, the root plus forty-five views found by id, and exposes
 * them through the base class with no variables or binding expressions. The public constructor
 * lets mapBindings walk the view tree and fill an array at the indexes in sViewsWithIds. The
 * private constructor passes forty-five entries to the base constructor and keeps slot 0, the
 * root, in its own field. A long of dirty flags records whether a rebind is pending: invalidateAll
 * sets it and asks for a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.quavovo.hsing.views.ClanNameplateView;
import com.quavovo.hsing.views.ClanTagView;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.HeadPortraitView;
import com.quavovo.hsing.views.NickLayout;

public class ClanSingerItemBinding extends ChorusLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    /**
     * Slot 0, the root, kept here because it is not among the views passed to the base
     * constructor.
     */
    private final ConstraintLayout mboundView0;

    static {
        // Each id maps to a fixed array slot. Slot numbers must stay unique and below 46, the
        // array size given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.hou.ev.R.id.cl_singer, 1);
        sViewsWithIds.put(com.hou.ev.R.id.gsv_avatar, 2);
        sViewsWithIds.put(com.hou.ev.R.id.cl_singer_single, 3);
        sViewsWithIds.put(com.hou.ev.R.id.nick_layout, 4);
        sViewsWithIds.put(com.hou.ev.R.id.friends_song_singer_layout_time, 5);
        sViewsWithIds.put(com.hou.ev.R.id.iv_focus_chat, 6);
        sViewsWithIds.put(com.hou.ev.R.id.ll_clan, 7);
        sViewsWithIds.put(com.hou.ev.R.id.activity_friends_song_clan, 8);
        sViewsWithIds.put(com.hou.ev.R.id.activity_fiends_song_clan_nameplate, 9);
        sViewsWithIds.put(com.hou.ev.R.id.ht_song_ranking, 10);
        sViewsWithIds.put(com.hou.ev.R.id.cl_flex_box, 11);
        sViewsWithIds.put(com.hou.ev.R.id.flexbox, 12);
        sViewsWithIds.put(com.hou.ev.R.id.singer_desc, 13);
        sViewsWithIds.put(com.hou.ev.R.id.gsv_avatar_chorus, 14);
        sViewsWithIds.put(com.hou.ev.R.id.cl_singer_chorus, 15);
        sViewsWithIds.put(com.hou.ev.R.id.nick_layout_chrous, 16);
        sViewsWithIds.put(com.hou.ev.R.id.tv_fans_num_chorus, 17);
        sViewsWithIds.put(com.hou.ev.R.id.iv_focus_chat_chorus, 18);
        sViewsWithIds.put(com.hou.ev.R.id.ll_clan_chorus, 19);
        sViewsWithIds.put(com.hou.ev.R.id.clan_chorus, 20);
        sViewsWithIds.put(com.hou.ev.R.id.clan_nameplate_chorus, 21);
        sViewsWithIds.put(com.hou.ev.R.id.chorus_barrier, 22);
        sViewsWithIds.put(com.hou.ev.R.id.fl_friends_song_chorus, 23);
        sViewsWithIds.put(com.hou.ev.R.id.view_friends_song_chorus, 24);
        sViewsWithIds.put(com.hou.ev.R.id.fl_friends_song_chorused, 25);
        sViewsWithIds.put(com.hou.ev.R.id.view_friends_song_chorused, 26);
        sViewsWithIds.put(com.hou.ev.R.id.cl_cp_sign, 27);
        sViewsWithIds.put(com.hou.ev.R.id.view_relation, 28);
        sViewsWithIds.put(com.hou.ev.R.id.iv_cp, 29);
        sViewsWithIds.put(com.hou.ev.R.id.iv_friend, 30);
        sViewsWithIds.put(com.hou.ev.R.id.rl_chorused, 31);
        sViewsWithIds.put(com.hou.ev.R.id.iv_chorused, 32);
        sViewsWithIds.put(com.hou.ev.R.id.tv_add_chorus_gift, 33);
        sViewsWithIds.put(com.hou.ev.R.id.iv_more, 34);
        sViewsWithIds.put(com.hou.ev.R.id.ll_chorus, 35);
        sViewsWithIds.put(com.hou.ev.R.id.tv_chorused_num, 36);
        sViewsWithIds.put(com.hou.ev.R.id.tv_chorused_gift_desc, 37);
        sViewsWithIds.put(com.hou.ev.R.id.friends_song_act_tag, 38);
        sViewsWithIds.put(com.hou.ev.R.id.tv_chorused_gift_desc2, 39);
        sViewsWithIds.put(com.hou.ev.R.id.ll_song_info, 40);
        sViewsWithIds.put(com.hou.ev.R.id.tv_singer_level, 41);
        sViewsWithIds.put(com.hou.ev.R.id.friends_song_singer_layout_score, 42);
        sViewsWithIds.put(com.hou.ev.R.id.heard_count, 43);
        sViewsWithIds.put(com.hou.ev.R.id.friends_song_singer_layout_private, 44);
        sViewsWithIds.put(com.hou.ev.R.id.device_brand, 45);
    }

    public ClanSingerItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 is one slot for the root plus the 45 ids above. A new view with an id needs both a
        // map entry and a larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }

    private ClanSingerItemBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, and each cast
        // must match the view's type in the layout. For example, slot 9 goes first as a
        // ClanNameplateView and slot 8 second as a ClanTagView. Swapping two entries of the same
        // type would still compile but would bind the wrong views to the base fields.
        super(bindingComponent, root, 0
                , (ClanNameplateView) bindings[9]
                , (ClanTagView) bindings[8]
                , (Barrier) bindings[22]
                , (ConstraintLayout) bindings[27]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[15]
                , (ConstraintLayout) bindings[3]
                , (ClanTagView) bindings[20]
                , (ClanNameplateView) bindings[21]
                , (HSingTextXView) bindings[45]
                , (FrameLayout) bindings[23]
                , (FrameLayout) bindings[25]
                , (FlexboxLayout) bindings[12]
                , (HSingTextXView) bindings[38]
                , (ImageView) bindings[44]
                , (HSingTextXView) bindings[42]
                , (HSingTextXView) bindings[5]
                , (HeadPortraitView) bindings[2]
                , (HeadPortraitView) bindings[14]
                , (HSingTextXView) bindings[43]
                , (HSingTextXView) bindings[10]
                , (ImageView) bindings[32]
                , (ImageView) bindings[29]
                , (ImageView) bindings[6]
                , (ImageView) bindings[18]
                , (ImageView) bindings[30]
                , (ImageView) bindings[34]
                , (LinearLayout) bindings[35]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[40]
                , (NickLayout) bindings[4]
                , (NickLayout) bindings[16]
                , (RelativeLayout) bindings[31]
                , (HSingTextXView) bindings[13]
                , (HSingTextXView) bindings[33]
                , (HSingTextXView) bindings[37]
                , (HSingTextXView) bindings[39]
                , (HSingTextXView) bindings[36]
                , (HSingTextXView) bindings[17]
                , (HSingTextXView) bindings[41]
                , (View) bindings[24]
                , (View) bindings[26]
                , (View) bindings[28]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the data binding library can return this object
        // for that view.
        setRootTag(root);

        // Marks a rebind pending, so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use to write the flags.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used; any nonzero value means a rebind is pending.
            mDirtyFlags = 0x1;
        }
        // Schedules executeBindings through the base class rather than running it now.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The layout has no expressions, so a rebind only clears the pending flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing; the class declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed up is 0, so this
        // never asks for a rebind.
        return false;
    }
}
