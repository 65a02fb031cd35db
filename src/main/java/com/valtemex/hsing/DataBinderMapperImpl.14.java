package com.valtemex.hsing;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.ItemPrivateChatFriendshipBuildBinding;
import databinding.ItemRoomTaskBinding;
import databinding.ItemPrivateChatShareUiSendBinding;
import app.databinding.RecyclerItemBinding;
import databinding.ItemRmAnchorBinding;
import databinding.ItemRmRankBinding;
import databinding.ItemPrivateChatFriendshipDelRequestBinding;
import databinding.ItemRmRoomActBinding;
import databinding.ItemRmBannerBinding;
import databinding.ItemRmAccBinding;
import databinding.ItemShareDotBinding;
import databinding.ItemShareGiftUserBinding;
import databinding.ItemPrivateChatFriendshipDelSuccessBinding;
import databinding.ItemSelectedPhotoBinding;
import databinding.ItemPrivateChatCardSendBinding;
import databinding.ItemPrivateChatShareUiReceiveBinding;
import databinding.ItemQuickSingRingBinding;
import databinding.ItemPrivateChatFriendshipDelRequestReceiveBinding;
import databinding.ItemRecyclerviewBinding;
import databinding.ItemSelectedTopicBinding;
import databinding.ItemRichRankTop3Binding;
import databinding.ItemShareHighGiftBinding;
import databinding.ItemShareMedalBinding;
import databinding.ItemRankMoreBinding;
import databinding.ItemPkInviteCardBinding;
import databinding.ItemPreviewMsgBinding;
import databinding.ItemPrivateChatCardReceiveBinding;
import databinding.ItemPropBuyBinding;
import databinding.ItemPropBuySingleBinding;
import databinding.ItemPropMicBinding;
import databinding.ItemPropTireLoversBinding;
import databinding.ItemPropWindowBayBinding;
import app.databinding.SingleTextItemBinding;
import databinding.ItemQuickSingRankBinding;
import databinding.ItemQuickSingRankHeadBinding;
import databinding.ItemQuickSingRingMsgBinding;
import databinding.ItemQuickSingSongLyricBinding;
import databinding.ItemQuickSingTabBinding;
import databinding.ItemRankFastSingBinding;
import databinding.ItemRankPagerBinding;
import databinding.ItemRecommendLiveBinding;
import databinding.ItemRecommendWorksBinding;
import databinding.ItemRmImgBinding;
import databinding.ItemRmKroomBinding;
import databinding.ItemRoomActPagerBinding;
import databinding.ItemRoomTaskTypeBinding;
import databinding.ItemSearchHotTopicListBinding;
import databinding.ItemSearchTopicBinding;
import databinding.ItemShareOtherGiftBinding;
import databinding.ItemShareUserAchievementBinding;

