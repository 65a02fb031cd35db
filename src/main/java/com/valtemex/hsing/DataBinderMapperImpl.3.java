package com.valtemex.hsing;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.ItemSingFastBinding;
import app.databinding.ItemSongCatalogBinding;
import app.databinding.ItemStarHomeLiveBinding;
import app.databinding.ItemStarHomeTitleBinding;
import app.databinding.ItemStartedRemindBinding;
import app.databinding.ItemSubZoneBinding;
import app.databinding.ItemSubZoneSelectedBinding;
import app.databinding.ItemSwitchZoneBinding;
import app.databinding.ItemTacitGiftSelectBinding;
import app.databinding.ItemTacitInnerBannerPagerBinding;
import app.databinding.ItemTemplateBinding;
import app.databinding.ItemTicketBinding;
import app.databinding.ItemTicketLogBinding;
import app.databinding.ItemTopicTopBinding;
import app.databinding.ItemUserAvatarBinding;
import app.databinding.ItemUserIdentificationBinding;
import app.databinding.ItemWishGiftBinding;
import app.databinding.ItemWishGiftBannerBinding;
import app.databinding.ItemWoreMedalBinding;
import app.databinding.KroomSaveSongLayoutBinding;
import app.databinding.KroomStarVoiceLayoutBinding;
import app.databinding.LayoutActivityHotTopicBinding;
import app.databinding.LayoutAdBannerBinding;
import app.databinding.LayoutAdjustSoundBinding;
import app.databinding.LayoutAdjustVolumeBinding;
import app.databinding.LayoutAnnouncementBinding;
import app.databinding.LayoutAwardAnimBinding;
import app.databinding.LayoutBirthdayFriendInfoItemBinding;
import app.databinding.LayoutBrowseMvBinding;
import app.databinding.LayoutBusinessLeadStyle1Binding;
import app.databinding.LayoutBusinessLeadStyle2Binding;
import app.databinding.LayoutCharmsViewBinding;
import app.databinding.LayoutChatBottombarBinding;
import app.databinding.LayoutCherishNameplateBinding;
import app.databinding.LayoutCircleHomeHeaderBinding;
import app.databinding.LayoutCircleHomeHeaderBannedBinding;
import app.databinding.LayoutCircleHomeMainBannedBinding;
import app.databinding.LayoutCircleInfoItemBinding;
import app.databinding.LayoutCircleMemberApplyBinding;
import app.databinding.LayoutCircleMemberEmptyBinding;
import app.databinding.LayoutCircleMemberItemBinding;
import app.databinding.LayoutCircleMemberTitleBinding;
import app.databinding.LayoutCommunityAdMessageItemBinding;
import app.databinding.LayoutCommunityHotCircleInnerItemBinding;
import app.databinding.LayoutCommunityHotCircleItemBinding;
import app.databinding.LayoutCommunityHotTopicInnerItemBinding;
import app.databinding.LayoutCommunityHotTopicItemBinding;
import app.databinding.LayoutCommunityListHotTopicItemBinding;
import app.databinding.LayoutCpIntimacyHorizontalBinding;
import app.databinding.LayoutCreateRoomBinding;

