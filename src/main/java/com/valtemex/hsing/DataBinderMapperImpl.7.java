package com.valtemex.hsing;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import app.databinding.PkResultDialogBinding;
import app.databinding.FaceToolsBinding;
import app.databinding.GuidePublishSongBinding;
import app.databinding.LiveLinkApplyBinding;
import app.databinding.DialogChallengerSearchBinding;
import app.databinding.DialogFragmentComposeFailureBinding;
import app.databinding.DialogGuideSongChooseBinding;
import app.databinding.DialogLiveLinkStateBinding;
import app.databinding.DialogChallengerUserCardBinding;
import app.databinding.DialogFragmentComposeSuccessBinding;
import app.databinding.DialogHandToolsBinding;
import app.databinding.DialogLiveTagListBinding;
import app.databinding.DialogChooseFriendBinding;
import app.databinding.DialogFragmentDuringBossRewardBinding;
import app.databinding.DialogHostVolumeBinding;
import app.databinding.DialogLroomQuickGiveBinding;
import app.databinding.DialogChorusGetGiftFailBinding;
import app.databinding.DialogFragmentReceiveBossRewardBinding;
import app.databinding.DialogInputBinding;
import app.databinding.DialogMallConfirmBinding;
import app.databinding.GiftItemBinding;
import app.databinding.CoverItemBinding;
import app.databinding.DialogJoinQuickSingRingSuccBinding;
import app.databinding.DialogMedalAchieveBinding;
import app.databinding.DialogClanPublicIllBinding;
import app.databinding.DialogFriendOperationBinding;
import app.databinding.DialogJudgeQuickSingBinding;
import app.databinding.DialogMedalWearBinding;
import app.databinding.DialogCompotisionBinding;
import app.databinding.DialogGameCenterCollectBinding;
import app.databinding.DialogKRoomSelectPkBinding;
import app.databinding.DialogConsumptionTaskRewardAchieveBinding;
import app.databinding.DialogGameCenterSpecialCollectBinding;
import app.databinding.DialogKolFlowerBinding;
import app.databinding.DialogBindPhoneBinding;
import app.databinding.DialogConsumptionTaskRewardBinding;
import app.databinding.DialogGameMatchBinding;
import app.databinding.DialogKroomQuickGiveBinding;
import app.databinding.DialogBrushTipsBinding;
import app.databinding.DialogCouponBinding;
import app.databinding.DialogGiftWishEditBinding;
import app.databinding.DialogKtvDrawerBinding;
import app.databinding.DialogBrushVerifyBinding;
import app.databinding.DialogDeeplinkCardBinding;
import app.databinding.DialogGuardStarBinding;
import app.databinding.DialogLiveDrawerBinding;
import app.databinding.DialogChallengerRankBinding;
import app.databinding.DialogExitKroomTreasureBinding;
import app.databinding.DialogGuardStarEditBinding;
import app.databinding.DialogLiveFaceEffectBinding;

