package com.valtemex.hsing;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Holds the lookup tables this DataBinderMapper uses, keyed by layout resource id and by layout
 * tag string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray maps int keys to int values, keeps its keys sorted and finds them by binary
   * search. get on an absent key returns 0 unless a default is passed. The 713 is only an initial
   * capacity; storing more entries grows the arrays. The final modifier fixes only the reference,
   * not the contents.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(713);

  // Maps layout tag keys ("layout/<name>_0") to layout resource ids.
  private static class LayoutFileLookup {
    /**
     * The capacity 713 rounds up to a table of 1024 buckets, which resizes only after 768 entries
     * at the default 0.75 load factor. The 500 puts in initLayouts stay under that, so filling the
     * map never triggers a rehash. The final modifier fixes only the reference; the map itself
     * stays mutable.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(713);

    /**
     * Each put maps the string "layout/" + name + "_0" to R.layout.<name>, so activity_main gives
     * "layout/activity_main_0". A repeated put with the same key replaces the old value, and every
     * value here is a constant, so running this method again leaves the map unchanged.
     */
    private static void initLayouts() {
          // The compiler checks the R.layout reference but not the key string. If a layout file is
          // renamed, the R constant fails to compile until it is updated, but a stale key string
          // compiles and then simply never matches. Both halves of each line must change together.
          layoutIds.put("layout/ac_game_room_0", R.layout.ac_game_room);
          layoutIds.put("layout/ac_harmony_msg_0", R.layout.ac_harmony_msg);
          layoutIds.put("layout/ac_material_preview_0", R.layout.ac_material_preview);
          // The key repeats the resource name letter for letter, as ac_meterial_picker here. Both
          // the string and the R constant must keep the same spelling.
          layoutIds.put("layout/ac_meterial_picker_0", R.layout.ac_meterial_picker);
          layoutIds.put("layout/ac_youtube_featured_0", R.layout.ac_youtube_featured);
          layoutIds.put("layout/activity_accompany_upload_0", R.layout.activity_accompany_upload);
          // A name that ends in a digit still gets "_0" appended, giving
          // "layout/activity_account_login2_0". The suffix follows the full name and does not
          // replace its last character.
          layoutIds.put("layout/activity_account_login2_0", R.layout.activity_account_login2);
          layoutIds.put("layout/activity_base_half_screen_0", R.layout.activity_base_half_screen);
          layoutIds.put("layout/activity_birthday_0", R.layout.activity_birthday);
          layoutIds.put("layout/activity_birthday_rank_0", R.layout.activity_birthday_rank);
          layoutIds.put("layout/activity_browse_harmony_works_0", R.layout.activity_browse_harmony_works);
          layoutIds.put("layout/activity_cherish_joined_0", R.layout.activity_cherish_joined);
          layoutIds.put("layout/activity_cherish_setting_fans_0", R.layout.activity_cherish_setting_fans);
          layoutIds.put("layout/activity_cherish_setting_host_0", R.layout.activity_cherish_setting_host);
          layoutIds.put("layout/activity_choose_custom_mv_pic_0", R.layout.activity_choose_custom_mv_pic);
          // The key keeps the resource's own spelling, clan_menber, so that it matches the name
          // the layout is tagged with.
          layoutIds.put("layout/activity_clan_menber_krooms_0", R.layout.activity_clan_menber_krooms);
          layoutIds.put("layout/activity_clan_rank_home_0", R.layout.activity_clan_rank_home);
          layoutIds.put("layout/activity_create_custom_songs_0", R.layout.activity_create_custom_songs);
          layoutIds.put("layout/activity_crop_image_0", R.layout.activity_crop_image);
          layoutIds.put("layout/activity_custom_song_detail_0", R.layout.activity_custom_song_detail);
          layoutIds.put("layout/activity_download_cut_0", R.layout.activity_download_cut);
          layoutIds.put("layout/activity_earning_center_0", R.layout.activity_earning_center);
          layoutIds.put("layout/activity_feedback_detail_0", R.layout.activity_feedback_detail);
          layoutIds.put("layout/activity_feedback_idea_0", R.layout.activity_feedback_idea);
          layoutIds.put("layout/activity_feedback_music_succ_0", R.layout.activity_feedback_music_succ);
          layoutIds.put("layout/activity_feedback_record_0", R.layout.activity_feedback_record);
          layoutIds.put("layout/activity_friend_relation_0", R.layout.activity_friend_relation);
          layoutIds.put("layout/activity_game_notify_0", R.layout.activity_game_notify);
          layoutIds.put("layout/activity_game_notify_msg_0", R.layout.activity_game_notify_msg);
          layoutIds.put("layout/activity_gift_detail_0", R.layout.activity_gift_detail);
          layoutIds.put("layout/activity_global_search_0", R.layout.activity_global_search);
          layoutIds.put("layout/activity_syvavia_0", R.layout.activity_syvavia);
          layoutIds.put("layout/activity_syvavia_end_0", R.layout.activity_syvavia_end);
          layoutIds.put("layout/activity_guide_0", R.layout.activity_guide);
          layoutIds.put("layout/activity_hsing_challenger_activity_0", R.layout.activity_hsing_challenger_activity);
          layoutIds.put("layout/activity_introduction_0", R.layout.activity_introduction);
          layoutIds.put("layout/activity_k_room_tag_0", R.layout.activity_k_room_tag);
          layoutIds.put("layout/activity_k_room_visit_0", R.layout.activity_k_room_visit);
          layoutIds.put("layout/activity_listeners_0", R.layout.activity_listeners);
          layoutIds.put("layout/activity_live_0", R.layout.activity_live);
          layoutIds.put("layout/activity_live_auto_response_0", R.layout.activity_live_auto_response);
          layoutIds.put("layout/activity_live_black_block_0", R.layout.activity_live_black_block);
          layoutIds.put("layout/activity_live_cover_0", R.layout.activity_live_cover);
          layoutIds.put("layout/activity_live_end_anchor_0", R.layout.activity_live_end_anchor);
          layoutIds.put("layout/activity_live_manager_0", R.layout.activity_live_manager);
          layoutIds.put("layout/activity_live_px_setting_0", R.layout.activity_live_px_setting);
          layoutIds.put("layout/activity_live_room_search_0", R.layout.activity_live_room_search);
          layoutIds.put("layout/activity_live_setting_0", R.layout.activity_live_setting);
          layoutIds.put("layout/activity_live_stage_assist_0", R.layout.activity_live_stage_assist);
          layoutIds.put("layout/activity_lyric_mark2_0", R.layout.activity_lyric_mark2);
          // Key and constant follow the same pattern as every other line: "layout/activity_main_0"
          // maps to R.layout.activity_main.
          layoutIds.put("layout/activity_main_0", R.layout.activity_main);
          layoutIds.put("layout/activity_medal_detail_0", R.layout.activity_medal_detail);
          layoutIds.put("layout/activity_medal_wall_0", R.layout.activity_medal_wall);
          layoutIds.put("layout/activity_moment_video_preview_0", R.layout.activity_moment_video_preview);
          layoutIds.put("layout/activity_more_star_0", R.layout.activity_more_star);
          layoutIds.put("layout/activity_more_star_accompany_0", R.layout.activity_more_star_accompany);
          layoutIds.put("layout/activity_mv_edit_0", R.layout.activity_mv_edit);
          layoutIds.put("layout/activity_my_pack_gift_0", R.layout.activity_my_pack_gift);
          layoutIds.put("layout/activity_my_room_0", R.layout.activity_my_room);
          layoutIds.put("layout/activity_new_msg_half_screen_0", R.layout.activity_new_msg_half_screen);
          layoutIds.put("layout/activity_party_call_0", R.layout.activity_party_call);
          layoutIds.put("layout/activity_personal_info_0", R.layout.activity_personal_info);
          layoutIds.put("layout/activity_personal_page_recent_visit_0", R.layout.activity_personal_page_recent_visit);
          layoutIds.put("layout/activity_playback_0", R.layout.activity_playback);
          layoutIds.put("layout/activity_preview_guide_0", R.layout.activity_preview_guide);
          layoutIds.put("layout/activity_private_chat_0", R.layout.activity_private_chat);
          layoutIds.put("layout/activity_props_details_0", R.layout.activity_props_details);
          layoutIds.put("layout/activity_quick_sing_main_0", R.layout.activity_quick_sing_main);
          layoutIds.put("layout/activity_quick_sing_music_edit_0", R.layout.activity_quick_sing_music_edit);
          layoutIds.put("layout/activity_quick_sing_mv_edit_0", R.layout.activity_quick_sing_mv_edit);
          layoutIds.put("layout/activity_quick_sing_ring_0", R.layout.activity_quick_sing_ring);
          layoutIds.put("layout/activity_quick_sing_ring_msg_0", R.layout.activity_quick_sing_ring_msg);
          layoutIds.put("layout/activity_quick_sing_ring_song_0", R.layout.activity_quick_sing_ring_song);
          layoutIds.put("layout/activity_rank_record_0", R.layout.activity_rank_record);
          layoutIds.put("layout/activity_replace_preview_0", R.layout.activity_replace_preview);
          layoutIds.put("layout/activity_set_uid_pw_succ_0", R.layout.activity_set_uid_pw_succ);
          layoutIds.put("layout/activity_song_bill_poster_0", R.layout.activity_song_bill_poster);
          layoutIds.put("layout/activity_star_shine_0", R.layout.activity_star_shine);
          layoutIds.put("layout/activity_star_voice_match_settings_0", R.layout.activity_star_voice_match_settings);
          layoutIds.put("layout/activity_started_remind_0", R.layout.activity_started_remind);
          layoutIds.put("layout/activity_switch_zone_0", R.layout.activity_switch_zone);
          layoutIds.put("layout/activity_test_latency_0", R.layout.activity_test_latency);
          layoutIds.put("layout/activity_test_net_work_0", R.layout.activity_test_net_work);
          layoutIds.put("layout/activity_test_score_0", R.layout.activity_test_score);
          layoutIds.put("layout/activity_transaction_record_0", R.layout.activity_transaction_record);
          layoutIds.put("layout/activity_upload_custom_mv_0", R.layout.activity_upload_custom_mv);
          layoutIds.put("layout/activity_upload_works_0", R.layout.activity_upload_works);
          layoutIds.put("layout/activity_user_space_0", R.layout.activity_user_space);
          // From here the names no longer start with "activity_", but the key pattern is the same.
          // Only the layout name changes, never the "layout/" prefix or the "_0" suffix.
          layoutIds.put("layout/banner_tacit_gift_0", R.layout.banner_tacit_gift);
          layoutIds.put("layout/banner_wish_bill_0", R.layout.banner_wish_bill);
          layoutIds.put("layout/batch_send_item_0", R.layout.batch_send_item);
          layoutIds.put("layout/birthday_barrage_empty_0", R.layout.birthday_barrage_empty);
          layoutIds.put("layout/birthday_barrage_girl_0", R.layout.birthday_barrage_girl);
          layoutIds.put("layout/clan_rank_card_view_0", R.layout.clan_rank_card_view);
          layoutIds.put("layout/compose_expandable_textview_lay_0", R.layout.compose_expandable_textview_lay);
          layoutIds.put("layout/composed_fragment_0", R.layout.composed_fragment);
          // This entry follows the same pattern as the rest: the key is the layout name wrapped in
          // "layout/" and "_0".
          layoutIds.put("layout/databinding_holder_0", R.layout.databinding_holder);
          layoutIds.put("layout/dialog_anchor_order_0", R.layout.dialog_anchor_order);
          layoutIds.put("layout/dialog_award_open_notify_0", R.layout.dialog_award_open_notify);
          layoutIds.put("layout/dialog_be_treasure_candidate_0", R.layout.dialog_be_treasure_candidate);
          layoutIds.put("layout/dialog_bind_phone_0", R.layout.dialog_bind_phone);
          layoutIds.put("layout/dialog_brush_tips_0", R.layout.dialog_brush_tips);
          layoutIds.put("layout/dialog_brush_verify_0", R.layout.dialog_brush_verify);
          layoutIds.put("layout/dialog_challenger_rank_0", R.layout.dialog_challenger_rank);
          layoutIds.put("layout/dialog_challenger_result_0", R.layout.dialog_challenger_result);
          layoutIds.put("layout/dialog_challenger_search_0", R.layout.dialog_challenger_search);
          layoutIds.put("layout/dialog_challenger_user_card_0", R.layout.dialog_challenger_user_card);
          layoutIds.put("layout/dialog_choose_friend_0", R.layout.dialog_choose_friend);
          layoutIds.put("layout/dialog_chorus_get_gift_fail_0", R.layout.dialog_chorus_get_gift_fail);
          layoutIds.put("layout/dialog_chorus_get_gift_success_0", R.layout.dialog_chorus_get_gift_success);
          layoutIds.put("layout/dialog_clan_public_ill_0", R.layout.dialog_clan_public_ill);
          // The spelling dialog_compotision is kept as is in both the key and the constant.
          layoutIds.put("layout/dialog_compotision_0", R.layout.dialog_compotision);
          layoutIds.put("layout/dialog_consumption_task_reward_0", R.layout.dialog_consumption_task_reward);
          layoutIds.put("layout/dialog_consumption_task_reward_achieve_0", R.layout.dialog_consumption_task_reward_achieve);
          layoutIds.put("layout/dialog_coupon_0", R.layout.dialog_coupon);
          layoutIds.put("layout/dialog_deeplink_card_0", R.layout.dialog_deeplink_card);
          layoutIds.put("layout/dialog_exit_kroom_treasure_0", R.layout.dialog_exit_kroom_treasure);
          layoutIds.put("layout/dialog_face_tools_0", R.layout.dialog_face_tools);
          layoutIds.put("layout/dialog_fragment_compose_failure_0", R.layout.dialog_fragment_compose_failure);
          layoutIds.put("layout/dialog_fragment_compose_success_0", R.layout.dialog_fragment_compose_success);
          layoutIds.put("layout/dialog_fragment_during_boss_reward_0", R.layout.dialog_fragment_during_boss_reward);
          layoutIds.put("layout/dialog_fragment_receive_boss_reward_0", R.layout.dialog_fragment_receive_boss_reward);
          layoutIds.put("layout/dialog_fragment_receive_fragment_0", R.layout.dialog_fragment_receive_fragment);
          layoutIds.put("layout/dialog_friend_operation_0", R.layout.dialog_friend_operation);
          layoutIds.put("layout/dialog_game_center_collect_0", R.layout.dialog_game_center_collect);
          layoutIds.put("layout/dialog_game_center_special_collect_0", R.layout.dialog_game_center_special_collect);
          layoutIds.put("layout/dialog_game_match_0", R.layout.dialog_game_match);
          layoutIds.put("layout/dialog_gift_wish_edit_0", R.layout.dialog_gift_wish_edit);
          layoutIds.put("layout/dialog_guard_star_0", R.layout.dialog_guard_star);
          layoutIds.put("layout/dialog_guard_star_edit_0", R.layout.dialog_guard_star_edit);
          layoutIds.put("layout/dialog_guide_publish_song_0", R.layout.dialog_guide_publish_song);
          layoutIds.put("layout/dialog_guide_song_choose_0", R.layout.dialog_guide_song_choose);
          layoutIds.put("layout/dialog_hand_tools_0", R.layout.dialog_hand_tools);
          layoutIds.put("layout/dialog_host_volume_0", R.layout.dialog_host_volume);
          layoutIds.put("layout/dialog_input_0", R.layout.dialog_input);
          layoutIds.put("layout/dialog_join_quick_sing_ring_succ_0", R.layout.dialog_join_quick_sing_ring_succ);
          layoutIds.put("layout/dialog_judge_quick_sing_0", R.layout.dialog_judge_quick_sing);
          layoutIds.put("layout/dialog_k_room_select_pk_0", R.layout.dialog_k_room_select_pk);
          layoutIds.put("layout/dialog_kol_flower_0", R.layout.dialog_kol_flower);
          layoutIds.put("layout/dialog_kroom_quick_give_0", R.layout.dialog_kroom_quick_give);
          layoutIds.put("layout/dialog_ktv_drawer_0", R.layout.dialog_ktv_drawer);
          layoutIds.put("layout/dialog_live_drawer_0", R.layout.dialog_live_drawer);
          layoutIds.put("layout/dialog_live_face_effect_0", R.layout.dialog_live_face_effect);
          layoutIds.put("layout/dialog_live_link_apply_0", R.layout.dialog_live_link_apply);
          layoutIds.put("layout/dialog_live_link_state_0", R.layout.dialog_live_link_state);
          layoutIds.put("layout/dialog_live_tag_list_0", R.layout.dialog_live_tag_list);
          layoutIds.put("layout/dialog_lroom_quick_give_0", R.layout.dialog_lroom_quick_give);
          layoutIds.put("layout/dialog_mall_confirm_0", R.layout.dialog_mall_confirm);
          layoutIds.put("layout/dialog_medal_achieve_0", R.layout.dialog_medal_achieve);
          layoutIds.put("layout/dialog_medal_wear_0", R.layout.dialog_medal_wear);
          // The spelling dialog_multable_upload is kept as is in both the key and the constant.
          layoutIds.put("layout/dialog_multable_upload_0", R.layout.dialog_multable_upload);
          layoutIds.put("layout/dialog_mv_game_scene_0", R.layout.dialog_mv_game_scene);
          layoutIds.put("layout/dialog_my_challenger_0", R.layout.dialog_my_challenger);
          layoutIds.put("layout/dialog_my_challenger_ill_0", R.layout.dialog_my_challenger_ill);
          layoutIds.put("layout/dialog_my_challenger_rank_0", R.layout.dialog_my_challenger_rank);
          layoutIds.put("layout/dialog_new_list_0", R.layout.dialog_new_list);
          layoutIds.put("layout/dialog_official_order_0", R.layout.dialog_official_order);
          layoutIds.put("layout/dialog_open_notify_0", R.layout.dialog_open_notify);
          layoutIds.put("layout/dialog_pitch_correction_0", R.layout.dialog_pitch_correction);
          layoutIds.put("layout/dialog_pitch_correction_part_0", R.layout.dialog_pitch_correction_part);
          layoutIds.put("layout/dialog_pitch_new_correction_0", R.layout.dialog_pitch_new_correction);
          layoutIds.put("layout/dialog_play_guide_0", R.layout.dialog_play_guide);
          layoutIds.put("layout/dialog_quick_sing_material_0", R.layout.dialog_quick_sing_material);
          layoutIds.put("layout/dialog_quick_sing_sound_effect_0", R.layout.dialog_quick_sing_sound_effect);
          layoutIds.put("layout/dialog_rate_gift_unlock_0", R.layout.dialog_rate_gift_unlock);
          layoutIds.put("layout/dialog_room_task_0", R.layout.dialog_room_task);
          layoutIds.put("layout/dialog_same_hobby_filter_0", R.layout.dialog_same_hobby_filter);
          layoutIds.put("layout/dialog_second_buy_and_send_0", R.layout.dialog_second_buy_and_send);
          layoutIds.put("layout/dialog_set_public_content_0", R.layout.dialog_set_public_content);
          layoutIds.put("layout/dialog_share_cp_0", R.layout.dialog_share_cp);
          layoutIds.put("layout/dialog_share_friendship_0", R.layout.dialog_share_friendship);
          layoutIds.put("layout/dialog_share_friendship_end_0", R.layout.dialog_share_friendship_end);
          layoutIds.put("layout/dialog_share_gift_achievement_0", R.layout.dialog_share_gift_achievement);
          layoutIds.put("layout/dialog_share_gift_detail_0", R.layout.dialog_share_gift_detail);
          layoutIds.put("layout/dialog_share_gift_summary_0", R.layout.dialog_share_gift_summary);
          layoutIds.put("layout/dialog_share_ktv_room_0", R.layout.dialog_share_ktv_room);
          layoutIds.put("layout/dialog_share_live_room_0", R.layout.dialog_share_live_room);
          layoutIds.put("layout/dialog_share_medal_achievement_0", R.layout.dialog_share_medal_achievement);
          layoutIds.put("layout/dialog_share_medal_detail_0", R.layout.dialog_share_medal_detail);
          layoutIds.put("layout/dialog_share_song_home_recommend_0", R.layout.dialog_share_song_home_recommend);
          layoutIds.put("layout/dialog_share_user_achievement_0", R.layout.dialog_share_user_achievement);
          layoutIds.put("layout/dialog_share_user_space_0", R.layout.dialog_share_user_space);
          layoutIds.put("layout/dialog_share_web_pic_0", R.layout.dialog_share_web_pic);
          // The key keeps the resource name dialog_shou_hu_help unchanged, underscores included.
          layoutIds.put("layout/dialog_shou_hu_help_0", R.layout.dialog_shou_hu_help);
          layoutIds.put("layout/dialog_sing_score_0", R.layout.dialog_sing_score);
          layoutIds.put("layout/dialog_stamp_0", R.layout.dialog_stamp);
          layoutIds.put("layout/dialog_star_voice_ping_fen_0", R.layout.dialog_star_voice_ping_fen);
          layoutIds.put("layout/dialog_star_voice_score_result_0", R.layout.dialog_star_voice_score_result);
          layoutIds.put("layout/dialog_sticker_0", R.layout.dialog_sticker);
          layoutIds.put("layout/dialog_wish_bill_create_0", R.layout.dialog_wish_bill_create);
          layoutIds.put("layout/dialog_wish_bill_rules_0", R.layout.dialog_wish_bill_rules);
          layoutIds.put("layout/dialog_wish_gift_choose_0", R.layout.dialog_wish_gift_choose);
          layoutIds.put("layout/enter_bay_window_and_car_high_0", R.layout.enter_bay_window_and_car_high);
          layoutIds.put("layout/enter_bay_window_and_car_normal_0", R.layout.enter_bay_window_and_car_normal);
          layoutIds.put("layout/enter_bay_window_and_car_super_0", R.layout.enter_bay_window_and_car_super);
          layoutIds.put("layout/fr_album_material_0", R.layout.fr_album_material);
          layoutIds.put("layout/fr_anchor_tacit_gift_selecting_0", R.layout.fr_anchor_tacit_gift_selecting);
          layoutIds.put("layout/fr_boss_battle_float_view_0", R.layout.fr_boss_battle_float_view);
          layoutIds.put("layout/fr_boss_gift_quickly_view_0", R.layout.fr_boss_gift_quickly_view);
          layoutIds.put("layout/fr_game_0", R.layout.fr_game);
          layoutIds.put("layout/fr_harmony_guide_0", R.layout.fr_harmony_guide);
          layoutIds.put("layout/fr_harmony_invite_0", R.layout.fr_harmony_invite);
          layoutIds.put("layout/fr_harmony_record_0", R.layout.fr_harmony_record);
          layoutIds.put("layout/fr_k_room_new_user_0", R.layout.fr_k_room_new_user);
          layoutIds.put("layout/fr_k_room_new_user_invite_0", R.layout.fr_k_room_new_user_invite);
          layoutIds.put("layout/fr_k_room_random_mic_0", R.layout.fr_k_room_random_mic);
          layoutIds.put("layout/fr_ktv_bgm_0", R.layout.fr_ktv_bgm);
          layoutIds.put("layout/fr_ktv_music_0", R.layout.fr_ktv_music);
          layoutIds.put("layout/fr_ktv_music_lib_0", R.layout.fr_ktv_music_lib);
          layoutIds.put("layout/fr_ktv_sound_0", R.layout.fr_ktv_sound);
          layoutIds.put("layout/fr_ktv_volume_0", R.layout.fr_ktv_volume);
          layoutIds.put("layout/fr_live_pk_receive_0", R.layout.fr_live_pk_receive);
          layoutIds.put("layout/fr_live_pk_send_0", R.layout.fr_live_pk_send);
          layoutIds.put("layout/fr_live_pk_setting_0", R.layout.fr_live_pk_setting);
          layoutIds.put("layout/fr_live_rank_0", R.layout.fr_live_rank);
          layoutIds.put("layout/fr_local_material_0", R.layout.fr_local_material);
          layoutIds.put("layout/fr_mini_profile_0", R.layout.fr_mini_profile);
          layoutIds.put("layout/fr_mvp_punish_0", R.layout.fr_mvp_punish);
          layoutIds.put("layout/fr_new_user_0", R.layout.fr_new_user);
          layoutIds.put("layout/fr_pk_invite_notice_0", R.layout.fr_pk_invite_notice);
          layoutIds.put("layout/fr_quality_works_0", R.layout.fr_quality_works);
          layoutIds.put("layout/fr_quick_sing_edit_0", R.layout.fr_quick_sing_edit);
          layoutIds.put("layout/fr_rec_material_0", R.layout.fr_rec_material);
          layoutIds.put("layout/fr_song_adjust_0", R.layout.fr_song_adjust);
          layoutIds.put("layout/fr_tacit_crown_0", R.layout.fr_tacit_crown);
          layoutIds.put("layout/fr_tacit_gift_selecting_0", R.layout.fr_tacit_gift_selecting);
          layoutIds.put("layout/fr_template_0", R.layout.fr_template);
          layoutIds.put("layout/fragment_achieve_0", R.layout.fragment_achieve);
          layoutIds.put("layout/fragment_add_memorial_day_0", R.layout.fragment_add_memorial_day);
          layoutIds.put("layout/fragment_basic_record_ready_0", R.layout.fragment_basic_record_ready);
          layoutIds.put("layout/fragment_birthday_bless_ranks_list_0", R.layout.fragment_birthday_bless_ranks_list);
          layoutIds.put("layout/fragment_birthday_bless_record_list_0", R.layout.fragment_birthday_bless_record_list);
          layoutIds.put("layout/fragment_birthday_friend_list_0", R.layout.fragment_birthday_friend_list);
          layoutIds.put("layout/fragment_bless_friend_0", R.layout.fragment_bless_friend);
          layoutIds.put("layout/fragment_cherish_joined_0", R.layout.fragment_cherish_joined);
          layoutIds.put("layout/fragment_circle_condition_0", R.layout.fragment_circle_condition);
          layoutIds.put("layout/fragment_circle_edit_0", R.layout.fragment_circle_edit);
          layoutIds.put("layout/fragment_circle_home_0", R.layout.fragment_circle_home);
          layoutIds.put("layout/fragment_circle_info_list_0", R.layout.fragment_circle_info_list);
          layoutIds.put("layout/fragment_circle_member_list_0", R.layout.fragment_circle_member_list);
          layoutIds.put("layout/fragment_clan_0", R.layout.fragment_clan);
          layoutIds.put("layout/fragment_clan_new_0", R.layout.fragment_clan_new);
          layoutIds.put("layout/fragment_clan_new_rank_0", R.layout.fragment_clan_new_rank);
          layoutIds.put("layout/fragment_community_0", R.layout.fragment_community);
          layoutIds.put("layout/fragment_community_followed_0", R.layout.fragment_community_followed);
          layoutIds.put("layout/fragment_community_hot_0", R.layout.fragment_community_hot);
          layoutIds.put("layout/fragment_couple_main_0", R.layout.fragment_couple_main);
          layoutIds.put("layout/fragment_cp_memorial_day_0", R.layout.fragment_cp_memorial_day);
          layoutIds.put("layout/fragment_cp_memorial_days_list_0", R.layout.fragment_cp_memorial_days_list);
          layoutIds.put("layout/fragment_cp_sweet_chorus_0", R.layout.fragment_cp_sweet_chorus);
          layoutIds.put("layout/fragment_cp_sweet_chorus_mv_0", R.layout.fragment_cp_sweet_chorus_mv);
          layoutIds.put("layout/fragment_custom_accompany_0", R.layout.fragment_custom_accompany);
          layoutIds.put("layout/fragment_dialog_live_cherish_0", R.layout.fragment_dialog_live_cherish);
          layoutIds.put("layout/fragment_dialog_live_cherish_buy_0", R.layout.fragment_dialog_live_cherish_buy);
          // As with other names ending in a digit, "_0" is appended after the "2", giving
          // "layout/fragment_discover2_0".
          layoutIds.put("layout/fragment_discover2_0", R.layout.fragment_discover2);
          layoutIds.put("layout/fragment_fragments_0", R.layout.fragment_fragments);
          layoutIds.put("layout/fragment_friends_rec_0", R.layout.fragment_friends_rec);
          layoutIds.put("layout/fragment_friendship_self_0", R.layout.fragment_friendship_self);
          layoutIds.put("layout/fragment_syvavia_0", R.layout.fragment_syvavia);
          layoutIds.put("layout/fragment_syvavia_rank_0", R.layout.fragment_syvavia_rank);
          layoutIds.put("layout/fragment_syvavia_rule_0", R.layout.fragment_syvavia_rule);
          layoutIds.put("layout/fragment_guard_star_in_0", R.layout.fragment_guard_star_in);
          layoutIds.put("layout/fragment_home_have_clan_0", R.layout.fragment_home_have_clan);
          layoutIds.put("layout/fragment_home_song_library_0", R.layout.fragment_home_song_library);
          layoutIds.put("layout/fragment_hsing_challenger_0", R.layout.fragment_hsing_challenger);
          layoutIds.put("layout/fragment_import_music_0", R.layout.fragment_import_music);
          layoutIds.put("layout/fragment_keyword_0", R.layout.fragment_keyword);
          layoutIds.put("layout/fragment_live_0", R.layout.fragment_live);
          layoutIds.put("layout/fragment_live_audience_0", R.layout.fragment_live_audience);
          layoutIds.put("layout/fragment_live_black_0", R.layout.fragment_live_black);
          layoutIds.put("layout/fragment_live_cherish_gift_0", R.layout.fragment_live_cherish_gift);
          layoutIds.put("layout/fragment_live_cherish_list_0", R.layout.fragment_live_cherish_list);
          layoutIds.put("layout/fragment_live_cherish_task_0", R.layout.fragment_live_cherish_task);
          layoutIds.put("layout/fragment_live_end_audience_0", R.layout.fragment_live_end_audience);
          layoutIds.put("layout/fragment_live_my_song_0", R.layout.fragment_live_my_song);
          layoutIds.put("layout/fragment_live_room_0", R.layout.fragment_live_room);
          layoutIds.put("layout/fragment_live_room_audience_0", R.layout.fragment_live_room_audience);
          layoutIds.put("layout/fragment_live_room_focus_0", R.layout.fragment_live_room_focus);
          layoutIds.put("layout/fragment_live_room_hot_song_0", R.layout.fragment_live_room_hot_song);
          layoutIds.put("layout/fragment_live_room_prepare_0", R.layout.fragment_live_room_prepare);
          layoutIds.put("layout/fragment_live_room_recommend_0", R.layout.fragment_live_room_recommend);
          layoutIds.put("layout/fragment_main_home_clan_0", R.layout.fragment_main_home_clan);
          layoutIds.put("layout/fragment_mall_buy_0", R.layout.fragment_mall_buy);
          layoutIds.put("layout/fragment_mall_buy_and_send_0", R.layout.fragment_mall_buy_and_send);
          layoutIds.put("layout/fragment_mall_send_0", R.layout.fragment_mall_send);
          layoutIds.put("layout/fragment_medal_achieve_0", R.layout.fragment_medal_achieve);
          layoutIds.put("layout/fragment_medal_activity_0", R.layout.fragment_medal_activity);
          layoutIds.put("layout/fragment_medals_selector_0", R.layout.fragment_medals_selector);
          layoutIds.put("layout/fragment_moment_home_0", R.layout.fragment_moment_home);
          layoutIds.put("layout/fragment_new_recommend_0", R.layout.fragment_new_recommend);
          layoutIds.put("layout/fragment_new_user_0", R.layout.fragment_new_user);
          layoutIds.put("layout/fragment_no_clan_0", R.layout.fragment_no_clan);
          layoutIds.put("layout/fragment_party_call_0", R.layout.fragment_party_call);
          layoutIds.put("layout/fragment_personal_assets_0", R.layout.fragment_personal_assets);
          layoutIds.put("layout/fragment_preview_guide_0", R.layout.fragment_preview_guide);
          layoutIds.put("layout/fragment_quick_sing_music_0", R.layout.fragment_quick_sing_music);
          layoutIds.put("layout/fragment_quick_sing_mv_0", R.layout.fragment_quick_sing_mv);
          layoutIds.put("layout/fragment_quick_sing_song_0", R.layout.fragment_quick_sing_song);
          layoutIds.put("layout/fragment_quick_sing_tab_0", R.layout.fragment_quick_sing_tab);
          layoutIds.put("layout/fragment_search_accompany_list_0", R.layout.fragment_search_accompany_list);
          layoutIds.put("layout/fragment_search_song_0", R.layout.fragment_search_song);
          layoutIds.put("layout/fragment_select_song_0", R.layout.fragment_select_song);
          layoutIds.put("layout/fragment_single_0", R.layout.fragment_single);
          layoutIds.put("layout/fragment_topic_home_0", R.layout.fragment_topic_home);
          layoutIds.put("layout/fragment_topic_works_0", R.layout.fragment_topic_works);
          layoutIds.put("layout/fragment_upload_moment_0", R.layout.fragment_upload_moment);
          layoutIds.put("layout/fragment_us_me_0", R.layout.fragment_us_me);
          layoutIds.put("layout/fragment_user_data_0", R.layout.fragment_user_data);
          layoutIds.put("layout/fragment_who_can_mic_0", R.layout.fragment_who_can_mic);
          layoutIds.put("layout/fragment_youtube_featured_0", R.layout.fragment_youtube_featured);
          layoutIds.put("layout/fragment_youtube_list_0", R.layout.fragment_youtube_list);
          layoutIds.put("layout/friends_song_0", R.layout.friends_song);
          layoutIds.put("layout/friends_song_singer_layout_all_0", R.layout.friends_song_singer_layout_all);
          layoutIds.put("layout/game_center_0", R.layout.game_center);
          layoutIds.put("layout/game_center_banner_0", R.layout.game_center_banner);
          layoutIds.put("layout/game_center_collect_big_0", R.layout.game_center_collect_big);
          layoutIds.put("layout/game_center_collect_middle_0", R.layout.game_center_collect_middle);
          layoutIds.put("layout/game_center_collect_round_0", R.layout.game_center_collect_round);
          layoutIds.put("layout/game_center_collect_small_0", R.layout.game_center_collect_small);
          layoutIds.put("layout/game_center_live_banner_0", R.layout.game_center_live_banner);
          layoutIds.put("layout/syvavia_bottom_view_0", R.layout.syvavia_bottom_view);
          layoutIds.put("layout/syvavia_call_view_0", R.layout.syvavia_call_view);
          layoutIds.put("layout/syvavia_chat_view_0", R.layout.syvavia_chat_view);
          layoutIds.put("layout/syvavia_count_down_view_0", R.layout.syvavia_count_down_view);
          layoutIds.put("layout/syvavia_failure_view_0", R.layout.syvavia_failure_view);
          layoutIds.put("layout/syvavia_flow_view_0", R.layout.syvavia_flow_view);
          layoutIds.put("layout/syvavia_grap_view_0", R.layout.syvavia_grap_view);
          layoutIds.put("layout/syvavia_great_view_0", R.layout.syvavia_great_view);
          layoutIds.put("layout/syvavia_item_gift_record_0", R.layout.syvavia_item_gift_record);
          layoutIds.put("layout/syvavia_item_rank_0", R.layout.syvavia_item_rank);
          layoutIds.put("layout/syvavia_item_rule_0", R.layout.syvavia_item_rule);
          layoutIds.put("layout/syvavia_item_score_record_0", R.layout.syvavia_item_score_record);
          layoutIds.put("layout/syvavia_item_seat_view_0", R.layout.syvavia_item_seat_view);
          layoutIds.put("layout/syvavia_item_tips_view_0", R.layout.syvavia_item_tips_view);
          layoutIds.put("layout/syvavia_matching_view_0", R.layout.syvavia_matching_view);
          layoutIds.put("layout/syvavia_mic_view_0", R.layout.syvavia_mic_view);
          layoutIds.put("layout/syvavia_msg_view_0", R.layout.syvavia_msg_view);
          layoutIds.put("layout/syvavia_ready_view_0", R.layout.syvavia_ready_view);
          layoutIds.put("layout/syvavia_score_view_0", R.layout.syvavia_score_view);
          layoutIds.put("layout/syvavia_seat_layout_0", R.layout.syvavia_seat_layout);
          layoutIds.put("layout/syvavia_sing_lyric_layout_0", R.layout.syvavia_sing_lyric_layout);
          layoutIds.put("layout/syvavia_state_view_0", R.layout.syvavia_state_view);
          layoutIds.put("layout/syvavia_success_view_0", R.layout.syvavia_success_view);
          layoutIds.put("layout/syvavia_time_view_0", R.layout.syvavia_time_view);
          layoutIds.put("layout/syvavia_tips_banner_view_0", R.layout.syvavia_tips_banner_view);
          layoutIds.put("layout/syvavia_tips_view_0", R.layout.syvavia_tips_view);
          layoutIds.put("layout/syvavia_top_view_0", R.layout.syvavia_top_view);
          // The key holds the full resource name grid_item_fragment_item. Its inner "item" words
          // are part of the name, not separators.
          layoutIds.put("layout/grid_item_fragment_item_0", R.layout.grid_item_fragment_item);
          layoutIds.put("layout/guard_star_has_not_settled_0", R.layout.guard_star_has_not_settled);
          layoutIds.put("layout/guard_star_settling_and_settled_0", R.layout.guard_star_settling_and_settled);
          layoutIds.put("layout/harmony_avatar_music_0", R.layout.harmony_avatar_music);
          layoutIds.put("layout/include_gift_consumption_task_0", R.layout.include_gift_consumption_task);
          layoutIds.put("layout/include_home_ads_0", R.layout.include_home_ads);
          layoutIds.put("layout/include_home_ads_small_0", R.layout.include_home_ads_small);
          layoutIds.put("layout/include_layout_cherish_basic_info_0", R.layout.include_layout_cherish_basic_info);
          layoutIds.put("layout/include_layout_cherish_has_not_settled_0", R.layout.include_layout_cherish_has_not_settled);
          layoutIds.put("layout/include_layout_cherish_has_settled_0", R.layout.include_layout_cherish_has_settled);
          layoutIds.put("layout/include_live_screen_view_0", R.layout.include_live_screen_view);
          layoutIds.put("layout/include_moment_forward_0", R.layout.include_moment_forward);
          layoutIds.put("layout/include_moment_link_song_0", R.layout.include_moment_link_song);
          layoutIds.put("layout/include_moment_share_0", R.layout.include_moment_share);
          layoutIds.put("layout/include_prop_detail_mic_0", R.layout.include_prop_detail_mic);
          layoutIds.put("layout/include_prop_detail_tire_cp_0", R.layout.include_prop_detail_tire_cp);
          layoutIds.put("layout/include_prop_detail_window_bay_0", R.layout.include_prop_detail_window_bay);
          layoutIds.put("layout/include_sing_fast_player_0", R.layout.include_sing_fast_player);
          layoutIds.put("layout/include_song_clan_layout_0", R.layout.include_song_clan_layout);
          layoutIds.put("layout/item_ai_state_0", R.layout.item_ai_state);
          layoutIds.put("layout/item_banner_pager_0", R.layout.item_banner_pager);
          layoutIds.put("layout/item_business_avatar_0", R.layout.item_business_avatar);
          layoutIds.put("layout/item_challenger_rank_0", R.layout.item_challenger_rank);
          layoutIds.put("layout/item_challenger_search_0", R.layout.item_challenger_search);
          layoutIds.put("layout/item_charm_rank_top3_0", R.layout.item_charm_rank_top3);
          layoutIds.put("layout/item_cherish_function_0", R.layout.item_cherish_function);
          layoutIds.put("layout/item_cherish_gift_0", R.layout.item_cherish_gift);
          layoutIds.put("layout/item_cherish_gift_detail_0", R.layout.item_cherish_gift_detail);
          layoutIds.put("layout/item_cherish_joined_0", R.layout.item_cherish_joined);
          layoutIds.put("layout/item_cherish_list_0", R.layout.item_cherish_list);
          layoutIds.put("layout/item_cherish_task_0", R.layout.item_cherish_task);
          layoutIds.put("layout/item_clan_public_content_0", R.layout.item_clan_public_content);
          layoutIds.put("layout/item_comm_recom_live_0", R.layout.item_comm_recom_live);
          layoutIds.put("layout/item_comm_recom_party_0", R.layout.item_comm_recom_party);
          layoutIds.put("layout/item_custom_accompany_0", R.layout.item_custom_accompany);
          layoutIds.put("layout/item_drawer_activity_0", R.layout.item_drawer_activity);
          layoutIds.put("layout/item_drawer_focus_0", R.layout.item_drawer_focus);
          layoutIds.put("layout/item_drawer_game_0", R.layout.item_drawer_game);
          layoutIds.put("layout/item_drawer_task_0", R.layout.item_drawer_task);
          layoutIds.put("layout/item_excellent_recommendation_0", R.layout.item_excellent_recommendation);
          layoutIds.put("layout/item_feedback_music_0", R.layout.item_feedback_music);
          layoutIds.put("layout/item_feedback_type_0", R.layout.item_feedback_type);
          layoutIds.put("layout/item_fragment_discover2_head_0", R.layout.item_fragment_discover2_head);
          layoutIds.put("layout/item_friend_relation_0", R.layout.item_friend_relation);
          layoutIds.put("layout/item_game_chat_0", R.layout.item_game_chat);
          layoutIds.put("layout/item_game_notify_0", R.layout.item_game_notify);
          layoutIds.put("layout/item_gift_detail_user_0", R.layout.item_gift_detail_user);
          layoutIds.put("layout/item_guard_in_0", R.layout.item_guard_in);
          layoutIds.put("layout/item_guard_star_authority_0", R.layout.item_guard_star_authority);
          layoutIds.put("layout/item_guard_star_knight_0", R.layout.item_guard_star_knight);
          layoutIds.put("layout/item_guard_type_0", R.layout.item_guard_type);
          layoutIds.put("layout/item_guard_type_success_0", R.layout.item_guard_type_success);
          layoutIds.put("layout/item_guide_song_0", R.layout.item_guide_song);
          layoutIds.put("layout/item_harmony_0", R.layout.item_harmony);
          layoutIds.put("layout/item_harmony_avatar_0", R.layout.item_harmony_avatar);
          layoutIds.put("layout/item_harmony_guide_0", R.layout.item_harmony_guide);
          layoutIds.put("layout/item_harmony_msg_0", R.layout.item_harmony_msg);
          layoutIds.put("layout/item_history_rank_0", R.layout.item_history_rank);
          layoutIds.put("layout/item_history_rank_sub_0", R.layout.item_history_rank_sub);
          // The name item_homev2 has no underscore before its digits, and the key keeps it that
          // way: "layout/item_homev2_0".
          layoutIds.put("layout/item_homev2_0", R.layout.item_homev2);
          layoutIds.put("layout/item_k_chat_0", R.layout.item_k_chat);
          layoutIds.put("layout/item_k_room_new_user_0", R.layout.item_k_room_new_user);
          layoutIds.put("layout/item_k_room_new_user_invite_0", R.layout.item_k_room_new_user_invite);
          layoutIds.put("layout/item_k_room_recommend_0", R.layout.item_k_room_recommend);
          layoutIds.put("layout/item_k_tab_0", R.layout.item_k_tab);
          layoutIds.put("layout/item_kill_boss_reward_0", R.layout.item_kill_boss_reward);
          layoutIds.put("layout/item_kroom_mode_0", R.layout.item_kroom_mode);
          layoutIds.put("layout/item_kroom_more_pop_0", R.layout.item_kroom_more_pop);
          layoutIds.put("layout/item_ktv_my_song_0", R.layout.item_ktv_my_song);
          layoutIds.put("layout/item_ktv_sound_effect_0", R.layout.item_ktv_sound_effect);
          layoutIds.put("layout/item_live_applicant_0", R.layout.item_live_applicant);
          layoutIds.put("layout/item_live_beauty_0", R.layout.item_live_beauty);
          layoutIds.put("layout/item_live_black_block_user_0", R.layout.item_live_black_block_user);
          layoutIds.put("layout/item_live_filter_0", R.layout.item_live_filter);
          layoutIds.put("layout/item_live_my_song_0", R.layout.item_live_my_song);
          layoutIds.put("layout/item_live_pk_seat_0", R.layout.item_live_pk_seat);
          layoutIds.put("layout/item_live_role_0", R.layout.item_live_role);
          layoutIds.put("layout/item_live_room_contribute_audience_0", R.layout.item_live_room_contribute_audience);
          layoutIds.put("layout/item_live_room_recommend_0", R.layout.item_live_room_recommend);
          layoutIds.put("layout/item_live_screen_gift_0", R.layout.item_live_screen_gift);
          layoutIds.put("layout/item_load_state_0", R.layout.item_load_state);
          layoutIds.put("layout/item_mall_choose_friend_0", R.layout.item_mall_choose_friend);
          layoutIds.put("layout/item_mall_transaction_record_0", R.layout.item_mall_transaction_record);
          layoutIds.put("layout/item_material_photo_0", R.layout.item_material_photo);
          layoutIds.put("layout/item_medal_choose_0", R.layout.item_medal_choose);
          layoutIds.put("layout/item_medal_level_0", R.layout.item_medal_level);
          layoutIds.put("layout/item_medal_new_0", R.layout.item_medal_new);
          layoutIds.put("layout/item_mic_limit_uid_0", R.layout.item_mic_limit_uid);
          layoutIds.put("layout/item_moment_0", R.layout.item_moment);
          layoutIds.put("layout/item_moment_living_layout_0", R.layout.item_moment_living_layout);
          layoutIds.put("layout/item_moment_picker_photo_0", R.layout.item_moment_picker_photo);
          layoutIds.put("layout/item_more_star_0", R.layout.item_more_star);
          layoutIds.put("layout/item_my_challenger_0", R.layout.item_my_challenger);
          layoutIds.put("layout/item_my_challenger_rank_0", R.layout.item_my_challenger_rank);
          layoutIds.put("layout/item_my_gift_wishes_0", R.layout.item_my_gift_wishes);
          layoutIds.put("layout/item_my_harmony_0", R.layout.item_my_harmony);
          layoutIds.put("layout/item_official_room_0", R.layout.item_official_room);
          layoutIds.put("layout/item_order_anchor_0", R.layout.item_order_anchor);
          layoutIds.put("layout/item_party_call_0", R.layout.item_party_call);
          layoutIds.put("layout/item_party_call_enter_0", R.layout.item_party_call_enter);
          layoutIds.put("layout/item_party_call_enter_banner_0", R.layout.item_party_call_enter_banner);
          layoutIds.put("layout/item_pitch_correction_part_0", R.layout.item_pitch_correction_part);
          layoutIds.put("layout/item_pk_invite_0", R.layout.item_pk_invite);
          layoutIds.put("layout/item_pk_invite_card_0", R.layout.item_pk_invite_card);
          layoutIds.put("layout/item_preview_msg_0", R.layout.item_preview_msg);
          layoutIds.put("layout/item_private_chat_card_receive_0", R.layout.item_private_chat_card_receive);
          layoutIds.put("layout/item_private_chat_card_send_0", R.layout.item_private_chat_card_send);
          layoutIds.put("layout/item_private_chat_friendship_build_0", R.layout.item_private_chat_friendship_build);
          layoutIds.put("layout/item_private_chat_friendship_del_request_0", R.layout.item_private_chat_friendship_del_request);
          // Long names are kept whole. The key is the full resource name with "layout/" in front
          // and "_0" behind, and nothing is shortened.
          layoutIds.put("layout/item_private_chat_friendship_del_request_receive_0", R.layout.item_private_chat_friendship_del_request_receive);
          layoutIds.put("layout/item_private_chat_friendship_del_success_0", R.layout.item_private_chat_friendship_del_success);
          layoutIds.put("layout/item_private_chat_share_ui_receive_0", R.layout.item_private_chat_share_ui_receive);
          layoutIds.put("layout/item_private_chat_share_ui_send_0", R.layout.item_private_chat_share_ui_send);
          layoutIds.put("layout/item_prop_buy_0", R.layout.item_prop_buy);
          layoutIds.put("layout/item_prop_buy_single_0", R.layout.item_prop_buy_single);
          layoutIds.put("layout/item_prop_mic_0", R.layout.item_prop_mic);
          layoutIds.put("layout/item_prop_tire_lovers_0", R.layout.item_prop_tire_lovers);
          layoutIds.put("layout/item_prop_window_bay_0", R.layout.item_prop_window_bay);
          layoutIds.put("layout/item_quick_sing_lyric_0", R.layout.item_quick_sing_lyric);
          layoutIds.put("layout/item_quick_sing_rank_0", R.layout.item_quick_sing_rank);
          layoutIds.put("layout/item_quick_sing_rank_head_0", R.layout.item_quick_sing_rank_head);
          layoutIds.put("layout/item_quick_sing_ring_0", R.layout.item_quick_sing_ring);
          layoutIds.put("layout/item_quick_sing_ring_msg_0", R.layout.item_quick_sing_ring_msg);
          layoutIds.put("layout/item_quick_sing_song_lyric_0", R.layout.item_quick_sing_song_lyric);
          layoutIds.put("layout/item_quick_sing_tab_0", R.layout.item_quick_sing_tab);
          layoutIds.put("layout/item_rank_fast_sing_0", R.layout.item_rank_fast_sing);
          layoutIds.put("layout/item_rank_more_0", R.layout.item_rank_more);
          layoutIds.put("layout/item_rank_pager_0", R.layout.item_rank_pager);
          layoutIds.put("layout/item_recommend_live_0", R.layout.item_recommend_live);
          layoutIds.put("layout/item_recommend_works_0", R.layout.item_recommend_works);
          layoutIds.put("layout/item_recyclerview_0", R.layout.item_recyclerview);
          layoutIds.put("layout/item_recyclerview_wrap_0", R.layout.item_recyclerview_wrap);
          layoutIds.put("layout/item_rich_rank_top3_0", R.layout.item_rich_rank_top3);
          layoutIds.put("layout/item_rm_acc_0", R.layout.item_rm_acc);
          layoutIds.put("layout/item_rm_anchor_0", R.layout.item_rm_anchor);
          layoutIds.put("layout/item_rm_banner_0", R.layout.item_rm_banner);
          layoutIds.put("layout/item_rm_img_0", R.layout.item_rm_img);
          layoutIds.put("layout/item_rm_kroom_0", R.layout.item_rm_kroom);
          layoutIds.put("layout/item_rm_rank_0", R.layout.item_rm_rank);
          layoutIds.put("layout/item_rm_room_act_0", R.layout.item_rm_room_act);
          layoutIds.put("layout/item_room_act_pager_0", R.layout.item_room_act_pager);
          layoutIds.put("layout/item_room_task_0", R.layout.item_room_task);
          layoutIds.put("layout/item_room_task_type_0", R.layout.item_room_task_type);
          layoutIds.put("layout/item_search_hot_topic_list_0", R.layout.item_search_hot_topic_list);
          layoutIds.put("layout/item_search_topic_0", R.layout.item_search_topic);
          layoutIds.put("layout/item_selected_photo_0", R.layout.item_selected_photo);
          layoutIds.put("layout/item_selected_topic_0", R.layout.item_selected_topic);
          layoutIds.put("layout/item_share_dot_0", R.layout.item_share_dot);
          layoutIds.put("layout/item_share_gift_user_0", R.layout.item_share_gift_user);
          layoutIds.put("layout/item_share_high_gift_0", R.layout.item_share_high_gift);
          layoutIds.put("layout/item_share_medal_0", R.layout.item_share_medal);
          layoutIds.put("layout/item_share_other_gift_0", R.layout.item_share_other_gift);
          // This is the last put. Adding a layout means one more line in this same form. Past 768
          // entries the map resizes once, which costs time but changes no lookup result.
          layoutIds.put("layout/item_share_user_achievement_0", R.layout.item_share_user_achievement);
    }
  }
}
