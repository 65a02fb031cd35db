package com.valtemex.hsing;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.ClanSingerItemBinding;
import app.databinding.ScoreResultItemBinding;
import databinding.FragmentSearchSongBinding;
import databinding.FragmentSelectSongBinding;
import databinding.FragmentSingleBinding;
import databinding.FragmentTopicWorksBinding;
import databinding.FragmentUploadMomentBinding;
import databinding.FragmentUsMeBinding;
import databinding.FragmentUserDataBinding;
import databinding.FragmentWhoCanMicBinding;
import databinding.FragmentYoutubeFeaturedBinding;
import databinding.FragmentYoutubeListBinding;
import databinding.FriendsSongBinding;
import databinding.GameCenterBinding;
import databinding.GameCenterBannerBinding;
import databinding.GameCenterCollectBigBinding;
import app.databinding.MiddleTextCardBinding;
import databinding.GameCenterCollectRoundBinding;
import databinding.GameCenterCollectSmallBinding;
import databinding.GameCenterLiveBannerBinding;
import databinding.GrapsingBottomViewBinding;
import databinding.GrapsingCallViewBinding;
import databinding.GrapsingChatViewBinding;
import databinding.GrapsingCountDownViewBinding;
import databinding.GrapsingFailureViewBinding;
import app.databinding.TaskTitleBinding;
import databinding.GrapsingGrapViewBinding;
import databinding.GrapsingGreatViewBinding;
import databinding.GrapsingItemGiftRecordBinding;
import app.databinding.RankUserBinding;
import databinding.GrapsingItemRuleBinding;
import databinding.GrapsingItemScoreRecordBinding;
import databinding.GrapsingItemSeatViewBinding;
import databinding.GrapsingItemTipsViewBinding;
import databinding.GrapsingMatchingViewBinding;
import databinding.GrapsingMicViewBinding;
import databinding.GrapsingMsgViewBinding;
import databinding.GrapsingReadyViewBinding;
import databinding.GrapsingSeatLayoutBinding;
import databinding.GrapsingSingLyricLayoutBinding;
import databinding.GrapsingStateViewBinding;
import app.databinding.GrapSuccessBinding;
import databinding.GrapsingTimeViewBinding;
import databinding.GrapsingTipsBannerViewBinding;
import databinding.GrapsingTipsViewBinding;
import databinding.GrapsingTopViewBinding;
import databinding.GridItemFragmentItemBinding;
import databinding.GuardStarHasNotSettledBinding;
import databinding.GuardStarSettlingAndSettledBinding;
import app.databinding.TopicHomeBinding;

