/*
 * Holds the views of one list item layout in two sets of public final fields. The constructor
 * first stores each view handed in by a subclass under its own name, then fills a second set that
 * other code uses under different names. Each field in that second set either reuses a view
 * already passed in, so two fields point at one object, or searches the inflated root with
 * findViewById. All fields are set only in the constructor, so later changes to the view tree are
 * never reflected in them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.hou.ev.R;
import com.quavovo.hsing.views.ClanNameplateView;
import com.quavovo.hsing.views.ClanTagView;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.HeadPortraitView;
import com.quavovo.hsing.views.NickLayout;

/**
 * The views of friends_song_singer_layout_all, which ClanSingerItemBinding binds.
 */
public abstract class ChorusLayoutBinding extends ViewDataBinding {

    public final ClanNameplateView clanNameplateView;

    public final ClanTagView clanTagView;

    public final Barrier chorusBarrier;

    public final ConstraintLayout cpLayout;

    public final ConstraintLayout clFlexBox;

    public final ConstraintLayout clSinger;

    public final ConstraintLayout clSingerChorus;

    public final ConstraintLayout clSingerSingle;

    public final ClanTagView partnerClanTag;

    public final ClanNameplateView partnerNameplate;

    public final HSingTextXView deviceBrand;

    public final FrameLayout flFriendsSongChorus;

    public final FrameLayout flFriendsSongChorused;

    public final FlexboxLayout flexbox;

    public final HSingTextXView friendsSongActTag;

    public final ImageView friendsSongSingerLayoutPrivate;

    public final HSingTextXView friendsSongSingerLayoutScore;

    public final HSingTextXView friendsSongSingerLayoutTime;

    public final HeadPortraitView headView;

    public final HeadPortraitView partnerAvatar;

    public final HSingTextXView heardCount;

    public final HSingTextXView htSongRanking;

    public final ImageView ivChorused;

    public final ImageView cpIcon;

    public final ImageView ivFocusChat;

    public final ImageView ivFocusChatChorus;

    public final ImageView ivFriend;

    public final ImageView ivMore;

    public final LinearLayout chorusGiftLayout;

    public final LinearLayout llClan;

    public final LinearLayout llClanChorus;

    public final LinearLayout llSongInfo;

    public final NickLayout singerView;

    public final NickLayout partnerNameView;

    public final RelativeLayout chorusAvatarLayout;

    public final HSingTextXView singerDesc;

    public final HSingTextXView tvAddChorusGift;

    public final HSingTextXView tvChorusedGiftDesc;

    public final HSingTextXView tvChorusedGiftDesc2;

    public final HSingTextXView chorusCountText;

    public final HSingTextXView partnerFansText;

    public final HSingTextXView tvSingerLevel;

    public final View viewFriendsSongChorus;

    public final View viewFriendsSongChorused;

    public final View viewRelation;

    /** The views that the work page sets under its own names: generated ones it names otherwise, or found by their ids. */
    public final TextView addGiftButton;

    /**
     * Like most of the looked-up fields it is typed only as View, so no cast is checked and any
     * view with that id fits.
     */
    public final View becomeCpButton;

    public final View challengeTag;

    /**
     * Typed TextView, so the view with id challenge_tag_text must be a TextView or the constructor
     * throws ClassCastException; a missing id leaves null instead.
     */
    public final TextView challengeTagText;

    public final View chorusCountLayout;

    public final HSingTextXView chorusGiftTip;

    /**
     * The same object as ivChorused; there is no separate view behind this name.
     */
    public final ImageView chorusStateIcon;

    public final View cpApplyView;

    public final View cpInfoLayout;

    public final View cpTagView;

    /**
     * The same object as friendsSongSingerLayoutTime, seen here as a TextView; the assignment
     * compiles only because HSingTextXView is a TextView subtype.
     */
    public final TextView createTimeView;

    public final TextView descText;

    public final TextView deviceBrandView;

    public final TextView fansCount;

    public final View followButton;

    public final View followSingButton;

    public final View friendshipBackground;

    public final ImageView friendshipIcon;

    public final View friendshipLayout;

    public final TextView giftCountText;

    public final View giftEntry;

    public final ImageView giftIcon;

    public final TextView hotLabel;

    public final TextView listenCountText;

