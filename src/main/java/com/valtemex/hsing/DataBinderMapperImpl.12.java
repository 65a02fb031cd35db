package com.valtemex.hsing;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.HarmonyAvatarMusicBinding;
import app.databinding.GiftConsumptionTaskBinding;
import databinding.HomeAdsBinding;
import databinding.HomeAdsSmallBinding;
import databinding.CherishBasicInfoBinding;
import app.databinding.CherishJoinInBinding;
import databinding.CherishHasSettledBinding;
import databinding.LiveScreenViewBinding;
import databinding.MomentForwardBinding;
import databinding.MomentLinkSongBinding;
import databinding.MomentShareBinding;
import databinding.PropDetailMicBinding;
import databinding.PropDetailTireCpBinding;
import databinding.PropDetailWindowBayBinding;
import app.databinding.FastSingItemBinding;
import databinding.SongClanLayoutBinding;
import databinding.AiStateBinding;
import databinding.BannerPagerBinding;
import app.databinding.SingleImageBinding;
import databinding.ChallengerRankBinding;
import databinding.ChallengerSearchBinding;
import databinding.CharmRankTop3Binding;
import databinding.CherishFunctionBinding;
import databinding.CherishGiftBinding;
import databinding.CherishGiftDetailBinding;
import databinding.CherishJoinedBinding;
import databinding.CherishListBinding;
import app.databinding.CherishTaskItemBinding;
import databinding.ClanPublicContentBinding;
import databinding.CommRecomLiveBinding;
import databinding.CommRecomPartyBinding;
import app.databinding.SongStateBinding;
import databinding.DrawerActivityBinding;
import databinding.DrawerFocusBinding;
import databinding.DrawerGameBinding;
import databinding.DrawerTaskBinding;
import databinding.ExcellentRecommendationBinding;
import databinding.FeedbackMusicBinding;
import databinding.FeedbackTypeBinding;
import databinding.FragmentDiscover2HeadBinding;
import app.databinding.FriendRelationBinding;
import databinding.GameChatBinding;
import databinding.GameNotifyBinding;
import databinding.GiftDetailUserBinding;
import databinding.GuardInBinding;
import databinding.GuardStarAuthorityBinding;
import databinding.GuardStarKnightBinding;
import databinding.GuardTypeBinding;
import databinding.GuardTypeSuccessBinding;
import databinding.GuideSongBinding;

