package com.valtemex.hsing;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.ActivityMedalWallBinding;
import app.databinding.ActivityPrivateChatBinding;
import app.databinding.CharmPointSettingBinding;
import app.databinding.ConstraintOnlyBinding;
import app.databinding.ActivityMomentVideoPreviewBinding;
import app.databinding.ActivityPropsDetailsBinding;
import app.databinding.ActivityStartedRemindBinding;
import app.databinding.BirthdayBarrageGirlBinding;
import app.databinding.ActivityMoreStarAccompanyBinding;
import app.databinding.ActivityQuickSingMainBinding;
import app.databinding.ActivitySwitchZoneBinding;
import app.databinding.ClanRankCardViewBinding;
import app.databinding.ActivityMoreStarBinding;
import app.databinding.ActivityQuickSingMusicEditBinding;
import app.databinding.ActivityTestLatencyBinding2;
import app.databinding.ComposeExpandableTextviewLayBinding;
import app.databinding.ActivityMvEditBinding;
import app.databinding.ActivityQuickSingMvEditBinding;
import app.databinding.ActivityTestNetWorkBinding;
import app.databinding.ComposedFragmentBinding;
import app.databinding.ActivityTestScoreBinding;
import app.databinding.ActivityMyPackGiftBinding;
import app.databinding.QuickSingRankBinding;
import app.databinding.ScoreViewBinding;
import app.databinding.ClickableItemBinding;
import app.databinding.ActivityMyRoomBinding;
import app.databinding.ActivityQuickSingRingMsgBinding;
import app.databinding.ActivityTransactionRecordBinding;
import app.databinding.DialogAnchorOrderBinding;
import app.databinding.ActivityNewMsgHalfScreenBinding;
import app.databinding.ActivityQuickSingRingSongBinding;
import app.databinding.ActivityUploadCustomMvBinding;
import app.databinding.DialogAwardOpenNotifyBinding;
import app.databinding.ActivityPartyCallBinding;
import app.databinding.ActivityRankRecordBinding;
import app.databinding.ActivityUploadWorksBinding;
import app.databinding.DialogBeTreasureCandidateBinding;
import app.databinding.ActivityPersonalInfoBinding;
import app.databinding.ActivityReplacePreviewBinding;
import app.databinding.ActivityUserSpaceBinding;
import app.databinding.ActivityPersonalPageRecentVisitBinding;
import app.databinding.ActivitySetUidPwSuccBinding;
import app.databinding.BannerTacitGiftBinding;
import app.databinding.ActivityMainBinding;
import app.databinding.ActivityPlaybackBinding;
import app.databinding.ActivitySongBillPosterBinding;
import app.databinding.BannerWishBillBinding;
import app.databinding.ActivityMedalDetailBinding;
import app.databinding.ActivityPreviewGuideBinding;
import app.databinding.ActivityStarShineBinding;
import app.databinding.BatchSendItemBinding2;

