package com.valtemex.hsing;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.LayoutUserDataFriendRelationBinding;
import app.databinding.PopGiftRepeatBinding;
import app.databinding.PopwindowJudgeIllBinding;
import app.databinding.TopicHomeTopHeaderBinding2;
import app.databinding.LayoutRankTopViewBinding;
import app.databinding.LayoutWorkPopItemBinding;
import app.databinding.PopGiftSelectedBinding;
import app.databinding.PopwindowNormalIllBinding;
import app.databinding.ViewCommLiveBinding;
import app.databinding.LayoutRecommendSongBinding;
import app.databinding.LayoutYoutubePlayerBinding;
import app.databinding.PopGiftUserNamingBinding;
import app.databinding.PopwindowRankIllBinding;
import app.databinding.ViewCommPartyBinding;
import app.databinding.LayoutRoomBackBinding;
import app.databinding.ListItemSongChorusRankSquareBinding;
import app.databinding.PopHarmonyMsgBinding;
import app.databinding.PwdStrengthLayoutBinding;
import app.databinding.ViewCommunityMomentBinding;
import app.databinding.LayoutSearchCircleInfoItemBinding;
import app.databinding.LiveBottomBannerWidgetBinding;
import app.databinding.PopMomentSeqBinding;
import app.databinding.RoomTaskIvBeanBinding;
import app.databinding.ViewFindFriendsBinding;
import app.databinding.LayoutSendGiftBottomBinding;
import app.databinding.LiveLinkViewBinding;
import app.databinding.PopOfficialFocusBinding;
import app.databinding.RvItemTopFeedBinding;
import app.databinding.ViewImSameHobbyBinding;
import app.databinding.LayoutSendGiftUserInfoBinding;
import app.databinding.MainRoomPopBinding;
import app.databinding.PopOfficialRoomBinding;
import app.databinding.SearchLayoutBinding;
import app.databinding.ViewJudgeCardBinding;
import app.databinding.LayoutStarVoiceModeBinding;
import app.databinding.MomentVideoSelectPreviewBinding;
import app.databinding.PopQuickSingRankTipsBinding;
import app.databinding.SearchSongLayoutBinding;
import app.databinding.ViewJudgeCardNomoreBinding;
import app.databinding.LayoutStarVoicePlayerBinding;
import app.databinding.PageFriendRelationBinding;
import app.databinding.PopSearchTopicBinding2;
import app.databinding.SessionMentionedMeItemBinding;
import app.databinding.ViewRedPacketMessageBinding;
import app.databinding.LayoutStarVoiceSeatBinding;
import app.databinding.PopChorusGiftSettingViewBinding;
import app.databinding.PopSwitchLabelBinding;
import app.databinding.SingleViewBinding;
import app.databinding.ViewSameHobbyCardBinding;
import app.databinding.LayoutStartLiveBinding;
import app.databinding.PopChorusHotTipsBinding;
import app.databinding.PopSwitchZoneBinding;
import app.databinding.SlotMachimePendantViewBinding;
import app.databinding.ViewUserActivityLayBinding;
import app.databinding.LayoutTacitAnimBinding;
import app.databinding.PopConsumptionTaskTipsBinding;
import app.databinding.PopTopicSeqBinding;
import app.databinding.SongSingleLayoutBinding;
import app.databinding.ViewVideoPlayerBinding;
import app.databinding.LayoutTagDescBinding;
import app.databinding.PopFeekbackBinding;
import app.databinding.PopupCpReqBinding;
import app.databinding.StarVoiceRecentScoreItemBinding;

