/*
 * Exposes the views of the layout_live room screen: top bar, message lists, bottom bar and chat
 * input, gift, red-packet, sticker, PK, share and guide views, world-boss and slot-machine pieces,
 * masks, barriers and spaces. The constructor stores each view it is passed, then copies five of
 * them into second fields under other names, so code can reach them by either name. It also looks
 * six more views up by id in the root. No variables or binding logic are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.legacy.widget.Space;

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
 * The views of layout_live, which LiveRoomBinding binds.
 */
public abstract class LiveRoomBaseBinding extends ViewDataBinding {

    public final BossGiftQuicklyButtonView bossGiftQuicklyButton;

    public final LinearLayout clShare;

    public final LiveBottomBannerWidget containerLiveBottomBanner;

    public final RepeatSend giftInputRepeatSend;

    /**
     * A ConstraintLayout Barrier, a layout helper that other views are positioned against rather
     * than visible content.
     */
    public final Barrier giftWindowBarrier;

    /**
     * Declared among the other guides but assigned last in the constructor, matching its place as
     * the final parameter.
     */
    public final GuidePopView guideComboSurprise;

    public final GuidePopView guideGiftExpire;

    public final GuidePopView guidePopView;

    public final ImageView ivAudioModeBg;

    public final ImageView ivAudioModeCover;

    public final ImageView ivShareClose;

    public final ImageView ivStickerBg;

    public final TreasureCandidateLayout layoutTreasureCandidate;

    /**
     * Has the same type as liveRedPacketView; the two are told apart only by their position in the
     * constructor's parameter list.
     */
    public final LiveRedPacketView liveAnchorRedPacketView;

    public final LiveAnimLayout liveAnimLayout;

    public final LiveBannerLayout liveBannerLayout;

    /**
     * The constructor also assigns this object to liveBottomView, so both names always reach one
     * view.
     */
    public final LiveBottomView bottomView;

    /**
     * The constructor assigns this same instance to liveInputMsgView as well.
     */
    public final LiveChatInputView chatInputView;

    public final LiveCoinRewardAnnouncementView liveCoinRewardAnnounce;

    public final LiveFullScaleAnnouncementView liveFullAnnounce;

    public final LiveLinkLayout liveVideoLayout;

    public final LiveMsgView liveMsgView;

    /**
     * Shares the LiveMsgView type with liveMsgView, so only parameter order, not type, keeps the
     * two from being swapped.
     */
    public final LiveMsgView liveMsgViewTop;

    public final LivePKFastView livePkFastView;

    public final LiveRedPacketBarView liveRedPacketBarView;

    public final LiveRedPacketView liveRedPacketView;

    public final LiveTopView liveRoomTopView;

    public final LiveShowGift liveShowGift;

    public final LinearLayout llScreenTips;

    public final FrameLayout lyMask;

    public final ConstraintLayout lyRedPacket;

    public final RelativeLayout lyStick;

    /**
     * A second RelativeLayout beside lyStick; lyStickBottom, of the same type, is not passed in
     * but found by id.
     */
    public final RelativeLayout lyStickGF;

    public final LiveLyricView lyric;

    public final LinearLayout muteMicLayout;

    public final ImageView nobilityArrow;

    public final LinearLayout nobilityLl;

    public final HSingTextXView nobilityTv;

    /**
     * pkPrepare, pkSpace and space are androidx.legacy Space views, which take up room in the
     * layout without drawing anything.
     */
    public final Space pkPrepare;

    public final Space pkSpace;

    public final View praiseArea;

    public final LivePraiseView praiseView;

    /**
     * Also stored as resetMic. Both are final and set from one argument, so they can never point
     * at different views.
     */
    public final HSingTextXView resetMicBtn;

    public final StickerLayout rlSticker;

    public final LiveSlideView slideView;

    /**
     * Typed as a plain View, unlike worldBossContainer, which is a FragmentContainerView, so only
     * View methods are available without a cast.
     */
    public final View slotMachineFragmentContainer;

    public final SlotMachinePendantView slotMachinePendant;

    public final Space space;

    /**
     * Like stickerBarrierT and giftWindowBarrier, a Barrier helper for positioning rather than
     * content.
     */
    public final Barrier stickerBarrierR;

    public final Barrier stickerBarrierT;

    public final RelativeLayout stickerClose;

