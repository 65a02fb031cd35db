package com.valtemex.hsing;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.ChallengeOpponentBinding;
import app.databinding.FragmentCpSweetChorusMvBinding;
import app.databinding.FragmentCustomAccompanyBinding;
import app.databinding.FragmentDialogLiveCherishBinding;
import app.databinding.FragmentDialogLiveCherishBuyBinding;
import app.databinding.FragmentDiscover2Binding;
import app.databinding.FragmentFragmentsBinding;
import app.databinding.FragmentFriendsRecBinding;
import app.databinding.FragmentFriendshipSelfBinding;
import app.databinding.FragmentSyvaviaBinding;
import app.databinding.FragmentSyvaviaRankBinding;
import app.databinding.FragmentSyvaviaRuleBinding;
import app.databinding.FragmentGuardStarInBinding;
import app.databinding.FragmentHomeHaveClanBinding;
import app.databinding.FragmentHomeSongLibraryBinding;
import app.databinding.FragmentImportMusicBinding;
import app.databinding.FragmentKeywordBinding;
import app.databinding.FragmentLiveAudienceBinding;
import app.databinding.FragmentLiveBinding;
import app.databinding.FragmentLiveBlackBinding;
import app.databinding.FragmentLiveCherishGiftBinding;
import app.databinding.FragmentLiveCherishListBinding;
import app.databinding.FragmentLiveCherishTaskBinding;
import app.databinding.FragmentLiveEndAudienceBinding;
import app.databinding.FragmentLiveMySongBinding;
import app.databinding.FragmentLiveRoomAudienceBinding;
import app.databinding.FragmentLiveRoomBinding;
import app.databinding.FragmentLiveRoomHotSongBinding;
import app.databinding.FragmentLiveRoomPrepareBinding;
import app.databinding.FragmentLiveRoomRecommendBinding;
import app.databinding.FragmentMainHomeClanBinding;
import app.databinding.FragmentMallBuyAndSendBinding;
import app.databinding.FragmentMallBuyBinding;
import app.databinding.FragmentMallSendBinding;
import app.databinding.FragmentMedalAchieveBinding;
import app.databinding.FragmentMedalsSelectorBinding;
import app.databinding.FragmentMomentHomeBinding;
import app.databinding.FragmentNewRecommendBinding;
import app.databinding.FragmentNoClanBinding;
import app.databinding.FragmentPartyCallBinding;
import app.databinding.FragmentPersonalAssetsBinding;
import app.databinding.FragmentPreviewGuideBinding;
import app.databinding.FragmentQuickSingMusicBinding;
import app.databinding.FragmentQuickSingMvBinding;
import app.databinding.FragmentQuickSingSongBinding;
import app.databinding.FragmentQuickSingTabBinding;
import app.databinding.MedalsTabsBinding;
import app.databinding.RecyclerLoadingBinding;
import app.databinding.SearchPageBinding;
import app.databinding.SwipeRecyclerBinding;

