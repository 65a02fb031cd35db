package com.valtemex.hsing;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ItemHarmonyGuideBinding;
import app.databinding.ItemKtvMySongBinding;
import app.databinding.ItemMallChooseFriendBinding;
import app.databinding.ItemMyGiftWishesBinding;
import app.databinding.ItemHarmonyMsgBinding;
import app.databinding.ItemKtvSoundEffectBinding;
import app.databinding.ItemMallTransactionRecordBinding;
import app.databinding.ItemMyHarmonyBinding;
import app.databinding.ItemHistoryRankBinding;
import app.databinding.ItemLiveApplicantBinding;
import app.databinding.ItemMaterialPhotoBinding;
import app.databinding.ItemOfficialRoomBinding;
import app.databinding.ItemHistoryRankSubBinding;
import app.databinding.ItemLiveBeautyBinding;
import app.databinding.ItemMedalChooseBinding;
import app.databinding.ItemOrderAnchorBinding;
import app.databinding.ItemHomeV2Binding;
import app.databinding.ItemLiveBlackBlockUserBinding;
import app.databinding.ItemMedalLevelBinding;
import app.databinding.ItemPartyCallBinding;
import app.databinding.ItemKChatBinding;
import app.databinding.ItemLiveFilterBinding;
import app.databinding.ItemMedalNewBinding;
import app.databinding.ItemPartyCallEnterBannerBinding;
import app.databinding.ItemKRoomNewUserBinding;
import app.databinding.ItemLiveMySongBinding;
import app.databinding.ItemMicLimitUidBinding;
import app.databinding.ItemPartyCallEnterBinding;
import app.databinding.ItemKRoomNewUserInviteBinding;
import app.databinding.ItemLivePkSeatBinding;
import app.databinding.ItemMomentBinding;
import app.databinding.ItemPitchCorrectionPartBinding;
import app.databinding.ItemKRoomRecommendBinding;
import app.databinding.ItemLiveRoleBinding;
import app.databinding.ItemMomentLivingLayoutBinding;
import app.databinding.ItemPkInviteBinding;
import app.databinding.ItemKTabBinding;
import app.databinding.ItemLiveRoomContributeAudienceBinding;
import app.databinding.ItemMomentPickerPhotoBinding;
import app.databinding.ItemKillBossRewardBinding;
import app.databinding.ItemLiveRoomRecommendBinding;
import app.databinding.ItemMoreStarBinding;
import app.databinding.ItemHarmonyAvatarBinding;
import app.databinding.ItemKroomModeBinding;
import app.databinding.ItemLiveScreenGiftBinding;
import app.databinding.ItemMyChallengerBinding;
import app.databinding.ItemHarmonyBinding;
import app.databinding.ItemKroomMorePopBinding;
import app.databinding.ItemLoadStateBinding;
import app.databinding.ItemMyChallengerRankBinding;