    public final WrapSVGAImageView svgaScreenTips;

    public final FrameLayout swoopAnimView;

    public final HSingTextXView tvMaskTip;

    public final HSingTextXView tvOfficialTip;

    public final HSingTextXView screenSlideTips;

    public final HSingTextXView shareLiveTips;

    public final HSingTextXView tvStickerText;

    public final View viewMask;

    /**
     * Of the world-boss fields, this one and worldBossContainer come in as parameters, while
     * worldBossTopBg and worldBossBottomBg are found by id.
     */
    public final WorldBossBattleFloatView worldBossFloatView;

    /**
     * Same instance as worldBossFragmentContainer, since both are assigned from the
     * worldBossContainer parameter.
     */
    public final FragmentContainerView worldBossContainer;

    /** The same views under the names that the live controller reads them by. */
    public final LiveBottomView liveBottomView;

    public final LiveChatInputView liveInputMsgView;

    public final SlotMachinePendantView slotMachinePendantView;

    public final FragmentContainerView worldBossFragmentContainer;

    public final HSingTextXView resetMic;

    /** Views that the generated binding does not hold; looked up by id in the root. */
    public final View lyBannerEntry;

    /**
     * findViewById's generic return is inferred as RelativeLayout here, so a view with this id of
     * another class throws ClassCastException when the binding is constructed.
     */
    public final RelativeLayout lyStickBottom;

    /**
     * stickView and viewShareTouch are typed View, so any view carrying their ids is accepted
     * without a cast failure.
     */
    public final View stickView;

    public final View viewShareTouch;

    public final View worldBossTopBg;

    public final View worldBossBottomBg;

