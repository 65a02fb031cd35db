package com.valtemex.hsing;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.LiveRoomBinding;
import app.databinding.LayoutLivePkBinding;
import app.databinding.LayoutMomentHomeHeaderBinding;
import app.databinding.LayoutQrCodeWorksBinding;
import app.databinding.LayoutLiveBottomViewBinding;
import app.databinding.LayoutLivePkFastBinding;
import app.databinding.LayoutMultiLinkerHolderBinding;
import app.databinding.LayoutLiveCharmTop3Binding;
import app.databinding.LayoutLivePraiseBinding;
import app.databinding.LayoutPkPrepareBinding;
import app.databinding.LayoutItemLiveMoreFuncBinding;
import app.databinding.LayoutLiveChatInputViewBinding;
import app.databinding.LayoutLiveRedPacketBinding;
import app.databinding.LayoutPreviewEnterBinding;
import app.databinding.LayoutItemRedEnvelopeRecordBinding;
import app.databinding.LayoutLiveCoinRewardAnnouncementBinding;
import app.databinding.LayoutLiveRenderBinding;
import app.databinding.LayoutPreviewKtvBinding;
import app.databinding.ChorusItemBinding;
import app.databinding.LayoutLiveExitMiniBinding;
import app.databinding.LayoutLiveRoomTopBinding;
import app.databinding.LayoutPreviewKtvInfoBinding;
import app.databinding.LayoutKRoomFriendOprationBinding;
import app.databinding.LayoutLiveLeadBinding;
import app.databinding.LayoutLiveScreenBinding;
import app.databinding.LayoutPreviewLiveBinding;
import app.databinding.LayoutKRoomFriendResultBinding;
import app.databinding.LayoutLiveLinkBinding;
import app.databinding.LayoutLiveSelectGiftViewBinding;
import app.databinding.LayoutPreviewLiveInfoBinding;
import app.databinding.LayoutLink3Binding;
import app.databinding.LayoutLiveLinkItemViewBinding;
import app.databinding.LayoutLiveUserCardDialogBinding;
import app.databinding.LayoutPreviewMicInfoBinding;
import app.databinding.LayoutLink5Binding;
import app.databinding.LayoutLiveLinkSingleViewBinding;
import app.databinding.LayoutLyricMarkTitleBinding;
import app.databinding.LayoutPreviewMsgBinding;
import app.databinding.LayoutLinkContentBinding;
import app.databinding.LayoutLiveLoadingBinding;
import app.databinding.LayoutMemorialDayBottomItemBinding;
import app.databinding.LayoutPropEnterBayWindowBinding;
import app.databinding.LayoutLinkerHolderBinding;
import app.databinding.LayoutLiveLyricBinding;
import app.databinding.LayoutMemorialDayItemBinding;
import app.databinding.LayoutQrCodeBinding;
import app.databinding.LayoutLiveAnimLayoutBinding;
import app.databinding.LayoutLiveMsgViewBinding;
import app.databinding.LayoutMomentCircleInfoBinding;
import app.databinding.LayoutQrCodeKtvRoomBinding;

