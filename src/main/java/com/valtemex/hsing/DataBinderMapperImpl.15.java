package com.valtemex.hsing;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;

// Static lookup table that maps layout resource ids to their binding indices.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * One table per loaded class, shared by every instance of this mapper. The final modifier fixes
   * only the reference; the contents are still changed by put. SparseIntArray is not synchronized,
   * so all puts must finish before any thread reads from it. The 713 is only the starting
   * capacity, larger than the 500 entries put below, so those puts do not have to regrow the
   * arrays. SparseIntArray keeps its keys sorted and grows past that size when needed.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(713);

  /**
   * Fills the table with one entry per layout, numbered 1 through 500 with no gaps and no repeats.
   * The numbers follow the alphabetical order of the layout names, not the numeric order of the
   * resource ids. Adding a layout anywhere but the end therefore shifts every later number by one,
   * and anything that relies on a given number must change in step. Each number must stay unique:
   * two layouts sharing one would be indistinguishable to a reader of the table.
   * SparseIntArray.put replaces the value of an existing key, so running this twice writes the
   * same 500 pairs again without adding entries. If two names resolved to the same id, the later
   * put would win silently.
   */
  private static void initLayoutIdMap() {
    // Numbering starts at 1, not 0. SparseIntArray.get(key) returns 0 for a key that was never
    // put, so leaving 0 unused lets a lookup result of 0 mean "this layout has no entry" instead
    // of colliding with a real index.
    layoutIdMap.put(R.layout.ac_game_room, 1);
    layoutIdMap.put(R.layout.ac_harmony_msg, 2);
    layoutIdMap.put(R.layout.ac_material_preview, 3);
    layoutIdMap.put(R.layout.ac_meterial_picker, 4);
    layoutIdMap.put(R.layout.ac_youtube_featured, 5);
    // "ac_" sorts before "activity_" for the same reason. The third characters compare as '_'
    // (0x5F) against 't' (0x74), so the four "ac_" layouts take 1 to 4 and "activity_" starts at
    // 6.
    layoutIdMap.put(R.layout.activity_accompany_upload, 6);
    // Digits sort below '_' and letters ('2' is 0x32). A layout named "activity_account_login"
    // without the 2 would come just before this line and take index 7.
    layoutIdMap.put(R.layout.activity_account_login2, 7);
    layoutIdMap.put(R.layout.activity_base_half_screen, 8);
    layoutIdMap.put(R.layout.activity_birthday, 9);
    layoutIdMap.put(R.layout.activity_birthday_rank, 10);
    layoutIdMap.put(R.layout.activity_browse_harmony_works, 11);
    layoutIdMap.put(R.layout.activity_cherish_joined, 12);
    layoutIdMap.put(R.layout.activity_cherish_setting_fans, 13);
    layoutIdMap.put(R.layout.activity_cherish_setting_host, 14);
    layoutIdMap.put(R.layout.activity_choose_custom_mv_pic, 15);
    layoutIdMap.put(R.layout.activity_clan_menber_krooms, 16);
    layoutIdMap.put(R.layout.activity_clan_rank_home, 17);
    layoutIdMap.put(R.layout.activity_create_custom_songs, 18);
    layoutIdMap.put(R.layout.activity_crop_image, 19);
    layoutIdMap.put(R.layout.activity_custom_song_detail, 20);
    layoutIdMap.put(R.layout.activity_download_cut, 21);
    layoutIdMap.put(R.layout.activity_earning_center, 22);
    layoutIdMap.put(R.layout.activity_feedback_detail, 23);
    layoutIdMap.put(R.layout.activity_feedback_idea, 24);
    layoutIdMap.put(R.layout.activity_feedback_music_succ, 25);
    layoutIdMap.put(R.layout.activity_feedback_record, 26);
    layoutIdMap.put(R.layout.activity_friend_relation, 27);
    layoutIdMap.put(R.layout.activity_game_notify, 28);
    layoutIdMap.put(R.layout.activity_game_notify_msg, 29);
    layoutIdMap.put(R.layout.activity_gift_detail, 30);
    layoutIdMap.put(R.layout.activity_global_search, 31);
    layoutIdMap.put(R.layout.activity_syvavia, 32);
    layoutIdMap.put(R.layout.activity_syvavia_end, 33);
    layoutIdMap.put(R.layout.activity_guide, 34);
    layoutIdMap.put(R.layout.activity_hsing_challenger_activity, 35);
    layoutIdMap.put(R.layout.activity_introduction, 36);
    layoutIdMap.put(R.layout.activity_k_room_tag, 37);
    layoutIdMap.put(R.layout.activity_k_room_visit, 38);
    layoutIdMap.put(R.layout.activity_listeners, 39);
    layoutIdMap.put(R.layout.activity_live, 40);
    layoutIdMap.put(R.layout.activity_live_auto_response, 41);
    layoutIdMap.put(R.layout.activity_live_black_block, 42);
    layoutIdMap.put(R.layout.activity_live_cover, 43);
    layoutIdMap.put(R.layout.activity_live_end_anchor, 44);
    layoutIdMap.put(R.layout.activity_live_manager, 45);
    layoutIdMap.put(R.layout.activity_live_px_setting, 46);
    layoutIdMap.put(R.layout.activity_live_room_search, 47);
    layoutIdMap.put(R.layout.activity_live_setting, 48);
    layoutIdMap.put(R.layout.activity_live_stage_assist, 49);
    layoutIdMap.put(R.layout.activity_lyric_mark2, 50);
    layoutIdMap.put(R.layout.activity_main, 51);
    layoutIdMap.put(R.layout.activity_medal_detail, 52);
    layoutIdMap.put(R.layout.activity_medal_wall, 53);
    layoutIdMap.put(R.layout.activity_moment_video_preview, 54);
    layoutIdMap.put(R.layout.activity_more_star, 55);
    layoutIdMap.put(R.layout.activity_more_star_accompany, 56);
    layoutIdMap.put(R.layout.activity_mv_edit, 57);
    layoutIdMap.put(R.layout.activity_my_pack_gift, 58);
    layoutIdMap.put(R.layout.activity_my_room, 59);
    layoutIdMap.put(R.layout.activity_new_msg_half_screen, 60);
    layoutIdMap.put(R.layout.activity_party_call, 61);
    layoutIdMap.put(R.layout.activity_personal_info, 62);
    layoutIdMap.put(R.layout.activity_personal_page_recent_visit, 63);
    layoutIdMap.put(R.layout.activity_playback, 64);
    layoutIdMap.put(R.layout.activity_preview_guide, 65);
    layoutIdMap.put(R.layout.activity_private_chat, 66);
    layoutIdMap.put(R.layout.activity_props_details, 67);
    layoutIdMap.put(R.layout.activity_quick_sing_main, 68);
    layoutIdMap.put(R.layout.activity_quick_sing_music_edit, 69);
    layoutIdMap.put(R.layout.activity_quick_sing_mv_edit, 70);
    layoutIdMap.put(R.layout.activity_quick_sing_ring, 71);
    layoutIdMap.put(R.layout.activity_quick_sing_ring_msg, 72);
    layoutIdMap.put(R.layout.activity_quick_sing_ring_song, 73);
    layoutIdMap.put(R.layout.activity_rank_record, 74);
    layoutIdMap.put(R.layout.activity_replace_preview, 75);
    layoutIdMap.put(R.layout.activity_set_uid_pw_succ, 76);
    layoutIdMap.put(R.layout.activity_song_bill_poster, 77);
    layoutIdMap.put(R.layout.activity_star_shine, 78);
    layoutIdMap.put(R.layout.activity_star_voice_match_settings, 79);
    layoutIdMap.put(R.layout.activity_started_remind, 80);
    layoutIdMap.put(R.layout.activity_switch_zone, 81);
    layoutIdMap.put(R.layout.activity_test_latency, 82);
    layoutIdMap.put(R.layout.activity_test_net_work, 83);
    layoutIdMap.put(R.layout.activity_test_score, 84);
    layoutIdMap.put(R.layout.activity_transaction_record, 85);
    layoutIdMap.put(R.layout.activity_upload_custom_mv, 86);
    layoutIdMap.put(R.layout.activity_upload_works, 87);
    layoutIdMap.put(R.layout.activity_user_space, 88);
    // First non-"activity_" entry after 88. "activity_user_space" is the last "activity_" name,
    // and 'b' follows 'a'. Index 89 starts the "banner_" names.
    layoutIdMap.put(R.layout.banner_tacit_gift, 89);
    layoutIdMap.put(R.layout.banner_wish_bill, 90);
    layoutIdMap.put(R.layout.batch_send_item, 91);
    layoutIdMap.put(R.layout.birthday_barrage_empty, 92);
    layoutIdMap.put(R.layout.birthday_barrage_girl, 93);
    layoutIdMap.put(R.layout.clan_rank_card_view, 94);
    layoutIdMap.put(R.layout.compose_expandable_textview_lay, 95);
    // "compose_expandable..." (95) precedes "composed_fragment" (96) because '_' sorts below 'd'.
    // Layout names are all lower case, so the order is plain character order with '_' placed
    // before every letter.
    layoutIdMap.put(R.layout.composed_fragment, 96);
    layoutIdMap.put(R.layout.databinding_holder, 97);
    // "dialog_" entries span 98 to 192. "databinding_holder" (97) sorts before them because 'a'
    // sorts below 'i' in the second character.
    layoutIdMap.put(R.layout.dialog_anchor_order, 98);
    layoutIdMap.put(R.layout.dialog_award_open_notify, 99);
    layoutIdMap.put(R.layout.dialog_be_treasure_candidate, 100);
    layoutIdMap.put(R.layout.dialog_bind_phone, 101);
    layoutIdMap.put(R.layout.dialog_brush_tips, 102);
    layoutIdMap.put(R.layout.dialog_brush_verify, 103);
    layoutIdMap.put(R.layout.dialog_challenger_rank, 104);
    layoutIdMap.put(R.layout.dialog_challenger_result, 105);
    layoutIdMap.put(R.layout.dialog_challenger_search, 106);
    layoutIdMap.put(R.layout.dialog_challenger_user_card, 107);
    layoutIdMap.put(R.layout.dialog_choose_friend, 108);
    layoutIdMap.put(R.layout.dialog_chorus_get_gift_fail, 109);
    layoutIdMap.put(R.layout.dialog_chorus_get_gift_success, 110);
    layoutIdMap.put(R.layout.dialog_clan_public_ill, 111);
    layoutIdMap.put(R.layout.dialog_compotision, 112);
    layoutIdMap.put(R.layout.dialog_consumption_task_reward, 113);
    layoutIdMap.put(R.layout.dialog_consumption_task_reward_achieve, 114);
    layoutIdMap.put(R.layout.dialog_coupon, 115);
    layoutIdMap.put(R.layout.dialog_deeplink_card, 116);
    layoutIdMap.put(R.layout.dialog_exit_kroom_treasure, 117);
    layoutIdMap.put(R.layout.dialog_face_tools, 118);
    layoutIdMap.put(R.layout.dialog_fragment_compose_failure, 119);
    layoutIdMap.put(R.layout.dialog_fragment_compose_success, 120);
    layoutIdMap.put(R.layout.dialog_fragment_during_boss_reward, 121);
    layoutIdMap.put(R.layout.dialog_fragment_receive_boss_reward, 122);
    layoutIdMap.put(R.layout.dialog_fragment_receive_fragment, 123);
    layoutIdMap.put(R.layout.dialog_friend_operation, 124);
    layoutIdMap.put(R.layout.dialog_game_center_collect, 125);
    layoutIdMap.put(R.layout.dialog_game_center_special_collect, 126);
    layoutIdMap.put(R.layout.dialog_game_match, 127);
    layoutIdMap.put(R.layout.dialog_gift_wish_edit, 128);
    layoutIdMap.put(R.layout.dialog_guard_star, 129);
    layoutIdMap.put(R.layout.dialog_guard_star_edit, 130);
    layoutIdMap.put(R.layout.dialog_guide_publish_song, 131);
    layoutIdMap.put(R.layout.dialog_guide_song_choose, 132);
    layoutIdMap.put(R.layout.dialog_hand_tools, 133);
    layoutIdMap.put(R.layout.dialog_host_volume, 134);
    layoutIdMap.put(R.layout.dialog_input, 135);
    layoutIdMap.put(R.layout.dialog_join_quick_sing_ring_succ, 136);
    layoutIdMap.put(R.layout.dialog_judge_quick_sing, 137);
    layoutIdMap.put(R.layout.dialog_k_room_select_pk, 138);
    layoutIdMap.put(R.layout.dialog_kol_flower, 139);
    layoutIdMap.put(R.layout.dialog_kroom_quick_give, 140);
    layoutIdMap.put(R.layout.dialog_ktv_drawer, 141);
    layoutIdMap.put(R.layout.dialog_live_drawer, 142);
    layoutIdMap.put(R.layout.dialog_live_face_effect, 143);
    layoutIdMap.put(R.layout.dialog_live_link_apply, 144);
    layoutIdMap.put(R.layout.dialog_live_link_state, 145);
    layoutIdMap.put(R.layout.dialog_live_tag_list, 146);
    layoutIdMap.put(R.layout.dialog_lroom_quick_give, 147);
    layoutIdMap.put(R.layout.dialog_mall_confirm, 148);
    layoutIdMap.put(R.layout.dialog_medal_achieve, 149);
    layoutIdMap.put(R.layout.dialog_medal_wear, 150);
    layoutIdMap.put(R.layout.dialog_multable_upload, 151);
    layoutIdMap.put(R.layout.dialog_mv_game_scene, 152);
    layoutIdMap.put(R.layout.dialog_my_challenger, 153);
    layoutIdMap.put(R.layout.dialog_my_challenger_ill, 154);
    layoutIdMap.put(R.layout.dialog_my_challenger_rank, 155);
    layoutIdMap.put(R.layout.dialog_new_list, 156);
    layoutIdMap.put(R.layout.dialog_official_order, 157);
    layoutIdMap.put(R.layout.dialog_open_notify, 158);
    layoutIdMap.put(R.layout.dialog_pitch_correction, 159);
    layoutIdMap.put(R.layout.dialog_pitch_correction_part, 160);
    layoutIdMap.put(R.layout.dialog_pitch_new_correction, 161);
    layoutIdMap.put(R.layout.dialog_play_guide, 162);
    layoutIdMap.put(R.layout.dialog_quick_sing_material, 163);
    layoutIdMap.put(R.layout.dialog_quick_sing_sound_effect, 164);
    layoutIdMap.put(R.layout.dialog_rate_gift_unlock, 165);
    layoutIdMap.put(R.layout.dialog_room_task, 166);
    layoutIdMap.put(R.layout.dialog_same_hobby_filter, 167);
    layoutIdMap.put(R.layout.dialog_second_buy_and_send, 168);
    layoutIdMap.put(R.layout.dialog_set_public_content, 169);
    layoutIdMap.put(R.layout.dialog_share_cp, 170);
    layoutIdMap.put(R.layout.dialog_share_friendship, 171);
    layoutIdMap.put(R.layout.dialog_share_friendship_end, 172);
    layoutIdMap.put(R.layout.dialog_share_gift_achievement, 173);
    layoutIdMap.put(R.layout.dialog_share_gift_detail, 174);
    layoutIdMap.put(R.layout.dialog_share_gift_summary, 175);
    layoutIdMap.put(R.layout.dialog_share_ktv_room, 176);
    layoutIdMap.put(R.layout.dialog_share_live_room, 177);
    layoutIdMap.put(R.layout.dialog_share_medal_achievement, 178);
    layoutIdMap.put(R.layout.dialog_share_medal_detail, 179);
    layoutIdMap.put(R.layout.dialog_share_song_home_recommend, 180);
    layoutIdMap.put(R.layout.dialog_share_user_achievement, 181);
    layoutIdMap.put(R.layout.dialog_share_user_space, 182);
    layoutIdMap.put(R.layout.dialog_share_web_pic, 183);
    layoutIdMap.put(R.layout.dialog_shou_hu_help, 184);
    layoutIdMap.put(R.layout.dialog_sing_score, 185);
    layoutIdMap.put(R.layout.dialog_stamp, 186);
    layoutIdMap.put(R.layout.dialog_star_voice_ping_fen, 187);
    layoutIdMap.put(R.layout.dialog_star_voice_score_result, 188);
    layoutIdMap.put(R.layout.dialog_sticker, 189);
    layoutIdMap.put(R.layout.dialog_wish_bill_create, 190);
    layoutIdMap.put(R.layout.dialog_wish_bill_rules, 191);
    layoutIdMap.put(R.layout.dialog_wish_gift_choose, 192);
    // The three "enter_bay_window_and_car_" layouts are ordered by their last word: "high",
    // "normal", "super". So 193 to 195 follow letter order, not any size order.
    layoutIdMap.put(R.layout.enter_bay_window_and_car_high, 193);
    layoutIdMap.put(R.layout.enter_bay_window_and_car_normal, 194);
    layoutIdMap.put(R.layout.enter_bay_window_and_car_super, 195);
    layoutIdMap.put(R.layout.fr_album_material, 196);
    layoutIdMap.put(R.layout.fr_anchor_tacit_gift_selecting, 197);
    layoutIdMap.put(R.layout.fr_boss_battle_float_view, 198);
    layoutIdMap.put(R.layout.fr_boss_gift_quickly_view, 199);
    layoutIdMap.put(R.layout.fr_game, 200);
    layoutIdMap.put(R.layout.fr_harmony_guide, 201);
    layoutIdMap.put(R.layout.fr_harmony_invite, 202);
    layoutIdMap.put(R.layout.fr_harmony_record, 203);
    layoutIdMap.put(R.layout.fr_k_room_new_user, 204);
    layoutIdMap.put(R.layout.fr_k_room_new_user_invite, 205);
    layoutIdMap.put(R.layout.fr_k_room_random_mic, 206);
    layoutIdMap.put(R.layout.fr_ktv_bgm, 207);
    layoutIdMap.put(R.layout.fr_ktv_music, 208);
    layoutIdMap.put(R.layout.fr_ktv_music_lib, 209);
    layoutIdMap.put(R.layout.fr_ktv_sound, 210);
    layoutIdMap.put(R.layout.fr_ktv_volume, 211);
    layoutIdMap.put(R.layout.fr_live_pk_receive, 212);
    layoutIdMap.put(R.layout.fr_live_pk_send, 213);
    layoutIdMap.put(R.layout.fr_live_pk_setting, 214);
    layoutIdMap.put(R.layout.fr_live_rank, 215);
    layoutIdMap.put(R.layout.fr_local_material, 216);
    layoutIdMap.put(R.layout.fr_mini_profile, 217);
    layoutIdMap.put(R.layout.fr_mvp_punish, 218);
    layoutIdMap.put(R.layout.fr_new_user, 219);
    layoutIdMap.put(R.layout.fr_pk_invite_notice, 220);
    layoutIdMap.put(R.layout.fr_quality_works, 221);
    layoutIdMap.put(R.layout.fr_quick_sing_edit, 222);
    layoutIdMap.put(R.layout.fr_rec_material, 223);
    layoutIdMap.put(R.layout.fr_song_adjust, 224);
    layoutIdMap.put(R.layout.fr_tacit_crown, 225);
    layoutIdMap.put(R.layout.fr_tacit_gift_selecting, 226);
    layoutIdMap.put(R.layout.fr_template, 227);
    // "fr_" entries end at 227 before the first "fragment_" entry because '_' (0x5F) sorts below
    // 'a' (0x61). That makes "fr_" less than "fra". A new "fr_" layout belongs in the block above,
    // not here.
    layoutIdMap.put(R.layout.fragment_achieve, 228);
    layoutIdMap.put(R.layout.fragment_add_memorial_day, 229);
    layoutIdMap.put(R.layout.fragment_basic_record_ready, 230);
    layoutIdMap.put(R.layout.fragment_birthday_bless_ranks_list, 231);
    layoutIdMap.put(R.layout.fragment_birthday_bless_record_list, 232);
    layoutIdMap.put(R.layout.fragment_birthday_friend_list, 233);
    layoutIdMap.put(R.layout.fragment_bless_friend, 234);
    layoutIdMap.put(R.layout.fragment_cherish_joined, 235);
    layoutIdMap.put(R.layout.fragment_circle_condition, 236);
    layoutIdMap.put(R.layout.fragment_circle_edit, 237);
    layoutIdMap.put(R.layout.fragment_circle_home, 238);
    layoutIdMap.put(R.layout.fragment_circle_info_list, 239);
    layoutIdMap.put(R.layout.fragment_circle_member_list, 240);
    layoutIdMap.put(R.layout.fragment_clan, 241);
    layoutIdMap.put(R.layout.fragment_clan_new, 242);
    layoutIdMap.put(R.layout.fragment_clan_new_rank, 243);
    layoutIdMap.put(R.layout.fragment_community, 244);
    layoutIdMap.put(R.layout.fragment_community_followed, 245);
    layoutIdMap.put(R.layout.fragment_community_hot, 246);
    layoutIdMap.put(R.layout.fragment_couple_main, 247);
    layoutIdMap.put(R.layout.fragment_cp_memorial_day, 248);
    layoutIdMap.put(R.layout.fragment_cp_memorial_days_list, 249);
    layoutIdMap.put(R.layout.fragment_cp_sweet_chorus, 250);
    layoutIdMap.put(R.layout.fragment_cp_sweet_chorus_mv, 251);
    layoutIdMap.put(R.layout.fragment_custom_accompany, 252);
    layoutIdMap.put(R.layout.fragment_dialog_live_cherish, 253);
    layoutIdMap.put(R.layout.fragment_dialog_live_cherish_buy, 254);
    // "fragment_discover2" (255) comes before "fragment_fragments" (256) on 'd' against 'f'. The
    // trailing digit only matters when the names match up to it.
    layoutIdMap.put(R.layout.fragment_discover2, 255);
    layoutIdMap.put(R.layout.fragment_fragments, 256);
    layoutIdMap.put(R.layout.fragment_friends_rec, 257);
    layoutIdMap.put(R.layout.fragment_friendship_self, 258);
    layoutIdMap.put(R.layout.fragment_syvavia, 259);
    layoutIdMap.put(R.layout.fragment_syvavia_rank, 260);
    layoutIdMap.put(R.layout.fragment_syvavia_rule, 261);
    layoutIdMap.put(R.layout.fragment_guard_star_in, 262);
    layoutIdMap.put(R.layout.fragment_home_have_clan, 263);
    layoutIdMap.put(R.layout.fragment_home_song_library, 264);
    layoutIdMap.put(R.layout.fragment_hsing_challenger, 265);
    layoutIdMap.put(R.layout.fragment_import_music, 266);
    layoutIdMap.put(R.layout.fragment_keyword, 267);
    layoutIdMap.put(R.layout.fragment_live, 268);
    layoutIdMap.put(R.layout.fragment_live_audience, 269);
    layoutIdMap.put(R.layout.fragment_live_black, 270);
    layoutIdMap.put(R.layout.fragment_live_cherish_gift, 271);
    layoutIdMap.put(R.layout.fragment_live_cherish_list, 272);
    layoutIdMap.put(R.layout.fragment_live_cherish_task, 273);
    layoutIdMap.put(R.layout.fragment_live_end_audience, 274);
    layoutIdMap.put(R.layout.fragment_live_my_song, 275);
    layoutIdMap.put(R.layout.fragment_live_room, 276);
    layoutIdMap.put(R.layout.fragment_live_room_audience, 277);
    layoutIdMap.put(R.layout.fragment_live_room_focus, 278);
    layoutIdMap.put(R.layout.fragment_live_room_hot_song, 279);
    layoutIdMap.put(R.layout.fragment_live_room_prepare, 280);
    layoutIdMap.put(R.layout.fragment_live_room_recommend, 281);
    layoutIdMap.put(R.layout.fragment_main_home_clan, 282);
    layoutIdMap.put(R.layout.fragment_mall_buy, 283);
    layoutIdMap.put(R.layout.fragment_mall_buy_and_send, 284);
    layoutIdMap.put(R.layout.fragment_mall_send, 285);
    layoutIdMap.put(R.layout.fragment_medal_achieve, 286);
    layoutIdMap.put(R.layout.fragment_medal_activity, 287);
    layoutIdMap.put(R.layout.fragment_medals_selector, 288);
    layoutIdMap.put(R.layout.fragment_moment_home, 289);
    layoutIdMap.put(R.layout.fragment_new_recommend, 290);
    layoutIdMap.put(R.layout.fragment_new_user, 291);
    layoutIdMap.put(R.layout.fragment_no_clan, 292);
    layoutIdMap.put(R.layout.fragment_party_call, 293);
    layoutIdMap.put(R.layout.fragment_personal_assets, 294);
    layoutIdMap.put(R.layout.fragment_preview_guide, 295);
    layoutIdMap.put(R.layout.fragment_quick_sing_music, 296);
    layoutIdMap.put(R.layout.fragment_quick_sing_mv, 297);
    layoutIdMap.put(R.layout.fragment_quick_sing_song, 298);
    layoutIdMap.put(R.layout.fragment_quick_sing_tab, 299);
    layoutIdMap.put(R.layout.fragment_search_accompany_list, 300);
    layoutIdMap.put(R.layout.fragment_search_song, 301);
    layoutIdMap.put(R.layout.fragment_select_song, 302);
    layoutIdMap.put(R.layout.fragment_single, 303);
    layoutIdMap.put(R.layout.fragment_topic_home, 304);
    layoutIdMap.put(R.layout.fragment_topic_works, 305);
    layoutIdMap.put(R.layout.fragment_upload_moment, 306);
    layoutIdMap.put(R.layout.fragment_us_me, 307);
    layoutIdMap.put(R.layout.fragment_user_data, 308);
    layoutIdMap.put(R.layout.fragment_who_can_mic, 309);
    layoutIdMap.put(R.layout.fragment_youtube_featured, 310);
    layoutIdMap.put(R.layout.fragment_youtube_list, 311);
    // A name that is a full prefix of another sorts first. "friends_song" (312) comes before
    // "friends_song_singer_layout_all" (313). The same holds for "game_center" (314) before
    // "game_center_banner" and "item_recyclerview" (478) before "item_recyclerview_wrap".
    layoutIdMap.put(R.layout.friends_song, 312);
    layoutIdMap.put(R.layout.friends_song_singer_layout_all, 313);
    layoutIdMap.put(R.layout.game_center, 314);
    layoutIdMap.put(R.layout.game_center_banner, 315);
    layoutIdMap.put(R.layout.game_center_collect_big, 316);
    layoutIdMap.put(R.layout.game_center_collect_middle, 317);
    layoutIdMap.put(R.layout.game_center_collect_round, 318);
    layoutIdMap.put(R.layout.game_center_collect_small, 319);
    layoutIdMap.put(R.layout.game_center_live_banner, 320);
    layoutIdMap.put(R.layout.syvavia_bottom_view, 321);
    layoutIdMap.put(R.layout.syvavia_call_view, 322);
    layoutIdMap.put(R.layout.syvavia_chat_view, 323);
    layoutIdMap.put(R.layout.syvavia_count_down_view, 324);
    layoutIdMap.put(R.layout.syvavia_failure_view, 325);
    layoutIdMap.put(R.layout.syvavia_flow_view, 326);
    layoutIdMap.put(R.layout.syvavia_grap_view, 327);
    layoutIdMap.put(R.layout.syvavia_great_view, 328);
    layoutIdMap.put(R.layout.syvavia_item_gift_record, 329);
    layoutIdMap.put(R.layout.syvavia_item_rank, 330);
    layoutIdMap.put(R.layout.syvavia_item_rule, 331);
    layoutIdMap.put(R.layout.syvavia_item_score_record, 332);
    layoutIdMap.put(R.layout.syvavia_item_seat_view, 333);
    layoutIdMap.put(R.layout.syvavia_item_tips_view, 334);
    layoutIdMap.put(R.layout.syvavia_matching_view, 335);
    layoutIdMap.put(R.layout.syvavia_mic_view, 336);
    layoutIdMap.put(R.layout.syvavia_msg_view, 337);
    layoutIdMap.put(R.layout.syvavia_ready_view, 338);
    layoutIdMap.put(R.layout.syvavia_score_view, 339);
    layoutIdMap.put(R.layout.syvavia_seat_layout, 340);
    layoutIdMap.put(R.layout.syvavia_sing_lyric_layout, 341);
    layoutIdMap.put(R.layout.syvavia_state_view, 342);
    layoutIdMap.put(R.layout.syvavia_success_view, 343);
    layoutIdMap.put(R.layout.syvavia_time_view, 344);
    layoutIdMap.put(R.layout.syvavia_tips_banner_view, 345);
    layoutIdMap.put(R.layout.syvavia_tips_view, 346);
    layoutIdMap.put(R.layout.syvavia_top_view, 347);
    // "grid_item_fragment_item" (348) sits between the "syvavia_" block (321 to 347) and
    // "guard_star_" (349), since 'r' then 'i' sorts after "gra" and before "gu".
    layoutIdMap.put(R.layout.grid_item_fragment_item, 348);
    layoutIdMap.put(R.layout.guard_star_has_not_settled, 349);
    layoutIdMap.put(R.layout.guard_star_settling_and_settled, 350);
    layoutIdMap.put(R.layout.harmony_avatar_music, 351);
    // The "include_" names (352 to 366) precede "item_" (367 onward). "inc" sorts below "ite" on
    // the second character, 'n' against 't'.
    layoutIdMap.put(R.layout.include_gift_consumption_task, 352);
    layoutIdMap.put(R.layout.include_home_ads, 353);
    layoutIdMap.put(R.layout.include_home_ads_small, 354);
    layoutIdMap.put(R.layout.include_layout_cherish_basic_info, 355);
    layoutIdMap.put(R.layout.include_layout_cherish_has_not_settled, 356);
    layoutIdMap.put(R.layout.include_layout_cherish_has_settled, 357);
    layoutIdMap.put(R.layout.include_live_screen_view, 358);
    layoutIdMap.put(R.layout.include_moment_forward, 359);
    layoutIdMap.put(R.layout.include_moment_link_song, 360);
    layoutIdMap.put(R.layout.include_moment_share, 361);
    layoutIdMap.put(R.layout.include_prop_detail_mic, 362);
    layoutIdMap.put(R.layout.include_prop_detail_tire_cp, 363);
    layoutIdMap.put(R.layout.include_prop_detail_window_bay, 364);
    layoutIdMap.put(R.layout.include_sing_fast_player, 365);
    layoutIdMap.put(R.layout.include_song_clan_layout, 366);
    layoutIdMap.put(R.layout.item_ai_state, 367);
    layoutIdMap.put(R.layout.item_banner_pager, 368);
    layoutIdMap.put(R.layout.item_business_avatar, 369);
    layoutIdMap.put(R.layout.item_challenger_rank, 370);
    layoutIdMap.put(R.layout.item_challenger_search, 371);
    layoutIdMap.put(R.layout.item_charm_rank_top3, 372);
    layoutIdMap.put(R.layout.item_cherish_function, 373);
    layoutIdMap.put(R.layout.item_cherish_gift, 374);
    layoutIdMap.put(R.layout.item_cherish_gift_detail, 375);
    layoutIdMap.put(R.layout.item_cherish_joined, 376);
    layoutIdMap.put(R.layout.item_cherish_list, 377);
    layoutIdMap.put(R.layout.item_cherish_task, 378);
    layoutIdMap.put(R.layout.item_clan_public_content, 379);
    layoutIdMap.put(R.layout.item_comm_recom_live, 380);
    layoutIdMap.put(R.layout.item_comm_recom_party, 381);
    layoutIdMap.put(R.layout.item_custom_accompany, 382);
    layoutIdMap.put(R.layout.item_drawer_activity, 383);
    layoutIdMap.put(R.layout.item_drawer_focus, 384);
    layoutIdMap.put(R.layout.item_drawer_game, 385);
    layoutIdMap.put(R.layout.item_drawer_task, 386);
    layoutIdMap.put(R.layout.item_excellent_recommendation, 387);
    layoutIdMap.put(R.layout.item_feedback_music, 388);
    layoutIdMap.put(R.layout.item_feedback_type, 389);
    layoutIdMap.put(R.layout.item_fragment_discover2_head, 390);
    layoutIdMap.put(R.layout.item_friend_relation, 391);
    layoutIdMap.put(R.layout.item_game_chat, 392);
    layoutIdMap.put(R.layout.item_game_notify, 393);
    layoutIdMap.put(R.layout.item_gift_detail_user, 394);
    layoutIdMap.put(R.layout.item_guard_in, 395);
    layoutIdMap.put(R.layout.item_guard_star_authority, 396);
    // The "item_k_" layouts (408 to 412) come before "item_kill_boss_reward" (413) and
    // "item_kroom_..." (414 onward), since '_' sorts below 'i' and 'r'. "item_k_room_..." and
    // "item_kroom_..." are separate names and fall in different places.
    layoutIdMap.put(R.layout.item_guard_star_knight, 397);
    layoutIdMap.put(R.layout.item_guard_type, 398);
    layoutIdMap.put(R.layout.item_guard_type_success, 399);
    layoutIdMap.put(R.layout.item_guide_song, 400);
    layoutIdMap.put(R.layout.item_harmony, 401);
    layoutIdMap.put(R.layout.item_harmony_avatar, 402);
    layoutIdMap.put(R.layout.item_harmony_guide, 403);
    layoutIdMap.put(R.layout.item_harmony_msg, 404);
    layoutIdMap.put(R.layout.item_history_rank, 405);
    layoutIdMap.put(R.layout.item_history_rank_sub, 406);
    layoutIdMap.put(R.layout.item_homev2, 407);
    layoutIdMap.put(R.layout.item_k_chat, 408);
    layoutIdMap.put(R.layout.item_k_room_new_user, 409);
    layoutIdMap.put(R.layout.item_k_room_new_user_invite, 410);
    layoutIdMap.put(R.layout.item_k_room_recommend, 411);
    layoutIdMap.put(R.layout.item_k_tab, 412);
    layoutIdMap.put(R.layout.item_kill_boss_reward, 413);
    layoutIdMap.put(R.layout.item_kroom_mode, 414);
    layoutIdMap.put(R.layout.item_kroom_more_pop, 415);
    layoutIdMap.put(R.layout.item_ktv_my_song, 416);
    layoutIdMap.put(R.layout.item_ktv_sound_effect, 417);
    layoutIdMap.put(R.layout.item_live_applicant, 418);
    layoutIdMap.put(R.layout.item_live_beauty, 419);
    layoutIdMap.put(R.layout.item_live_black_block_user, 420);
    layoutIdMap.put(R.layout.item_live_filter, 421);
    layoutIdMap.put(R.layout.item_live_my_song, 422);
    layoutIdMap.put(R.layout.item_live_pk_seat, 423);
    layoutIdMap.put(R.layout.item_live_role, 424);
    layoutIdMap.put(R.layout.item_live_room_contribute_audience, 425);
    layoutIdMap.put(R.layout.item_live_room_recommend, 426);
    layoutIdMap.put(R.layout.item_live_screen_gift, 427);
    // "item_load_state" (428) precedes "item_mall_..." (429). After it come "item_m..." names in
    // character order, from "item_mall" through "item_my_harmony" (443).
    layoutIdMap.put(R.layout.item_load_state, 428);
    layoutIdMap.put(R.layout.item_mall_choose_friend, 429);
    layoutIdMap.put(R.layout.item_mall_transaction_record, 430);
    layoutIdMap.put(R.layout.item_material_photo, 431);
    layoutIdMap.put(R.layout.item_medal_choose, 432);
    layoutIdMap.put(R.layout.item_medal_level, 433);
    layoutIdMap.put(R.layout.item_medal_new, 434);
    layoutIdMap.put(R.layout.item_mic_limit_uid, 435);
    layoutIdMap.put(R.layout.item_moment, 436);
    layoutIdMap.put(R.layout.item_moment_living_layout, 437);
    layoutIdMap.put(R.layout.item_moment_picker_photo, 438);
    layoutIdMap.put(R.layout.item_more_star, 439);
    layoutIdMap.put(R.layout.item_my_challenger, 440);
    layoutIdMap.put(R.layout.item_my_challenger_rank, 441);
    layoutIdMap.put(R.layout.item_my_gift_wishes, 442);
    layoutIdMap.put(R.layout.item_my_harmony, 443);
    layoutIdMap.put(R.layout.item_official_room, 444);
    layoutIdMap.put(R.layout.item_order_anchor, 445);
    layoutIdMap.put(R.layout.item_party_call, 446);
    layoutIdMap.put(R.layout.item_party_call_enter, 447);
    layoutIdMap.put(R.layout.item_party_call_enter_banner, 448);
    layoutIdMap.put(R.layout.item_pitch_correction_part, 449);
    layoutIdMap.put(R.layout.item_pk_invite, 450);
    layoutIdMap.put(R.layout.item_pk_invite_card, 451);
    layoutIdMap.put(R.layout.item_preview_msg, 452);
    // The "item_private_chat_" group runs 453 to 460. Within it "card_" precedes "friendship_",
    // and "friendship_" precedes "share_". "del_request" (456) sorts before "del_request_receive"
    // (457) as a full prefix.
    layoutIdMap.put(R.layout.item_private_chat_card_receive, 453);
    layoutIdMap.put(R.layout.item_private_chat_card_send, 454);
    layoutIdMap.put(R.layout.item_private_chat_friendship_build, 455);
    layoutIdMap.put(R.layout.item_private_chat_friendship_del_request, 456);
    layoutIdMap.put(R.layout.item_private_chat_friendship_del_request_receive, 457);
    layoutIdMap.put(R.layout.item_private_chat_friendship_del_success, 458);
    layoutIdMap.put(R.layout.item_private_chat_share_ui_receive, 459);
    layoutIdMap.put(R.layout.item_private_chat_share_ui_send, 460);
    layoutIdMap.put(R.layout.item_prop_buy, 461);
    layoutIdMap.put(R.layout.item_prop_buy_single, 462);
    layoutIdMap.put(R.layout.item_prop_mic, 463);
    layoutIdMap.put(R.layout.item_prop_tire_lovers, 464);
    layoutIdMap.put(R.layout.item_prop_window_bay, 465);
    layoutIdMap.put(R.layout.item_quick_sing_lyric, 466);
    layoutIdMap.put(R.layout.item_quick_sing_rank, 467);
    layoutIdMap.put(R.layout.item_quick_sing_rank_head, 468);
    layoutIdMap.put(R.layout.item_quick_sing_ring, 469);
    layoutIdMap.put(R.layout.item_quick_sing_ring_msg, 470);
    layoutIdMap.put(R.layout.item_quick_sing_song_lyric, 471);
    layoutIdMap.put(R.layout.item_quick_sing_tab, 472);
    layoutIdMap.put(R.layout.item_rank_fast_sing, 473);
    layoutIdMap.put(R.layout.item_rank_more, 474);
    layoutIdMap.put(R.layout.item_rank_pager, 475);
    layoutIdMap.put(R.layout.item_recommend_live, 476);
    layoutIdMap.put(R.layout.item_recommend_works, 477);
    layoutIdMap.put(R.layout.item_recyclerview, 478);
    layoutIdMap.put(R.layout.item_recyclerview_wrap, 479);
    layoutIdMap.put(R.layout.item_rich_rank_top3, 480);
    // The "item_rm_" entries (481 to 487) come after "item_rich_rank_top3" (480), because 'i'
    // sorts below 'm'. They come before "item_room_" (488), because 'm' sorts below 'o'.
    layoutIdMap.put(R.layout.item_rm_acc, 481);
    layoutIdMap.put(R.layout.item_rm_anchor, 482);
    layoutIdMap.put(R.layout.item_rm_banner, 483);
    layoutIdMap.put(R.layout.item_rm_img, 484);
    layoutIdMap.put(R.layout.item_rm_kroom, 485);
    layoutIdMap.put(R.layout.item_rm_rank, 486);
    layoutIdMap.put(R.layout.item_rm_room_act, 487);
    layoutIdMap.put(R.layout.item_room_act_pager, 488);
    layoutIdMap.put(R.layout.item_room_task, 489);
    layoutIdMap.put(R.layout.item_room_task_type, 490);
    layoutIdMap.put(R.layout.item_search_hot_topic_list, 491);
    layoutIdMap.put(R.layout.item_search_topic, 492);
    layoutIdMap.put(R.layout.item_selected_photo, 493);
    layoutIdMap.put(R.layout.item_selected_topic, 494);
    layoutIdMap.put(R.layout.item_share_dot, 495);
    layoutIdMap.put(R.layout.item_share_gift_user, 496);
    layoutIdMap.put(R.layout.item_share_high_gift, 497);
    layoutIdMap.put(R.layout.item_share_medal, 498);
    layoutIdMap.put(R.layout.item_share_other_gift, 499);
    // Last entry. Its value, 500, equals the number of puts in this method, because the numbering
    // starts at 1 and rises by one per line. That gives a quick count check after editing.
    layoutIdMap.put(R.layout.item_share_user_achievement, 500);
  }

}
