package com.valtemex.hsing;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layout resource ids to dense local ids and builds the binding for a view
 * inflated from one of them. Local ids start at 1, so a lookup result of 0 always means "not
 * registered here".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The capacity matches the highest local id, 713, so filling the table should not need to grow
   * it. The key is the R.layout id and the value is the local id.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(713);

  // Registers the local ids 501 to 713 for their layouts.
  private static void putLayoutIds501To713() {
    SparseIntArray layoutIds = DataBinderMapperImpl.layoutIdMap;
    // Local ids run without gaps and in order. Each value decides which block in getDataBinder
    // handles the layout. A second put for the same layout replaces the earlier id instead of
    // adding a new entry.
    layoutIds.put(R.layout.item_sing_fast, 501);
    layoutIds.put(R.layout.item_song_catalog, 502);
    layoutIds.put(R.layout.item_star_home_live, 503);
    layoutIds.put(R.layout.item_star_home_title, 504);
    layoutIds.put(R.layout.item_started_remind, 505);
    layoutIds.put(R.layout.item_sub_zone, 506);
    layoutIds.put(R.layout.item_sub_zone_selected, 507);
    layoutIds.put(R.layout.item_switch_zone, 508);
    layoutIds.put(R.layout.item_tacit_gift_select, 509);
    layoutIds.put(R.layout.item_tacit_inner_banner_pager, 510);
    layoutIds.put(R.layout.item_template, 511);
    layoutIds.put(R.layout.item_ticket, 512);
    layoutIds.put(R.layout.item_ticket_log, 513);
    layoutIds.put(R.layout.item_topic_top, 514);
    layoutIds.put(R.layout.item_user_avatar, 515);
    layoutIds.put(R.layout.item_user_identification, 516);
    layoutIds.put(R.layout.item_wish_gift, 517);
    layoutIds.put(R.layout.item_wish_gift_banner, 518);
    layoutIds.put(R.layout.item_wore_medal, 519);
    layoutIds.put(R.layout.kroom_save_song_layout, 520);
    layoutIds.put(R.layout.kroom_star_voice_layout, 521);
    layoutIds.put(R.layout.layout_activity_hot_topic, 522);
    layoutIds.put(R.layout.layout_ad_banner, 523);
    layoutIds.put(R.layout.layout_adjust_sound, 524);
    layoutIds.put(R.layout.layout_adjust_volume, 525);
    layoutIds.put(R.layout.layout_announcement, 526);
    layoutIds.put(R.layout.layout_award_anim, 527);
    layoutIds.put(R.layout.layout_birthday_friend_info_item, 528);
    layoutIds.put(R.layout.layout_browse_mv, 529);
    layoutIds.put(R.layout.layout_business_lead_style1, 530);
    layoutIds.put(R.layout.layout_business_lead_style2, 531);
    layoutIds.put(R.layout.layout_charms_view, 532);
    layoutIds.put(R.layout.layout_chat_bottombar, 533);
    layoutIds.put(R.layout.layout_cherish_nameplate, 534);
    layoutIds.put(R.layout.layout_circle_home_header, 535);
    layoutIds.put(R.layout.layout_circle_home_header_banned, 536);
    layoutIds.put(R.layout.layout_circle_home_main_banned, 537);
    layoutIds.put(R.layout.layout_circle_info_item, 538);
    layoutIds.put(R.layout.layout_circle_member_apply, 539);
    layoutIds.put(R.layout.layout_circle_member_empty, 540);
    layoutIds.put(R.layout.layout_circle_member_item, 541);
    layoutIds.put(R.layout.layout_circle_member_title, 542);
    layoutIds.put(R.layout.layout_community_ad_message_item, 543);
    layoutIds.put(R.layout.layout_community_hot_circle_inner_item, 544);
    layoutIds.put(R.layout.layout_community_hot_circle_item, 545);
    layoutIds.put(R.layout.layout_community_hot_topic_inner_item, 546);
    layoutIds.put(R.layout.layout_community_hot_topic_item, 547);
    layoutIds.put(R.layout.layout_community_list_hot_topic_item, 548);
    layoutIds.put(R.layout.layout_cp_intimacy_horizontal, 549);
    layoutIds.put(R.layout.layout_create_room, 550);
    layoutIds.put(R.layout.layout_dialog_live_anchor_red_packet_config, 551);
    layoutIds.put(R.layout.layout_dialog_live_chose_song, 552);
    layoutIds.put(R.layout.layout_dialog_live_gift_record, 553);
    layoutIds.put(R.layout.layout_dialog_live_invite, 554);
    layoutIds.put(R.layout.layout_dialog_live_more_func, 555);
    layoutIds.put(R.layout.layout_dialog_live_online_award_tip, 556);
    layoutIds.put(R.layout.layout_dialog_live_red_packet_open, 557);
    layoutIds.put(R.layout.layout_dialog_live_red_packet_record, 558);
    layoutIds.put(R.layout.layout_dialog_live_send_gift, 559);
    layoutIds.put(R.layout.layout_dialog_share_wrap, 560);
    layoutIds.put(R.layout.layout_drawer_activity, 561);
    layoutIds.put(R.layout.layout_drawer_banner, 562);
    layoutIds.put(R.layout.layout_drawer_focus, 563);
    layoutIds.put(R.layout.layout_drawer_game, 564);
    layoutIds.put(R.layout.layout_drawer_mode, 565);
    layoutIds.put(R.layout.layout_drawer_task, 566);
    layoutIds.put(R.layout.layout_drawer_tools, 567);
    layoutIds.put(R.layout.layout_enter_bay_window, 568);
    layoutIds.put(R.layout.layout_find_friend_item, 569);
    layoutIds.put(R.layout.layout_fragment_dialog_kill_boss, 570);
    layoutIds.put(R.layout.layout_fragment_dialog_slot_machine, 571);
    layoutIds.put(R.layout.layout_fragment_dialog_world_boss_battle, 572);
    layoutIds.put(R.layout.layout_fragment_room_open_red_envelope, 573);
    layoutIds.put(R.layout.layout_fragment_room_open_upgrade_envelope, 574);
    layoutIds.put(R.layout.layout_fragment_tacit_anchor_not_select, 575);
    layoutIds.put(R.layout.layout_fragment_tacit_gift_return, 576);
    layoutIds.put(R.layout.layout_fragment_tacit_gift_select, 577);
    layoutIds.put(R.layout.layout_fragment_upgrade_gift_unlock_preview, 578);
    layoutIds.put(R.layout.layout_friend_identify_success, 579);
    layoutIds.put(R.layout.layout_friend_relation, 580);
    layoutIds.put(R.layout.layout_friends_song_comment_love_listen, 581);
    layoutIds.put(R.layout.layout_friends_song_content, 582);
    layoutIds.put(R.layout.layout_game_chat_input_view, 583);
    layoutIds.put(R.layout.layout_gift_summary_qr_code, 584);
    layoutIds.put(R.layout.layout_harmony_avatar, 585);
    layoutIds.put(R.layout.layout_harmony_focus, 586);
    layoutIds.put(R.layout.layout_harmony_info, 587);
    layoutIds.put(R.layout.layout_harmony_music_avatar, 588);
    layoutIds.put(R.layout.layout_harmony_mv_avatar, 589);
    layoutIds.put(R.layout.layout_harmony_time_tip, 590);
    layoutIds.put(R.layout.layout_hot_circle_member_item, 591);
    layoutIds.put(R.layout.layout_hot_entry_card_item, 592);
    layoutIds.put(R.layout.layout_icon_chat_view, 593);
    layoutIds.put(R.layout.layout_item_empty_room, 594);
    layoutIds.put(R.layout.layout_item_syvavia_bottom_view, 595);
    layoutIds.put(R.layout.layout_item_live_activity, 596);
    layoutIds.put(R.layout.layout_item_live_anchor_red_packet, 597);
    layoutIds.put(R.layout.layout_item_live_bottom_view, 598);
    layoutIds.put(R.layout.layout_item_live_gift_record, 599);
    layoutIds.put(R.layout.layout_item_live_load_state, 600);
    layoutIds.put(R.layout.layout_item_live_more_func, 601);
    layoutIds.put(R.layout.layout_item_red_envelope_record, 602);
    layoutIds.put(R.layout.layout_join_chorus_request, 603);
    layoutIds.put(R.layout.layout_k_room_friend_opration, 604);
    layoutIds.put(R.layout.layout_k_room_friend_result, 605);
    layoutIds.put(R.layout.layout_link_3, 606);
    layoutIds.put(R.layout.layout_link_5, 607);
    layoutIds.put(R.layout.layout_link_content, 608);
    layoutIds.put(R.layout.layout_linker_holder, 609);
    layoutIds.put(R.layout.layout_live, 610);
    layoutIds.put(R.layout.layout_live_anim_layout, 611);
    layoutIds.put(R.layout.layout_live_bottom_view, 612);
    layoutIds.put(R.layout.layout_live_charm_top3, 613);
    layoutIds.put(R.layout.layout_live_chat_input_view, 614);
    layoutIds.put(R.layout.layout_live_coin_reward_announcement, 615);
    layoutIds.put(R.layout.layout_live_exit_mini, 616);
    layoutIds.put(R.layout.layout_live_lead, 617);
    layoutIds.put(R.layout.layout_live_link, 618);
    layoutIds.put(R.layout.layout_live_link_item_view, 619);
    layoutIds.put(R.layout.layout_live_link_single_view, 620);
    layoutIds.put(R.layout.layout_live_loading, 621);
    layoutIds.put(R.layout.layout_live_lyric, 622);
    layoutIds.put(R.layout.layout_live_msg_view, 623);
    layoutIds.put(R.layout.layout_live_pk, 624);
    layoutIds.put(R.layout.layout_live_pk_fast, 625);
    layoutIds.put(R.layout.layout_live_praise, 626);
    layoutIds.put(R.layout.layout_live_red_packet, 627);
    layoutIds.put(R.layout.layout_live_render, 628);
    layoutIds.put(R.layout.layout_live_room_top, 629);
    layoutIds.put(R.layout.layout_live_screen, 630);
    layoutIds.put(R.layout.layout_live_select_gift_view, 631);
    layoutIds.put(R.layout.layout_live_user_card_dialog, 632);
    layoutIds.put(R.layout.layout_lyric_mark_title, 633);
    layoutIds.put(R.layout.layout_memorial_day_bottom_item, 634);
    layoutIds.put(R.layout.layout_memorial_day_item, 635);
    layoutIds.put(R.layout.layout_moment_circle_info, 636);
    layoutIds.put(R.layout.layout_moment_home_header, 637);
    layoutIds.put(R.layout.layout_multi_linker_holder, 638);
    layoutIds.put(R.layout.layout_pk_prepare, 639);
    layoutIds.put(R.layout.layout_preview_enter, 640);
    layoutIds.put(R.layout.layout_preview_ktv, 641);
    layoutIds.put(R.layout.layout_preview_ktv_info, 642);
    layoutIds.put(R.layout.layout_preview_live, 643);
    layoutIds.put(R.layout.layout_preview_live_info, 644);
    layoutIds.put(R.layout.layout_preview_mic_info, 645);
    layoutIds.put(R.layout.layout_preview_msg, 646);
    layoutIds.put(R.layout.layout_prop_enter_bay_window, 647);
    layoutIds.put(R.layout.layout_qr_code, 648);
    layoutIds.put(R.layout.layout_qr_code_ktv_room, 649);
    layoutIds.put(R.layout.layout_qr_code_works, 650);
    layoutIds.put(R.layout.layout_rank_top_view, 651);
    layoutIds.put(R.layout.layout_recommend_song, 652);
    layoutIds.put(R.layout.layout_room_back, 653);
    layoutIds.put(R.layout.layout_search_circle_info_item, 654);
    layoutIds.put(R.layout.layout_send_gift_bottom, 655);
    layoutIds.put(R.layout.layout_send_gift_user_info, 656);
    layoutIds.put(R.layout.layout_star_voice_mode, 657);
    layoutIds.put(R.layout.layout_star_voice_player, 658);
    layoutIds.put(R.layout.layout_star_voice_seat, 659);
    layoutIds.put(R.layout.layout_start_live, 660);
    layoutIds.put(R.layout.layout_tacit_anim, 661);
    layoutIds.put(R.layout.layout_tag_desc, 662);
    layoutIds.put(R.layout.layout_user_data_friend_relation, 663);
    layoutIds.put(R.layout.layout_work_pop_item, 664);
    layoutIds.put(R.layout.layout_youtube_player, 665);
    layoutIds.put(R.layout.list_item_song_chorus_rank_square, 666);
    layoutIds.put(R.layout.live_bottom_banner_widget, 667);
    layoutIds.put(R.layout.live_link_view, 668);
    layoutIds.put(R.layout.main_room_pop, 669);
    layoutIds.put(R.layout.moment_video_select_preview, 670);
    layoutIds.put(R.layout.page_friend_relation, 671);
    layoutIds.put(R.layout.pop_chorus_gift_setting_view, 672);
    layoutIds.put(R.layout.pop_chorus_hot_tips, 673);
    layoutIds.put(R.layout.pop_consumption_task_tips, 674);
    layoutIds.put(R.layout.pop_feekback, 675);
    layoutIds.put(R.layout.pop_gift_repeat, 676);
    layoutIds.put(R.layout.pop_gift_selected, 677);
    layoutIds.put(R.layout.pop_gift_user_naming, 678);
    layoutIds.put(R.layout.pop_harmony_msg, 679);
    layoutIds.put(R.layout.pop_moment_seq, 680);
    layoutIds.put(R.layout.pop_official_focus, 681);
    layoutIds.put(R.layout.pop_official_room, 682);
    layoutIds.put(R.layout.pop_quick_sing_rank_tips, 683);
    layoutIds.put(R.layout.pop_search_topic, 684);
    layoutIds.put(R.layout.pop_switch_label, 685);
    layoutIds.put(R.layout.pop_switch_zone, 686);
    layoutIds.put(R.layout.pop_topic_seq, 687);
    layoutIds.put(R.layout.popup_cp_req, 688);
    layoutIds.put(R.layout.popwindow_judge_ill, 689);
    layoutIds.put(R.layout.popwindow_normal_ill, 690);
    layoutIds.put(R.layout.popwindow_rank_ill, 691);
    layoutIds.put(R.layout.pwd_strength_layout, 692);
    layoutIds.put(R.layout.room_task_iv_bean, 693);
    layoutIds.put(R.layout.rv_item_top_feed, 694);
    layoutIds.put(R.layout.search_layout, 695);
    layoutIds.put(R.layout.search_song_layout, 696);
    layoutIds.put(R.layout.session_mentioned_me_item, 697);
    layoutIds.put(R.layout.single_view, 698);
    layoutIds.put(R.layout.slot_machime_pendant_view, 699);
    layoutIds.put(R.layout.song_single_layout, 700);
    layoutIds.put(R.layout.star_voice_recent_score_item, 701);
    layoutIds.put(R.layout.topic_home_top_header, 702);
    layoutIds.put(R.layout.view_comm_live, 703);
    layoutIds.put(R.layout.view_comm_party, 704);
    layoutIds.put(R.layout.view_community_moment, 705);
    layoutIds.put(R.layout.view_find_friends, 706);
    layoutIds.put(R.layout.view_im_same_hobby, 707);
    layoutIds.put(R.layout.view_judge_card, 708);
    layoutIds.put(R.layout.view_judge_card_nomore, 709);
    layoutIds.put(R.layout.view_red_packet_message, 710);
    layoutIds.put(R.layout.view_same_hobby_card, 711);
    layoutIds.put(R.layout.view_user_activity_lay, 712);
    layoutIds.put(R.layout.view_video_player, 713);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the two dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Binding mappers from these libraries are listed so that their layouts can be resolved too.
    // This class only maps the layouts in its own table.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.faceunity.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. That makes the check below fail, and the
    // method returns null instead of throwing.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read after the layout is confirmed as one of ours. The view of a foreign
      // layout is never checked for a tag.
      final Object tag = view.getTag();
      // A registered layout whose view has no tag is treated as an error rather than falling back
      // to null. No binding is created in that case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each helper creates the bindings for one block of 50 local ids.
      switch((localizedLayoutId - 1) / 50) {
        // Subtracting 1 keeps each multiple of 50 in its own block. For example, 50 gives (50 - 1)
        // / 50 = 0 and goes to case 0, while 51 gives 50 / 50 = 1. Without the subtraction, 50
        // would land in case 1. The highest registered id, 713, gives 712 / 50 = 14.
        case 0:
          return createBinding1To50(component, view, localizedLayoutId, tag);
        case 1:
          return createBinding51To100(component, view, localizedLayoutId, tag);
        case 2:
          return createBinding101To150(component, view, localizedLayoutId, tag);
        case 3:
          return createBinding151To200(component, view, localizedLayoutId, tag);
        case 4:
          return createBinding201To250(component, view, localizedLayoutId, tag);
        case 5:
          return createBinding251To300(component, view, localizedLayoutId, tag);
        case 6:
          return createBinding301To350(component, view, localizedLayoutId, tag);
        case 7:
          return createBinding351To400(component, view, localizedLayoutId, tag);
        case 8:
          return createBinding401To450(component, view, localizedLayoutId, tag);
        case 9:
          return createBinding451To500(component, view, localizedLayoutId, tag);
        case 10:
          return createBinding501To550(component, view, localizedLayoutId, tag);
        case 11:
          return createBinding551To600(component, view, localizedLayoutId, tag);
        case 12:
          return createBinding601To650(component, view, localizedLayoutId, tag);
        case 13:
          return createBinding651To700(component, view, localizedLayoutId, tag);
        // Block 14 covers 701 to 750, but the table only fills 701 to 713. Any new ids up to 750
        // still land here.
        case 14:
          return createBinding701To750(component, view, localizedLayoutId, tag);
        // This is reached only for local ids above 750, which would need a new case and helper.
        // Otherwise such ids silently produce null.
        default:
          break;
      }
    }
    // Returned for layouts not in the table and for local ids beyond the last block. Callers must
    // handle a null binding.
    return null;
  }
}