/**
 * Maps layout ids and their tags to generated binding objects.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for layout ids 651 to 700. The id picks the binding class, and the view's
   * tag must then equal the exact string for that layout, or the call throws. An id outside this
   * range returns null instead of throwing, so a null result always means "id not handled here"
   * and never "tag mismatch".
   */
  private final ViewDataBinding createPrimaryBinding(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // There is no default branch, so an unknown id falls out of the switch to the null return
    // below. Keep one case per id: a duplicate case value does not compile, and a missing id
    // quietly yields null.
    switch(layoutId) {
      // Each case ties one layout id to one tag string and one binding class. All three must
      // change together, because the id chooses the case and the tag is then checked against that
      // case's string only.
      case 651: {
        // The literal is the receiver of equals, so a null tag does not throw NullPointerException
        // here. It fails the comparison and reaches the IllegalArgumentException with "Received:
        // null". Only the "_0" form of the tag is accepted; the same layout name with any other
        // suffix is rejected just like a wrong layout.
        if ("layout/layout_rank_top_view_0".equals(tag)) {
          return new LayoutRankTopViewBinding(component, view);
        }
        // The message names the layout resource rather than the binding class. It prints the
        // received tag through string concatenation, which works for any tag type, including null.
        throw new IllegalArgumentException("The tag for layout_rank_top_view is invalid. Received: " + tag);
      }
      case 652: {
        if ("layout/layout_recommend_song_0".equals(tag)) {
          return new LayoutRecommendSongBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recommend_song is invalid. Received: " + tag);
      }
      case 653: {
        if ("layout/layout_room_back_0".equals(tag)) {
          return new LayoutRoomBackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_room_back is invalid. Received: " + tag);
      }
      case 654: {
        if ("layout/layout_search_circle_info_item_0".equals(tag)) {
          return new LayoutSearchCircleInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_circle_info_item is invalid. Received: " + tag);
      }
      case 655: {
        if ("layout/layout_send_gift_bottom_0".equals(tag)) {
          return new LayoutSendGiftBottomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_send_gift_bottom is invalid. Received: " + tag);
      }
      case 656: {
        if ("layout/layout_send_gift_user_info_0".equals(tag)) {
          return new LayoutSendGiftUserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_send_gift_user_info is invalid. Received: " + tag);
      }
      case 657: {
        if ("layout/layout_star_voice_mode_0".equals(tag)) {
          return new LayoutStarVoiceModeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_star_voice_mode is invalid. Received: " + tag);
      }
      case 658: {
        if ("layout/layout_star_voice_player_0".equals(tag)) {
          return new LayoutStarVoicePlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_star_voice_player is invalid. Received: " + tag);
      }
      case 659: {
        if ("layout/layout_star_voice_seat_0".equals(tag)) {
          return new LayoutStarVoiceSeatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_star_voice_seat is invalid. Received: " + tag);
      }
      case 660: {
        if ("layout/layout_start_live_0".equals(tag)) {
          return new LayoutStartLiveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_start_live is invalid. Received: " + tag);
      }
      case 661: {
        if ("layout/layout_tacit_anim_0".equals(tag)) {
          // This binding is constructed from an array of root views, so the single view is passed
          // as a one-element array. Ids 665, 668 and 705 use the same form. Switching a case
          // between the plain view and the array form must match what that class's constructor
          // takes.
          return new LayoutTacitAnimBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_tacit_anim is invalid. Received: " + tag);
      }
      case 662: {
        if ("layout/layout_tag_desc_0".equals(tag)) {
          return new LayoutTagDescBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tag_desc is invalid. Received: " + tag);
      }
      case 663: {
        if ("layout/layout_user_data_friend_relation_0".equals(tag)) {
          return new LayoutUserDataFriendRelationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_user_data_friend_relation is invalid. Received: " + tag);
      }
      case 664: {
        if ("layout/layout_work_pop_item_0".equals(tag)) {
          return new LayoutWorkPopItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_work_pop_item is invalid. Received: " + tag);
      }
      case 665: {
        if ("layout/layout_youtube_player_0".equals(tag)) {
          return new LayoutYoutubePlayerBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_youtube_player is invalid. Received: " + tag);
      }
      case 666: {
        if ("layout/list_item_song_chorus_rank_square_0".equals(tag)) {
          return new ListItemSongChorusRankSquareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_song_chorus_rank_square is invalid. Received: " + tag);
      }
      case 667: {
        if ("layout/live_bottom_banner_widget_0".equals(tag)) {
          return new LiveBottomBannerWidgetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for live_bottom_banner_widget is invalid. Received: " + tag);
      }
      case 668: {
        if ("layout/live_link_view_0".equals(tag)) {
          return new LiveLinkViewBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for live_link_view is invalid. Received: " + tag);
      }
      case 669: {
        if ("layout/main_room_pop_0".equals(tag)) {
          return new MainRoomPopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_room_pop is invalid. Received: " + tag);
      }
      case 670: {
        if ("layout/moment_video_select_preview_0".equals(tag)) {
          return new MomentVideoSelectPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for moment_video_select_preview is invalid. Received: " + tag);
      }
      case 671: {
        if ("layout/page_friend_relation_0".equals(tag)) {
          return new PageFriendRelationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for page_friend_relation is invalid. Received: " + tag);
      }
      case 672: {
        if ("layout/pop_chorus_gift_setting_view_0".equals(tag)) {
          return new PopChorusGiftSettingViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_chorus_gift_setting_view is invalid. Received: " + tag);
      }
      case 673: {
        if ("layout/pop_chorus_hot_tips_0".equals(tag)) {
          return new PopChorusHotTipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_chorus_hot_tips is invalid. Received: " + tag);
      }
      case 674: {
        if ("layout/pop_consumption_task_tips_0".equals(tag)) {
          return new PopConsumptionTaskTipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_consumption_task_tips is invalid. Received: " + tag);
      }
      case 675: {
        if ("layout/pop_feekback_0".equals(tag)) {
          return new PopFeekbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_feekback is invalid. Received: " + tag);
      }
      case 676: {
        if ("layout/pop_gift_repeat_0".equals(tag)) {
          return new PopGiftRepeatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_gift_repeat is invalid. Received: " + tag);
      }
      case 677: {
        if ("layout/pop_gift_selected_0".equals(tag)) {
          return new PopGiftSelectedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_gift_selected is invalid. Received: " + tag);
      }
      case 678: {
        if ("layout/pop_gift_user_naming_0".equals(tag)) {
          return new PopGiftUserNamingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_gift_user_naming is invalid. Received: " + tag);
      }
      case 679: {
        if ("layout/pop_harmony_msg_0".equals(tag)) {
          return new PopHarmonyMsgBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_harmony_msg is invalid. Received: " + tag);
      }
      case 680: {
        if ("layout/pop_moment_seq_0".equals(tag)) {
          return new PopMomentSeqBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_moment_seq is invalid. Received: " + tag);
      }
      case 681: {
        if ("layout/pop_official_focus_0".equals(tag)) {
          return new PopOfficialFocusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_official_focus is invalid. Received: " + tag);
      }
      case 682: {
        if ("layout/pop_official_room_0".equals(tag)) {
          return new PopOfficialRoomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_official_room is invalid. Received: " + tag);
      }
      case 683: {
        if ("layout/pop_quick_sing_rank_tips_0".equals(tag)) {
          return new PopQuickSingRankTipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_quick_sing_rank_tips is invalid. Received: " + tag);
      }
      case 684: {
        if ("layout/pop_search_topic_0".equals(tag)) {
          // The class name ends in 2 while the layout is pop_search_topic. The tag and the message
          // both use the layout name, so searching for the class name will not find this tag.
          return new PopSearchTopicBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_search_topic is invalid. Received: " + tag);
      }
      case 685: {
        if ("layout/pop_switch_label_0".equals(tag)) {
          return new PopSwitchLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_switch_label is invalid. Received: " + tag);
      }
      case 686: {
        if ("layout/pop_switch_zone_0".equals(tag)) {
          return new PopSwitchZoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_switch_zone is invalid. Received: " + tag);
      }
      case 687: {
        if ("layout/pop_topic_seq_0".equals(tag)) {
          return new PopTopicSeqBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_topic_seq is invalid. Received: " + tag);
      }
      case 688: {
        if ("layout/popup_cp_req_0".equals(tag)) {
          return new PopupCpReqBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_cp_req is invalid. Received: " + tag);
      }
      case 689: {
        if ("layout/popwindow_judge_ill_0".equals(tag)) {
          return new PopwindowJudgeIllBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_judge_ill is invalid. Received: " + tag);
      }
      case 690: {
        if ("layout/popwindow_normal_ill_0".equals(tag)) {
          return new PopwindowNormalIllBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_normal_ill is invalid. Received: " + tag);
      }
      case 691: {
        if ("layout/popwindow_rank_ill_0".equals(tag)) {
          return new PopwindowRankIllBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_rank_ill is invalid. Received: " + tag);
      }
      case 692: {
        if ("layout/pwd_strength_layout_0".equals(tag)) {
          return new PwdStrengthLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pwd_strength_layout is invalid. Received: " + tag);
      }
      case 693: {
        if ("layout/room_task_iv_bean_0".equals(tag)) {
          return new RoomTaskIvBeanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for room_task_iv_bean is invalid. Received: " + tag);
      }
      case 694: {
        if ("layout/rv_item_top_feed_0".equals(tag)) {
          return new RvItemTopFeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_top_feed is invalid. Received: " + tag);
      }
      case 695: {
        if ("layout/search_layout_0".equals(tag)) {
          return new SearchLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_layout is invalid. Received: " + tag);
      }
      case 696: {
        if ("layout/search_song_layout_0".equals(tag)) {
          return new SearchSongLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_song_layout is invalid. Received: " + tag);
      }
      case 697: {
        if ("layout/session_mentioned_me_item_0".equals(tag)) {
          return new SessionMentionedMeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for session_mentioned_me_item is invalid. Received: " + tag);
      }
      case 698: {
        if ("layout/single_view_0".equals(tag)) {
          return new SingleViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for single_view is invalid. Received: " + tag);
      }
      case 699: {
        if ("layout/slot_machime_pendant_view_0".equals(tag)) {
          return new SlotMachimePendantViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for slot_machime_pendant_view is invalid. Received: " + tag);
      }
      // This is the highest id handled here. Ids from 701 up belong to createSecondaryBinding, so
      // a new id past 700 needs its case there and not here.
      case 700: {
        if ("layout/song_single_layout_0".equals(tag)) {
          return new SongSingleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for song_single_layout is invalid. Received: " + tag);
      }
    }
    // This is reached only when no case matched, because every matched case either returns a
    // binding or throws. Treat null as an unknown id, not as a failed tag check.
    return null;
  }

  /**
   * Same contract as createPrimaryBinding, but for ids 701 to 713. The two ranges do not overlap,
   * so at most one of the two methods returns non-null for any id. An id in neither range, such as
   * 650 or 714, gets null from both.
   */
  private final ViewDataBinding createSecondaryBinding(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    switch(layoutId) {
      case 701: {
        if ("layout/star_voice_recent_score_item_0".equals(tag)) {
          return new StarVoiceRecentScoreItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for star_voice_recent_score_item is invalid. Received: " + tag);
      }
      case 702: {
        if ("layout/topic_home_top_header_0".equals(tag)) {
          // As with id 684, the class name carries a trailing 2 that the layout name lacks. The
          // tag and message use topic_home_top_header.
          return new TopicHomeTopHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for topic_home_top_header is invalid. Received: " + tag);
      }
      case 703: {
        if ("layout/view_comm_live_0".equals(tag)) {
          return new ViewCommLiveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_comm_live is invalid. Received: " + tag);
      }
      case 704: {
        if ("layout/view_comm_party_0".equals(tag)) {
          return new ViewCommPartyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_comm_party is invalid. Received: " + tag);
      }
      case 705: {
        if ("layout/view_community_moment_0".equals(tag)) {
          // The view is passed as a one-element array, as for ids 661, 665 and 668.
          return new ViewCommunityMomentBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_community_moment is invalid. Received: " + tag);
      }
      case 706: {
        if ("layout/view_find_friends_0".equals(tag)) {
          return new ViewFindFriendsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_find_friends is invalid. Received: " + tag);
      }
      case 707: {
        if ("layout/view_im_same_hobby_0".equals(tag)) {
          return new ViewImSameHobbyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_im_same_hobby is invalid. Received: " + tag);
      }
      case 708: {
        if ("layout/view_judge_card_0".equals(tag)) {
          return new ViewJudgeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_judge_card is invalid. Received: " + tag);
      }
      case 709: {
        if ("layout/view_judge_card_nomore_0".equals(tag)) {
          return new ViewJudgeCardNomoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_judge_card_nomore is invalid. Received: " + tag);
      }
      case 710: {
        if ("layout/view_red_packet_message_0".equals(tag)) {
          return new ViewRedPacketMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_red_packet_message is invalid. Received: " + tag);
      }
      case 711: {
        if ("layout/view_same_hobby_card_0".equals(tag)) {
          return new ViewSameHobbyCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_same_hobby_card is invalid. Received: " + tag);
      }
      case 712: {
        if ("layout/view_user_activity_lay_0".equals(tag)) {
          return new ViewUserActivityLayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_user_activity_lay is invalid. Received: " + tag);
      }
      case 713: {
        if ("layout/view_video_player_0".equals(tag)) {
          return new ViewVideoPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_video_player is invalid. Received: " + tag);
      }
    }
    // An unknown id ends here, with the same meaning of null as in createPrimaryBinding.
    return null;
  }

}