    /**
     * Parameter order differs from field order: guideComboSurprise is declared third among the
     * fields but comes last here. Many parameters share a type, such as GuidePopView, LiveMsgView,
     * Space or Barrier, so passing them out of order still compiles but swaps the views.
     */
    protected LiveRoomBaseBinding(Object bindingComponent, View root, int localFieldCount, BossGiftQuicklyButtonView bossGiftQuicklyButton, LinearLayout clShare, LiveBottomBannerWidget containerLiveBottomBanner, RepeatSend giftInputRepeatSend, Barrier giftWindowBarrier, GuidePopView guideGiftExpire, GuidePopView guidePopView, ImageView ivAudioModeBg, ImageView ivAudioModeCover, ImageView ivShareClose, ImageView ivStickerBg, TreasureCandidateLayout layoutTreasureCandidate, LiveRedPacketView liveAnchorRedPacketView, LiveAnimLayout liveAnimLayout, LiveBannerLayout liveBannerLayout, LiveBottomView bottomView, LiveChatInputView chatInputView, LiveCoinRewardAnnouncementView liveCoinRewardAnnounce, LiveFullScaleAnnouncementView liveFullAnnounce, LiveLinkLayout liveVideoLayout, LiveMsgView liveMsgView, LiveMsgView liveMsgViewTop, LivePKFastView livePkFastView, LiveRedPacketBarView liveRedPacketBarView, LiveRedPacketView liveRedPacketView, LiveTopView liveRoomTopView, LiveShowGift liveShowGift, LinearLayout llScreenTips, FrameLayout lyMask, ConstraintLayout lyRedPacket, RelativeLayout lyStick, RelativeLayout lyStickGF, LiveLyricView lyric, LinearLayout muteMicLayout, ImageView nobilityArrow, LinearLayout nobilityLl, HSingTextXView nobilityTv, Space pkPrepare, Space pkSpace, View praiseArea, LivePraiseView praiseView, HSingTextXView resetMicBtn, StickerLayout rlSticker, LiveSlideView slideView, View slotMachineFragmentContainer, SlotMachinePendantView slotMachinePendant, Space space, Barrier stickerBarrierR, Barrier stickerBarrierT, RelativeLayout stickerClose, WrapSVGAImageView svgaScreenTips, FrameLayout swoopAnimView, HSingTextXView tvMaskTip, HSingTextXView tvOfficialTip, HSingTextXView screenSlideTips, HSingTextXView shareLiveTips, HSingTextXView tvStickerText, View viewMask, WorldBossBattleFloatView worldBossFloatView, FragmentContainerView worldBossContainer, GuidePopView guideComboSurprise) {
        super(bindingComponent, root, localFieldCount);
        this.bossGiftQuicklyButton = bossGiftQuicklyButton;
        this.clShare = clShare;
        this.containerLiveBottomBanner = containerLiveBottomBanner;
        this.giftInputRepeatSend = giftInputRepeatSend;
        this.giftWindowBarrier = giftWindowBarrier;
        this.guideGiftExpire = guideGiftExpire;
        this.guidePopView = guidePopView;
        this.ivAudioModeBg = ivAudioModeBg;
        this.ivAudioModeCover = ivAudioModeCover;
        this.ivShareClose = ivShareClose;
        this.ivStickerBg = ivStickerBg;
        this.layoutTreasureCandidate = layoutTreasureCandidate;
        this.liveAnchorRedPacketView = liveAnchorRedPacketView;
        this.liveAnimLayout = liveAnimLayout;
        this.liveBannerLayout = liveBannerLayout;
        this.bottomView = bottomView;
        this.chatInputView = chatInputView;
        this.liveCoinRewardAnnounce = liveCoinRewardAnnounce;
        this.liveFullAnnounce = liveFullAnnounce;
        this.liveVideoLayout = liveVideoLayout;
        this.liveMsgView = liveMsgView;
        this.liveMsgViewTop = liveMsgViewTop;
        this.livePkFastView = livePkFastView;
        this.liveRedPacketBarView = liveRedPacketBarView;
        this.liveRedPacketView = liveRedPacketView;
        this.liveRoomTopView = liveRoomTopView;
        this.liveShowGift = liveShowGift;
        this.llScreenTips = llScreenTips;
        this.lyMask = lyMask;
        this.lyRedPacket = lyRedPacket;
        this.lyStick = lyStick;
        this.lyStickGF = lyStickGF;
        this.lyric = lyric;
        this.muteMicLayout = muteMicLayout;
        this.nobilityArrow = nobilityArrow;
        this.nobilityLl = nobilityLl;
        this.nobilityTv = nobilityTv;
        this.pkPrepare = pkPrepare;
        this.pkSpace = pkSpace;
        this.praiseArea = praiseArea;
        this.praiseView = praiseView;
        this.resetMicBtn = resetMicBtn;
        this.rlSticker = rlSticker;
        this.slideView = slideView;
        this.slotMachineFragmentContainer = slotMachineFragmentContainer;
        this.slotMachinePendant = slotMachinePendant;
        this.space = space;
        this.stickerBarrierR = stickerBarrierR;
        this.stickerBarrierT = stickerBarrierT;
        this.stickerClose = stickerClose;
        this.svgaScreenTips = svgaScreenTips;
        this.swoopAnimView = swoopAnimView;
        this.tvMaskTip = tvMaskTip;
        this.tvOfficialTip = tvOfficialTip;
        this.screenSlideTips = screenSlideTips;
        this.shareLiveTips = shareLiveTips;
        this.tvStickerText = tvStickerText;
        this.viewMask = viewMask;
        this.worldBossFloatView = worldBossFloatView;
        this.worldBossContainer = worldBossContainer;
        // These alias fields copy references already received, so they add no lookups and stay
        // identical to their source fields for the binding's whole life.
        this.liveBottomView = bottomView;
        this.liveInputMsgView = chatInputView;
        this.slotMachinePendantView = slotMachinePendant;
        this.worldBossFragmentContainer = worldBossContainer;
        this.resetMic = resetMicBtn;
        // Searches the whole view tree under root, not only its direct children, and yields null
        // when no view carries the id. None of these six results is checked, so readers of the
        // fields must handle null.
        this.lyBannerEntry = root.findViewById(com.hou.ev.R.id.lyBannerEntry);
        this.lyStickBottom = root.findViewById(com.hou.ev.R.id.lyStickBottom);
        this.stickView = root.findViewById(com.hou.ev.R.id.stickView);
        this.viewShareTouch = root.findViewById(com.hou.ev.R.id.viewShareTouch);
        this.worldBossTopBg = root.findViewById(com.hou.ev.R.id.worldBossTopBg);
        this.worldBossBottomBg = root.findViewById(com.hou.ev.R.id.worldBossBottomBg);
        // Placed after the lookups, but the order has no effect because each statement only stores
        // a field.
        this.guideComboSurprise = guideComboSurprise;
    }
}
