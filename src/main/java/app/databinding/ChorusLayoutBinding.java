package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.quavovo.hsing.views.ClanNameplateView;
import com.quavovo.hsing.views.ClanTagView;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.HeadPortraitView;
import com.quavovo.hsing.views.NickLayout;

/**
 * The views of friends_song_singer_layout_all, which ClanSingerItemBinding binds.
 */
public abstract class ChorusLayoutBinding extends ViewDataBinding {

    public final ClanNameplateView activityFiendsSongClanNameplate;

    public final ClanTagView activityFriendsSongClan;

    public final Barrier chorusBarrier;

    public final ConstraintLayout cpLayout;

    public final ConstraintLayout clFlexBox;

    public final ConstraintLayout clSinger;

    public final ConstraintLayout clSingerChorus;

    public final ConstraintLayout clSingerSingle;

    public final ClanTagView clanTagView;

    public final ClanNameplateView clanNameplateView;

    public final HSingTextXView deviceBrand;

    public final FrameLayout flFriendsSongChorus;

    public final FrameLayout flFriendsSongChorused;

    public final FlexboxLayout flexbox;

    public final HSingTextXView friendsSongActTag;

    public final ImageView friendsSongSingerLayoutPrivate;

    public final HSingTextXView friendsSongSingerLayoutScore;

    public final HSingTextXView friendsSongSingerLayoutTime;

    public final HeadPortraitView headView;

    public final HeadPortraitView chorusAvatarLayout;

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

    public final NickLayout nickLayout;

    public final NickLayout nickLayoutChrous;

    public final RelativeLayout rlChorused;

    public final HSingTextXView singerDesc;

    public final HSingTextXView tvAddChorusGift;

    public final HSingTextXView tvChorusedGiftDesc;

    public final HSingTextXView tvChorusedGiftDesc2;

    public final HSingTextXView tvChorusedNum;

    public final HSingTextXView chorusCountText;

    public final HSingTextXView tvSingerLevel;

    public final View viewFriendsSongChorus;

    public final View viewFriendsSongChorused;

    public final View viewRelation;

    protected ChorusLayoutBinding(Object bindingComponent, View root, int localFieldCount, ClanNameplateView activityFiendsSongClanNameplate, ClanTagView activityFriendsSongClan, Barrier chorusBarrier, ConstraintLayout cpLayout, ConstraintLayout clFlexBox, ConstraintLayout clSinger, ConstraintLayout clSingerChorus, ConstraintLayout clSingerSingle, ClanTagView clanTagView, ClanNameplateView clanNameplateView, HSingTextXView deviceBrand, FrameLayout flFriendsSongChorus, FrameLayout flFriendsSongChorused, FlexboxLayout flexbox, HSingTextXView friendsSongActTag, ImageView friendsSongSingerLayoutPrivate, HSingTextXView friendsSongSingerLayoutScore, HSingTextXView friendsSongSingerLayoutTime, HeadPortraitView headView, HeadPortraitView chorusAvatarLayout, HSingTextXView heardCount, HSingTextXView htSongRanking, ImageView ivChorused, ImageView cpIcon, ImageView ivFocusChat, ImageView ivFocusChatChorus, ImageView ivFriend, ImageView ivMore, LinearLayout chorusGiftLayout, LinearLayout llClan, LinearLayout llClanChorus, LinearLayout llSongInfo, NickLayout nickLayout, NickLayout nickLayoutChrous, RelativeLayout rlChorused, HSingTextXView singerDesc, HSingTextXView tvAddChorusGift, HSingTextXView tvChorusedGiftDesc, HSingTextXView tvChorusedGiftDesc2, HSingTextXView tvChorusedNum, HSingTextXView chorusCountText, HSingTextXView tvSingerLevel, View viewFriendsSongChorus, View viewFriendsSongChorused, View viewRelation) {
        super(bindingComponent, root, localFieldCount);
        this.activityFiendsSongClanNameplate = activityFiendsSongClanNameplate;
        this.activityFriendsSongClan = activityFriendsSongClan;
        this.chorusBarrier = chorusBarrier;
        this.cpLayout = cpLayout;
        this.clFlexBox = clFlexBox;
        this.clSinger = clSinger;
        this.clSingerChorus = clSingerChorus;
        this.clSingerSingle = clSingerSingle;
        this.clanTagView = clanTagView;
        this.clanNameplateView = clanNameplateView;
        this.deviceBrand = deviceBrand;
        this.flFriendsSongChorus = flFriendsSongChorus;
        this.flFriendsSongChorused = flFriendsSongChorused;
        this.flexbox = flexbox;
        this.friendsSongActTag = friendsSongActTag;
        this.friendsSongSingerLayoutPrivate = friendsSongSingerLayoutPrivate;
        this.friendsSongSingerLayoutScore = friendsSongSingerLayoutScore;
        this.friendsSongSingerLayoutTime = friendsSongSingerLayoutTime;
        this.headView = headView;
        this.chorusAvatarLayout = chorusAvatarLayout;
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
        this.nickLayout = nickLayout;
        this.nickLayoutChrous = nickLayoutChrous;
        this.rlChorused = rlChorused;
        this.singerDesc = singerDesc;
        this.tvAddChorusGift = tvAddChorusGift;
        this.tvChorusedGiftDesc = tvChorusedGiftDesc;
        this.tvChorusedGiftDesc2 = tvChorusedGiftDesc2;
        this.tvChorusedNum = tvChorusedNum;
        this.chorusCountText = chorusCountText;
        this.tvSingerLevel = tvSingerLevel;
        this.viewFriendsSongChorus = viewFriendsSongChorus;
        this.viewFriendsSongChorused = viewFriendsSongChorused;
        this.viewRelation = viewRelation;
    }
}