    public final TextView listenCountView;

    public final ImageView partnerFollowButton;

    public final View playButton;

    /**
     * privacyTag comes from a lookup of R.id.privacy_tag, while privacyView is the
     * friendsSongSingerLayoutPrivate argument, so the two have separate sources and can be
     * different views.
     */
    public final View privacyTag;

    public final View privacyView;

    public final TextView rankingLabel;

    public final View remainTipLayout;

    public final TextView remainTipText;

    public final View scoreLevelView;

    public final TextView scoreView;

    public final ImageView singerFollowButton;

    public final LinearLayout topicContainer;

    public final TextView topicTag;

    /**
     * The long parameter list is positional and many neighbours share a type (HSingTextXView,
     * ImageView, LinearLayout, View), so a call that swaps two of them still compiles. root must
     * be non-null, since the lookups below call findViewById on it.
     */
    protected ChorusLayoutBinding(Object bindingComponent, View root, int localFieldCount, ClanNameplateView clanNameplateView, ClanTagView clanTagView, Barrier chorusBarrier, ConstraintLayout cpLayout, ConstraintLayout clFlexBox, ConstraintLayout clSinger, ConstraintLayout clSingerChorus, ConstraintLayout clSingerSingle, ClanTagView partnerClanTag, ClanNameplateView partnerNameplate, HSingTextXView deviceBrand, FrameLayout flFriendsSongChorus, FrameLayout flFriendsSongChorused, FlexboxLayout flexbox, HSingTextXView friendsSongActTag, ImageView friendsSongSingerLayoutPrivate, HSingTextXView friendsSongSingerLayoutScore, HSingTextXView friendsSongSingerLayoutTime, HeadPortraitView headView, HeadPortraitView partnerAvatar, HSingTextXView heardCount, HSingTextXView htSongRanking, ImageView ivChorused, ImageView cpIcon, ImageView ivFocusChat, ImageView ivFocusChatChorus, ImageView ivFriend, ImageView ivMore, LinearLayout chorusGiftLayout, LinearLayout llClan, LinearLayout llClanChorus, LinearLayout llSongInfo, NickLayout singerView, NickLayout partnerNameView, RelativeLayout chorusAvatarLayout, HSingTextXView singerDesc, HSingTextXView tvAddChorusGift, HSingTextXView tvChorusedGiftDesc, HSingTextXView tvChorusedGiftDesc2, HSingTextXView chorusCountText, HSingTextXView partnerFansText, HSingTextXView tvSingerLevel, View viewFriendsSongChorus, View viewFriendsSongChorused, View viewRelation) {
        super(bindingComponent, root, localFieldCount);
        this.clanNameplateView = clanNameplateView;
        this.clanTagView = clanTagView;
        this.chorusBarrier = chorusBarrier;
        this.cpLayout = cpLayout;
        this.clFlexBox = clFlexBox;
        this.clSinger = clSinger;
        this.clSingerChorus = clSingerChorus;
        this.clSingerSingle = clSingerSingle;
        this.partnerClanTag = partnerClanTag;
        this.partnerNameplate = partnerNameplate;
        this.deviceBrand = deviceBrand;
        this.flFriendsSongChorus = flFriendsSongChorus;
        this.flFriendsSongChorused = flFriendsSongChorused;
        this.flexbox = flexbox;
        this.friendsSongActTag = friendsSongActTag;
        this.friendsSongSingerLayoutPrivate = friendsSongSingerLayoutPrivate;
        this.friendsSongSingerLayoutScore = friendsSongSingerLayoutScore;
        this.friendsSongSingerLayoutTime = friendsSongSingerLayoutTime;
        this.headView = headView;
        this.partnerAvatar = partnerAvatar;
        this.heardCount = heardCount;
        this.htSongRanking = htSongRanking;
        this.ivChorused = ivChorused;
        this.cpIcon = cpIcon;
        this.ivFocusChat = ivFocusChat;
        this.ivFocusChatChorus = ivFocusChatChorus;
        this.ivFriend = ivFriend;
        this.ivMore = ivMore;
        this.chorusGiftLayout = chorusGiftLayout;
        this.llClan = llClan;
        this.llClanChorus = llClanChorus;
        this.llSongInfo = llSongInfo;
        this.singerView = singerView;
        this.partnerNameView = partnerNameView;
        this.chorusAvatarLayout = chorusAvatarLayout;
        this.singerDesc = singerDesc;
        this.tvAddChorusGift = tvAddChorusGift;
        this.tvChorusedGiftDesc = tvChorusedGiftDesc;
        this.tvChorusedGiftDesc2 = tvChorusedGiftDesc2;
        this.chorusCountText = chorusCountText;
        this.partnerFansText = partnerFansText;
        this.tvSingerLevel = tvSingerLevel;
        this.viewFriendsSongChorus = viewFriendsSongChorus;
        this.viewFriendsSongChorused = viewFriendsSongChorused;
        this.viewRelation = viewRelation;
        // The second set of fields starts here. Aliases read the constructor parameters, not the
        // fields above, so their order does not matter. Each lookup searches root and everything
        // under it once, giving null when no view has the id, so a view added to the tree later is
        // never picked up.
        this.addGiftButton = root.findViewById(R.id.tv_add_chorus_gift);
        this.becomeCpButton = root.findViewById(R.id.become_cp_button);
        this.challengeTag = root.findViewById(R.id.challenge_tag);
        this.challengeTagText = root.findViewById(R.id.challenge_tag_text);
        this.chorusCountLayout = root.findViewById(R.id.chorus_count_layout);
        // Because chorusGiftTip is typed HSingTextXView, the view with this id must be that class
        // or a subclass of it, or the assignment throws ClassCastException.
        this.chorusGiftTip = root.findViewById(R.id.chorus_gift_tip);
        this.chorusStateIcon = ivChorused;
        this.cpApplyView = root.findViewById(R.id.cp_apply_view);
        this.cpInfoLayout = root.findViewById(R.id.cp_info_layout);
        this.cpTagView = root.findViewById(R.id.cp_tag_view);
        this.createTimeView = friendsSongSingerLayoutTime;
        this.descText = singerDesc;
        this.deviceBrandView = deviceBrand;
        this.fansCount = root.findViewById(R.id.fans_count);
        this.followButton = root.findViewById(R.id.follow_button);
        this.followSingButton = root.findViewById(R.id.follow_sing_button);
        this.friendshipBackground = viewRelation;
        this.friendshipIcon = ivFriend;
        this.friendshipLayout = root.findViewById(R.id.friendship_layout);
        this.giftCountText = root.findViewById(R.id.gift_count_text);
        // Looks up the same id as addGiftButton on the same root, so both fields receive the same
        // view, once as TextView and once as View.
        this.giftEntry = root.findViewById(R.id.tv_add_chorus_gift);
        this.giftIcon = root.findViewById(R.id.gift_icon);
        // hotLabel and scoreLevelView below both hold tvSingerLevel, so text or visibility set
        // through one also changes what the other shows.
        this.hotLabel = tvSingerLevel;
        this.listenCountText = heardCount;
        // listenCountText is the heardCount argument, while this searches root for
        // R.id.heard_count; the two hold one view only if the subclass passed the view that has
        // that id.
        this.listenCountView = root.findViewById(R.id.heard_count);
        // Found by R.id.iv_focus_chat_chorus instead of reusing the ivFocusChatChorus argument, so
        // it and that field can differ if the subclass passed some other view.
        this.partnerFollowButton = root.findViewById(R.id.iv_focus_chat_chorus);
        this.playButton = root.findViewById(R.id.play_button);
        this.privacyTag = root.findViewById(R.id.privacy_tag);
        this.privacyView = friendsSongSingerLayoutPrivate;
        this.rankingLabel = htSongRanking;
        this.remainTipLayout = root.findViewById(R.id.remain_tip_layout);
        this.remainTipText = root.findViewById(R.id.remain_tip_text);
        this.scoreLevelView = tvSingerLevel;
        this.scoreView = friendsSongSingerLayoutScore;
        // Same pattern for the singer: looked up by R.id.iv_focus_chat instead of reusing
        // ivFocusChat, and typed ImageView, so that id must name an ImageView.
        this.singerFollowButton = root.findViewById(R.id.iv_focus_chat);
        this.topicContainer = root.findViewById(R.id.topic_container);
        this.topicTag = friendsSongActTag;
    }
}