/**
 * This class turns a local layout id and the tag on a layout's root view into the matching binding
 * object. Each id accepts exactly one tag string. Adding or renaming a layout means changing the
 * case label, the tag literal, the binding class and the error text together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps local layout ids 451-500 to their bindings, checking the view's tag first.
  private final ViewDataBinding createBinding3(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Every case either returns or throws, so the missing break statements never let control fall
    // into the next case. The ids rise with the layout names in alphabetical order: fifty cases,
    // 451 through 500, with no gaps.
    switch(localizedLayoutId) {
          case 451: {
            // The literal is the receiver of equals, so a null or non-String tag fails the match
            // and reaches the throw below rather than raising NullPointerException. The match is
            // exact: both the layout/ prefix and the _0 suffix must be present. A tag with any
            // other suffix is rejected.
            if ("layout/item_pk_invite_card_0".equals(tag)) {
              // A new binding is constructed on every call with the given component and view.
              // Nothing in this method caches or reuses a binding for the same view.
              return new ItemPkInviteCardBinding(component, view);
            }
            // String concatenation prints a null tag as the text null, so the message stays
            // readable when the view carries no tag. Each message names the layout, not the
            // binding class. For 466 and 479 the message therefore does not mention the class that
            // would have been built.
            throw new IllegalArgumentException("The tag for item_pk_invite_card is invalid. Received: " + tag);
          }
          case 452: {
            if ("layout/item_preview_msg_0".equals(tag)) {
              return new ItemPreviewMsgBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_preview_msg is invalid. Received: " + tag);
          }
          case 453: {
            if ("layout/item_private_chat_card_receive_0".equals(tag)) {
              return new ItemPrivateChatCardReceiveBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_private_chat_card_receive is invalid. Received: " + tag);
          }
          case 454: {
            if ("layout/item_private_chat_card_send_0".equals(tag)) {
              return new ItemPrivateChatCardSendBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_private_chat_card_send is invalid. Received: " + tag);
          }
          case 455: {
            if ("layout/item_private_chat_friendship_build_0".equals(tag)) {
              return new ItemPrivateChatFriendshipBuildBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_private_chat_friendship_build is invalid. Received: " + tag);
          }
          case 456: {
            // equals compares the whole string. This tag never matches the longer
            // del_request_receive tag checked at 457, and the reverse holds too. The same applies
            // to other prefix pairs such as prop_buy and prop_buy_single, or quick_sing_rank and
            // quick_sing_rank_head.
            if ("layout/item_private_chat_friendship_del_request_0".equals(tag)) {
              return new ItemPrivateChatFriendshipDelRequestBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_private_chat_friendship_del_request is invalid. Received: " + tag);
          }
          case 457: {
            if ("layout/item_private_chat_friendship_del_request_receive_0".equals(tag)) {
              return new ItemPrivateChatFriendshipDelRequestReceiveBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_private_chat_friendship_del_request_receive is invalid. Received: " + tag);
          }
          case 458: {
            if ("layout/item_private_chat_friendship_del_success_0".equals(tag)) {
              return new ItemPrivateChatFriendshipDelSuccessBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_private_chat_friendship_del_success is invalid. Received: " + tag);
          }
          case 459: {
            if ("layout/item_private_chat_share_ui_receive_0".equals(tag)) {
              return new ItemPrivateChatShareUiReceiveBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_private_chat_share_ui_receive is invalid. Received: " + tag);
          }
          case 460: {
            if ("layout/item_private_chat_share_ui_send_0".equals(tag)) {
              return new ItemPrivateChatShareUiSendBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_private_chat_share_ui_send is invalid. Received: " + tag);
          }
          case 461: {
            if ("layout/item_prop_buy_0".equals(tag)) {
              return new ItemPropBuyBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_prop_buy is invalid. Received: " + tag);
          }
          case 462: {
            if ("layout/item_prop_buy_single_0".equals(tag)) {
              return new ItemPropBuySingleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_prop_buy_single is invalid. Received: " + tag);
          }
          case 463: {
            if ("layout/item_prop_mic_0".equals(tag)) {
              return new ItemPropMicBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_prop_mic is invalid. Received: " + tag);
          }
          case 464: {
            if ("layout/item_prop_tire_lovers_0".equals(tag)) {
              return new ItemPropTireLoversBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_prop_tire_lovers is invalid. Received: " + tag);
          }
          case 465: {
            if ("layout/item_prop_window_bay_0".equals(tag)) {
              return new ItemPropWindowBayBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_prop_window_bay is invalid. Received: " + tag);
          }
          case 466: {
            if ("layout/item_quick_sing_lyric_0".equals(tag)) {
              // The layout name does not match its binding class here. item_quick_sing_lyric
              // builds SingleTextItemBinding from app.databinding, not a class named after the
              // layout. It is also separate from item_quick_sing_song_lyric at 471, which has its
              // own binding.
              return new SingleTextItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_quick_sing_lyric is invalid. Received: " + tag);
          }
          case 467: {
            if ("layout/item_quick_sing_rank_0".equals(tag)) {
              return new ItemQuickSingRankBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_quick_sing_rank is invalid. Received: " + tag);
          }
          case 468: {
            if ("layout/item_quick_sing_rank_head_0".equals(tag)) {
              return new ItemQuickSingRankHeadBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_quick_sing_rank_head is invalid. Received: " + tag);
          }
          case 469: {
            if ("layout/item_quick_sing_ring_0".equals(tag)) {
              return new ItemQuickSingRingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_quick_sing_ring is invalid. Received: " + tag);
          }
          case 470: {
            if ("layout/item_quick_sing_ring_msg_0".equals(tag)) {
              return new ItemQuickSingRingMsgBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_quick_sing_ring_msg is invalid. Received: " + tag);
          }
          case 471: {
            if ("layout/item_quick_sing_song_lyric_0".equals(tag)) {
              return new ItemQuickSingSongLyricBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_quick_sing_song_lyric is invalid. Received: " + tag);
          }
          case 472: {
            if ("layout/item_quick_sing_tab_0".equals(tag)) {
              return new ItemQuickSingTabBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_quick_sing_tab is invalid. Received: " + tag);
          }
          case 473: {
            if ("layout/item_rank_fast_sing_0".equals(tag)) {
              return new ItemRankFastSingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_rank_fast_sing is invalid. Received: " + tag);
          }
          case 474: {
            if ("layout/item_rank_more_0".equals(tag)) {
              return new ItemRankMoreBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_rank_more is invalid. Received: " + tag);
          }
          case 475: {
            if ("layout/item_rank_pager_0".equals(tag)) {
              return new ItemRankPagerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_rank_pager is invalid. Received: " + tag);
          }
          case 476: {
            if ("layout/item_recommend_live_0".equals(tag)) {
              return new ItemRecommendLiveBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_recommend_live is invalid. Received: " + tag);
          }
          case 477: {
            if ("layout/item_recommend_works_0".equals(tag)) {
              return new ItemRecommendWorksBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_recommend_works is invalid. Received: " + tag);
          }
          case 478: {
            if ("layout/item_recyclerview_0".equals(tag)) {
              return new ItemRecyclerviewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_recyclerview is invalid. Received: " + tag);
          }
          case 479: {
            if ("layout/item_recyclerview_wrap_0".equals(tag)) {
              // The layout name does not match its binding class here either.
              // item_recyclerview_wrap builds RecyclerItemBinding from app.databinding. The
              // similarly named item_recyclerview at 478 builds ItemRecyclerviewBinding, so the
              // two must not be swapped.
              return new RecyclerItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_recyclerview_wrap is invalid. Received: " + tag);
          }
          case 480: {
            if ("layout/item_rich_rank_top3_0".equals(tag)) {
              return new ItemRichRankTop3Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_rich_rank_top3 is invalid. Received: " + tag);
          }
          case 481: {
            if ("layout/item_rm_acc_0".equals(tag)) {
              return new ItemRmAccBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_rm_acc is invalid. Received: " + tag);
          }
          case 482: {
            if ("layout/item_rm_anchor_0".equals(tag)) {
              return new ItemRmAnchorBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_rm_anchor is invalid. Received: " + tag);
          }
          case 483: {
            if ("layout/item_rm_banner_0".equals(tag)) {
              return new ItemRmBannerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_rm_banner is invalid. Received: " + tag);
          }
          case 484: {
            if ("layout/item_rm_img_0".equals(tag)) {
              return new ItemRmImgBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_rm_img is invalid. Received: " + tag);
          }
          case 485: {
            if ("layout/item_rm_kroom_0".equals(tag)) {
              return new ItemRmKroomBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_rm_kroom is invalid. Received: " + tag);
          }
          case 486: {
            if ("layout/item_rm_rank_0".equals(tag)) {
              return new ItemRmRankBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_rm_rank is invalid. Received: " + tag);
          }
          case 487: {
            if ("layout/item_rm_room_act_0".equals(tag)) {
              return new ItemRmRoomActBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_rm_room_act is invalid. Received: " + tag);
          }
          case 488: {
            if ("layout/item_room_act_pager_0".equals(tag)) {
              return new ItemRoomActPagerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_room_act_pager is invalid. Received: " + tag);
          }
          case 489: {
            if ("layout/item_room_task_0".equals(tag)) {
              return new ItemRoomTaskBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_room_task is invalid. Received: " + tag);
          }
          case 490: {
            if ("layout/item_room_task_type_0".equals(tag)) {
              return new ItemRoomTaskTypeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_room_task_type is invalid. Received: " + tag);
          }
          case 491: {
            if ("layout/item_search_hot_topic_list_0".equals(tag)) {
              return new ItemSearchHotTopicListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_search_hot_topic_list is invalid. Received: " + tag);
          }
          case 492: {
            if ("layout/item_search_topic_0".equals(tag)) {
              return new ItemSearchTopicBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_search_topic is invalid. Received: " + tag);
          }
          case 493: {
            if ("layout/item_selected_photo_0".equals(tag)) {
              return new ItemSelectedPhotoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_selected_photo is invalid. Received: " + tag);
          }
          case 494: {
            if ("layout/item_selected_topic_0".equals(tag)) {
              return new ItemSelectedTopicBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_selected_topic is invalid. Received: " + tag);
          }
          case 495: {
            if ("layout/item_share_dot_0".equals(tag)) {
              return new ItemShareDotBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_share_dot is invalid. Received: " + tag);
          }
          case 496: {
            if ("layout/item_share_gift_user_0".equals(tag)) {
              return new ItemShareGiftUserBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_share_gift_user is invalid. Received: " + tag);
          }
          case 497: {
            if ("layout/item_share_high_gift_0".equals(tag)) {
              return new ItemShareHighGiftBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_share_high_gift is invalid. Received: " + tag);
          }
          case 498: {
            if ("layout/item_share_medal_0".equals(tag)) {
              return new ItemShareMedalBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_share_medal is invalid. Received: " + tag);
          }
          case 499: {
            if ("layout/item_share_other_gift_0".equals(tag)) {
              return new ItemShareOtherGiftBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_share_other_gift is invalid. Received: " + tag);
          }
          case 500: {
            if ("layout/item_share_user_achievement_0".equals(tag)) {
              return new ItemShareUserAchievementBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_share_user_achievement is invalid. Received: " + tag);
          }
    }
    // Control reaches this line only for ids outside 451 to 500. A known id with the wrong tag
    // throws, but an unknown id returns null, so a caller can tell the two failures apart. A null
    // result must be checked before use.
    return null;
  }
}
