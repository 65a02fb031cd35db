/*
 * Binds the main live-room screen layout, which has 63 view slots and takes no variables. Slots 5
 * to 62 are found by the ids in the static block, and slots 0 to 4 by their layout tags. The
 * private constructor passes the other 61 slots to the base class and keeps the root and one text
 * view here. The only dirty bit, 1, comes from invalidateAll, which the constructor calls. So the
 * first executeBindings writes four fixed string resources, and later passes write nothing until
 * invalidateAll runs again.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.legacy.widget.Space;

import binding.BindingAdapters;
import com.quavovo.hsing.function.game_pendant.ui.SlotMachinePendantView;
import com.quavovo.hsing.function.worldboss.ui.BossGiftQuicklyButtonView;
import com.quavovo.hsing.function.worldboss.ui.WorldBossBattleFloatView;
import com.quavovo.hsing.room.live.views.LiveAnimLayout;
import com.quavovo.hsing.room.live.views.LiveBannerLayout;
import com.quavovo.hsing.room.live.views.LiveBottomBannerWidget;
import com.quavovo.hsing.room.live.views.LiveBottomView;
import com.quavovo.hsing.room.live.views.LiveChatInputView;
import com.quavovo.hsing.room.live.views.LiveLinkLayout;
import com.quavovo.hsing.room.live.views.LiveLyricView;
import com.quavovo.hsing.room.live.views.LiveMsgView;
import com.quavovo.hsing.room.live.views.LivePKFastView;
import com.quavovo.hsing.room.live.views.LivePraiseView;
import com.quavovo.hsing.room.live.views.LiveRedPacketBarView;
import com.quavovo.hsing.room.live.views.LiveRedPacketView;
import com.quavovo.hsing.room.live.views.LiveSlideView;
import com.quavovo.hsing.room.live.views.LiveTopView;
import com.quavovo.hsing.room.live.views.StickerLayout;
import com.quavovo.hsing.ui.treasure.TreasureCandidateLayout;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.LiveCoinRewardAnnouncementView;
import com.quavovo.hsing.views.LiveFullScaleAnnouncementView;
import com.quavovo.hsing.views.LiveShowGift;
import com.quavovo.hsing.views.RepeatSend;
import com.quavovo.hsing.views.WrapSVGAImageView;
import com.quavovo.hsing.views.guide.GuidePopView;

/**
 * The base class holds the views; this class adds only the four text writes and the dirty-flag
 * bookkeeping.
 */