/**
 * Builds generated bindings for the layouts numbered 251 to 300. The id and the tag must both name
 * the same layout, so a root view whose tag belongs to another layout is rejected even when its id
 * falls in this range.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps layout ids 251 to 300 to their generated bindings, checking the root view's tag first.
   */
  private final ViewDataBinding getFragmentDataBinder(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Each case pairs one id with one tag string. The ids ascend with the layout names in
    // alphabetical order, from fragment_cp_sweet_chorus_mv at 251 to
    // fragment_search_accompany_list at 300. Moving a name to another id means moving its tag
    // check and its binding class with it. For example, id 268 with the tag
    // "layout/fragment_live_0" yields a FragmentLiveBinding, but the same tag with id 269 throws.
    switch(layoutId) {
      case 251:
        // The literal is the receiver of equals, so a null tag compares as false and raises the
        // exception with "Received: null" rather than a NullPointerException. The match is exact,
        // including the "layout/" prefix and the "_0" suffix, so any other suffix or spelling also
        // throws.
        if(!"layout/fragment_cp_sweet_chorus_mv_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_cp_sweet_chorus_mv is invalid. Received: " + tag);
        }
        return new FragmentCpSweetChorusMvBinding(component, view);
      case 252:
        if(!"layout/fragment_custom_accompany_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_custom_accompany is invalid. Received: " + tag);
        }
        return new FragmentCustomAccompanyBinding(component, view);
      case 253:
        if(!"layout/fragment_dialog_live_cherish_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_dialog_live_cherish is invalid. Received: " + tag);
        }
        return new FragmentDialogLiveCherishBinding(component, view);
      case 254:
        if(!"layout/fragment_dialog_live_cherish_buy_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_dialog_live_cherish_buy is invalid. Received: " + tag);
        }
        return new FragmentDialogLiveCherishBuyBinding(component, view);
      case 255:
        if(!"layout/fragment_discover2_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_discover2 is invalid. Received: " + tag);
        }
        return new FragmentDiscover2Binding(component, view);
      case 256:
        if(!"layout/fragment_fragments_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_fragments is invalid. Received: " + tag);
        }
        return new FragmentFragmentsBinding(component, view);
      case 257:
        if(!"layout/fragment_friends_rec_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_friends_rec is invalid. Received: " + tag);
        }
        return new FragmentFriendsRecBinding(component, view);
      case 258:
        if(!"layout/fragment_friendship_self_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_friendship_self is invalid. Received: " + tag);
        }
        return new FragmentFriendshipSelfBinding(component, view);
      case 259:
        if(!"layout/fragment_syvavia_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_syvavia is invalid. Received: " + tag);
        }
        return new FragmentSyvaviaBinding(component, view);
      case 260:
        if(!"layout/fragment_syvavia_rank_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_syvavia_rank is invalid. Received: " + tag);
        }
        return new FragmentSyvaviaRankBinding(component, view);
      case 261:
        if(!"layout/fragment_syvavia_rule_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_syvavia_rule is invalid. Received: " + tag);
        }
        return new FragmentSyvaviaRuleBinding(component, view);
      case 262:
        if(!"layout/fragment_guard_star_in_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_guard_star_in is invalid. Received: " + tag);
        }
        return new FragmentGuardStarInBinding(component, view);
      case 263:
        if(!"layout/fragment_home_have_clan_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_home_have_clan is invalid. Received: " + tag);
        }
        return new FragmentHomeHaveClanBinding(component, view);
      case 264:
        if(!"layout/fragment_home_song_library_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_home_song_library is invalid. Received: " + tag);
        }
        return new FragmentHomeSongLibraryBinding(component, view);
      case 265:
        // The binding built here is ChallengeOpponentBinding, whose name does not follow the
        // layout name. Renaming either side must keep this id, this tag and this class together.
        if(!"layout/fragment_hsing_challenger_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_hsing_challenger is invalid. Received: " + tag);
        }
        // The view is handed to the constructor only after the tag has matched, so the binding
        // never sees a root from another layout.
        return new ChallengeOpponentBinding(component, view);
      case 266:
        if(!"layout/fragment_import_music_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_import_music is invalid. Received: " + tag);
        }
        return new FragmentImportMusicBinding(component, view);
      case 267:
        if(!"layout/fragment_keyword_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_keyword is invalid. Received: " + tag);
        }
        return new FragmentKeywordBinding(component, view);
      case 268:
        if(!"layout/fragment_live_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
        }
        return new FragmentLiveBinding(component, view);
      case 269:
        if(!"layout/fragment_live_audience_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_live_audience is invalid. Received: " + tag);
        }
        return new FragmentLiveAudienceBinding(component, view);
      case 270:
        if(!"layout/fragment_live_black_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_live_black is invalid. Received: " + tag);
        }
        return new FragmentLiveBlackBinding(component, view);
      case 271:
        if(!"layout/fragment_live_cherish_gift_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_live_cherish_gift is invalid. Received: " + tag);
        }
        return new FragmentLiveCherishGiftBinding(component, view);
      case 272:
        if(!"layout/fragment_live_cherish_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_live_cherish_list is invalid. Received: " + tag);
        }
        return new FragmentLiveCherishListBinding(component, view);
      case 273:
        if(!"layout/fragment_live_cherish_task_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_live_cherish_task is invalid. Received: " + tag);
        }
        return new FragmentLiveCherishTaskBinding(component, view);
      case 274:
        if(!"layout/fragment_live_end_audience_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_live_end_audience is invalid. Received: " + tag);
        }
        return new FragmentLiveEndAudienceBinding(component, view);
      case 275:
        if(!"layout/fragment_live_my_song_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_live_my_song is invalid. Received: " + tag);
        }
        return new FragmentLiveMySongBinding(component, view);
      case 276:
        if(!"layout/fragment_live_room_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_live_room is invalid. Received: " + tag);
        }
        return new FragmentLiveRoomBinding(component, view);
      case 277:
        if(!"layout/fragment_live_room_audience_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_live_room_audience is invalid. Received: " + tag);
        }
        return new FragmentLiveRoomAudienceBinding(component, view);
      case 278:
        // fragment_live_room_focus is bound by SwipeRecyclerBinding, not by a class named after
        // the layout. A search by layout name will not find the binding class from this case.
        if(!"layout/fragment_live_room_focus_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_live_room_focus is invalid. Received: " + tag);
        }
        return new SwipeRecyclerBinding(component, view);
      case 279:
        if(!"layout/fragment_live_room_hot_song_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_live_room_hot_song is invalid. Received: " + tag);
        }
        return new FragmentLiveRoomHotSongBinding(component, view);
      case 280:
        if(!"layout/fragment_live_room_prepare_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_live_room_prepare is invalid. Received: " + tag);
        }
        return new FragmentLiveRoomPrepareBinding(component, view);
      case 281:
        if(!"layout/fragment_live_room_recommend_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_live_room_recommend is invalid. Received: " + tag);
        }
        return new FragmentLiveRoomRecommendBinding(component, view);
      case 282:
        if(!"layout/fragment_main_home_clan_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_main_home_clan is invalid. Received: " + tag);
        }
        return new FragmentMainHomeClanBinding(component, view);
      case 283:
        if(!"layout/fragment_mall_buy_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_mall_buy is invalid. Received: " + tag);
        }
        return new FragmentMallBuyBinding(component, view);
      case 284:
        if(!"layout/fragment_mall_buy_and_send_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_mall_buy_and_send is invalid. Received: " + tag);
        }
        return new FragmentMallBuyAndSendBinding(component, view);
      case 285:
        if(!"layout/fragment_mall_send_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_mall_send is invalid. Received: " + tag);
        }
        return new FragmentMallSendBinding(component, view);
      case 286:
        if(!"layout/fragment_medal_achieve_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_medal_achieve is invalid. Received: " + tag);
        }
        return new FragmentMedalAchieveBinding(component, view);
      case 287:
        // fragment_medal_activity is bound by MedalsTabsBinding. The tag string and the class name
        // have to be changed as a pair.
        if(!"layout/fragment_medal_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_medal_activity is invalid. Received: " + tag);
        }
        return new MedalsTabsBinding(component, view);
      case 288:
        if(!"layout/fragment_medals_selector_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_medals_selector is invalid. Received: " + tag);
        }
        return new FragmentMedalsSelectorBinding(component, view);
      case 289:
        if(!"layout/fragment_moment_home_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_moment_home is invalid. Received: " + tag);
        }
        return new FragmentMomentHomeBinding(component, view);
      case 290:
        if(!"layout/fragment_new_recommend_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_new_recommend is invalid. Received: " + tag);
        }
        return new FragmentNewRecommendBinding(component, view);
      case 291:
        // fragment_new_user is bound by RecyclerLoadingBinding, whose name does not follow the
        // layout name.
        if(!"layout/fragment_new_user_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_new_user is invalid. Received: " + tag);
        }
        return new RecyclerLoadingBinding(component, view);
      case 292:
        if(!"layout/fragment_no_clan_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_no_clan is invalid. Received: " + tag);
        }
        return new FragmentNoClanBinding(component, view);
      case 293:
        if(!"layout/fragment_party_call_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_party_call is invalid. Received: " + tag);
        }
        return new FragmentPartyCallBinding(component, view);
      case 294:
        if(!"layout/fragment_personal_assets_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_personal_assets is invalid. Received: " + tag);
        }
        return new FragmentPersonalAssetsBinding(component, view);
      case 295:
        if(!"layout/fragment_preview_guide_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_preview_guide is invalid. Received: " + tag);
        }
        return new FragmentPreviewGuideBinding(component, view);
      case 296:
        if(!"layout/fragment_quick_sing_music_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_quick_sing_music is invalid. Received: " + tag);
        }
        return new FragmentQuickSingMusicBinding(component, view);
      case 297:
        if(!"layout/fragment_quick_sing_mv_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_quick_sing_mv is invalid. Received: " + tag);
        }
        return new FragmentQuickSingMvBinding(component, view);
      case 298:
        if(!"layout/fragment_quick_sing_song_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_quick_sing_song is invalid. Received: " + tag);
        }
        return new FragmentQuickSingSongBinding(component, view);
      case 299:
        if(!"layout/fragment_quick_sing_tab_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_quick_sing_tab is invalid. Received: " + tag);
        }
        return new FragmentQuickSingTabBinding(component, view);
      case 300:
        // fragment_search_accompany_list, the last id in this range, is bound by
        // SearchPageBinding. Its name does not follow the layout name.
        if(!"layout/fragment_search_accompany_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_search_accompany_list is invalid. Received: " + tag);
        }
        return new SearchPageBinding(component, view);
      // Ids outside 251 to 300 get null rather than an exception. The tag is not checked for them,
      // so a caller must treat null as "not handled here", not as a failed bind.
      default:
        return null;
    }
  }
}