/**
 * Maps a layout id plus the root view's tag to the binding class for that layout. The returned
 * bindings come from two packages, databinding and app.databinding, so an import from either may
 * back a case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Turns an inflated root view into its generated binding after checking that the view's tag
     * names the layout the id stands for. Returns null for ids it has no case for, and throws
     * IllegalArgumentException when the id has a case but the tag does not match.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
            View view, int localizedLayoutId, Object tag) {
        // Each case number is tied to exactly one layout tag, and the numbers run from 301 to 350
        // with no gaps. Moving a layout to another number means moving its tag string and
        // constructor with it, or valid views will start throwing.
        switch(localizedLayoutId) {
            // For example, id 301 with tag "layout/fragment_search_song_0" yields a
            // FragmentSearchSongBinding. Id 301 with "layout/fragment_select_song_0" throws, even
            // though that tag is valid for 302.
            case 301: {
                // The literal is the receiver, so a null tag compares false instead of throwing a
                // NullPointerException, and a tag that is not a String also compares false. Only
                // the exact "_0" form of the tag matches; any other suffix is rejected.
                if ("layout/fragment_search_song_0".equals(tag)) {
                    return new FragmentSearchSongBinding(component, view);
                }
                // A known id whose tag is mismatched, missing or not a String ends here, and the
                // message shows the tag's string form or "null". The check runs before the
                // constructor, so a binding is never built over a view whose tag names a different
                // layout.
                throw new IllegalArgumentException("The tag for fragment_search_song is invalid. Received: " + tag);
            }
            case 302: {
                if ("layout/fragment_select_song_0".equals(tag)) {
                    return new FragmentSelectSongBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_select_song is invalid. Received: " + tag);
            }
            case 303: {
                if ("layout/fragment_single_0".equals(tag)) {
                    return new FragmentSingleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_single is invalid. Received: " + tag);
            }
            case 304: {
                if ("layout/fragment_topic_home_0".equals(tag)) {
                    // The binding class name does not follow from the layout name:
                    // fragment_topic_home maps to TopicHomeBinding from app.databinding. The same
                    // holds for cases 313, 317, 326, 330, 339 and 343. Renaming one of these
                    // classes therefore leaves its tag string and case number unchanged.
                    return new TopicHomeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_topic_home is invalid. Received: " + tag);
            }
            case 305: {
                if ("layout/fragment_topic_works_0".equals(tag)) {
                    return new FragmentTopicWorksBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_topic_works is invalid. Received: " + tag);
            }
            case 306: {
                if ("layout/fragment_upload_moment_0".equals(tag)) {
                    return new FragmentUploadMomentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_upload_moment is invalid. Received: " + tag);
            }
            case 307: {
                if ("layout/fragment_us_me_0".equals(tag)) {
                    return new FragmentUsMeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_us_me is invalid. Received: " + tag);
            }
            case 308: {
                if ("layout/fragment_user_data_0".equals(tag)) {
                    return new FragmentUserDataBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_data is invalid. Received: " + tag);
            }
            case 309: {
                if ("layout/fragment_who_can_mic_0".equals(tag)) {
                    return new FragmentWhoCanMicBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_who_can_mic is invalid. Received: " + tag);
            }
            case 310: {
                if ("layout/fragment_youtube_featured_0".equals(tag)) {
                    return new FragmentYoutubeFeaturedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_youtube_featured is invalid. Received: " + tag);
            }
            case 311: {
                if ("layout/fragment_youtube_list_0".equals(tag)) {
                    return new FragmentYoutubeListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_youtube_list is invalid. Received: " + tag);
            }
            case 312: {
                if ("layout/friends_song_0".equals(tag)) {
                    return new FriendsSongBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for friends_song is invalid. Received: " + tag);
            }
            case 313: {
                if ("layout/friends_song_singer_layout_all_0".equals(tag)) {
                    // friends_song_singer_layout_all is served by ClanSingerItemBinding. What has
                    // to agree with the layout is the tag string, not the class name.
                    return new ClanSingerItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for friends_song_singer_layout_all is invalid. Received: " + tag);
            }
            case 314: {
                if ("layout/game_center_0".equals(tag)) {
                    return new GameCenterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for game_center is invalid. Received: " + tag);
            }
            case 315: {
                if ("layout/game_center_banner_0".equals(tag)) {
                    return new GameCenterBannerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for game_center_banner is invalid. Received: " + tag);
            }
            case 316: {
                if ("layout/game_center_collect_big_0".equals(tag)) {
                    return new GameCenterCollectBigBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for game_center_collect_big is invalid. Received: " + tag);
            }
            case 317: {
                if ("layout/game_center_collect_middle_0".equals(tag)) {
                    // game_center_collect_middle is served by MiddleTextCardBinding, unlike its
                    // neighbouring game_center_collect cases, whose class names follow the layout
                    // name.
                    return new MiddleTextCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for game_center_collect_middle is invalid. Received: " + tag);
            }
            case 318: {
                if ("layout/game_center_collect_round_0".equals(tag)) {
                    return new GameCenterCollectRoundBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for game_center_collect_round is invalid. Received: " + tag);
            }
            case 319: {
                if ("layout/game_center_collect_small_0".equals(tag)) {
                    return new GameCenterCollectSmallBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for game_center_collect_small is invalid. Received: " + tag);
            }
            case 320: {
                if ("layout/game_center_live_banner_0".equals(tag)) {
                    return new GameCenterLiveBannerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for game_center_live_banner is invalid. Received: " + tag);
            }
            case 321: {
                if ("layout/syvavia_bottom_view_0".equals(tag)) {
                    return new GrapsingBottomViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_bottom_view is invalid. Received: " + tag);
            }
            case 322: {
                if ("layout/syvavia_call_view_0".equals(tag)) {
                    return new GrapsingCallViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_call_view is invalid. Received: " + tag);
            }
            case 323: {
                if ("layout/syvavia_chat_view_0".equals(tag)) {
                    return new GrapsingChatViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_chat_view is invalid. Received: " + tag);
            }
            case 324: {
                if ("layout/syvavia_count_down_view_0".equals(tag)) {
                    return new GrapsingCountDownViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_count_down_view is invalid. Received: " + tag);
            }
            case 325: {
                if ("layout/syvavia_failure_view_0".equals(tag)) {
                    return new GrapsingFailureViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_failure_view is invalid. Received: " + tag);
            }
            case 326: {
                if ("layout/syvavia_flow_view_0".equals(tag)) {
                    // syvavia_flow_view is served by TaskTitleBinding. Its tag still follows the
                    // same "layout/<name>_0" pattern as every other case.
                    return new TaskTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_flow_view is invalid. Received: " + tag);
            }
            case 327: {
                if ("layout/syvavia_grap_view_0".equals(tag)) {
                    return new GrapsingGrapViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_grap_view is invalid. Received: " + tag);
            }
            case 328: {
                if ("layout/syvavia_great_view_0".equals(tag)) {
                    return new GrapsingGreatViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_great_view is invalid. Received: " + tag);
            }
            case 329: {
                if ("layout/syvavia_item_gift_record_0".equals(tag)) {
                    return new GrapsingItemGiftRecordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_item_gift_record is invalid. Received: " + tag);
            }
            case 330: {
                if ("layout/syvavia_item_rank_0".equals(tag)) {
                    // syvavia_item_rank is served by RankUserBinding from app.databinding.
                    return new RankUserBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_item_rank is invalid. Received: " + tag);
            }
            case 331: {
                if ("layout/syvavia_item_rule_0".equals(tag)) {
                    return new GrapsingItemRuleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_item_rule is invalid. Received: " + tag);
            }
            case 332: {
                if ("layout/syvavia_item_score_record_0".equals(tag)) {
                    return new GrapsingItemScoreRecordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_item_score_record is invalid. Received: " + tag);
            }
            case 333: {
                if ("layout/syvavia_item_seat_view_0".equals(tag)) {
                    return new GrapsingItemSeatViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_item_seat_view is invalid. Received: " + tag);
            }
            case 334: {
                if ("layout/syvavia_item_tips_view_0".equals(tag)) {
                    return new GrapsingItemTipsViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_item_tips_view is invalid. Received: " + tag);
            }
            case 335: {
                if ("layout/syvavia_matching_view_0".equals(tag)) {
                    return new GrapsingMatchingViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_matching_view is invalid. Received: " + tag);
            }
            case 336: {
                if ("layout/syvavia_mic_view_0".equals(tag)) {
                    return new GrapsingMicViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_mic_view is invalid. Received: " + tag);
            }
            case 337: {
                if ("layout/syvavia_msg_view_0".equals(tag)) {
                    return new GrapsingMsgViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_msg_view is invalid. Received: " + tag);
            }
            case 338: {
                if ("layout/syvavia_ready_view_0".equals(tag)) {
                    return new GrapsingReadyViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_ready_view is invalid. Received: " + tag);
            }
            case 339: {
                if ("layout/syvavia_score_view_0".equals(tag)) {
                    // syvavia_score_view is served by ScoreResultItemBinding from
                    // app.databinding.
                    return new ScoreResultItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_score_view is invalid. Received: " + tag);
            }
            case 340: {
                if ("layout/syvavia_seat_layout_0".equals(tag)) {
                    return new GrapsingSeatLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_seat_layout is invalid. Received: " + tag);
            }
            case 341: {
                if ("layout/syvavia_sing_lyric_layout_0".equals(tag)) {
                    return new GrapsingSingLyricLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_sing_lyric_layout is invalid. Received: " + tag);
            }
            case 342: {
                if ("layout/syvavia_state_view_0".equals(tag)) {
                    return new GrapsingStateViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_state_view is invalid. Received: " + tag);
            }
            case 343: {
                if ("layout/syvavia_success_view_0".equals(tag)) {
                    // syvavia_success_view is served by GrapSuccessBinding from app.databinding.
                    return new GrapSuccessBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_success_view is invalid. Received: " + tag);
            }
            case 344: {
                if ("layout/syvavia_time_view_0".equals(tag)) {
                    return new GrapsingTimeViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_time_view is invalid. Received: " + tag);
            }
            case 345: {
                if ("layout/syvavia_tips_banner_view_0".equals(tag)) {
                    // This is the only case here that passes the root wrapped in a one-element
                    // View array instead of the bare view, so it calls the array-taking
                    // constructor of GrapsingTipsBannerViewBinding. Keep the wrapping if this case
                    // is edited, because the two call shapes resolve to different constructors.
                    return new GrapsingTipsBannerViewBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for syvavia_tips_banner_view is invalid. Received: " + tag);
            }
            case 346: {
                if ("layout/syvavia_tips_view_0".equals(tag)) {
                    return new GrapsingTipsViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_tips_view is invalid. Received: " + tag);
            }
            case 347: {
                if ("layout/syvavia_top_view_0".equals(tag)) {
                    return new GrapsingTopViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for syvavia_top_view is invalid. Received: " + tag);
            }
            case 348: {
                if ("layout/grid_item_fragment_item_0".equals(tag)) {
                    return new GridItemFragmentItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for grid_item_fragment_item is invalid. Received: " + tag);
            }
            case 349: {
                if ("layout/guard_star_has_not_settled_0".equals(tag)) {
                    return new GuardStarHasNotSettledBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for guard_star_has_not_settled is invalid. Received: " + tag);
            }
            case 350: {
                if ("layout/guard_star_settling_and_settled_0".equals(tag)) {
                    return new GuardStarSettlingAndSettledBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for guard_star_settling_and_settled is invalid. Received: " + tag);
            }
        }
        // This line is reached only for ids outside 301 to 350. Every listed case either returns
        // or throws, so none falls through to here. Null means this method has no entry for the
        // id, which is different from the exception thrown for a known id with a wrong tag.
        return null;
    }

}
