package com.valtemex.hsing;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.ActivityAccompanyUploadBinding;
import databinding.ActivityAccountLogin2Binding;
import databinding.ActivityBaseHalfScreenBinding;
import databinding.ActivityBirthdayRankBinding;
import databinding.ActivityBrowseHarmonyWorksBinding;
import databinding.ActivityCherishSettingHostBinding;
import databinding.ActivityChooseCustomMvPicBinding;
import databinding.ActivityClanMenberKroomsBinding;
import databinding.ActivityClanRankHomeBinding;
import databinding.ActivityCreateCustomSongsBinding;
import databinding.ActivityCropImageBinding;
import databinding.ActivityCustomSongDetailBinding;
import databinding.ActivityDownloadCutBinding;
import databinding.ActivityEarningCenterBinding;
import databinding.ActivityFeedbackDetailBinding;
import databinding.ActivityFeedbackMusicSuccBinding;
import databinding.ActivityFeedbackRecordBinding;
import databinding.ActivityFriendRelationBinding;
import databinding.ActivityGameNotifyBinding;
import databinding.ActivityGameNotifyMsgBinding;
import databinding.ActivityGiftDetailBinding;
import databinding.ActivityGlobalSearchBinding;
import databinding.ActivityGrapsingBinding;
import databinding.ActivityGrapsingEndBinding;
import databinding.ActivityGuideBinding;
import databinding.ActivityHsingChallengerActivityBinding;
import databinding.ActivityIntroductionBinding;
import databinding.ActivityKRoomVisitBinding;
import databinding.ActivityListenersBinding;
import databinding.ActivityLiveAutoResponseBinding;
import databinding.ActivityLiveBinding;
import databinding.ActivityLiveBlackBlockBinding;
import databinding.ActivityLiveCoverBinding;
import databinding.ActivityLiveEndAnchorBinding;
import databinding.ActivityLiveManagerBinding;
import databinding.ActivityLiveRoomSearchBinding;
import databinding.ActivityLiveSettingBinding;
import databinding.ActivityLiveStageAssistBinding;
import databinding.ActivityLyricMark2Binding;
import databinding.ActivityUtils;
import databinding.AcMaterialPreviewBinding;
import databinding.ApiConfig;
import databinding.CpLevelHolder;
import databinding.GrapsingMsgAdapter;
import databinding.MoreMenuDialog;
import databinding.NetworkUtils;
import databinding.ShareDialog;
import databinding.TemplateViewModel;
import databinding.TooltipConfig;
import databinding.ViewUtils;