/**
 * Maps data-binding layout ids to their binding classes. In the part shown, each id from 401 to
 * 450 is paired with exactly one tag string and one binding class. An id, its tag literal, its
 * message and its constructor must therefore be changed together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Creates the binding for layout ids 401 to 450 after checking the root view's tag.
    private final ViewDataBinding createBindingForLayout2(DataBindingComponent component, View view,
            int layoutId, Object tag) {
        // Cases run in alphabetical order of layout name with consecutive ids, from item_harmony
        // at 401 to item_pk_invite at 450. An id outside that range matches no case and falls
        // through to the null return rather than an exception.
        switch (layoutId) {
            case 401:
                // The literal is the receiver of equals, so a null tag gives false rather than a
                // NullPointerException and ends in the throw below. The match is exact, so a tag
                // belonging to a related layout is rejected. For example, id 405 with tag
                // "layout/item_history_rank_sub_0" throws, although that same tag succeeds under
                // id 406.
                if ("layout/item_harmony_0".equals(tag)) {
                    return new ItemHarmonyBinding(component, view);
                }
                // A known id with the wrong tag throws instead of returning null. This keeps "this
                // view was inflated from another layout" distinct from "this id is not handled
                // here". The message names the expected layout and the received tag, and prints
                // "null" when the view had no tag.
                throw new IllegalArgumentException("The tag for item_harmony is invalid. Received: " + tag);
            case 402:
                if ("layout/item_harmony_avatar_0".equals(tag)) {
                    // This binding and ItemLivePkSeatBinding at 423 receive the root as a
                    // one-element View array, while every other case passes the single view. Keep
                    // that form when editing these two cases, since the constructor called here
                    // takes an array.
                    return new ItemHarmonyAvatarBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for item_harmony_avatar is invalid. Received: " + tag);
            case 403:
                if ("layout/item_harmony_guide_0".equals(tag)) {
                    return new ItemHarmonyGuideBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_harmony_guide is invalid. Received: " + tag);
            case 404:
                if ("layout/item_harmony_msg_0".equals(tag)) {
                    return new ItemHarmonyMsgBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_harmony_msg is invalid. Received: " + tag);
            case 405:
                if ("layout/item_history_rank_0".equals(tag)) {
                    return new ItemHistoryRankBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_history_rank is invalid. Received: " + tag);
            case 406:
                if ("layout/item_history_rank_sub_0".equals(tag)) {
                    return new ItemHistoryRankSubBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_history_rank_sub is invalid. Received: " + tag);
            case 407:
                // The tag and the message spell the layout item_homev2, while the class is
                // ItemHomeV2Binding, so searching for one spelling will not find the other.
                if ("layout/item_homev2_0".equals(tag)) {
                    return new ItemHomeV2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_homev2 is invalid. Received: " + tag);
            case 408:
                if ("layout/item_k_chat_0".equals(tag)) {
                    return new ItemKChatBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_k_chat is invalid. Received: " + tag);
            case 409:
                if ("layout/item_k_room_new_user_0".equals(tag)) {
                    return new ItemKRoomNewUserBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_k_room_new_user is invalid. Received: " + tag);
            case 410:
                if ("layout/item_k_room_new_user_invite_0".equals(tag)) {
                    return new ItemKRoomNewUserInviteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_k_room_new_user_invite is invalid. Received: " + tag);
            case 411:
                if ("layout/item_k_room_recommend_0".equals(tag)) {
                    return new ItemKRoomRecommendBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_k_room_recommend is invalid. Received: " + tag);
            case 412:
                if ("layout/item_k_tab_0".equals(tag)) {
                    return new ItemKTabBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_k_tab is invalid. Received: " + tag);
            case 413:
                if ("layout/item_kill_boss_reward_0".equals(tag)) {
                    return new ItemKillBossRewardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_kill_boss_reward is invalid. Received: " + tag);
            case 414:
                if ("layout/item_kroom_mode_0".equals(tag)) {
                    return new ItemKroomModeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_kroom_mode is invalid. Received: " + tag);
            case 415:
                if ("layout/item_kroom_more_pop_0".equals(tag)) {
                    return new ItemKroomMorePopBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_kroom_more_pop is invalid. Received: " + tag);
            case 416:
                if ("layout/item_ktv_my_song_0".equals(tag)) {
                    return new ItemKtvMySongBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ktv_my_song is invalid. Received: " + tag);
            case 417:
                if ("layout/item_ktv_sound_effect_0".equals(tag)) {
                    return new ItemKtvSoundEffectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ktv_sound_effect is invalid. Received: " + tag);
            case 418:
                if ("layout/item_live_applicant_0".equals(tag)) {
                    return new ItemLiveApplicantBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_live_applicant is invalid. Received: " + tag);
            case 419:
                if ("layout/item_live_beauty_0".equals(tag)) {
                    return new ItemLiveBeautyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_live_beauty is invalid. Received: " + tag);
            case 420:
                if ("layout/item_live_black_block_user_0".equals(tag)) {
                    return new ItemLiveBlackBlockUserBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_live_black_block_user is invalid. Received: " + tag);
            case 421:
                if ("layout/item_live_filter_0".equals(tag)) {
                    return new ItemLiveFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_live_filter is invalid. Received: " + tag);
            case 422:
                if ("layout/item_live_my_song_0".equals(tag)) {
                    return new ItemLiveMySongBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_live_my_song is invalid. Received: " + tag);
            case 423:
                if ("layout/item_live_pk_seat_0".equals(tag)) {
                    // Built from a one-element View array, like case 402. Every other case passes
                    // the view itself.
                    return new ItemLivePkSeatBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for item_live_pk_seat is invalid. Received: " + tag);
            case 424:
                if ("layout/item_live_role_0".equals(tag)) {
                    return new ItemLiveRoleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_live_role is invalid. Received: " + tag);
            case 425:
                if ("layout/item_live_room_contribute_audience_0".equals(tag)) {
                    return new ItemLiveRoomContributeAudienceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_live_room_contribute_audience is invalid. Received: " + tag);
            case 426:
                if ("layout/item_live_room_recommend_0".equals(tag)) {
                    return new ItemLiveRoomRecommendBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_live_room_recommend is invalid. Received: " + tag);
            case 427:
                if ("layout/item_live_screen_gift_0".equals(tag)) {
                    return new ItemLiveScreenGiftBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_live_screen_gift is invalid. Received: " + tag);
            case 428:
                if ("layout/item_load_state_0".equals(tag)) {
                    return new ItemLoadStateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_load_state is invalid. Received: " + tag);
            case 429:
                if ("layout/item_mall_choose_friend_0".equals(tag)) {
                    return new ItemMallChooseFriendBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mall_choose_friend is invalid. Received: " + tag);
            case 430:
                if ("layout/item_mall_transaction_record_0".equals(tag)) {
                    return new ItemMallTransactionRecordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mall_transaction_record is invalid. Received: " + tag);
            case 431:
                if ("layout/item_material_photo_0".equals(tag)) {
                    return new ItemMaterialPhotoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_material_photo is invalid. Received: " + tag);
            case 432:
                if ("layout/item_medal_choose_0".equals(tag)) {
                    return new ItemMedalChooseBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_medal_choose is invalid. Received: " + tag);
            case 433:
                if ("layout/item_medal_level_0".equals(tag)) {
                    return new ItemMedalLevelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_medal_level is invalid. Received: " + tag);
            case 434:
                if ("layout/item_medal_new_0".equals(tag)) {
                    return new ItemMedalNewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_medal_new is invalid. Received: " + tag);
            case 435:
                if ("layout/item_mic_limit_uid_0".equals(tag)) {
                    return new ItemMicLimitUidBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mic_limit_uid is invalid. Received: " + tag);
            case 436:
                if ("layout/item_moment_0".equals(tag)) {
                    return new ItemMomentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_moment is invalid. Received: " + tag);
            case 437:
                if ("layout/item_moment_living_layout_0".equals(tag)) {
                    return new ItemMomentLivingLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_moment_living_layout is invalid. Received: " + tag);
            case 438:
                if ("layout/item_moment_picker_photo_0".equals(tag)) {
                    return new ItemMomentPickerPhotoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_moment_picker_photo is invalid. Received: " + tag);
            case 439:
                if ("layout/item_more_star_0".equals(tag)) {
                    return new ItemMoreStarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_more_star is invalid. Received: " + tag);
            case 440:
                if ("layout/item_my_challenger_0".equals(tag)) {
                    return new ItemMyChallengerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_challenger is invalid. Received: " + tag);
            case 441:
                if ("layout/item_my_challenger_rank_0".equals(tag)) {
                    return new ItemMyChallengerRankBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_challenger_rank is invalid. Received: " + tag);
            case 442:
                if ("layout/item_my_gift_wishes_0".equals(tag)) {
                    return new ItemMyGiftWishesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_gift_wishes is invalid. Received: " + tag);
            case 443:
                if ("layout/item_my_harmony_0".equals(tag)) {
                    return new ItemMyHarmonyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_harmony is invalid. Received: " + tag);
            case 444:
                if ("layout/item_official_room_0".equals(tag)) {
                    return new ItemOfficialRoomBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_official_room is invalid. Received: " + tag);
            case 445:
                if ("layout/item_order_anchor_0".equals(tag)) {
                    return new ItemOrderAnchorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order_anchor is invalid. Received: " + tag);
            case 446:
                if ("layout/item_party_call_0".equals(tag)) {
                    return new ItemPartyCallBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_party_call is invalid. Received: " + tag);
            case 447:
                if ("layout/item_party_call_enter_0".equals(tag)) {
                    return new ItemPartyCallEnterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_party_call_enter is invalid. Received: " + tag);
            case 448:
                if ("layout/item_party_call_enter_banner_0".equals(tag)) {
                    return new ItemPartyCallEnterBannerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_party_call_enter_banner is invalid. Received: " + tag);
            case 449:
                if ("layout/item_pitch_correction_part_0".equals(tag)) {
                    return new ItemPitchCorrectionPartBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_pitch_correction_part is invalid. Received: " + tag);
            case 450:
                if ("layout/item_pk_invite_0".equals(tag)) {
                    return new ItemPkInviteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_pk_invite is invalid. Received: " + tag);
        }
        // Reached only for ids outside 401 to 450, because every listed case either returns a
        // binding or throws. The null means this method did not handle the id.
        return null;
    }
}
