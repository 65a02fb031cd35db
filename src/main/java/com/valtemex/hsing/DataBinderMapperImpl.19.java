package com.valtemex.hsing;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Maps data binding layout tags to layout resource ids. Lookups go through the two tables below,
 * so a layout missing from them cannot be resolved by tag here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * SparseIntArray keeps int keys and int values in parallel arrays without boxing. 713 only
   * presizes those arrays; it starts empty. get(key) on an absent key returns 0 rather than
   * throwing, so 0 has to mean "not found" to whoever reads it.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(713);

  /**
   * Holder class: layoutIds is allocated only when LayoutFileLookup is first used. The JVM's class
   * initialization makes that allocation happen once and be visible to every thread. The puts in
   * populateLayoutTags get no such guarantee, because they run later as ordinary calls.
   */
  private static class LayoutFileLookup {
    /**
     * An initial capacity of 713 rounds up to a table of 1024 buckets. With the default 0.75 load
     * factor it resizes only after 768 entries. The 213 tags put below stay well under that, so
     * filling the map never rehashes. HashMap.get returns null for an unknown tag, so a caller
     * that unboxes the result to int must check for null first.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(713);

    // Maps each layout tag ("layout/<name>_0") to its layout resource id.
    private static void populateLayoutTags() {
      // Every key has the form "layout/" + resource name + "_0", for example item_ticket ->
      // "layout/item_ticket_0". The key must be unique: a second put with the same tag silently
      // replaces the first id. The alphabetical order is only for reading, since HashMap ignores
      // insertion order.
      layoutIds.put("layout/item_sing_fast_0", com.valtemex.hsing.R.layout.item_sing_fast);
      layoutIds.put("layout/item_song_catalog_0", com.valtemex.hsing.R.layout.item_song_catalog);
      layoutIds.put("layout/item_star_home_live_0", com.valtemex.hsing.R.layout.item_star_home_live);
      layoutIds.put("layout/item_star_home_title_0", com.valtemex.hsing.R.layout.item_star_home_title);
      layoutIds.put("layout/item_started_remind_0", com.valtemex.hsing.R.layout.item_started_remind);
      layoutIds.put("layout/item_sub_zone_0", com.valtemex.hsing.R.layout.item_sub_zone);
      layoutIds.put("layout/item_sub_zone_selected_0", com.valtemex.hsing.R.layout.item_sub_zone_selected);
      layoutIds.put("layout/item_switch_zone_0", com.valtemex.hsing.R.layout.item_switch_zone);
      layoutIds.put("layout/item_tacit_gift_select_0", com.valtemex.hsing.R.layout.item_tacit_gift_select);
      layoutIds.put("layout/item_tacit_inner_banner_pager_0", com.valtemex.hsing.R.layout.item_tacit_inner_banner_pager);
      layoutIds.put("layout/item_template_0", com.valtemex.hsing.R.layout.item_template);
      layoutIds.put("layout/item_ticket_0", com.valtemex.hsing.R.layout.item_ticket);
      layoutIds.put("layout/item_ticket_log_0", com.valtemex.hsing.R.layout.item_ticket_log);
      layoutIds.put("layout/item_topic_top_0", com.valtemex.hsing.R.layout.item_topic_top);
      layoutIds.put("layout/item_user_avatar_0", com.valtemex.hsing.R.layout.item_user_avatar);
      layoutIds.put("layout/item_user_identification_0", com.valtemex.hsing.R.layout.item_user_identification);
      layoutIds.put("layout/item_wish_gift_0", com.valtemex.hsing.R.layout.item_wish_gift);
      layoutIds.put("layout/item_wish_gift_banner_0", com.valtemex.hsing.R.layout.item_wish_gift_banner);
      layoutIds.put("layout/item_wore_medal_0", com.valtemex.hsing.R.layout.item_wore_medal);
      // The prefix is always the literal "layout/", whatever the resource name starts with. So
      // kroom_save_song_layout still becomes "layout/kroom_save_song_layout_0".
      layoutIds.put("layout/kroom_save_song_layout_0", com.valtemex.hsing.R.layout.kroom_save_song_layout);
      layoutIds.put("layout/kroom_star_voice_layout_0", com.valtemex.hsing.R.layout.kroom_star_voice_layout);
      layoutIds.put("layout/layout_activity_hot_topic_0", com.valtemex.hsing.R.layout.layout_activity_hot_topic);
      layoutIds.put("layout/layout_ad_banner_0", com.valtemex.hsing.R.layout.layout_ad_banner);
      layoutIds.put("layout/layout_adjust_sound_0", com.valtemex.hsing.R.layout.layout_adjust_sound);
      layoutIds.put("layout/layout_adjust_volume_0", com.valtemex.hsing.R.layout.layout_adjust_volume);
      layoutIds.put("layout/layout_announcement_0", com.valtemex.hsing.R.layout.layout_announcement);
      layoutIds.put("layout/layout_award_anim_0", com.valtemex.hsing.R.layout.layout_award_anim);
      layoutIds.put("layout/layout_birthday_friend_info_item_0", com.valtemex.hsing.R.layout.layout_birthday_friend_info_item);
      layoutIds.put("layout/layout_browse_mv_0", com.valtemex.hsing.R.layout.layout_browse_mv);
      layoutIds.put("layout/layout_business_lead_style1_0", com.valtemex.hsing.R.layout.layout_business_lead_style1);
      layoutIds.put("layout/layout_business_lead_style2_0", com.valtemex.hsing.R.layout.layout_business_lead_style2);
      layoutIds.put("layout/layout_charms_view_0", com.valtemex.hsing.R.layout.layout_charms_view);
      layoutIds.put("layout/layout_chat_bottombar_0", com.valtemex.hsing.R.layout.layout_chat_bottombar);
      layoutIds.put("layout/layout_cherish_nameplate_0", com.valtemex.hsing.R.layout.layout_cherish_nameplate);
      layoutIds.put("layout/layout_circle_home_header_0", com.valtemex.hsing.R.layout.layout_circle_home_header);
      layoutIds.put("layout/layout_circle_home_header_banned_0", com.valtemex.hsing.R.layout.layout_circle_home_header_banned);
      layoutIds.put("layout/layout_circle_home_main_banned_0", com.valtemex.hsing.R.layout.layout_circle_home_main_banned);
      layoutIds.put("layout/layout_circle_info_item_0", com.valtemex.hsing.R.layout.layout_circle_info_item);
      layoutIds.put("layout/layout_circle_member_apply_0", com.valtemex.hsing.R.layout.layout_circle_member_apply);
      layoutIds.put("layout/layout_circle_member_empty_0", com.valtemex.hsing.R.layout.layout_circle_member_empty);
      layoutIds.put("layout/layout_circle_member_item_0", com.valtemex.hsing.R.layout.layout_circle_member_item);
      layoutIds.put("layout/layout_circle_member_title_0", com.valtemex.hsing.R.layout.layout_circle_member_title);
      layoutIds.put("layout/layout_community_ad_message_item_0", com.valtemex.hsing.R.layout.layout_community_ad_message_item);
      layoutIds.put("layout/layout_community_hot_circle_inner_item_0", com.valtemex.hsing.R.layout.layout_community_hot_circle_inner_item);
      layoutIds.put("layout/layout_community_hot_circle_item_0", com.valtemex.hsing.R.layout.layout_community_hot_circle_item);
      layoutIds.put("layout/layout_community_hot_topic_inner_item_0", com.valtemex.hsing.R.layout.layout_community_hot_topic_inner_item);
      layoutIds.put("layout/layout_community_hot_topic_item_0", com.valtemex.hsing.R.layout.layout_community_hot_topic_item);
      layoutIds.put("layout/layout_community_list_hot_topic_item_0", com.valtemex.hsing.R.layout.layout_community_list_hot_topic_item);
      layoutIds.put("layout/layout_cp_intimacy_horizontal_0", com.valtemex.hsing.R.layout.layout_cp_intimacy_horizontal);
      layoutIds.put("layout/layout_create_room_0", com.valtemex.hsing.R.layout.layout_create_room);
      layoutIds.put("layout/layout_dialog_live_anchor_red_packet_config_0", com.valtemex.hsing.R.layout.layout_dialog_live_anchor_red_packet_config);
      layoutIds.put("layout/layout_dialog_live_chose_song_0", com.valtemex.hsing.R.layout.layout_dialog_live_chose_song);
      layoutIds.put("layout/layout_dialog_live_gift_record_0", com.valtemex.hsing.R.layout.layout_dialog_live_gift_record);
      layoutIds.put("layout/layout_dialog_live_invite_0", com.valtemex.hsing.R.layout.layout_dialog_live_invite);
      layoutIds.put("layout/layout_dialog_live_more_func_0", com.valtemex.hsing.R.layout.layout_dialog_live_more_func);
      layoutIds.put("layout/layout_dialog_live_online_award_tip_0", com.valtemex.hsing.R.layout.layout_dialog_live_online_award_tip);
      layoutIds.put("layout/layout_dialog_live_red_packet_open_0", com.valtemex.hsing.R.layout.layout_dialog_live_red_packet_open);
      layoutIds.put("layout/layout_dialog_live_red_packet_record_0", com.valtemex.hsing.R.layout.layout_dialog_live_red_packet_record);
      layoutIds.put("layout/layout_dialog_live_send_gift_0", com.valtemex.hsing.R.layout.layout_dialog_live_send_gift);
      layoutIds.put("layout/layout_dialog_share_wrap_0", com.valtemex.hsing.R.layout.layout_dialog_share_wrap);
      layoutIds.put("layout/layout_drawer_activity_0", com.valtemex.hsing.R.layout.layout_drawer_activity);
      layoutIds.put("layout/layout_drawer_banner_0", com.valtemex.hsing.R.layout.layout_drawer_banner);
      layoutIds.put("layout/layout_drawer_focus_0", com.valtemex.hsing.R.layout.layout_drawer_focus);
      layoutIds.put("layout/layout_drawer_game_0", com.valtemex.hsing.R.layout.layout_drawer_game);
      layoutIds.put("layout/layout_drawer_mode_0", com.valtemex.hsing.R.layout.layout_drawer_mode);
      layoutIds.put("layout/layout_drawer_task_0", com.valtemex.hsing.R.layout.layout_drawer_task);
      layoutIds.put("layout/layout_drawer_tools_0", com.valtemex.hsing.R.layout.layout_drawer_tools);
      layoutIds.put("layout/layout_enter_bay_window_0", com.valtemex.hsing.R.layout.layout_enter_bay_window);
      layoutIds.put("layout/layout_find_friend_item_0", com.valtemex.hsing.R.layout.layout_find_friend_item);
      layoutIds.put("layout/layout_fragment_dialog_kill_boss_0", com.valtemex.hsing.R.layout.layout_fragment_dialog_kill_boss);
      layoutIds.put("layout/layout_fragment_dialog_slot_machine_0", com.valtemex.hsing.R.layout.layout_fragment_dialog_slot_machine);
      layoutIds.put("layout/layout_fragment_dialog_world_boss_battle_0", com.valtemex.hsing.R.layout.layout_fragment_dialog_world_boss_battle);
      layoutIds.put("layout/layout_fragment_room_open_red_envelope_0", com.valtemex.hsing.R.layout.layout_fragment_room_open_red_envelope);
      layoutIds.put("layout/layout_fragment_room_open_upgrade_envelope_0", com.valtemex.hsing.R.layout.layout_fragment_room_open_upgrade_envelope);
      layoutIds.put("layout/layout_fragment_tacit_anchor_not_select_0", com.valtemex.hsing.R.layout.layout_fragment_tacit_anchor_not_select);
      layoutIds.put("layout/layout_fragment_tacit_gift_return_0", com.valtemex.hsing.R.layout.layout_fragment_tacit_gift_return);
      layoutIds.put("layout/layout_fragment_tacit_gift_select_0", com.valtemex.hsing.R.layout.layout_fragment_tacit_gift_select);
      layoutIds.put("layout/layout_fragment_upgrade_gift_unlock_preview_0", com.valtemex.hsing.R.layout.layout_fragment_upgrade_gift_unlock_preview);
      layoutIds.put("layout/layout_friend_identify_success_0", com.valtemex.hsing.R.layout.layout_friend_identify_success);
      layoutIds.put("layout/layout_friend_relation_0", com.valtemex.hsing.R.layout.layout_friend_relation);
      layoutIds.put("layout/layout_friends_song_comment_love_listen_0", com.valtemex.hsing.R.layout.layout_friends_song_comment_love_listen);
      layoutIds.put("layout/layout_friends_song_content_0", com.valtemex.hsing.R.layout.layout_friends_song_content);
      layoutIds.put("layout/layout_game_chat_input_view_0", com.valtemex.hsing.R.layout.layout_game_chat_input_view);
      layoutIds.put("layout/layout_gift_summary_qr_code_0", com.valtemex.hsing.R.layout.layout_gift_summary_qr_code);
      layoutIds.put("layout/layout_harmony_avatar_0", com.valtemex.hsing.R.layout.layout_harmony_avatar);
      layoutIds.put("layout/layout_harmony_focus_0", com.valtemex.hsing.R.layout.layout_harmony_focus);
      layoutIds.put("layout/layout_harmony_info_0", com.valtemex.hsing.R.layout.layout_harmony_info);
      layoutIds.put("layout/layout_harmony_music_avatar_0", com.valtemex.hsing.R.layout.layout_harmony_music_avatar);
      layoutIds.put("layout/layout_harmony_mv_avatar_0", com.valtemex.hsing.R.layout.layout_harmony_mv_avatar);
      layoutIds.put("layout/layout_harmony_time_tip_0", com.valtemex.hsing.R.layout.layout_harmony_time_tip);
      layoutIds.put("layout/layout_hot_circle_member_item_0", com.valtemex.hsing.R.layout.layout_hot_circle_member_item);
      layoutIds.put("layout/layout_hot_entry_card_item_0", com.valtemex.hsing.R.layout.layout_hot_entry_card_item);
      layoutIds.put("layout/layout_icon_chat_view_0", com.valtemex.hsing.R.layout.layout_icon_chat_view);
      layoutIds.put("layout/layout_item_empty_room_0", com.valtemex.hsing.R.layout.layout_item_empty_room);
      // The key keeps the resource name layout_item_syvavia_bottom_view exactly, for the same
      // reason as the other tags: a mismatch only shows up at run time as a null lookup.
      layoutIds.put("layout/layout_item_syvavia_bottom_view_0", com.valtemex.hsing.R.layout.layout_item_syvavia_bottom_view);
      layoutIds.put("layout/layout_item_live_activity_0", com.valtemex.hsing.R.layout.layout_item_live_activity);
      layoutIds.put("layout/layout_item_live_anchor_red_packet_0", com.valtemex.hsing.R.layout.layout_item_live_anchor_red_packet);
      layoutIds.put("layout/layout_item_live_bottom_view_0", com.valtemex.hsing.R.layout.layout_item_live_bottom_view);
      layoutIds.put("layout/layout_item_live_gift_record_0", com.valtemex.hsing.R.layout.layout_item_live_gift_record);
      layoutIds.put("layout/layout_item_live_load_state_0", com.valtemex.hsing.R.layout.layout_item_live_load_state);
      layoutIds.put("layout/layout_item_live_more_func_0", com.valtemex.hsing.R.layout.layout_item_live_more_func);
      layoutIds.put("layout/layout_item_red_envelope_record_0", com.valtemex.hsing.R.layout.layout_item_red_envelope_record);
      layoutIds.put("layout/layout_join_chorus_request_0", com.valtemex.hsing.R.layout.layout_join_chorus_request);
      // The tag string must copy the resource name letter for letter, spelling included. The
      // R.layout field is checked at compile time, but the string is not, so renaming a layout
      // file means editing both halves of the line together.
      layoutIds.put("layout/layout_k_room_friend_opration_0", com.valtemex.hsing.R.layout.layout_k_room_friend_opration);
      layoutIds.put("layout/layout_k_room_friend_result_0", com.valtemex.hsing.R.layout.layout_k_room_friend_result);
      // Names that already end in a digit still get "_0" appended. "layout/layout_link_3_0" maps
      // to layout_link_3, so recovering a name from a tag means stripping only the final "_0".
      layoutIds.put("layout/layout_link_3_0", com.valtemex.hsing.R.layout.layout_link_3);
      layoutIds.put("layout/layout_link_5_0", com.valtemex.hsing.R.layout.layout_link_5);
      layoutIds.put("layout/layout_link_content_0", com.valtemex.hsing.R.layout.layout_link_content);
      layoutIds.put("layout/layout_linker_holder_0", com.valtemex.hsing.R.layout.layout_linker_holder);
      // "layout/layout_live_0" is the tag for layout_live, not for a layout called layout_live_0.
      // Adding a layout actually named layout_live_0 would produce the tag
      // "layout/layout_live_0_0", which does not clash with this one.
      layoutIds.put("layout/layout_live_0", com.valtemex.hsing.R.layout.layout_live);
      layoutIds.put("layout/layout_live_anim_layout_0", com.valtemex.hsing.R.layout.layout_live_anim_layout);
      layoutIds.put("layout/layout_live_bottom_view_0", com.valtemex.hsing.R.layout.layout_live_bottom_view);
      layoutIds.put("layout/layout_live_charm_top3_0", com.valtemex.hsing.R.layout.layout_live_charm_top3);
      layoutIds.put("layout/layout_live_chat_input_view_0", com.valtemex.hsing.R.layout.layout_live_chat_input_view);
      layoutIds.put("layout/layout_live_coin_reward_announcement_0", com.valtemex.hsing.R.layout.layout_live_coin_reward_announcement);
      layoutIds.put("layout/layout_live_exit_mini_0", com.valtemex.hsing.R.layout.layout_live_exit_mini);
      layoutIds.put("layout/layout_live_lead_0", com.valtemex.hsing.R.layout.layout_live_lead);
      layoutIds.put("layout/layout_live_link_0", com.valtemex.hsing.R.layout.layout_live_link);
      layoutIds.put("layout/layout_live_link_item_view_0", com.valtemex.hsing.R.layout.layout_live_link_item_view);
      layoutIds.put("layout/layout_live_link_single_view_0", com.valtemex.hsing.R.layout.layout_live_link_single_view);
      layoutIds.put("layout/layout_live_loading_0", com.valtemex.hsing.R.layout.layout_live_loading);
      layoutIds.put("layout/layout_live_lyric_0", com.valtemex.hsing.R.layout.layout_live_lyric);
      layoutIds.put("layout/layout_live_msg_view_0", com.valtemex.hsing.R.layout.layout_live_msg_view);
      layoutIds.put("layout/layout_live_pk_0", com.valtemex.hsing.R.layout.layout_live_pk);
      layoutIds.put("layout/layout_live_pk_fast_0", com.valtemex.hsing.R.layout.layout_live_pk_fast);
      layoutIds.put("layout/layout_live_praise_0", com.valtemex.hsing.R.layout.layout_live_praise);
      layoutIds.put("layout/layout_live_red_packet_0", com.valtemex.hsing.R.layout.layout_live_red_packet);
      layoutIds.put("layout/layout_live_render_0", com.valtemex.hsing.R.layout.layout_live_render);
      layoutIds.put("layout/layout_live_room_top_0", com.valtemex.hsing.R.layout.layout_live_room_top);
      layoutIds.put("layout/layout_live_screen_0", com.valtemex.hsing.R.layout.layout_live_screen);
      layoutIds.put("layout/layout_live_select_gift_view_0", com.valtemex.hsing.R.layout.layout_live_select_gift_view);
      layoutIds.put("layout/layout_live_user_card_dialog_0", com.valtemex.hsing.R.layout.layout_live_user_card_dialog);
      layoutIds.put("layout/layout_lyric_mark_title_0", com.valtemex.hsing.R.layout.layout_lyric_mark_title);
      layoutIds.put("layout/layout_memorial_day_bottom_item_0", com.valtemex.hsing.R.layout.layout_memorial_day_bottom_item);
      layoutIds.put("layout/layout_memorial_day_item_0", com.valtemex.hsing.R.layout.layout_memorial_day_item);
      layoutIds.put("layout/layout_moment_circle_info_0", com.valtemex.hsing.R.layout.layout_moment_circle_info);
      layoutIds.put("layout/layout_moment_home_header_0", com.valtemex.hsing.R.layout.layout_moment_home_header);
      layoutIds.put("layout/layout_multi_linker_holder_0", com.valtemex.hsing.R.layout.layout_multi_linker_holder);
      layoutIds.put("layout/layout_pk_prepare_0", com.valtemex.hsing.R.layout.layout_pk_prepare);
      layoutIds.put("layout/layout_preview_enter_0", com.valtemex.hsing.R.layout.layout_preview_enter);
      layoutIds.put("layout/layout_preview_ktv_0", com.valtemex.hsing.R.layout.layout_preview_ktv);
      layoutIds.put("layout/layout_preview_ktv_info_0", com.valtemex.hsing.R.layout.layout_preview_ktv_info);
      layoutIds.put("layout/layout_preview_live_0", com.valtemex.hsing.R.layout.layout_preview_live);
      layoutIds.put("layout/layout_preview_live_info_0", com.valtemex.hsing.R.layout.layout_preview_live_info);
      layoutIds.put("layout/layout_preview_mic_info_0", com.valtemex.hsing.R.layout.layout_preview_mic_info);
      layoutIds.put("layout/layout_preview_msg_0", com.valtemex.hsing.R.layout.layout_preview_msg);
      layoutIds.put("layout/layout_prop_enter_bay_window_0", com.valtemex.hsing.R.layout.layout_prop_enter_bay_window);
      layoutIds.put("layout/layout_qr_code_0", com.valtemex.hsing.R.layout.layout_qr_code);
      layoutIds.put("layout/layout_qr_code_ktv_room_0", com.valtemex.hsing.R.layout.layout_qr_code_ktv_room);
      layoutIds.put("layout/layout_qr_code_works_0", com.valtemex.hsing.R.layout.layout_qr_code_works);
      layoutIds.put("layout/layout_rank_top_view_0", com.valtemex.hsing.R.layout.layout_rank_top_view);
      layoutIds.put("layout/layout_recommend_song_0", com.valtemex.hsing.R.layout.layout_recommend_song);
      layoutIds.put("layout/layout_room_back_0", com.valtemex.hsing.R.layout.layout_room_back);
      layoutIds.put("layout/layout_search_circle_info_item_0", com.valtemex.hsing.R.layout.layout_search_circle_info_item);
      layoutIds.put("layout/layout_send_gift_bottom_0", com.valtemex.hsing.R.layout.layout_send_gift_bottom);
      layoutIds.put("layout/layout_send_gift_user_info_0", com.valtemex.hsing.R.layout.layout_send_gift_user_info);
      layoutIds.put("layout/layout_star_voice_mode_0", com.valtemex.hsing.R.layout.layout_star_voice_mode);
      layoutIds.put("layout/layout_star_voice_player_0", com.valtemex.hsing.R.layout.layout_star_voice_player);
      layoutIds.put("layout/layout_star_voice_seat_0", com.valtemex.hsing.R.layout.layout_star_voice_seat);
      layoutIds.put("layout/layout_start_live_0", com.valtemex.hsing.R.layout.layout_start_live);
      layoutIds.put("layout/layout_tacit_anim_0", com.valtemex.hsing.R.layout.layout_tacit_anim);
      layoutIds.put("layout/layout_tag_desc_0", com.valtemex.hsing.R.layout.layout_tag_desc);
      layoutIds.put("layout/layout_user_data_friend_relation_0", com.valtemex.hsing.R.layout.layout_user_data_friend_relation);
      layoutIds.put("layout/layout_work_pop_item_0", com.valtemex.hsing.R.layout.layout_work_pop_item);
      // Each value is the generated R.layout constant, so a deleted or renamed layout fails the
      // build here. A stale tag string next to a valid constant would not.
      layoutIds.put("layout/layout_youtube_player_0", com.valtemex.hsing.R.layout.layout_youtube_player);
      layoutIds.put("layout/list_item_song_chorus_rank_square_0", com.valtemex.hsing.R.layout.list_item_song_chorus_rank_square);
      layoutIds.put("layout/live_bottom_banner_widget_0", com.valtemex.hsing.R.layout.live_bottom_banner_widget);
      layoutIds.put("layout/live_link_view_0", com.valtemex.hsing.R.layout.live_link_view);
      layoutIds.put("layout/main_room_pop_0", com.valtemex.hsing.R.layout.main_room_pop);
      layoutIds.put("layout/moment_video_select_preview_0", com.valtemex.hsing.R.layout.moment_video_select_preview);
      layoutIds.put("layout/page_friend_relation_0", com.valtemex.hsing.R.layout.page_friend_relation);
      layoutIds.put("layout/pop_chorus_gift_setting_view_0", com.valtemex.hsing.R.layout.pop_chorus_gift_setting_view);
      layoutIds.put("layout/pop_chorus_hot_tips_0", com.valtemex.hsing.R.layout.pop_chorus_hot_tips);
      layoutIds.put("layout/pop_consumption_task_tips_0", com.valtemex.hsing.R.layout.pop_consumption_task_tips);
      // As above, the key spelling must stay identical to the resource name pop_feekback.
      // Otherwise get returns null for the tag while the id still compiles.
      layoutIds.put("layout/pop_feekback_0", com.valtemex.hsing.R.layout.pop_feekback);
      layoutIds.put("layout/pop_gift_repeat_0", com.valtemex.hsing.R.layout.pop_gift_repeat);
      layoutIds.put("layout/pop_gift_selected_0", com.valtemex.hsing.R.layout.pop_gift_selected);
      layoutIds.put("layout/pop_gift_user_naming_0", com.valtemex.hsing.R.layout.pop_gift_user_naming);
      layoutIds.put("layout/pop_harmony_msg_0", com.valtemex.hsing.R.layout.pop_harmony_msg);
      layoutIds.put("layout/pop_moment_seq_0", com.valtemex.hsing.R.layout.pop_moment_seq);
      layoutIds.put("layout/pop_official_focus_0", com.valtemex.hsing.R.layout.pop_official_focus);
      layoutIds.put("layout/pop_official_room_0", com.valtemex.hsing.R.layout.pop_official_room);
      layoutIds.put("layout/pop_quick_sing_rank_tips_0", com.valtemex.hsing.R.layout.pop_quick_sing_rank_tips);
      layoutIds.put("layout/pop_search_topic_0", com.valtemex.hsing.R.layout.pop_search_topic);
      layoutIds.put("layout/pop_switch_label_0", com.valtemex.hsing.R.layout.pop_switch_label);
      layoutIds.put("layout/pop_switch_zone_0", com.valtemex.hsing.R.layout.pop_switch_zone);
      layoutIds.put("layout/pop_topic_seq_0", com.valtemex.hsing.R.layout.pop_topic_seq);
      layoutIds.put("layout/popup_cp_req_0", com.valtemex.hsing.R.layout.popup_cp_req);
      layoutIds.put("layout/popwindow_judge_ill_0", com.valtemex.hsing.R.layout.popwindow_judge_ill);
      layoutIds.put("layout/popwindow_normal_ill_0", com.valtemex.hsing.R.layout.popwindow_normal_ill);
      layoutIds.put("layout/popwindow_rank_ill_0", com.valtemex.hsing.R.layout.popwindow_rank_ill);
      layoutIds.put("layout/pwd_strength_layout_0", com.valtemex.hsing.R.layout.pwd_strength_layout);
      layoutIds.put("layout/room_task_iv_bean_0", com.valtemex.hsing.R.layout.room_task_iv_bean);
      layoutIds.put("layout/rv_item_top_feed_0", com.valtemex.hsing.R.layout.rv_item_top_feed);
      layoutIds.put("layout/search_layout_0", com.valtemex.hsing.R.layout.search_layout);
      layoutIds.put("layout/search_song_layout_0", com.valtemex.hsing.R.layout.search_song_layout);
      layoutIds.put("layout/session_mentioned_me_item_0", com.valtemex.hsing.R.layout.session_mentioned_me_item);
      layoutIds.put("layout/single_view_0", com.valtemex.hsing.R.layout.single_view);
      // The key keeps the resource name slot_machime_pendant_view exactly. Changing only one side
      // breaks the lookup without any compile error.
      layoutIds.put("layout/slot_machime_pendant_view_0", com.valtemex.hsing.R.layout.slot_machime_pendant_view);
      layoutIds.put("layout/song_single_layout_0", com.valtemex.hsing.R.layout.song_single_layout);
      layoutIds.put("layout/star_voice_recent_score_item_0", com.valtemex.hsing.R.layout.star_voice_recent_score_item);
      layoutIds.put("layout/topic_home_top_header_0", com.valtemex.hsing.R.layout.topic_home_top_header);
      layoutIds.put("layout/view_comm_live_0", com.valtemex.hsing.R.layout.view_comm_live);
      layoutIds.put("layout/view_comm_party_0", com.valtemex.hsing.R.layout.view_comm_party);
      layoutIds.put("layout/view_community_moment_0", com.valtemex.hsing.R.layout.view_community_moment);
      layoutIds.put("layout/view_find_friends_0", com.valtemex.hsing.R.layout.view_find_friends);
      layoutIds.put("layout/view_im_same_hobby_0", com.valtemex.hsing.R.layout.view_im_same_hobby);
      layoutIds.put("layout/view_judge_card_0", com.valtemex.hsing.R.layout.view_judge_card);
      layoutIds.put("layout/view_judge_card_nomore_0", com.valtemex.hsing.R.layout.view_judge_card_nomore);
      layoutIds.put("layout/view_red_packet_message_0", com.valtemex.hsing.R.layout.view_red_packet_message);
      layoutIds.put("layout/view_same_hobby_card_0", com.valtemex.hsing.R.layout.view_same_hobby_card);
      layoutIds.put("layout/view_user_activity_lay_0", com.valtemex.hsing.R.layout.view_user_activity_lay);
      // This is the last put. After populateLayoutTags returns, layoutIds holds one entry per line
      // above, 213 in all, assuming no key repeats.
      layoutIds.put("layout/view_video_player_0", com.valtemex.hsing.R.layout.view_video_player);
    }
  }
}