/**
 * Maps data binding layouts to their generated binding classes. Each layout has an internal number
 * from 1 to 50, and createLayoutBinding switches on that number.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The internal numbers run from 1 to 50 with no gaps, in the alphabetical order of the layout
   * names. Each value must stay distinct, because the compiler rejects two case labels with the
   * same value in the switch below. A new constant also needs its own case there, or its layout
   * falls through to null.
   */
  private static final int LAYOUT_ACGAMEROOM = 1;

  private static final int LAYOUT_ACHARMONYMSG = 2;

  private static final int LAYOUT_ACMATERIALPREVIEW = 3;

  private static final int LAYOUT_ACMETERIALPICKER = 4;

  private static final int LAYOUT_ACYOUTUBEFEATURED = 5;

  private static final int LAYOUT_ACTIVITYACCOMPANYUPLOAD = 6;

  private static final int LAYOUT_ACTIVITYACCOUNTLOGIN2 = 7;

  private static final int LAYOUT_ACTIVITYBASEHALFSCREEN = 8;

  private static final int LAYOUT_ACTIVITYBIRTHDAY = 9;

  private static final int LAYOUT_ACTIVITYBIRTHDAYRANK = 10;

  private static final int LAYOUT_ACTIVITYBROWSEHARMONYWORKS = 11;

  private static final int LAYOUT_ACTIVITYCHERISHJOINED = 12;

  private static final int LAYOUT_ACTIVITYCHERISHSETTINGFANS = 13;

  private static final int LAYOUT_ACTIVITYCHERISHSETTINGHOST = 14;

  private static final int LAYOUT_ACTIVITYCHOOSECUSTOMMVPIC = 15;

  private static final int LAYOUT_ACTIVITYCLANMENBERKROOMS = 16;

  private static final int LAYOUT_ACTIVITYCLANRANKHOME = 17;

  private static final int LAYOUT_ACTIVITYCREATECUSTOMSONGS = 18;

  private static final int LAYOUT_ACTIVITYCROPIMAGE = 19;

  private static final int LAYOUT_ACTIVITYCUSTOMSONGDETAIL = 20;

  private static final int LAYOUT_ACTIVITYDOWNLOADCUT = 21;

  private static final int LAYOUT_ACTIVITYEARNINGCENTER = 22;

  private static final int LAYOUT_ACTIVITYFEEDBACKDETAIL = 23;

  private static final int LAYOUT_ACTIVITYFEEDBACKIDEA = 24;

  private static final int LAYOUT_ACTIVITYFEEDBACKMUSICSUCC = 25;

  private static final int LAYOUT_ACTIVITYFEEDBACKRECORD = 26;

  private static final int LAYOUT_ACTIVITYFRIENDRELATION = 27;

  private static final int LAYOUT_ACTIVITYGAMENOTIFY = 28;

  private static final int LAYOUT_ACTIVITYGAMENOTIFYMSG = 29;

  private static final int LAYOUT_ACTIVITYGIFTDETAIL = 30;

  private static final int LAYOUT_ACTIVITYGLOBALSEARCH = 31;

  private static final int LAYOUT_ACTIVITYGRAPSING = 32;

  private static final int LAYOUT_ACTIVITYGRAPSINGEND = 33;

  private static final int LAYOUT_ACTIVITYGUIDE = 34;

  private static final int LAYOUT_ACTIVITYHSINGCHALLENGERACTIVITY = 35;

  private static final int LAYOUT_ACTIVITYINTRODUCTION = 36;

  private static final int LAYOUT_ACTIVITYKROOMTAG = 37;

  private static final int LAYOUT_ACTIVITYKROOMVISIT = 38;

  private static final int LAYOUT_ACTIVITYLISTENERS = 39;

  private static final int LAYOUT_ACTIVITYLIVE = 40;

  private static final int LAYOUT_ACTIVITYLIVEAUTORESPONSE = 41;

  private static final int LAYOUT_ACTIVITYLIVEBLACKBLOCK = 42;

  private static final int LAYOUT_ACTIVITYLIVECOVER = 43;

  private static final int LAYOUT_ACTIVITYLIVEENDANCHOR = 44;

  private static final int LAYOUT_ACTIVITYLIVEMANAGER = 45;

  private static final int LAYOUT_ACTIVITYLIVEPXSETTING = 46;

  private static final int LAYOUT_ACTIVITYLIVEROOMSEARCH = 47;

  private static final int LAYOUT_ACTIVITYLIVESETTING = 48;

  private static final int LAYOUT_ACTIVITYLIVESTAGEASSIST = 49;

  /**
   * This is the highest internal number. A layoutId above 50, or below 1, matches no case in
   * createLayoutBinding.
   */
  private static final int LAYOUT_ACTIVITYLYRICMARK2 = 50;

  // Maps layout resource ids to the internal layout numbers used by the switch below.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(713);

  static {
    // These two calls run once, in this order, when the class is loaded, before any instance
    // method can run. INTERNAL_LAYOUT_ID_LOOKUP is sized for 713 entries up front; SparseIntArray
    // grows past that if more are added, so the size is only a starting capacity.
    initLayoutIdMap();
    populateLayoutIdMap();
  }

  /**
   * Builds the binding for one layout. The tag must exactly match the tag expected for that
   * layout, or this throws IllegalArgumentException. The method is private and final, so the
   * switch is the only place a layout number becomes a binding class.
   */
  private final ViewDataBinding createLayoutBinding(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // layoutId is compared against the internal numbers 1 to 50, not against layout resource ids.
    // The binding class for each number is fixed here and is not derived from the layout name. For
    // example, number 1 builds a ViewUtils and number 12 builds a TemplateViewModel, so renaming
    // classes to follow a pattern would break this mapping.
    switch(layoutId) {
      case  LAYOUT_ACGAMEROOM: {
        // The string literal comes first in equals, so a null tag gives false instead of a
        // NullPointerException. A null tag therefore reaches the throw below like any other
        // mismatch. The check is an exact string match, so a tag ending in another suffix than
        // "_0" also fails.
        if ("layout/ac_game_room_0".equals(tag)) {
          return new ViewUtils(bindingComponent, view);
        }
        // The message names the expected layout and includes the tag that was received, so a view
        // inflated from the wrong layout can be told apart from a view with no tag.
        throw new IllegalArgumentException("The tag for ac_game_room is invalid. Received: " + tag);
      }
      case  LAYOUT_ACHARMONYMSG: {
        if ("layout/ac_harmony_msg_0".equals(tag)) {
          return new GrapsingMsgAdapter(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ac_harmony_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACMATERIALPREVIEW: {
        if ("layout/ac_material_preview_0".equals(tag)) {
          return new AcMaterialPreviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ac_material_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACMETERIALPICKER: {
        if ("layout/ac_meterial_picker_0".equals(tag)) {
          return new CpLevelHolder(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ac_meterial_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACYOUTUBEFEATURED: {
        if ("layout/ac_youtube_featured_0".equals(tag)) {
          return new ActivityUtils(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ac_youtube_featured is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOMPANYUPLOAD: {
        if ("layout/activity_accompany_upload_0".equals(tag)) {
          return new ActivityAccompanyUploadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_accompany_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTLOGIN2: {
        if ("layout/activity_account_login2_0".equals(tag)) {
          return new ActivityAccountLogin2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_login2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASEHALFSCREEN: {
        if ("layout/activity_base_half_screen_0".equals(tag)) {
          return new ActivityBaseHalfScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_half_screen is invalid. Received: " + tag);
      }
      // The class built for activity_birthday is NetworkUtils, not a class named after the layout.
      // The ActivityBirthdayRankBinding case below is a separate layout with its own number, 10.
      case  LAYOUT_ACTIVITYBIRTHDAY: {
        if ("layout/activity_birthday_0".equals(tag)) {
          return new NetworkUtils(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_birthday is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBIRTHDAYRANK: {
        if ("layout/activity_birthday_rank_0".equals(tag)) {
          return new ActivityBirthdayRankBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_birthday_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBROWSEHARMONYWORKS: {
        if ("layout/activity_browse_harmony_works_0".equals(tag)) {
          return new ActivityBrowseHarmonyWorksBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_browse_harmony_works is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHERISHJOINED: {
        if ("layout/activity_cherish_joined_0".equals(tag)) {
          return new TemplateViewModel(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_cherish_joined is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHERISHSETTINGFANS: {
        if ("layout/activity_cherish_setting_fans_0".equals(tag)) {
          return new MoreMenuDialog(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_cherish_setting_fans is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHERISHSETTINGHOST: {
        if ("layout/activity_cherish_setting_host_0".equals(tag)) {
          return new ActivityCherishSettingHostBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_cherish_setting_host is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSECUSTOMMVPIC: {
        if ("layout/activity_choose_custom_mv_pic_0".equals(tag)) {
          return new ActivityChooseCustomMvPicBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_custom_mv_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLANMENBERKROOMS: {
        if ("layout/activity_clan_menber_krooms_0".equals(tag)) {
          return new ActivityClanMenberKroomsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_clan_menber_krooms is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLANRANKHOME: {
        if ("layout/activity_clan_rank_home_0".equals(tag)) {
          return new ActivityClanRankHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_clan_rank_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATECUSTOMSONGS: {
        if ("layout/activity_create_custom_songs_0".equals(tag)) {
          return new ActivityCreateCustomSongsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_custom_songs is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCROPIMAGE: {
        if ("layout/activity_crop_image_0".equals(tag)) {
          return new ActivityCropImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMSONGDETAIL: {
        if ("layout/activity_custom_song_detail_0".equals(tag)) {
          return new ActivityCustomSongDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_song_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOWNLOADCUT: {
        if ("layout/activity_download_cut_0".equals(tag)) {
          return new ActivityDownloadCutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_download_cut is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEARNINGCENTER: {
        if ("layout/activity_earning_center_0".equals(tag)) {
          return new ActivityEarningCenterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_earning_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACKDETAIL: {
        if ("layout/activity_feedback_detail_0".equals(tag)) {
          return new ActivityFeedbackDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_detail is invalid. Received: " + tag);
      }
      // Number 24, activity_feedback_idea, builds ApiConfig. Numbers 23, 25 and 26, the feedback
      // layouts around it, build classes named after their layouts.
      case  LAYOUT_ACTIVITYFEEDBACKIDEA: {
        if ("layout/activity_feedback_idea_0".equals(tag)) {
          return new ApiConfig(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_idea is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACKMUSICSUCC: {
        if ("layout/activity_feedback_music_succ_0".equals(tag)) {
          return new ActivityFeedbackMusicSuccBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_music_succ is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACKRECORD: {
        if ("layout/activity_feedback_record_0".equals(tag)) {
          return new ActivityFeedbackRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRIENDRELATION: {
        if ("layout/activity_friend_relation_0".equals(tag)) {
          return new ActivityFriendRelationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_friend_relation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMENOTIFY: {
        if ("layout/activity_game_notify_0".equals(tag)) {
          return new ActivityGameNotifyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_notify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMENOTIFYMSG: {
        if ("layout/activity_game_notify_msg_0".equals(tag)) {
          return new ActivityGameNotifyMsgBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_notify_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGIFTDETAIL: {
        if ("layout/activity_gift_detail_0".equals(tag)) {
          return new ActivityGiftDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGLOBALSEARCH: {
        if ("layout/activity_global_search_0".equals(tag)) {
          return new ActivityGlobalSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_global_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGRAPSING: {
        if ("layout/activity_syvavia_0".equals(tag)) {
          return new ActivityGrapsingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_syvavia is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGRAPSINGEND: {
        if ("layout/activity_syvavia_end_0".equals(tag)) {
          return new ActivityGrapsingEndBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_syvavia_end is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDE: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new ActivityGuideBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHSINGCHALLENGERACTIVITY: {
        if ("layout/activity_hsing_challenger_activity_0".equals(tag)) {
          return new ActivityHsingChallengerActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_hsing_challenger_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTRODUCTION: {
        if ("layout/activity_introduction_0".equals(tag)) {
          return new ActivityIntroductionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_introduction is invalid. Received: " + tag);
      }
      // activity_k_room_tag, number 37, builds TooltipConfig. activity_k_room_visit, number 38,
      // builds ActivityKRoomVisitBinding.
      case  LAYOUT_ACTIVITYKROOMTAG: {
        if ("layout/activity_k_room_tag_0".equals(tag)) {
          return new TooltipConfig(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_k_room_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKROOMVISIT: {
        if ("layout/activity_k_room_visit_0".equals(tag)) {
          return new ActivityKRoomVisitBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_k_room_visit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLISTENERS: {
        if ("layout/activity_listeners_0".equals(tag)) {
          return new ActivityListenersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_listeners is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVE: {
        if ("layout/activity_live_0".equals(tag)) {
          return new ActivityLiveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEAUTORESPONSE: {
        if ("layout/activity_live_auto_response_0".equals(tag)) {
          return new ActivityLiveAutoResponseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_auto_response is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEBLACKBLOCK: {
        if ("layout/activity_live_black_block_0".equals(tag)) {
          return new ActivityLiveBlackBlockBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_black_block is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVECOVER: {
        if ("layout/activity_live_cover_0".equals(tag)) {
          return new ActivityLiveCoverBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEENDANCHOR: {
        if ("layout/activity_live_end_anchor_0".equals(tag)) {
          return new ActivityLiveEndAnchorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_end_anchor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEMANAGER: {
        if ("layout/activity_live_manager_0".equals(tag)) {
          return new ActivityLiveManagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_manager is invalid. Received: " + tag);
      }
      // activity_live_px_setting, number 46, builds ShareDialog. Number 48 is the separate
      // activity_live_setting layout.
      case  LAYOUT_ACTIVITYLIVEPXSETTING: {
        if ("layout/activity_live_px_setting_0".equals(tag)) {
          return new ShareDialog(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_px_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEROOMSEARCH: {
        if ("layout/activity_live_room_search_0".equals(tag)) {
          return new ActivityLiveRoomSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_room_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVESETTING: {
        if ("layout/activity_live_setting_0".equals(tag)) {
          return new ActivityLiveSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVESTAGEASSIST: {
        if ("layout/activity_live_stage_assist_0".equals(tag)) {
          return new ActivityLiveStageAssistBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_stage_assist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLYRICMARK2: {
        if ("layout/activity_lyric_mark2_0".equals(tag)) {
          return new ActivityLyricMark2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lyric_mark2 is invalid. Received: " + tag);
      }
    }
    // An unknown layoutId returns null instead of throwing. Only a known number with the wrong tag
    // raises IllegalArgumentException, so callers must handle a null result for numbers outside 1
    // to 50.
    return null;
  }

}