/**
 * Maps layout resource ids to binding instances. The id chooses the binding class, and the root
 * view's tag must match that layout before any binding is built. A binding is never built from the
 * id alone.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Creates the binding for layout ids 351..400 after checking the root view's tag.
    private final ViewDataBinding createLayoutBinding5(DataBindingComponent component, View view, int localizedLayoutResId, Object localizedTag) {
        // Every case either returns a binding or throws, so no case falls through to the next one
        // and none needs a break. A new or edited case must keep this shape. Otherwise control
        // would run into the following case's tag check and could build the wrong binding or
        // report the wrong layout.
        switch (localizedLayoutResId) {
            // Ids in this switch run without gaps from 351 to 400. Each id has exactly one case,
            // and each case checks exactly one tag string. Two cases must never share an id, or
            // the code will not compile.
            case 351: {
                // The literal is the receiver of equals, so a null or non-String tag gives false
                // and goes to the throw below instead of causing a NullPointerException. The match
                // is exact, including the "layout/" prefix and the "_0" suffix. A tag for any
                // other layout, or with another suffix, is rejected even when the id is right.
                if ("layout/harmony_avatar_music_0".equals(localizedTag)) {
                    // Unlike every other case here, this constructor gets the root view wrapped in
                    // a one-element View array rather than the view itself. Keep the array form if
                    // this case is edited to look like its neighbours.
                    return new HarmonyAvatarMusicBinding(component, new View[]{view});
                }
                // The message names the expected layout and echoes the received tag. If the tag is
                // null, string concatenation prints it as "null" instead of failing, so the
                // exception is still raised with a readable message.
                throw new IllegalArgumentException("The tag for harmony_avatar_music is invalid. Received: " + localizedTag);
            }
            case 352: {
                // A match on the tag string alone is not enough: the id must also have selected
                // this case. A view tagged for include_gift_consumption_task but passed with
                // another id in this range throws from that other case.
                if ("layout/include_gift_consumption_task_0".equals(localizedTag)) {
                    // This binding is imported from app.databinding rather than databinding, as
                    // are several others in this method. The import line, not the case, decides
                    // which package's class is built.
                    return new GiftConsumptionTaskBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_gift_consumption_task is invalid. Received: " + localizedTag);
            }
            case 353: {
                if ("layout/include_home_ads_0".equals(localizedTag)) {
                    return new HomeAdsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_home_ads is invalid. Received: " + localizedTag);
            }
            case 354: {
                if ("layout/include_home_ads_small_0".equals(localizedTag)) {
                    return new HomeAdsSmallBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_home_ads_small is invalid. Received: " + localizedTag);
            }
            case 355: {
                if ("layout/include_layout_cherish_basic_info_0".equals(localizedTag)) {
                    return new CherishBasicInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_layout_cherish_basic_info is invalid. Received: " + localizedTag);
            }
            case 356: {
                if ("layout/include_layout_cherish_has_not_settled_0".equals(localizedTag)) {
                    // The binding class name does not follow the layout name here:
                    // include_layout_cherish_has_not_settled builds CherishJoinInBinding. Only the
                    // id and the tag decide which class is built. When renaming either the layout
                    // or the class, keep the tag string, the message and the constructor in step.
                    return new CherishJoinInBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_layout_cherish_has_not_settled is invalid. Received: " + localizedTag);
            }
            case 357: {
                if ("layout/include_layout_cherish_has_settled_0".equals(localizedTag)) {
                    return new CherishHasSettledBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_layout_cherish_has_settled is invalid. Received: " + localizedTag);
            }
            case 358: {
                if ("layout/include_live_screen_view_0".equals(localizedTag)) {
                    return new LiveScreenViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_live_screen_view is invalid. Received: " + localizedTag);
            }
            case 359: {
                if ("layout/include_moment_forward_0".equals(localizedTag)) {
                    return new MomentForwardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_moment_forward is invalid. Received: " + localizedTag);
            }
            case 360: {
                if ("layout/include_moment_link_song_0".equals(localizedTag)) {
                    return new MomentLinkSongBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_moment_link_song is invalid. Received: " + localizedTag);
            }
            case 361: {
                if ("layout/include_moment_share_0".equals(localizedTag)) {
                    return new MomentShareBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_moment_share is invalid. Received: " + localizedTag);
            }
            case 362: {
                if ("layout/include_prop_detail_mic_0".equals(localizedTag)) {
                    return new PropDetailMicBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_prop_detail_mic is invalid. Received: " + localizedTag);
            }
            case 363: {
                if ("layout/include_prop_detail_tire_cp_0".equals(localizedTag)) {
                    return new PropDetailTireCpBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_prop_detail_tire_cp is invalid. Received: " + localizedTag);
            }
            case 364: {
                if ("layout/include_prop_detail_window_bay_0".equals(localizedTag)) {
                    return new PropDetailWindowBayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_prop_detail_window_bay is invalid. Received: " + localizedTag);
            }
            case 365: {
                if ("layout/include_sing_fast_player_0".equals(localizedTag)) {
                    // The class name differs from the layout here too: include_sing_fast_player
                    // builds FastSingItemBinding. The tag and the message use the layout name, not
                    // the class name.
                    return new FastSingItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_sing_fast_player is invalid. Received: " + localizedTag);
            }
            case 366: {
                if ("layout/include_song_clan_layout_0".equals(localizedTag)) {
                    return new SongClanLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_song_clan_layout is invalid. Received: " + localizedTag);
            }
            case 367: {
                if ("layout/item_ai_state_0".equals(localizedTag)) {
                    return new AiStateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ai_state is invalid. Received: " + localizedTag);
            }
            case 368: {
                if ("layout/item_banner_pager_0".equals(localizedTag)) {
                    return new BannerPagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_banner_pager is invalid. Received: " + localizedTag);
            }
            case 369: {
                if ("layout/item_business_avatar_0".equals(localizedTag)) {
                    // item_business_avatar builds SingleImageBinding. The tag and the message use
                    // the layout name, so a search by class name will not find this layout's tag.
                    return new SingleImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_business_avatar is invalid. Received: " + localizedTag);
            }
            case 370: {
                if ("layout/item_challenger_rank_0".equals(localizedTag)) {
                    return new ChallengerRankBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_challenger_rank is invalid. Received: " + localizedTag);
            }
            case 371: {
                if ("layout/item_challenger_search_0".equals(localizedTag)) {
                    return new ChallengerSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_challenger_search is invalid. Received: " + localizedTag);
            }
            case 372: {
                if ("layout/item_charm_rank_top3_0".equals(localizedTag)) {
                    return new CharmRankTop3Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_charm_rank_top3 is invalid. Received: " + localizedTag);
            }
            case 373: {
                if ("layout/item_cherish_function_0".equals(localizedTag)) {
                    return new CherishFunctionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cherish_function is invalid. Received: " + localizedTag);
            }
            case 374: {
                if ("layout/item_cherish_gift_0".equals(localizedTag)) {
                    return new CherishGiftBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cherish_gift is invalid. Received: " + localizedTag);
            }
            case 375: {
                if ("layout/item_cherish_gift_detail_0".equals(localizedTag)) {
                    return new CherishGiftDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cherish_gift_detail is invalid. Received: " + localizedTag);
            }
            case 376: {
                if ("layout/item_cherish_joined_0".equals(localizedTag)) {
                    return new CherishJoinedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cherish_joined is invalid. Received: " + localizedTag);
            }
            case 377: {
                if ("layout/item_cherish_list_0".equals(localizedTag)) {
                    return new CherishListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cherish_list is invalid. Received: " + localizedTag);
            }
            case 378: {
                if ("layout/item_cherish_task_0".equals(localizedTag)) {
                    return new CherishTaskItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cherish_task is invalid. Received: " + localizedTag);
            }
            case 379: {
                if ("layout/item_clan_public_content_0".equals(localizedTag)) {
                    return new ClanPublicContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_clan_public_content is invalid. Received: " + localizedTag);
            }
            case 380: {
                if ("layout/item_comm_recom_live_0".equals(localizedTag)) {
                    return new CommRecomLiveBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_comm_recom_live is invalid. Received: " + localizedTag);
            }
            case 381: {
                if ("layout/item_comm_recom_party_0".equals(localizedTag)) {
                    return new CommRecomPartyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_comm_recom_party is invalid. Received: " + localizedTag);
            }
            case 382: {
                if ("layout/item_custom_accompany_0".equals(localizedTag)) {
                    // item_custom_accompany builds SongStateBinding. As with the other renamed
                    // cases, the tag string must follow the layout name, not the class.
                    return new SongStateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_custom_accompany is invalid. Received: " + localizedTag);
            }
            case 383: {
                if ("layout/item_drawer_activity_0".equals(localizedTag)) {
                    return new DrawerActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_drawer_activity is invalid. Received: " + localizedTag);
            }
            case 384: {
                if ("layout/item_drawer_focus_0".equals(localizedTag)) {
                    return new DrawerFocusBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_drawer_focus is invalid. Received: " + localizedTag);
            }
            case 385: {
                if ("layout/item_drawer_game_0".equals(localizedTag)) {
                    return new DrawerGameBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_drawer_game is invalid. Received: " + localizedTag);
            }
            case 386: {
                if ("layout/item_drawer_task_0".equals(localizedTag)) {
                    return new DrawerTaskBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_drawer_task is invalid. Received: " + localizedTag);
            }
            case 387: {
                if ("layout/item_excellent_recommendation_0".equals(localizedTag)) {
                    return new ExcellentRecommendationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_excellent_recommendation is invalid. Received: " + localizedTag);
            }
            case 388: {
                if ("layout/item_feedback_music_0".equals(localizedTag)) {
                    return new FeedbackMusicBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_feedback_music is invalid. Received: " + localizedTag);
            }
            case 389: {
                if ("layout/item_feedback_type_0".equals(localizedTag)) {
                    return new FeedbackTypeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_feedback_type is invalid. Received: " + localizedTag);
            }
            case 390: {
                if ("layout/item_fragment_discover2_head_0".equals(localizedTag)) {
                    return new FragmentDiscover2HeadBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_fragment_discover2_head is invalid. Received: " + localizedTag);
            }
            case 391: {
                if ("layout/item_friend_relation_0".equals(localizedTag)) {
                    return new FriendRelationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_friend_relation is invalid. Received: " + localizedTag);
            }
            case 392: {
                if ("layout/item_game_chat_0".equals(localizedTag)) {
                    return new GameChatBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_game_chat is invalid. Received: " + localizedTag);
            }
            case 393: {
                if ("layout/item_game_notify_0".equals(localizedTag)) {
                    return new GameNotifyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_game_notify is invalid. Received: " + localizedTag);
            }
            case 394: {
                if ("layout/item_gift_detail_user_0".equals(localizedTag)) {
                    return new GiftDetailUserBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_gift_detail_user is invalid. Received: " + localizedTag);
            }
            case 395: {
                if ("layout/item_guard_in_0".equals(localizedTag)) {
                    return new GuardInBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_guard_in is invalid. Received: " + localizedTag);
            }
            case 396: {
                if ("layout/item_guard_star_authority_0".equals(localizedTag)) {
                    return new GuardStarAuthorityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_guard_star_authority is invalid. Received: " + localizedTag);
            }
            case 397: {
                if ("layout/item_guard_star_knight_0".equals(localizedTag)) {
                    return new GuardStarKnightBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_guard_star_knight is invalid. Received: " + localizedTag);
            }
            case 398: {
                if ("layout/item_guard_type_0".equals(localizedTag)) {
                    return new GuardTypeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_guard_type is invalid. Received: " + localizedTag);
            }
            case 399: {
                if ("layout/item_guard_type_success_0".equals(localizedTag)) {
                    return new GuardTypeSuccessBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_guard_type_success is invalid. Received: " + localizedTag);
            }
            // This is the last id this method handles. An id of 401 or above is not matched by any
            // case and returns null below, so a new layout beyond this point needs a case of its
            // own.
            case 400: {
                // The tag compared here ends in "_0" like every other case. A root view tagged
                // with a different index for the same layout still throws.
                if ("layout/item_guide_song_0".equals(localizedTag)) {
                    return new GuideSongBinding(component, view);
                }
                // The binding is built only after the tag check passes, so a bad tag leaves no
                // half-built binding behind.
                throw new IllegalArgumentException("The tag for item_guide_song is invalid. Received: " + localizedTag);
            }
        }
        // Only ids outside 351..400 reach this line, and they yield null rather than an exception.
        // A caller that uses the result without a null check fails on such ids. For an id inside
        // the range, a mismatched tag always throws and never returns null.
        return null;
    }
}