public class LiveRoomBinding extends LiveRoomBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final HSingTextXView mboundView1;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Apart from the -1 briefly stored during construction, bit 1 is the only value this field
     * holds.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each slot here must match the index cast in the private constructor. Slots 26 and 27,
        // for example, are both cast to LiveRedPacketView, so swapping their ids would still
        // compile but hand the wrong view to the base class.
        sparseIntArray.put(com.hou.ev.R.id.slotMachineFragmentContainer, 5);
        sViewsWithIds.put(com.hou.ev.R.id.praiseArea, 6);
        sViewsWithIds.put(com.hou.ev.R.id.ivAudioModeBg, 7);
        sViewsWithIds.put(com.hou.ev.R.id.ivAudioModeCover, 8);
        sViewsWithIds.put(com.hou.ev.R.id.live_link_layout, 9);
        sViewsWithIds.put(com.hou.ev.R.id.lyMask, 10);
        sViewsWithIds.put(com.hou.ev.R.id.tvMask, 11);
        sViewsWithIds.put(com.hou.ev.R.id.pkSpace, 12);
        sViewsWithIds.put(com.hou.ev.R.id.lyStickGF, 13);
        sViewsWithIds.put(com.hou.ev.R.id.slideView, 14);
        sViewsWithIds.put(com.hou.ev.R.id.praiseView, 15);
        sViewsWithIds.put(com.hou.ev.R.id.lyStick, 16);
        sViewsWithIds.put(com.hou.ev.R.id.rl_sticker, 17);
        sViewsWithIds.put(com.hou.ev.R.id.iv_sticker_bg, 18);
        sViewsWithIds.put(com.hou.ev.R.id.tv_sticker_text, 19);
        sViewsWithIds.put(com.hou.ev.R.id.sticker_barrier_r, 20);
        sViewsWithIds.put(com.hou.ev.R.id.sticker_barrier_t, 21);
        sViewsWithIds.put(com.hou.ev.R.id.space, 22);
        sViewsWithIds.put(com.hou.ev.R.id.sticker_close, 23);
        sViewsWithIds.put(com.hou.ev.R.id.live_room_top_view, 24);
        sViewsWithIds.put(com.hou.ev.R.id.lyRedPacket, 25);
        sViewsWithIds.put(com.hou.ev.R.id.live_red_packet_view, 26);
        sViewsWithIds.put(com.hou.ev.R.id.live_anchor_red_packet_view, 27);
        sViewsWithIds.put(com.hou.ev.R.id.liveRedPacketBarView, 28);
        sViewsWithIds.put(com.hou.ev.R.id.live_pk_fast_view, 29);
        sViewsWithIds.put(com.hou.ev.R.id.viewMask, 30);
        sViewsWithIds.put(com.hou.ev.R.id.live_msg_view, 31);
        sViewsWithIds.put(com.hou.ev.R.id.mute_mic_layout, 32);
        sViewsWithIds.put(com.hou.ev.R.id.live_bottom_view, 33);
        sViewsWithIds.put(com.hou.ev.R.id.nobility_ll, 34);
        sViewsWithIds.put(com.hou.ev.R.id.nobility_tv, 35);
        sViewsWithIds.put(com.hou.ev.R.id.nobility_arrow, 36);
        sViewsWithIds.put(com.hou.ev.R.id.gift_window_barrier, 37);
        sViewsWithIds.put(com.hou.ev.R.id.tvOfficialTip, 38);
        sViewsWithIds.put(com.hou.ev.R.id.layout_treasure_candidate, 39);
        sViewsWithIds.put(com.hou.ev.R.id.live_banner_layout, 40);
        sViewsWithIds.put(com.hou.ev.R.id.swoop_anim_container, 41);
        sViewsWithIds.put(com.hou.ev.R.id.world_boss_fragment_container, 42);
        sViewsWithIds.put(com.hou.ev.R.id.boss_gift_quickly_button_view, 43);
        sViewsWithIds.put(com.hou.ev.R.id.world_boss_battle_float_view, 44);
        sViewsWithIds.put(com.hou.ev.R.id.live_show_gift, 45);
        sViewsWithIds.put(com.hou.ev.R.id.container_live_bottom_banner, 46);
        sViewsWithIds.put(com.hou.ev.R.id.slotMachinePendantView, 47);
        sViewsWithIds.put(com.hou.ev.R.id.live_anim_layout, 48);
        sViewsWithIds.put(com.hou.ev.R.id.pkPrepare, 49);
        sViewsWithIds.put(com.hou.ev.R.id.live_full_announce, 50);
        sViewsWithIds.put(com.hou.ev.R.id.live_coin_reward_announce, 51);
        sViewsWithIds.put(com.hou.ev.R.id.guide_gift_expire, 52);
        sViewsWithIds.put(com.hou.ev.R.id.live_chat_input_view, 53);
        sViewsWithIds.put(com.hou.ev.R.id.clShare, 54);
        sViewsWithIds.put(com.hou.ev.R.id.ivShareClose, 55);
        sViewsWithIds.put(com.hou.ev.R.id.llScreenTips, 56);
        sViewsWithIds.put(com.hou.ev.R.id.svgaScreenTips, 57);
        sViewsWithIds.put(com.hou.ev.R.id.giftInputRepeatSend, 58);
        sViewsWithIds.put(com.hou.ev.R.id.guide_pop_view, 59);
        sViewsWithIds.put(com.hou.ev.R.id.live_msg_view_top, 60);
        sViewsWithIds.put(com.hou.ev.R.id.lyric, 61);
        sViewsWithIds.put(com.hou.ev.R.id.guide_combo_surprise, 62);
    }

    public LiveRoomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 63 is one more than the highest slot, 62, so every id-mapped view has a place in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables, the value is dropped and true is returned for any id.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then clearing under the lock lets an invalidateAll from another thread,
            // arriving during the view updates, set bit 1 again and schedule another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            // Without bit 1 none of these four views is touched, so text set on them from
            // elsewhere stays until the next invalidateAll.
            BindingAdapters.setTextRes(this.mboundView1, com.hou.ev.R.string.muting);
            BindingAdapters.setTextRes(this.resetMicBtn, com.hou.ev.R.string.reset_mic);
            this.screenSlideTips.setText(com.hou.ev.R.string.screen_slide_tips);
            this.shareLiveTips.setText(com.hou.ev.R.string.share_live_tips);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read uses the same lock as invalidateAll, so it sees the bit when it is set on
            // another thread.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough here because bit 1 is the only flag this class uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    private LiveRoomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // Argument order must follow the base constructor's parameters. Several slots share a
        // type, such as three GuidePopView, three Barrier and three Space slots, so a wrong index
        // would still compile but bind the wrong view.
        super(bindingComponent, root, 0, (BossGiftQuicklyButtonView) bindings[43], (LinearLayout) bindings[54], (LiveBottomBannerWidget) bindings[46], (RepeatSend) bindings[58], (Barrier) bindings[37], (GuidePopView) bindings[52], (GuidePopView) bindings[59], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[55], (ImageView) bindings[18], (TreasureCandidateLayout) bindings[39], (LiveRedPacketView) bindings[27], (LiveAnimLayout) bindings[48], (LiveBannerLayout) bindings[40], (LiveBottomView) bindings[33], (LiveChatInputView) bindings[53], (LiveCoinRewardAnnouncementView) bindings[51], (LiveFullScaleAnnouncementView) bindings[50], (LiveLinkLayout) bindings[9], (LiveMsgView) bindings[31], (LiveMsgView) bindings[60], (LivePKFastView) bindings[29], (LiveRedPacketBarView) bindings[28], (LiveRedPacketView) bindings[26], (LiveTopView) bindings[24], (LiveShowGift) bindings[45], (LinearLayout) bindings[56], (FrameLayout) bindings[10], (ConstraintLayout) bindings[25], (RelativeLayout) bindings[16], (RelativeLayout) bindings[13], (LiveLyricView) bindings[61], (LinearLayout) bindings[32], (ImageView) bindings[36], (LinearLayout) bindings[34], (HSingTextXView) bindings[35], (Space) bindings[49], (Space) bindings[12], (View) bindings[6], (LivePraiseView) bindings[15], (HSingTextXView) bindings[2], (StickerLayout) bindings[17], (LiveSlideView) bindings[14], (View) bindings[5], (SlotMachinePendantView) bindings[47], (Space) bindings[22], (Barrier) bindings[20], (Barrier) bindings[21], (RelativeLayout) bindings[23], (WrapSVGAImageView) bindings[57], (FrameLayout) bindings[41], (HSingTextXView) bindings[11], (HSingTextXView) bindings[38], (HSingTextXView) bindings[4], (HSingTextXView) bindings[3], (HSingTextXView) bindings[19], (View) bindings[30], (WorldBossBattleFloatView) bindings[44], (FragmentContainerView) bindings[42], (GuidePopView) bindings[62]);
        // invalidateAll at the end of this constructor overwrites the -1, leaving only bit 1
        // pending.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (HSingTextXView) bindings[1];
        this.mboundView1.setTag(null);
        this.resetMicBtn.setTag(null);
        this.screenSlideTips.setTag(null);
        this.shareLiveTips.setTag(null);
        // setRootTag records this binding on the root, so it can be fetched from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever marks this binding dirty.
        return false;
    }
}