/**
 * Maps numeric layout ids to the binding class for each layout. createBinding2 handles ids 501 to
 * 550. Every id is tied to exactly one layout name, one expected root tag and one binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 501-550 after checking the root view's tag.
  private final ViewDataBinding createBinding2(DataBindingComponent component, View view, int layoutId, Object tag)
  {
    // Ids run from 501 to 550 in the alphabetical order of the layout names, from item_sing_fast
    // to layout_create_room. For each case, the number, the tag literal and the binding class must
    // all refer to the same layout. If one drifts, a correctly tagged view is rejected, or it is
    // bound with another layout's class.
    switch(layoutId) {
      // Example: for id 501 the root tag must be exactly "layout/item_sing_fast_0". Both the
      // "layout/" prefix and the "_0" suffix are part of the match, so "item_sing_fast" or
      // "layout/item_sing_fast" is rejected.
      case 501:
        // equals is called on the literal rather than on tag. A null tag, or a tag that is not a
        // String, therefore gives false instead of a NullPointerException, and execution goes on
        // to the throw below.
        if ("layout/item_sing_fast_0".equals(tag)) {
          return new ItemSingFastBinding(component, view);
        }
        // Every case ends in either a return or a throw, so no case falls through into the next
        // one. The message appends the received tag as given, and a null tag prints as "null".
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_sing_fast is invalid. Received: ").append(tag).toString());

      case 502:
        if ("layout/item_song_catalog_0".equals(tag)) {
          return new ItemSongCatalogBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_song_catalog is invalid. Received: ").append(tag).toString());

      case 503:
        if ("layout/item_star_home_live_0".equals(tag)) {
          return new ItemStarHomeLiveBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_star_home_live is invalid. Received: ").append(tag).toString());

      case 504:
        if ("layout/item_star_home_title_0".equals(tag)) {
          return new ItemStarHomeTitleBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_star_home_title is invalid. Received: ").append(tag).toString());

      case 505:
        if ("layout/item_started_remind_0".equals(tag)) {
          return new ItemStartedRemindBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_started_remind is invalid. Received: ").append(tag).toString());

      case 506:
        if ("layout/item_sub_zone_0".equals(tag)) {
          return new ItemSubZoneBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_sub_zone is invalid. Received: ").append(tag).toString());

      case 507:
        if ("layout/item_sub_zone_selected_0".equals(tag)) {
          return new ItemSubZoneSelectedBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_sub_zone_selected is invalid. Received: ").append(tag).toString());

      case 508:
        if ("layout/item_switch_zone_0".equals(tag)) {
          return new ItemSwitchZoneBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_switch_zone is invalid. Received: ").append(tag).toString());

      case 509:
        if ("layout/item_tacit_gift_select_0".equals(tag)) {
          return new ItemTacitGiftSelectBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_tacit_gift_select is invalid. Received: ").append(tag).toString());

      case 510:
        if ("layout/item_tacit_inner_banner_pager_0".equals(tag)) {
          return new ItemTacitInnerBannerPagerBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_tacit_inner_banner_pager is invalid. Received: ").append(tag).toString());

      case 511:
        if ("layout/item_template_0".equals(tag)) {
          return new ItemTemplateBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_template is invalid. Received: ").append(tag).toString());

      case 512:
        if ("layout/item_ticket_0".equals(tag)) {
          return new ItemTicketBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_ticket is invalid. Received: ").append(tag).toString());

      case 513:
        if ("layout/item_ticket_log_0".equals(tag)) {
          return new ItemTicketLogBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_ticket_log is invalid. Received: ").append(tag).toString());

      case 514:
        if ("layout/item_topic_top_0".equals(tag)) {
          return new ItemTopicTopBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_topic_top is invalid. Received: ").append(tag).toString());

      case 515:
        if ("layout/item_user_avatar_0".equals(tag)) {
          return new ItemUserAvatarBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_user_avatar is invalid. Received: ").append(tag).toString());

      case 516:
        if ("layout/item_user_identification_0".equals(tag)) {
          return new ItemUserIdentificationBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_user_identification is invalid. Received: ").append(tag).toString());

      case 517:
        if ("layout/item_wish_gift_0".equals(tag)) {
          return new ItemWishGiftBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_wish_gift is invalid. Received: ").append(tag).toString());

      case 518:
        if ("layout/item_wish_gift_banner_0".equals(tag)) {
          return new ItemWishGiftBannerBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_wish_gift_banner is invalid. Received: ").append(tag).toString());

      case 519:
        if ("layout/item_wore_medal_0".equals(tag)) {
          return new ItemWoreMedalBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_wore_medal is invalid. Received: ").append(tag).toString());

      case 520:
        if ("layout/kroom_save_song_layout_0".equals(tag)) {
          return new KroomSaveSongLayoutBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for kroom_save_song_layout is invalid. Received: ").append(tag).toString());

      // Unlike most cases here, id 521 is built with the constructor that takes an array of root
      // views.
      case 521:
        if ("layout/kroom_star_voice_layout_0".equals(tag)) {
          // The single root view is wrapped in a one-element array to match that constructor.
          // Passing the bare view would call a different constructor.
          return new KroomStarVoiceLayoutBinding(component, new View[] {
              view
          });
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for kroom_star_voice_layout is invalid. Received: ").append(tag).toString());

      case 522:
        if ("layout/layout_activity_hot_topic_0".equals(tag)) {
          return new LayoutActivityHotTopicBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_activity_hot_topic is invalid. Received: ").append(tag).toString());

      case 523:
        if ("layout/layout_ad_banner_0".equals(tag)) {
          return new LayoutAdBannerBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_ad_banner is invalid. Received: ").append(tag).toString());

      case 524:
        if ("layout/layout_adjust_sound_0".equals(tag)) {
          return new LayoutAdjustSoundBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_adjust_sound is invalid. Received: ").append(tag).toString());

      case 525:
        if ("layout/layout_adjust_volume_0".equals(tag)) {
          return new LayoutAdjustVolumeBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_adjust_volume is invalid. Received: ").append(tag).toString());

      case 526:
        if ("layout/layout_announcement_0".equals(tag)) {
          return new LayoutAnnouncementBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_announcement is invalid. Received: ").append(tag).toString());

      // Id 527 is the only other case in this range that uses the View array constructor. Keep it
      // that way unless that binding class's constructor changes.
      case 527:
        if ("layout/layout_award_anim_0".equals(tag)) {
          // As with 521, the one root view goes in as the only element of the array.
          return new LayoutAwardAnimBinding(component, new View[] {
              view
          });
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_award_anim is invalid. Received: ").append(tag).toString());

      case 528:
        if ("layout/layout_birthday_friend_info_item_0".equals(tag)) {
          return new LayoutBirthdayFriendInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_birthday_friend_info_item is invalid. Received: ").append(tag).toString());

      case 529:
        if ("layout/layout_browse_mv_0".equals(tag)) {
          return new LayoutBrowseMvBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_browse_mv is invalid. Received: ").append(tag).toString());

      case 530:
        if ("layout/layout_business_lead_style1_0".equals(tag)) {
          return new LayoutBusinessLeadStyle1Binding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_business_lead_style1 is invalid. Received: ").append(tag).toString());

      case 531:
        if ("layout/layout_business_lead_style2_0".equals(tag)) {
          return new LayoutBusinessLeadStyle2Binding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_business_lead_style2 is invalid. Received: ").append(tag).toString());

      case 532:
        if ("layout/layout_charms_view_0".equals(tag)) {
          return new LayoutCharmsViewBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_charms_view is invalid. Received: ").append(tag).toString());

      case 533:
        if ("layout/layout_chat_bottombar_0".equals(tag)) {
          return new LayoutChatBottombarBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_chat_bottombar is invalid. Received: ").append(tag).toString());

      case 534:
        if ("layout/layout_cherish_nameplate_0".equals(tag)) {
          return new LayoutCherishNameplateBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_cherish_nameplate is invalid. Received: ").append(tag).toString());

      case 535:
        if ("layout/layout_circle_home_header_0".equals(tag)) {
          return new LayoutCircleHomeHeaderBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_circle_home_header is invalid. Received: ").append(tag).toString());

      case 536:
        if ("layout/layout_circle_home_header_banned_0".equals(tag)) {
          return new LayoutCircleHomeHeaderBannedBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_circle_home_header_banned is invalid. Received: ").append(tag).toString());

      case 537:
        if ("layout/layout_circle_home_main_banned_0".equals(tag)) {
          return new LayoutCircleHomeMainBannedBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_circle_home_main_banned is invalid. Received: ").append(tag).toString());

      case 538:
        if ("layout/layout_circle_info_item_0".equals(tag)) {
          return new LayoutCircleInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_circle_info_item is invalid. Received: ").append(tag).toString());

      case 539:
        if ("layout/layout_circle_member_apply_0".equals(tag)) {
          return new LayoutCircleMemberApplyBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_circle_member_apply is invalid. Received: ").append(tag).toString());

      case 540:
        if ("layout/layout_circle_member_empty_0".equals(tag)) {
          return new LayoutCircleMemberEmptyBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_circle_member_empty is invalid. Received: ").append(tag).toString());

      case 541:
        if ("layout/layout_circle_member_item_0".equals(tag)) {
          return new LayoutCircleMemberItemBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_circle_member_item is invalid. Received: ").append(tag).toString());

      case 542:
        if ("layout/layout_circle_member_title_0".equals(tag)) {
          return new LayoutCircleMemberTitleBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_circle_member_title is invalid. Received: ").append(tag).toString());

      case 543:
        if ("layout/layout_community_ad_message_item_0".equals(tag)) {
          return new LayoutCommunityAdMessageItemBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_community_ad_message_item is invalid. Received: ").append(tag).toString());

      case 544:
        if ("layout/layout_community_hot_circle_inner_item_0".equals(tag)) {
          return new LayoutCommunityHotCircleInnerItemBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_community_hot_circle_inner_item is invalid. Received: ").append(tag).toString());

      case 545:
        if ("layout/layout_community_hot_circle_item_0".equals(tag)) {
          return new LayoutCommunityHotCircleItemBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_community_hot_circle_item is invalid. Received: ").append(tag).toString());

      case 546:
        if ("layout/layout_community_hot_topic_inner_item_0".equals(tag)) {
          return new LayoutCommunityHotTopicInnerItemBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_community_hot_topic_inner_item is invalid. Received: ").append(tag).toString());

      case 547:
        if ("layout/layout_community_hot_topic_item_0".equals(tag)) {
          return new LayoutCommunityHotTopicItemBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_community_hot_topic_item is invalid. Received: ").append(tag).toString());

      case 548:
        if ("layout/layout_community_list_hot_topic_item_0".equals(tag)) {
          return new LayoutCommunityListHotTopicItemBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_community_list_hot_topic_item is invalid. Received: ").append(tag).toString());

      case 549:
        if ("layout/layout_cp_intimacy_horizontal_0".equals(tag)) {
          return new LayoutCpIntimacyHorizontalBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_cp_intimacy_horizontal is invalid. Received: ").append(tag).toString());

      case 550:
        if ("layout/layout_create_room_0".equals(tag)) {
          return new LayoutCreateRoomBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_create_room is invalid. Received: ").append(tag).toString());

    }
    // Any id outside 501 to 550 ends up here and gets null rather than an exception, so the caller
    // must check for null before using the result. A known id with a wrong tag throws instead, so
    // null always means the id is not in this range, never a tag mismatch.
    return null;
  }
}
