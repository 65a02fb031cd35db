package com.valtemex.hsing;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.FrHarmonyGuideBinding;
import app.databinding.FrHarmonyInviteBinding;
import app.databinding.FrHarmonyRecordBinding;
import app.databinding.FrKRoomNewUserBinding;
import app.databinding.FrKRoomNewUserInviteBinding;
import app.databinding.FrKRoomRandomMicBinding;
import app.databinding.FrKtvBgmBinding;
import app.databinding.FrKtvMusicBinding;
import app.databinding.FrKtvMusicLibBinding;
import app.databinding.FrKtvSoundBinding;
import app.databinding.FrKtvVolumeBinding;
import app.databinding.FrLivePkReceiveBinding;
import app.databinding.FrLivePkSendBinding;
import app.databinding.FrLivePkSettingBinding;
import app.databinding.FrLiveRankBinding;
import app.databinding.FrLocalMaterialBinding;
import app.databinding.FrMiniProfileBinding;
import app.databinding.FrMvpPunishBinding;
import app.databinding.FrNewUserBinding;
import app.databinding.FrPkInviteNoticeBinding;
import app.databinding.FrQualityWorksBinding;
import app.databinding.FrQuickSingEditBinding;
import app.databinding.FrRecMaterialBinding;
import app.databinding.FrSongAdjustBinding;
import app.databinding.FrTacitCrownBinding;
import app.databinding.FrTacitGiftSelectingBinding;
import app.databinding.FrTemplateBinding;
import app.databinding.FragmentAchieveBinding;
import app.databinding.FragmentAddMemorialDayBinding;
import app.databinding.FragmentBasicRecordReadyBinding;
import app.databinding.FragmentBirthdayBlessRanksListBinding;
import app.databinding.FragmentBirthdayBlessRecordListBinding;
import app.databinding.FragmentBirthdayFriendListBinding;
import app.databinding.FragmentBlessFriendBinding;
import app.databinding.FragmentCherishJoinedBinding;
import app.databinding.FragmentCircleConditionBinding;
import app.databinding.FragmentCircleEditBinding;
import app.databinding.FragmentCircleHomeBinding;
import app.databinding.FragmentCircleInfoListBinding;
import app.databinding.FragmentCircleMemberListBinding;
import app.databinding.FragmentClanBinding;
import app.databinding.FragmentClanNewBinding;
import app.databinding.FragmentClanNewRankBinding;
import app.databinding.FragmentCommunityBinding;
import app.databinding.FragmentCommunityFollowedBinding;
import app.databinding.FragmentCommunityHotBinding;
import app.databinding.FragmentCoupleMainBinding;
import app.databinding.FragmentCpMemorialDayBinding;
import app.databinding.FragmentCpMemorialDaysListBinding;
import app.databinding.FragmentCpSweetChorusBinding;