/**
 * Maps a layout id plus the tag found on a view's root to the generated binding class for that
 * layout. This file covers only the dialog layouts, ids 101 to 150, listed in alphabetical order
 * of layout name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Returns a new binding for internalId in 101..150 when tag matches that layout, and throws
   * IllegalArgumentException when the id is known but the tag is not the one expected. Any other
   * id returns null. bindingComponent and view are passed straight to the binding constructor and
   * are not checked here.
   */
  private final ViewDataBinding createDialogBinding(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
    // Every case either returns or throws, so no case falls through and no break is needed. Keep
    // that shape when adding a case, or a mismatch would run into the next layout's check.
    switch(internalId) {
      // 101 is the lowest id handled here. Ids below it reach the null return.
      case  101: {
        // Each case accepts exactly one tag, "layout/" plus the layout name plus "_0". The literal
        // is the receiver of equals, so a null tag gives false and ends in the exception below
        // rather than a NullPointerException.
        if ("layout/dialog_bind_phone_0".equals(tag)) {
          return new DialogBindPhoneBinding(bindingComponent, view);
        }
        // The message carries the received tag. For example, id 101 with a view tagged
        // "layout/dialog_brush_tips_0" throws "The tag for dialog_bind_phone is invalid. Received:
        // layout/dialog_brush_tips_0". A null tag prints "Received: null".
        throw new IllegalArgumentException("The tag for dialog_bind_phone is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/dialog_brush_tips_0".equals(tag)) {
          return new DialogBrushTipsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_brush_tips is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/dialog_brush_verify_0".equals(tag)) {
          return new DialogBrushVerifyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_brush_verify is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/dialog_challenger_rank_0".equals(tag)) {
          return new DialogChallengerRankBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_challenger_rank is invalid. Received: " + tag);
      }
      case  105: {
        // The binding class does not always share the layout's name. Here dialog_challenger_result
        // builds PkResultDialogBinding, so renaming either the layout or the class must keep this
        // pairing.
        if ("layout/dialog_challenger_result_0".equals(tag)) {
          return new PkResultDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_challenger_result is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/dialog_challenger_search_0".equals(tag)) {
          return new DialogChallengerSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_challenger_search is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/dialog_challenger_user_card_0".equals(tag)) {
          return new DialogChallengerUserCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_challenger_user_card is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/dialog_choose_friend_0".equals(tag)) {
          return new DialogChooseFriendBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_friend is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/dialog_chorus_get_gift_fail_0".equals(tag)) {
          return new DialogChorusGetGiftFailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chorus_get_gift_fail is invalid. Received: " + tag);
      }
      case  110: {
        // dialog_chorus_get_gift_success builds GiftItemBinding, not a class named after the
        // layout.
        if ("layout/dialog_chorus_get_gift_success_0".equals(tag)) {
          return new GiftItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chorus_get_gift_success is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/dialog_clan_public_ill_0".equals(tag)) {
          return new DialogClanPublicIllBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_clan_public_ill is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/dialog_compotision_0".equals(tag)) {
          return new DialogCompotisionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_compotision is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/dialog_consumption_task_reward_0".equals(tag)) {
          return new DialogConsumptionTaskRewardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_consumption_task_reward is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/dialog_consumption_task_reward_achieve_0".equals(tag)) {
          return new DialogConsumptionTaskRewardAchieveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_consumption_task_reward_achieve is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/dialog_coupon_0".equals(tag)) {
          return new DialogCouponBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_coupon is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/dialog_deeplink_card_0".equals(tag)) {
          return new DialogDeeplinkCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_deeplink_card is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/dialog_exit_kroom_treasure_0".equals(tag)) {
          return new DialogExitKroomTreasureBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exit_kroom_treasure is invalid. Received: " + tag);
      }
      case  118: {
        // dialog_face_tools builds FaceToolsBinding, without the Dialog prefix the neighbouring
        // cases use.
        if ("layout/dialog_face_tools_0".equals(tag)) {
          return new FaceToolsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_face_tools is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/dialog_fragment_compose_failure_0".equals(tag)) {
          return new DialogFragmentComposeFailureBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_compose_failure is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/dialog_fragment_compose_success_0".equals(tag)) {
          return new DialogFragmentComposeSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_compose_success is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/dialog_fragment_during_boss_reward_0".equals(tag)) {
          return new DialogFragmentDuringBossRewardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_during_boss_reward is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/dialog_fragment_receive_boss_reward_0".equals(tag)) {
          return new DialogFragmentReceiveBossRewardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_receive_boss_reward is invalid. Received: " + tag);
      }
      case  123: {
        // dialog_fragment_receive_fragment builds CoverItemBinding. Code that casts the result
        // must expect that class for id 123.
        if ("layout/dialog_fragment_receive_fragment_0".equals(tag)) {
          return new CoverItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_receive_fragment is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/dialog_friend_operation_0".equals(tag)) {
          return new DialogFriendOperationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_friend_operation is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/dialog_game_center_collect_0".equals(tag)) {
          return new DialogGameCenterCollectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_center_collect is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/dialog_game_center_special_collect_0".equals(tag)) {
          return new DialogGameCenterSpecialCollectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_center_special_collect is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/dialog_game_match_0".equals(tag)) {
          return new DialogGameMatchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_match is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/dialog_gift_wish_edit_0".equals(tag)) {
          return new DialogGiftWishEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift_wish_edit is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/dialog_guard_star_0".equals(tag)) {
          return new DialogGuardStarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_guard_star is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/dialog_guard_star_edit_0".equals(tag)) {
          return new DialogGuardStarEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_guard_star_edit is invalid. Received: " + tag);
      }
      case  131: {
        // dialog_guide_publish_song builds GuidePublishSongBinding, again without the Dialog
        // prefix.
        if ("layout/dialog_guide_publish_song_0".equals(tag)) {
          return new GuidePublishSongBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_guide_publish_song is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/dialog_guide_song_choose_0".equals(tag)) {
          return new DialogGuideSongChooseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_guide_song_choose is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/dialog_hand_tools_0".equals(tag)) {
          return new DialogHandToolsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_hand_tools is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/dialog_host_volume_0".equals(tag)) {
          return new DialogHostVolumeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_host_volume is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/dialog_input_0".equals(tag)) {
          return new DialogInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/dialog_join_quick_sing_ring_succ_0".equals(tag)) {
          return new DialogJoinQuickSingRingSuccBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_join_quick_sing_ring_succ is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/dialog_judge_quick_sing_0".equals(tag)) {
          return new DialogJudgeQuickSingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_judge_quick_sing is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/dialog_k_room_select_pk_0".equals(tag)) {
          return new DialogKRoomSelectPkBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_k_room_select_pk is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/dialog_kol_flower_0".equals(tag)) {
          return new DialogKolFlowerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_kol_flower is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/dialog_kroom_quick_give_0".equals(tag)) {
          return new DialogKroomQuickGiveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_kroom_quick_give is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/dialog_ktv_drawer_0".equals(tag)) {
          return new DialogKtvDrawerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ktv_drawer is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/dialog_live_drawer_0".equals(tag)) {
          return new DialogLiveDrawerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_drawer is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/dialog_live_face_effect_0".equals(tag)) {
          return new DialogLiveFaceEffectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_face_effect is invalid. Received: " + tag);
      }
      case  144: {
        // dialog_live_link_apply builds LiveLinkApplyBinding, while its neighbour
        // dialog_live_link_state keeps the Dialog prefix.
        if ("layout/dialog_live_link_apply_0".equals(tag)) {
          return new LiveLinkApplyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_link_apply is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/dialog_live_link_state_0".equals(tag)) {
          return new DialogLiveLinkStateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_link_state is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/dialog_live_tag_list_0".equals(tag)) {
          return new DialogLiveTagListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_tag_list is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/dialog_lroom_quick_give_0".equals(tag)) {
          return new DialogLroomQuickGiveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_lroom_quick_give is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/dialog_mall_confirm_0".equals(tag)) {
          return new DialogMallConfirmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mall_confirm is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/dialog_medal_achieve_0".equals(tag)) {
          return new DialogMedalAchieveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_medal_achieve is invalid. Received: " + tag);
      }
      // 150 is the highest id handled here. Ids above it reach the null return.
      case  150: {
        if ("layout/dialog_medal_wear_0".equals(tag)) {
          return new DialogMedalWearBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_medal_wear is invalid. Received: " + tag);
      }
    }
    // An unknown id is not an error here and gives null, while a known id with the wrong tag
    // throws. Callers must tell those two results apart.
    return null;
  }

}