/**
 * Maps an internal layout id and the root view's tag to the ViewDataBinding subclass for that
 * layout. The part shown covers ids 51 to 100. Each id is tied to exactly one tag string and one
 * binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The ids run from 51 to 100 with no gaps, one per layout, in alphabetical order of layout
     * name. They are compile-time constants so they can serve as case labels. If two constants
     * shared a value, the switch below would not compile. Changing a value here changes which case
     * a given internalId reaches, so the number a caller passes for a layout must match the one
     * declared for it.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 51;

    private static final int LAYOUT_ACTIVITYMEDALDETAIL = 52;

    private static final int LAYOUT_ACTIVITYMEDALWALL = 53;

    private static final int LAYOUT_ACTIVITYMOMENTVIDEOPREVIEW = 54;

    private static final int LAYOUT_ACTIVITYMORESTAR = 55;

    private static final int LAYOUT_ACTIVITYMORESTARACCOMPANY = 56;

    private static final int LAYOUT_ACTIVITYMVEDIT = 57;

    private static final int LAYOUT_ACTIVITYMYPACKGIFT = 58;

    private static final int LAYOUT_ACTIVITYMYROOM = 59;

    private static final int LAYOUT_ACTIVITYNEWMSGHALFSCREEN = 60;

    private static final int LAYOUT_ACTIVITYPARTYCALL = 61;

    private static final int LAYOUT_ACTIVITYPERSONALINFO = 62;

    private static final int LAYOUT_ACTIVITYPERSONALPAGERECENTVISIT = 63;

    private static final int LAYOUT_ACTIVITYPLAYBACK = 64;

    private static final int LAYOUT_ACTIVITYPREVIEWGUIDE = 65;

    private static final int LAYOUT_ACTIVITYPRIVATECHAT = 66;

    private static final int LAYOUT_ACTIVITYPROPSDETAILS = 67;

    private static final int LAYOUT_ACTIVITYQUICKSINGMAIN = 68;

    private static final int LAYOUT_ACTIVITYQUICKSINGMUSICEDIT = 69;

    private static final int LAYOUT_ACTIVITYQUICKSINGMVEDIT = 70;

    private static final int LAYOUT_ACTIVITYQUICKSINGRING = 71;

    private static final int LAYOUT_ACTIVITYQUICKSINGRINGMSG = 72;

    private static final int LAYOUT_ACTIVITYQUICKSINGRINGSONG = 73;

    private static final int LAYOUT_ACTIVITYRANKRECORD = 74;

    private static final int LAYOUT_ACTIVITYREPLACEPREVIEW = 75;

    private static final int LAYOUT_ACTIVITYSETUIDPWSUCC = 76;

    private static final int LAYOUT_ACTIVITYSONGBILLPOSTER = 77;

    private static final int LAYOUT_ACTIVITYSTARSHINE = 78;

    private static final int LAYOUT_ACTIVITYSTARVOICEMATCHSETTINGS = 79;

    private static final int LAYOUT_ACTIVITYSTARTEDREMIND = 80;

    private static final int LAYOUT_ACTIVITYSWITCHZONE = 81;

    private static final int LAYOUT_ACTIVITYTESTLATENCY = 82;

    private static final int LAYOUT_ACTIVITYTESTNETWORK = 83;

    private static final int LAYOUT_ACTIVITYTESTSCORE = 84;

    private static final int LAYOUT_ACTIVITYTRANSACTIONRECORD = 85;

    private static final int LAYOUT_ACTIVITYUPLOADCUSTOMMV = 86;

    private static final int LAYOUT_ACTIVITYUPLOADWORKS = 87;

    private static final int LAYOUT_ACTIVITYUSERSPACE = 88;

    private static final int LAYOUT_BANNERTACITGIFT = 89;

    private static final int LAYOUT_BANNERWISHBILL = 90;

    /**
     * batch_send_item is bound by BatchSendItemBinding2 in the switch below, so the constant and
     * the class name differ by that suffix.
     */
    private static final int LAYOUT_BATCHSENDITEM = 91;

    private static final int LAYOUT_BIRTHDAYBARRAGEEMPTY = 92;

    /**
     * birthday_barrage_girl and birthday_barrage_empty sit next to each other as 93 and 92. They
     * map to unrelated binding classes, so do not assume neighbouring ids share a class.
     */
    private static final int LAYOUT_BIRTHDAYBARRAGEGIRL = 93;

    private static final int LAYOUT_CLANRANKCARDVIEW = 94;

    private static final int LAYOUT_COMPOSEEXPANDABLETEXTVIEWLAY = 95;

    private static final int LAYOUT_COMPOSEDFRAGMENT = 96;

    /**
     * databinding_holder at 97 is bound by ClickableItemBinding. The constant follows the layout
     * name, not the class.
     */
    private static final int LAYOUT_DATABINDINGHOLDER = 97;

    private static final int LAYOUT_DIALOGANCHORORDER = 98;

    private static final int LAYOUT_DIALOGAWARDOPENNOTIFY = 99;

    /**
     * This constant closes the range at 100, which matches the 51To100 in the method name. An id
     * above 100 has no case in this switch and would get null.
     */
    private static final int LAYOUT_DIALOGBETREASURECANDIDATE = 100;

    // Creates the binding for internal layout ids 51..100 after checking the root view's tag.
    private final ViewDataBinding createBinding51To100(DataBindingComponent component, View view, int internalId,
            Object tag) {
        // Every case either returns a new binding or throws, so no case can fall through into the
        // next one. Reordering the cases changes nothing, because the match is by value.
        switch(internalId) {
            case  LAYOUT_ACTIVITYMAIN: {
                // The literal is the receiver of equals, so a null tag yields false rather than a
                // NullPointerException. An untagged view falls through to the throw below, and its
                // message reads "Received: null". Only the exact "_0" tag is accepted, so the same
                // layout carrying any other suffix is rejected too. Every case in this switch
                // follows the same pattern.
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBinding(component, view);
                }
                // The message names the layout by its resource name and includes the received tag
                // as text. That makes a mismatched view identifiable even when the binding class
                // has an unrelated name.
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMEDALDETAIL: {
                if ("layout/activity_medal_detail_0".equals(tag)) {
                    return new ActivityMedalDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_medal_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMEDALWALL: {
                if ("layout/activity_medal_wall_0".equals(tag)) {
                    return new ActivityMedalWallBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_medal_wall is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMOMENTVIDEOPREVIEW: {
                if ("layout/activity_moment_video_preview_0".equals(tag)) {
                    return new ActivityMomentVideoPreviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_moment_video_preview is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMORESTAR: {
                if ("layout/activity_more_star_0".equals(tag)) {
                    return new ActivityMoreStarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_more_star is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMORESTARACCOMPANY: {
                if ("layout/activity_more_star_accompany_0".equals(tag)) {
                    return new ActivityMoreStarAccompanyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_more_star_accompany is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMVEDIT: {
                if ("layout/activity_mv_edit_0".equals(tag)) {
                    return new ActivityMvEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_mv_edit is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMYPACKGIFT: {
                if ("layout/activity_my_pack_gift_0".equals(tag)) {
                    return new ActivityMyPackGiftBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_pack_gift is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMYROOM: {
                if ("layout/activity_my_room_0".equals(tag)) {
                    return new ActivityMyRoomBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_room is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYNEWMSGHALFSCREEN: {
                if ("layout/activity_new_msg_half_screen_0".equals(tag)) {
                    return new ActivityNewMsgHalfScreenBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_new_msg_half_screen is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPARTYCALL: {
                if ("layout/activity_party_call_0".equals(tag)) {
                    return new ActivityPartyCallBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_party_call is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPERSONALINFO: {
                if ("layout/activity_personal_info_0".equals(tag)) {
                    return new ActivityPersonalInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_personal_info is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPERSONALPAGERECENTVISIT: {
                if ("layout/activity_personal_page_recent_visit_0".equals(tag)) {
                    return new ActivityPersonalPageRecentVisitBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_personal_page_recent_visit is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPLAYBACK: {
                if ("layout/activity_playback_0".equals(tag)) {
                    return new ActivityPlaybackBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_playback is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPREVIEWGUIDE: {
                if ("layout/activity_preview_guide_0".equals(tag)) {
                    return new ActivityPreviewGuideBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_preview_guide is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPRIVATECHAT: {
                if ("layout/activity_private_chat_0".equals(tag)) {
                    return new ActivityPrivateChatBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_private_chat is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPROPSDETAILS: {
                if ("layout/activity_props_details_0".equals(tag)) {
                    return new ActivityPropsDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_props_details is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYQUICKSINGMAIN: {
                if ("layout/activity_quick_sing_main_0".equals(tag)) {
                    return new ActivityQuickSingMainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_quick_sing_main is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYQUICKSINGMUSICEDIT: {
                if ("layout/activity_quick_sing_music_edit_0".equals(tag)) {
                    return new ActivityQuickSingMusicEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_quick_sing_music_edit is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYQUICKSINGMVEDIT: {
                if ("layout/activity_quick_sing_mv_edit_0".equals(tag)) {
                    return new ActivityQuickSingMvEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_quick_sing_mv_edit is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYQUICKSINGRING: {
                if ("layout/activity_quick_sing_ring_0".equals(tag)) {
                    // activity_quick_sing_ring is bound by QuickSingRankBinding, whose name does
                    // not follow the layout name. This case is the only place where the tag and
                    // the class are paired, so renaming either side must keep them matched here. A
                    // search by layout name will not find the class.
                    return new QuickSingRankBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_quick_sing_ring is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYQUICKSINGRINGMSG: {
                if ("layout/activity_quick_sing_ring_msg_0".equals(tag)) {
                    return new ActivityQuickSingRingMsgBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_quick_sing_ring_msg is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYQUICKSINGRINGSONG: {
                if ("layout/activity_quick_sing_ring_song_0".equals(tag)) {
                    return new ActivityQuickSingRingSongBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_quick_sing_ring_song is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYRANKRECORD: {
                if ("layout/activity_rank_record_0".equals(tag)) {
                    return new ActivityRankRecordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_rank_record is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYREPLACEPREVIEW: {
                if ("layout/activity_replace_preview_0".equals(tag)) {
                    return new ActivityReplacePreviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_replace_preview is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSETUIDPWSUCC: {
                if ("layout/activity_set_uid_pw_succ_0".equals(tag)) {
                    return new ActivitySetUidPwSuccBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_set_uid_pw_succ is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSONGBILLPOSTER: {
                if ("layout/activity_song_bill_poster_0".equals(tag)) {
                    return new ActivitySongBillPosterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_song_bill_poster is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSTARSHINE: {
                if ("layout/activity_star_shine_0".equals(tag)) {
                    return new ActivityStarShineBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_star_shine is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSTARVOICEMATCHSETTINGS: {
                if ("layout/activity_star_voice_match_settings_0".equals(tag)) {
                    // activity_star_voice_match_settings is bound by CharmPointSettingBinding. The
                    // two names share nothing, so this pairing has to be kept by hand when either
                    // one changes.
                    return new CharmPointSettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_star_voice_match_settings is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSTARTEDREMIND: {
                if ("layout/activity_started_remind_0".equals(tag)) {
                    return new ActivityStartedRemindBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_started_remind is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSWITCHZONE: {
                if ("layout/activity_switch_zone_0".equals(tag)) {
                    return new ActivitySwitchZoneBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_switch_zone is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYTESTLATENCY: {
                if ("layout/activity_test_latency_0".equals(tag)) {
                    // The binding class is ActivityTestLatencyBinding2, and its trailing 2 is part
                    // of the name. The tag still ends in "_0", so the two suffixes are unrelated.
                    return new ActivityTestLatencyBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_test_latency is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYTESTNETWORK: {
                if ("layout/activity_test_net_work_0".equals(tag)) {
                    return new ActivityTestNetWorkBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_test_net_work is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYTESTSCORE: {
                if ("layout/activity_test_score_0".equals(tag)) {
                    // activity_test_score is bound by ScoreViewBinding, not by a class named after
                    // the layout. The tag check above still uses the layout name.
                    return new ScoreViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_test_score is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYTRANSACTIONRECORD: {
                if ("layout/activity_transaction_record_0".equals(tag)) {
                    return new ActivityTransactionRecordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_transaction_record is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYUPLOADCUSTOMMV: {
                if ("layout/activity_upload_custom_mv_0".equals(tag)) {
                    return new ActivityUploadCustomMvBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_upload_custom_mv is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYUPLOADWORKS: {
                if ("layout/activity_upload_works_0".equals(tag)) {
                    return new ActivityUploadWorksBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_upload_works is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYUSERSPACE: {
                if ("layout/activity_user_space_0".equals(tag)) {
                    return new ActivityUserSpaceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_space is invalid. Received: " + tag);
            }
            case  LAYOUT_BANNERTACITGIFT: {
                if ("layout/banner_tacit_gift_0".equals(tag)) {
                    return new BannerTacitGiftBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for banner_tacit_gift is invalid. Received: " + tag);
            }
            case  LAYOUT_BANNERWISHBILL: {
                if ("layout/banner_wish_bill_0".equals(tag)) {
                    return new BannerWishBillBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for banner_wish_bill is invalid. Received: " + tag);
            }
            case  LAYOUT_BATCHSENDITEM: {
                if ("layout/batch_send_item_0".equals(tag)) {
                    // The binding class is BatchSendItemBinding2, with a trailing 2 that the
                    // layout name batch_send_item does not have.
                    return new BatchSendItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for batch_send_item is invalid. Received: " + tag);
            }
            case  LAYOUT_BIRTHDAYBARRAGEEMPTY: {
                if ("layout/birthday_barrage_empty_0".equals(tag)) {
                    // birthday_barrage_empty is bound by ConstraintOnlyBinding. The class name
                    // does not come from the layout name, so keep this pairing when either is
                    // renamed.
                    return new ConstraintOnlyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for birthday_barrage_empty is invalid. Received: " + tag);
            }
            case  LAYOUT_BIRTHDAYBARRAGEGIRL: {
                if ("layout/birthday_barrage_girl_0".equals(tag)) {
                    return new BirthdayBarrageGirlBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for birthday_barrage_girl is invalid. Received: " + tag);
            }
            case  LAYOUT_CLANRANKCARDVIEW: {
                if ("layout/clan_rank_card_view_0".equals(tag)) {
                    return new ClanRankCardViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for clan_rank_card_view is invalid. Received: " + tag);
            }
            case  LAYOUT_COMPOSEEXPANDABLETEXTVIEWLAY: {
                if ("layout/compose_expandable_textview_lay_0".equals(tag)) {
                    return new ComposeExpandableTextviewLayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for compose_expandable_textview_lay is invalid. Received: " + tag);
            }
            case  LAYOUT_COMPOSEDFRAGMENT: {
                if ("layout/composed_fragment_0".equals(tag)) {
                    return new ComposedFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for composed_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DATABINDINGHOLDER: {
                if ("layout/databinding_holder_0".equals(tag)) {
                    // databinding_holder is bound by ClickableItemBinding. The error message below
                    // names the layout, not this class, so a failure here points to
                    // databinding_holder.
                    return new ClickableItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for databinding_holder is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGANCHORORDER: {
                if ("layout/dialog_anchor_order_0".equals(tag)) {
                    return new DialogAnchorOrderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_anchor_order is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGAWARDOPENNOTIFY: {
                if ("layout/dialog_award_open_notify_0".equals(tag)) {
                    return new DialogAwardOpenNotifyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_award_open_notify is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGBETREASURECANDIDATE: {
                if ("layout/dialog_be_treasure_candidate_0".equals(tag)) {
                    return new DialogBeTreasureCandidateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_be_treasure_candidate is invalid. Received: " + tag);
            }
        }
        // Any internalId that matches none of the cases ends here and gets null instead of an
        // exception. That includes every id outside 51..100. A caller must therefore tell two
        // outcomes apart: null means "not handled by this method", while IllegalArgumentException
        // means "known layout, but the view carries the wrong tag". A new LAYOUT_ constant
        // declared above without a matching case here also silently returns null.
        return null;
    }

}
