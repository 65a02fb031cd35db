package com.valtemex.hsing;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.AlarmTimeBinding;
import app.databinding.ChatCommandBinding;
import databinding.DialogLiveChoseSongBinding;
import databinding.DialogLiveGiftRecordBinding;
import databinding.DialogLiveInviteBinding;
import databinding.DialogLiveMoreFuncBinding;
import databinding.DialogLiveOnlineAwardTipBinding;
import databinding.DialogLiveRedPacketOpenBinding;
import databinding.DialogLiveRedPacketRecordBinding;
import databinding.DialogShareWrapBinding;
import databinding.DrawerActivityBinding;
import databinding.DrawerBannerBinding;
import databinding.DrawerFocusBinding;
import app.databinding.DrawerGameBinding;
import databinding.DrawerModeBinding;
import databinding.DrawerTaskBinding;
import databinding.DrawerToolsBinding;
import databinding.EnterBayWindowBinding;
import databinding.FindFriendItemBinding;
import databinding.FragmentDialogKillBossBinding;
import databinding.FragmentDialogSlotMachineBinding;
import app.databinding.WorldBossBinding;
import databinding.FragmentRoomOpenRedEnvelopeBinding;
import databinding.FragmentRoomOpenUpgradeEnvelopeBinding;
import databinding.FragmentTacitAnchorNotSelectBinding;
import databinding.FragmentTacitGiftReturnBinding;
import app.databinding.GiftOpenDialogBinding;
import databinding.FragmentUpgradeGiftUnlockPreviewBinding;
import databinding.FriendIdentifySuccessBinding;
import databinding.FriendRelationBinding;
import databinding.FriendsSongCommentLoveListenBinding;
import databinding.FriendsSongContentBinding;
import databinding.GameChatInputViewBinding;
import databinding.GiftSummaryQrCodeBinding;
import app.databinding.DynamicAvatarBinding;
import databinding.HarmonyFocusBinding;
import databinding.HarmonyInfoBinding;
import databinding.HarmonyMusicAvatarBinding;
import databinding.HarmonyMvAvatarBinding;
import databinding.HotCircleMemberItemBinding;
import databinding.HotEntryCardItemBinding;
import databinding.IconChatViewBinding;
import databinding.ItemEmptyRoomBinding;
import databinding.ItemGrapsingBottomViewBinding;
import databinding.ItemLiveActivityBinding;
import databinding.ItemLiveAnchorRedPacketBinding;
import app.databinding.LiveBottomBtnBinding;
import databinding.ItemLiveGiftRecordBinding;
import databinding.ItemLiveLoadStateBinding;
import app.databinding.SpoofGiftBinding;