/*
 * Private factory that turns a layout id and view into the matching generated binding
 * for layout ids 601 to 650.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the generated binding for one inflated root view, for layout ids 601 to 650 only. The
   * id picks the binding class, and the root's tag must then confirm it, so a view from one layout
   * cannot be bound with another layout's class. Ids outside this range give null; a listed id
   * whose tag does not match throws.
   */
  private final ViewDataBinding createLayoutBinding3(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // Each case pairs one id with exactly one tag string and one binding class. If an id and its
    // tag string drift apart, every inflation of that layout ends in the throw branch.
    switch(layoutId) {
      case 601: {
        // The string literal is on the left of equals, so a null tag or a non-String tag gives
        // false and reaches the exception below instead of a NullPointerException. Only the "_0"
        // tag is accepted for this id; any other tag fails the same way.
        if ("layout/layout_item_live_more_func_0".equals(tag)) {
          return new LayoutItemLiveMoreFuncBinding(component, view);
        }
        // The received tag is appended as it is, so a missing tag appears in the message as
        // "null". Every case ends in a return or a throw, so no case falls through into the next
        // one.
        throw new IllegalArgumentException("The tag for layout_item_live_more_func is invalid. Received: " + tag);
      }
      case 602: {
        if ("layout/layout_item_red_envelope_record_0".equals(tag)) {
          return new LayoutItemRedEnvelopeRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_red_envelope_record is invalid. Received: " + tag);
      }
      case 603: {
        if ("layout/layout_join_chorus_request_0".equals(tag)) {
          // The binding class name does not follow the layout name here. Only the tag string ties
          // this case to its layout, so the class name plays no part in the match.
          return new ChorusItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_join_chorus_request is invalid. Received: " + tag);
      }
      case 604: {
        if ("layout/layout_k_room_friend_opration_0".equals(tag)) {
          return new LayoutKRoomFriendOprationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_k_room_friend_opration is invalid. Received: " + tag);
      }
      case 605: {
        if ("layout/layout_k_room_friend_result_0".equals(tag)) {
          return new LayoutKRoomFriendResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_k_room_friend_result is invalid. Received: " + tag);
      }
      case 606: {
        if ("layout/layout_link_3_0".equals(tag)) {
          return new LayoutLink3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_link_3 is invalid. Received: " + tag);
      }
      case 607: {
        if ("layout/layout_link_5_0".equals(tag)) {
          return new LayoutLink5Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_link_5 is invalid. Received: " + tag);
      }
      case 608: {
        if ("layout/layout_link_content_0".equals(tag)) {
          return new LayoutLinkContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_link_content is invalid. Received: " + tag);
      }
      case 609: {
        if ("layout/layout_linker_holder_0".equals(tag)) {
          return new LayoutLinkerHolderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_linker_holder is invalid. Received: " + tag);
      }
      case 610: {
        if ("layout/layout_live_0".equals(tag)) {
          // The tag names layout_live while the class is LiveRoomBinding; as with case 603, only
          // the tag string is checked.
          return new LiveRoomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live is invalid. Received: " + tag);
      }
      case 611: {
        if ("layout/layout_live_anim_layout_0".equals(tag)) {
          return new LayoutLiveAnimLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_anim_layout is invalid. Received: " + tag);
      }
      case 612: {
        if ("layout/layout_live_bottom_view_0".equals(tag)) {
          return new LayoutLiveBottomViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_bottom_view is invalid. Received: " + tag);
      }
      case 613: {
        if ("layout/layout_live_charm_top3_0".equals(tag)) {
          return new LayoutLiveCharmTop3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_charm_top3 is invalid. Received: " + tag);
      }
      case 614: {
        if ("layout/layout_live_chat_input_view_0".equals(tag)) {
          return new LayoutLiveChatInputViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_chat_input_view is invalid. Received: " + tag);
      }
      case 615: {
        if ("layout/layout_live_coin_reward_announcement_0".equals(tag)) {
          return new LayoutLiveCoinRewardAnnouncementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_coin_reward_announcement is invalid. Received: " + tag);
      }
      case 616: {
        if ("layout/layout_live_exit_mini_0".equals(tag)) {
          return new LayoutLiveExitMiniBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_exit_mini is invalid. Received: " + tag);
      }
      case 617: {
        if ("layout/layout_live_lead_0".equals(tag)) {
          // This binding is built from an array of root views, so the single root is wrapped in a
          // one-element array. Cases 618, 622, 625, 626, 628, 629 and 640 to 646 do the same,
          // while the other cases pass the view directly. The form used in each case has to follow
          // that binding class's constructor.
          return new LayoutLiveLeadBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_live_lead is invalid. Received: " + tag);
      }
      case 618: {
        if ("layout/layout_live_link_0".equals(tag)) {
          return new LayoutLiveLinkBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_live_link is invalid. Received: " + tag);
      }
      case 619: {
        if ("layout/layout_live_link_item_view_0".equals(tag)) {
          return new LayoutLiveLinkItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_link_item_view is invalid. Received: " + tag);
      }
      case 620: {
        if ("layout/layout_live_link_single_view_0".equals(tag)) {
          return new LayoutLiveLinkSingleViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_link_single_view is invalid. Received: " + tag);
      }
      case 621: {
        if ("layout/layout_live_loading_0".equals(tag)) {
          return new LayoutLiveLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_loading is invalid. Received: " + tag);
      }
      case 622: {
        if ("layout/layout_live_lyric_0".equals(tag)) {
          return new LayoutLiveLyricBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_live_lyric is invalid. Received: " + tag);
      }
      case 623: {
        if ("layout/layout_live_msg_view_0".equals(tag)) {
          return new LayoutLiveMsgViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_msg_view is invalid. Received: " + tag);
      }
      case 624: {
        if ("layout/layout_live_pk_0".equals(tag)) {
          return new LayoutLivePkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_pk is invalid. Received: " + tag);
      }
      case 625: {
        if ("layout/layout_live_pk_fast_0".equals(tag)) {
          return new LayoutLivePkFastBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_live_pk_fast is invalid. Received: " + tag);
      }
      case 626: {
        if ("layout/layout_live_praise_0".equals(tag)) {
          return new LayoutLivePraiseBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_live_praise is invalid. Received: " + tag);
      }
      case 627: {
        if ("layout/layout_live_red_packet_0".equals(tag)) {
          return new LayoutLiveRedPacketBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_red_packet is invalid. Received: " + tag);
      }
      case 628: {
        if ("layout/layout_live_render_0".equals(tag)) {
          return new LayoutLiveRenderBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_live_render is invalid. Received: " + tag);
      }
      case 629: {
        if ("layout/layout_live_room_top_0".equals(tag)) {
          return new LayoutLiveRoomTopBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_live_room_top is invalid. Received: " + tag);
      }
      case 630: {
        if ("layout/layout_live_screen_0".equals(tag)) {
          return new LayoutLiveScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_screen is invalid. Received: " + tag);
      }
      case 631: {
        if ("layout/layout_live_select_gift_view_0".equals(tag)) {
          return new LayoutLiveSelectGiftViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_select_gift_view is invalid. Received: " + tag);
      }
      case 632: {
        if ("layout/layout_live_user_card_dialog_0".equals(tag)) {
          return new LayoutLiveUserCardDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_user_card_dialog is invalid. Received: " + tag);
      }
      case 633: {
        if ("layout/layout_lyric_mark_title_0".equals(tag)) {
          return new LayoutLyricMarkTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lyric_mark_title is invalid. Received: " + tag);
      }
      case 634: {
        if ("layout/layout_memorial_day_bottom_item_0".equals(tag)) {
          return new LayoutMemorialDayBottomItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_memorial_day_bottom_item is invalid. Received: " + tag);
      }
      case 635: {
        if ("layout/layout_memorial_day_item_0".equals(tag)) {
          return new LayoutMemorialDayItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_memorial_day_item is invalid. Received: " + tag);
      }
      case 636: {
        if ("layout/layout_moment_circle_info_0".equals(tag)) {
          return new LayoutMomentCircleInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_moment_circle_info is invalid. Received: " + tag);
      }
      case 637: {
        if ("layout/layout_moment_home_header_0".equals(tag)) {
          return new LayoutMomentHomeHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_moment_home_header is invalid. Received: " + tag);
      }
      case 638: {
        if ("layout/layout_multi_linker_holder_0".equals(tag)) {
          return new LayoutMultiLinkerHolderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_multi_linker_holder is invalid. Received: " + tag);
      }
      case 639: {
        if ("layout/layout_pk_prepare_0".equals(tag)) {
          return new LayoutPkPrepareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pk_prepare is invalid. Received: " + tag);
      }
      case 640: {
        if ("layout/layout_preview_enter_0".equals(tag)) {
          // Every preview binding from here through case 646 takes the one-element array form.
          return new LayoutPreviewEnterBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_preview_enter is invalid. Received: " + tag);
      }
      case 641: {
        if ("layout/layout_preview_ktv_0".equals(tag)) {
          return new LayoutPreviewKtvBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_preview_ktv is invalid. Received: " + tag);
      }
      case 642: {
        if ("layout/layout_preview_ktv_info_0".equals(tag)) {
          return new LayoutPreviewKtvInfoBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_preview_ktv_info is invalid. Received: " + tag);
      }
      case 643: {
        if ("layout/layout_preview_live_0".equals(tag)) {
          return new LayoutPreviewLiveBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_preview_live is invalid. Received: " + tag);
      }
      case 644: {
        if ("layout/layout_preview_live_info_0".equals(tag)) {
          return new LayoutPreviewLiveInfoBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_preview_live_info is invalid. Received: " + tag);
      }
      case 645: {
        if ("layout/layout_preview_mic_info_0".equals(tag)) {
          return new LayoutPreviewMicInfoBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_preview_mic_info is invalid. Received: " + tag);
      }
      case 646: {
        if ("layout/layout_preview_msg_0".equals(tag)) {
          return new LayoutPreviewMsgBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_preview_msg is invalid. Received: " + tag);
      }
      case 647: {
        if ("layout/layout_prop_enter_bay_window_0".equals(tag)) {
          return new LayoutPropEnterBayWindowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_prop_enter_bay_window is invalid. Received: " + tag);
      }
      case 648: {
        if ("layout/layout_qr_code_0".equals(tag)) {
          return new LayoutQrCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_qr_code is invalid. Received: " + tag);
      }
      case 649: {
        if ("layout/layout_qr_code_ktv_room_0".equals(tag)) {
          return new LayoutQrCodeKtvRoomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_qr_code_ktv_room is invalid. Received: " + tag);
      }
      case 650: {
        if ("layout/layout_qr_code_works_0".equals(tag)) {
          return new LayoutQrCodeWorksBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_qr_code_works is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId is outside 601 to 650, because every listed case either returns
    // or throws. A null result therefore means this method does not handle the id, never that a
    // tag was wrong.
    return null;
  }
}