/**
 * Part of the data binding mapper that turns an inflated view and its layout id into the generated
 * binding class for that layout. Each layout id has exactly one binding class, and the view's root
 * tag must name the same layout before that class is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout ids 201 to 250 to their generated binding classes, checking each layout tag
  // and returning null for unknown ids.
  private final ViewDataBinding createLayoutBinding4(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // Each case body is its own brace block that ends in a return or a throw, so no case can fall
    // through into the next. Case order has no effect on which branch runs. Ids must stay unique
    // within the switch, or it will not compile.
    switch(layoutId) {
      // To add a layout here, three things must agree: the case id, the tag literal
      // "layout/<name>_0", and the binding class built for it. An id that points at the wrong
      // class would build that class over a view it does not describe.
      case  201: {
        // The literal is the receiver of equals, so a null tag gives false and reaches the throw
        // below rather than a NullPointerException. The match is exact and case-sensitive: a view
        // whose tag names another layout, or the same layout with a different suffix, is rejected
        // even when the id is right.
        if ("layout/fr_harmony_guide_0".equals(tag)) {
          return new FrHarmonyGuideBinding(component, view);
        }
        // A known id with the wrong tag fails loudly instead of returning null. That keeps a
        // binding class from being built over a view tree whose layout it was not generated for.
        // The message joins the tag by string conversion, so a missing tag shows as "null".
        throw new IllegalArgumentException("The tag for fr_harmony_guide is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/fr_harmony_invite_0".equals(tag)) {
          return new FrHarmonyInviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_harmony_invite is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/fr_harmony_record_0".equals(tag)) {
          return new FrHarmonyRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_harmony_record is invalid. Received: " + tag);
      }
      // This tag and the next one share the prefix "fr_k_room_new_user". equals compares the whole
      // string, so "layout/fr_k_room_new_user_invite_0" never matches this case.
      case  204: {
        if ("layout/fr_k_room_new_user_0".equals(tag)) {
          return new FrKRoomNewUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_k_room_new_user is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/fr_k_room_new_user_invite_0".equals(tag)) {
          return new FrKRoomNewUserInviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_k_room_new_user_invite is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/fr_k_room_random_mic_0".equals(tag)) {
          return new FrKRoomRandomMicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_k_room_random_mic is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/fr_ktv_bgm_0".equals(tag)) {
          return new FrKtvBgmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_ktv_bgm is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/fr_ktv_music_0".equals(tag)) {
          return new FrKtvMusicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_ktv_music is invalid. Received: " + tag);
      }
      // The same holds for "fr_ktv_music" and "fr_ktv_music_lib". Each tag matches only its own
      // case, whatever prefix it shares with another.
      case  209: {
        if ("layout/fr_ktv_music_lib_0".equals(tag)) {
          return new FrKtvMusicLibBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_ktv_music_lib is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/fr_ktv_sound_0".equals(tag)) {
          return new FrKtvSoundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_ktv_sound is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/fr_ktv_volume_0".equals(tag)) {
          return new FrKtvVolumeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_ktv_volume is invalid. Received: " + tag);
      }
      case  212: {
        if ("layout/fr_live_pk_receive_0".equals(tag)) {
          return new FrLivePkReceiveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_live_pk_receive is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/fr_live_pk_send_0".equals(tag)) {
          return new FrLivePkSendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_live_pk_send is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/fr_live_pk_setting_0".equals(tag)) {
          return new FrLivePkSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_live_pk_setting is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/fr_live_rank_0".equals(tag)) {
          return new FrLiveRankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_live_rank is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/fr_local_material_0".equals(tag)) {
          return new FrLocalMaterialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_local_material is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/fr_mini_profile_0".equals(tag)) {
          return new FrMiniProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_mini_profile is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/fr_mvp_punish_0".equals(tag)) {
          return new FrMvpPunishBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_mvp_punish is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/fr_new_user_0".equals(tag)) {
          return new FrNewUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_new_user is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/fr_pk_invite_notice_0".equals(tag)) {
          return new FrPkInviteNoticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_pk_invite_notice is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/fr_quality_works_0".equals(tag)) {
          return new FrQualityWorksBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_quality_works is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/fr_quick_sing_edit_0".equals(tag)) {
          return new FrQuickSingEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_quick_sing_edit is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/fr_rec_material_0".equals(tag)) {
          return new FrRecMaterialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_rec_material is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/fr_song_adjust_0".equals(tag)) {
          return new FrSongAdjustBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_song_adjust is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/fr_tacit_crown_0".equals(tag)) {
          return new FrTacitCrownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_tacit_crown is invalid. Received: " + tag);
      }
      case  226: {
        if ("layout/fr_tacit_gift_selecting_0".equals(tag)) {
          return new FrTacitGiftSelectingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_tacit_gift_selecting is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/fr_template_0".equals(tag)) {
          return new FrTemplateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_template is invalid. Received: " + tag);
      }
      // From here on the layout names start with "fragment_" rather than "fr_". The tag literal
      // must copy the layout name exactly as written, prefix included.
      case  228: {
        if ("layout/fragment_achieve_0".equals(tag)) {
          return new FragmentAchieveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_achieve is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/fragment_add_memorial_day_0".equals(tag)) {
          return new FragmentAddMemorialDayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_memorial_day is invalid. Received: " + tag);
      }
      case  230: {
        if ("layout/fragment_basic_record_ready_0".equals(tag)) {
          return new FragmentBasicRecordReadyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_basic_record_ready is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/fragment_birthday_bless_ranks_list_0".equals(tag)) {
          return new FragmentBirthdayBlessRanksListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_birthday_bless_ranks_list is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/fragment_birthday_bless_record_list_0".equals(tag)) {
          return new FragmentBirthdayBlessRecordListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_birthday_bless_record_list is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/fragment_birthday_friend_list_0".equals(tag)) {
          return new FragmentBirthdayFriendListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_birthday_friend_list is invalid. Received: " + tag);
      }
      case  234: {
        if ("layout/fragment_bless_friend_0".equals(tag)) {
          return new FragmentBlessFriendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bless_friend is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/fragment_cherish_joined_0".equals(tag)) {
          return new FragmentCherishJoinedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cherish_joined is invalid. Received: " + tag);
      }
      case  236: {
        if ("layout/fragment_circle_condition_0".equals(tag)) {
          return new FragmentCircleConditionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_condition is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/fragment_circle_edit_0".equals(tag)) {
          return new FragmentCircleEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_edit is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/fragment_circle_home_0".equals(tag)) {
          return new FragmentCircleHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_home is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout/fragment_circle_info_list_0".equals(tag)) {
          return new FragmentCircleInfoListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_info_list is invalid. Received: " + tag);
      }
      case  240: {
        if ("layout/fragment_circle_member_list_0".equals(tag)) {
          return new FragmentCircleMemberListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_member_list is invalid. Received: " + tag);
      }
      // "fragment_clan", "fragment_clan_new" and "fragment_clan_new_rank" nest as prefixes of one
      // another. Only an exact tag picks one of them.
      case  241: {
        if ("layout/fragment_clan_0".equals(tag)) {
          return new FragmentClanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clan is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/fragment_clan_new_0".equals(tag)) {
          return new FragmentClanNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clan_new is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/fragment_clan_new_rank_0".equals(tag)) {
          return new FragmentClanNewRankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clan_new_rank is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/fragment_community_0".equals(tag)) {
          return new FragmentCommunityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
      }
      case  245: {
        if ("layout/fragment_community_followed_0".equals(tag)) {
          return new FragmentCommunityFollowedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_followed is invalid. Received: " + tag);
      }
      case  246: {
        if ("layout/fragment_community_hot_0".equals(tag)) {
          return new FragmentCommunityHotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_hot is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/fragment_couple_main_0".equals(tag)) {
          return new FragmentCoupleMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_couple_main is invalid. Received: " + tag);
      }
      // "fragment_cp_memorial_day" and "fragment_cp_memorial_days_list" differ only after "day".
      // The "_0" suffix and exact equals keep the two apart.
      case  248: {
        if ("layout/fragment_cp_memorial_day_0".equals(tag)) {
          return new FragmentCpMemorialDayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cp_memorial_day is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/fragment_cp_memorial_days_list_0".equals(tag)) {
          return new FragmentCpMemorialDaysListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cp_memorial_days_list is invalid. Received: " + tag);
      }
      // This is the top of the 201 to 250 range. An id of 251 or above finds no case here and
      // returns null.
      case  250: {
        if ("layout/fragment_cp_sweet_chorus_0".equals(tag)) {
          return new FragmentCpSweetChorusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cp_sweet_chorus is invalid. Received: " + tag);
      }
    }
    // Only ids with no case reach here. Every matched id either returns a binding or throws, so
    // null means "not in this range", never "tag mismatch".
    return null;
  }

}