/**
 * Maps internal layout ids to binding classes. Every branch checks the root view's tag before
 * constructing, so a view is never handed to a class paired with a different layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 551..600 after checking the root view's tag.
  private final ViewDataBinding createLayoutBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case number is paired with exactly one tag string. The ids run consecutively from 551
    // to 600 with no gaps, and Java rejects a duplicate case label at compile time.
    switch(internalId) {
      case  551: {
        // The literal is the receiver of equals, so a null tag compares false and reaches the
        // exception below instead of causing a NullPointerException. Only the exact
        // "layout/<name>_0" form passes. A tag with a different resource folder or a different
        // index is rejected even when the layout name in it matches.
        if ("layout/layout_dialog_live_anchor_red_packet_config_0".equals(tag)) {
          // Only this case decides which class is built for a tag, and the class name need not
          // echo the layout name. Here ChatCommandBinding is built for
          // layout_dialog_live_anchor_red_packet_config. When a layout is renamed or renumbered,
          // the id, the tag literal and the class must move together, or every lookup of that
          // layout ends in the exception.
          return new ChatCommandBinding(component, view);
        }
        // The message gives the layout name without the "layout/" prefix and "_0" suffix, then the
        // tag actually received, so a mismatch shows both sides. A null tag prints as "null".
        throw new IllegalArgumentException("The tag for layout_dialog_live_anchor_red_packet_config is invalid. Received: " + tag);
      }
      case  552: {
        if ("layout/layout_dialog_live_chose_song_0".equals(tag)) {
          return new DialogLiveChoseSongBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_live_chose_song is invalid. Received: " + tag);
      }
      case  553: {
        if ("layout/layout_dialog_live_gift_record_0".equals(tag)) {
          return new DialogLiveGiftRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_live_gift_record is invalid. Received: " + tag);
      }
      case  554: {
        if ("layout/layout_dialog_live_invite_0".equals(tag)) {
          return new DialogLiveInviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_live_invite is invalid. Received: " + tag);
      }
      case  555: {
        if ("layout/layout_dialog_live_more_func_0".equals(tag)) {
          return new DialogLiveMoreFuncBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_live_more_func is invalid. Received: " + tag);
      }
      case  556: {
        if ("layout/layout_dialog_live_online_award_tip_0".equals(tag)) {
          return new DialogLiveOnlineAwardTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_live_online_award_tip is invalid. Received: " + tag);
      }
      case  557: {
        if ("layout/layout_dialog_live_red_packet_open_0".equals(tag)) {
          return new DialogLiveRedPacketOpenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_live_red_packet_open is invalid. Received: " + tag);
      }
      case  558: {
        if ("layout/layout_dialog_live_red_packet_record_0".equals(tag)) {
          return new DialogLiveRedPacketRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_live_red_packet_record is invalid. Received: " + tag);
      }
      case  559: {
        if ("layout/layout_dialog_live_send_gift_0".equals(tag)) {
          return new SpoofGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_live_send_gift is invalid. Received: " + tag);
      }
      case  560: {
        if ("layout/layout_dialog_share_wrap_0".equals(tag)) {
          return new DialogShareWrapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_share_wrap is invalid. Received: " + tag);
      }
      case  561: {
        if ("layout/layout_drawer_activity_0".equals(tag)) {
          // These binding classes take an array of root views rather than a single view. The one
          // inflated view is wrapped in a one-element array, so each of them gets exactly one root
          // here. The same form is used for ids 561 to 567, 585, 588 and 589. Moving a case
          // between the two forms has to follow the constructor that the binding class declares.
          return new DrawerActivityBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_drawer_activity is invalid. Received: " + tag);
      }
      case  562: {
        if ("layout/layout_drawer_banner_0".equals(tag)) {
          return new DrawerBannerBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_drawer_banner is invalid. Received: " + tag);
      }
      case  563: {
        if ("layout/layout_drawer_focus_0".equals(tag)) {
          return new DrawerFocusBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_drawer_focus is invalid. Received: " + tag);
      }
      case  564: {
        if ("layout/layout_drawer_game_0".equals(tag)) {
          return new DrawerGameBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_drawer_game is invalid. Received: " + tag);
      }
      case  565: {
        if ("layout/layout_drawer_mode_0".equals(tag)) {
          return new DrawerModeBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_drawer_mode is invalid. Received: " + tag);
      }
      case  566: {
        if ("layout/layout_drawer_task_0".equals(tag)) {
          return new DrawerTaskBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_drawer_task is invalid. Received: " + tag);
      }
      case  567: {
        if ("layout/layout_drawer_tools_0".equals(tag)) {
          return new DrawerToolsBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_drawer_tools is invalid. Received: " + tag);
      }
      case  568: {
        if ("layout/layout_enter_bay_window_0".equals(tag)) {
          return new EnterBayWindowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_enter_bay_window is invalid. Received: " + tag);
      }
      case  569: {
        if ("layout/layout_find_friend_item_0".equals(tag)) {
          return new FindFriendItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_find_friend_item is invalid. Received: " + tag);
      }
      case  570: {
        if ("layout/layout_fragment_dialog_kill_boss_0".equals(tag)) {
          return new FragmentDialogKillBossBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_dialog_kill_boss is invalid. Received: " + tag);
      }
      case  571: {
        if ("layout/layout_fragment_dialog_slot_machine_0".equals(tag)) {
          return new FragmentDialogSlotMachineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_dialog_slot_machine is invalid. Received: " + tag);
      }
      case  572: {
        if ("layout/layout_fragment_dialog_world_boss_battle_0".equals(tag)) {
          return new WorldBossBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_dialog_world_boss_battle is invalid. Received: " + tag);
      }
      case  573: {
        if ("layout/layout_fragment_room_open_red_envelope_0".equals(tag)) {
          return new FragmentRoomOpenRedEnvelopeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_room_open_red_envelope is invalid. Received: " + tag);
      }
      case  574: {
        if ("layout/layout_fragment_room_open_upgrade_envelope_0".equals(tag)) {
          return new FragmentRoomOpenUpgradeEnvelopeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_room_open_upgrade_envelope is invalid. Received: " + tag);
      }
      case  575: {
        if ("layout/layout_fragment_tacit_anchor_not_select_0".equals(tag)) {
          return new FragmentTacitAnchorNotSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_tacit_anchor_not_select is invalid. Received: " + tag);
      }
      case  576: {
        if ("layout/layout_fragment_tacit_gift_return_0".equals(tag)) {
          return new FragmentTacitGiftReturnBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_tacit_gift_return is invalid. Received: " + tag);
      }
      case  577: {
        if ("layout/layout_fragment_tacit_gift_select_0".equals(tag)) {
          return new GiftOpenDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_tacit_gift_select is invalid. Received: " + tag);
      }
      case  578: {
        if ("layout/layout_fragment_upgrade_gift_unlock_preview_0".equals(tag)) {
          return new FragmentUpgradeGiftUnlockPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_upgrade_gift_unlock_preview is invalid. Received: " + tag);
      }
      case  579: {
        if ("layout/layout_friend_identify_success_0".equals(tag)) {
          return new FriendIdentifySuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_friend_identify_success is invalid. Received: " + tag);
      }
      case  580: {
        if ("layout/layout_friend_relation_0".equals(tag)) {
          return new FriendRelationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_friend_relation is invalid. Received: " + tag);
      }
      case  581: {
        if ("layout/layout_friends_song_comment_love_listen_0".equals(tag)) {
          return new FriendsSongCommentLoveListenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_friends_song_comment_love_listen is invalid. Received: " + tag);
      }
      case  582: {
        if ("layout/layout_friends_song_content_0".equals(tag)) {
          return new FriendsSongContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_friends_song_content is invalid. Received: " + tag);
      }
      case  583: {
        if ("layout/layout_game_chat_input_view_0".equals(tag)) {
          return new GameChatInputViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_game_chat_input_view is invalid. Received: " + tag);
      }
      case  584: {
        if ("layout/layout_gift_summary_qr_code_0".equals(tag)) {
          return new GiftSummaryQrCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gift_summary_qr_code is invalid. Received: " + tag);
      }
      case  585: {
        if ("layout/layout_harmony_avatar_0".equals(tag)) {
          return new DynamicAvatarBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_harmony_avatar is invalid. Received: " + tag);
      }
      case  586: {
        if ("layout/layout_harmony_focus_0".equals(tag)) {
          return new HarmonyFocusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_harmony_focus is invalid. Received: " + tag);
      }
      case  587: {
        if ("layout/layout_harmony_info_0".equals(tag)) {
          return new HarmonyInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_harmony_info is invalid. Received: " + tag);
      }
      case  588: {
        if ("layout/layout_harmony_music_avatar_0".equals(tag)) {
          return new HarmonyMusicAvatarBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_harmony_music_avatar is invalid. Received: " + tag);
      }
      case  589: {
        if ("layout/layout_harmony_mv_avatar_0".equals(tag)) {
          return new HarmonyMvAvatarBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_harmony_mv_avatar is invalid. Received: " + tag);
      }
      case  590: {
        if ("layout/layout_harmony_time_tip_0".equals(tag)) {
          return new AlarmTimeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_harmony_time_tip is invalid. Received: " + tag);
      }
      case  591: {
        if ("layout/layout_hot_circle_member_item_0".equals(tag)) {
          return new HotCircleMemberItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hot_circle_member_item is invalid. Received: " + tag);
      }
      case  592: {
        if ("layout/layout_hot_entry_card_item_0".equals(tag)) {
          return new HotEntryCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hot_entry_card_item is invalid. Received: " + tag);
      }
      case  593: {
        if ("layout/layout_icon_chat_view_0".equals(tag)) {
          return new IconChatViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_icon_chat_view is invalid. Received: " + tag);
      }
      case  594: {
        if ("layout/layout_item_empty_room_0".equals(tag)) {
          return new ItemEmptyRoomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_empty_room is invalid. Received: " + tag);
      }
      case  595: {
        if ("layout/layout_item_syvavia_bottom_view_0".equals(tag)) {
          return new ItemGrapsingBottomViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_syvavia_bottom_view is invalid. Received: " + tag);
      }
      case  596: {
        if ("layout/layout_item_live_activity_0".equals(tag)) {
          return new ItemLiveActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_live_activity is invalid. Received: " + tag);
      }
      case  597: {
        if ("layout/layout_item_live_anchor_red_packet_0".equals(tag)) {
          return new ItemLiveAnchorRedPacketBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_live_anchor_red_packet is invalid. Received: " + tag);
      }
      case  598: {
        if ("layout/layout_item_live_bottom_view_0".equals(tag)) {
          return new LiveBottomBtnBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_live_bottom_view is invalid. Received: " + tag);
      }
      case  599: {
        if ("layout/layout_item_live_gift_record_0".equals(tag)) {
          return new ItemLiveGiftRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_live_gift_record is invalid. Received: " + tag);
      }
      case  600: {
        if ("layout/layout_item_live_load_state_0".equals(tag)) {
          return new ItemLiveLoadStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_live_load_state is invalid. Received: " + tag);
      }
    }
    // Ids outside 551..600 return null rather than throwing. A null result therefore means the id
    // is not handled by this method. A known id with a wrong tag always throws instead, so the two
    // outcomes stay distinguishable.
    return null;
  }

}
