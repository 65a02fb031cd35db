package com.valtemex.hsing;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.DrawerGameBinding;
import app.databinding.DynamicAvatarBinding;
import databinding.FrBossBattleFloatViewBinding;
import databinding.FrBossGiftQuicklyViewBinding;
import databinding.GrapsingTipsBannerViewBinding;
import databinding.HarmonyAvatarMusicBinding;
import app.databinding.ItemHarmonyAvatarBinding;
import app.databinding.ItemLivePkSeatBinding;
import app.databinding.KroomStarVoiceLayoutBinding;
import app.databinding.LayoutAwardAnimBinding;
import databinding.LayoutDrawerActivityBinding;
import databinding.LayoutDrawerBannerBinding;
import databinding.LayoutDrawerFocusBinding;
import databinding.LayoutDrawerModeBinding;
import databinding.LayoutDrawerTaskBinding;
import databinding.LayoutDrawerToolsBinding;
import databinding.LayoutHarmonyMusicAvatarBinding;
import databinding.LayoutHarmonyMvAvatarBinding;
import app.databinding.LayoutLiveLeadBinding;
import app.databinding.LayoutLiveLinkBinding;
import app.databinding.LayoutLiveLyricBinding;
import app.databinding.LayoutLivePkFastBinding;
import app.databinding.LayoutLivePraiseBinding;
import app.databinding.LayoutLiveRenderBinding;
import app.databinding.LayoutLiveRoomTopBinding;
import app.databinding.LayoutPreviewEnterBinding;
import app.databinding.LayoutPreviewKtvBinding;
import app.databinding.LayoutPreviewKtvInfoBinding;
import app.databinding.LayoutPreviewLiveBinding;
import app.databinding.LayoutPreviewLiveInfoBinding;
import app.databinding.LayoutPreviewMicInfoBinding;
import app.databinding.LayoutPreviewMsgBinding;
import app.databinding.LayoutTacitAnimBinding;
import app.databinding.LayoutYoutubePlayerBinding;
import app.databinding.LiveLinkViewBinding;
import app.databinding.ViewCommunityMomentBinding;
import java.util.HashMap;

/**
 * For each layout id, this class picks the binding class to construct, and for each layout tag it
 * looks up the layout id. In both lookups, 0 or null means the layout is not handled here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * This table maps a layoutId to the local id used in the switch below. The value 713 is only
     * an initial capacity, not a limit on the number of entries.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(713);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
        int layoutId) {
        // With no views there is no root to read a tag from, so null is returned instead of
        // indexing views[0].
        if(views == null || views.length == 0) {
            return null;
        }
        // result remains null on every path that neither matches a case nor throws.
        ViewDataBinding result = null;
        // SparseIntArray.get returns 0 for a key it does not hold, so an unknown layoutId yields 0
        // here. No real local id is 0, so 0 means "not mapped by this class".
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only ids greater than zero are dispatched. Any other value skips the whole block and the
        // method returns null without reading a tag.
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. The remaining entries in views are handed to
            // the binding constructor unchecked.
            Object tag = views[0].getTag();
            // A mapped layout whose root view has no tag cannot be verified, so it fails loudly
            // here instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case pairs one local id with one tag string and one binding class, and all
            // three must agree. A local id with no case here leaves result null, so the method
            // returns null rather than throwing. Case order does not matter; 622 sits after 629
            // and is still matched.
            switch(localizedLayoutId) {
            case 198:
                // The tag must equal this exact string, including the "layout/" prefix and "_0"
                // suffix. The literal is the receiver of equals, so a tag that is not a String
                // simply fails the match and reaches the throw below.
                if("layout/fr_boss_battle_float_view_0".equals(tag)) {
                    result = new FrBossBattleFloatViewBinding(component, views);
                } else {
                    // Throwing here keeps a view inflated from one layout from being bound with
                    // another layout's binding class, even though the id mapped correctly.
                    throw new IllegalArgumentException("The tag for fr_boss_battle_float_view is invalid. Received: " + tag);
                }
                break;
            case 199:
                if("layout/fr_boss_gift_quickly_view_0".equals(tag)) {
                    result = new FrBossGiftQuicklyViewBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for fr_boss_gift_quickly_view is invalid. Received: " + tag);
                }
                break;
            case 345:
                if("layout/syvavia_tips_banner_view_0".equals(tag)) {
                    result = new GrapsingTipsBannerViewBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for syvavia_tips_banner_view is invalid. Received: " + tag);
                }
                break;
            case 351:
                if("layout/harmony_avatar_music_0".equals(tag)) {
                    result = new HarmonyAvatarMusicBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for harmony_avatar_music is invalid. Received: " + tag);
                }
                break;
            case 402:
                if("layout/item_harmony_avatar_0".equals(tag)) {
                    result = new ItemHarmonyAvatarBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for item_harmony_avatar is invalid. Received: " + tag);
                }
                break;
            case 423:
                if("layout/item_live_pk_seat_0".equals(tag)) {
                    result = new ItemLivePkSeatBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for item_live_pk_seat is invalid. Received: " + tag);
                }
                break;
            case 521:
                if("layout/kroom_star_voice_layout_0".equals(tag)) {
                    result = new KroomStarVoiceLayoutBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for kroom_star_voice_layout is invalid. Received: " + tag);
                }
                break;
            case 527:
                if("layout/layout_award_anim_0".equals(tag)) {
                    result = new LayoutAwardAnimBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_award_anim is invalid. Received: " + tag);
                }
                break;
            case 561:
                if("layout/layout_drawer_activity_0".equals(tag)) {
                    result = new LayoutDrawerActivityBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_drawer_activity is invalid. Received: " + tag);
                }
                break;
            case 562:
                if("layout/layout_drawer_banner_0".equals(tag)) {
                    result = new LayoutDrawerBannerBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_drawer_banner is invalid. Received: " + tag);
                }
                break;
            case 563:
                if("layout/layout_drawer_focus_0".equals(tag)) {
                    result = new LayoutDrawerFocusBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_drawer_focus is invalid. Received: " + tag);
                }
                break;
            case 564:
                if("layout/layout_drawer_game_0".equals(tag)) {
                    // The binding class here is DrawerGameBinding, not a name derived from
                    // layout_drawer_game. Renaming either side means updating this case by hand,
                    // because the pattern will not match.
                    result = new DrawerGameBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_drawer_game is invalid. Received: " + tag);
                }
                break;
            case 565:
                if("layout/layout_drawer_mode_0".equals(tag)) {
                    result = new LayoutDrawerModeBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_drawer_mode is invalid. Received: " + tag);
                }
                break;
            case 566:
                if("layout/layout_drawer_task_0".equals(tag)) {
                    result = new LayoutDrawerTaskBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_drawer_task is invalid. Received: " + tag);
                }
                break;
            case 567:
                if("layout/layout_drawer_tools_0".equals(tag)) {
                    result = new LayoutDrawerToolsBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_drawer_tools is invalid. Received: " + tag);
                }
                break;
            case 585:
                if("layout/layout_harmony_avatar_0".equals(tag)) {
                    // The same applies here: layout_harmony_avatar builds DynamicAvatarBinding.
                    result = new DynamicAvatarBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_harmony_avatar is invalid. Received: " + tag);
                }
                break;
            case 588:
                if("layout/layout_harmony_music_avatar_0".equals(tag)) {
                    result = new LayoutHarmonyMusicAvatarBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_harmony_music_avatar is invalid. Received: " + tag);
                }
                break;
            case 589:
                if("layout/layout_harmony_mv_avatar_0".equals(tag)) {
                    result = new LayoutHarmonyMvAvatarBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_harmony_mv_avatar is invalid. Received: " + tag);
                }
                break;
            case 617:
                if("layout/layout_live_lead_0".equals(tag)) {
                    result = new LayoutLiveLeadBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_live_lead is invalid. Received: " + tag);
                }
                break;
            case 618:
                if("layout/layout_live_link_0".equals(tag)) {
                    result = new LayoutLiveLinkBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_live_link is invalid. Received: " + tag);
                }
                break;
            case 625:
                if("layout/layout_live_pk_fast_0".equals(tag)) {
                    result = new LayoutLivePkFastBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_live_pk_fast is invalid. Received: " + tag);
                }
                break;
            case 626:
                if("layout/layout_live_praise_0".equals(tag)) {
                    result = new LayoutLivePraiseBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_live_praise is invalid. Received: " + tag);
                }
                break;
            case 628:
                if("layout/layout_live_render_0".equals(tag)) {
                    result = new LayoutLiveRenderBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_live_render is invalid. Received: " + tag);
                }
                break;
            case 629:
                if("layout/layout_live_room_top_0".equals(tag)) {
                    result = new LayoutLiveRoomTopBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_live_room_top is invalid. Received: " + tag);
                }
                break;
            case 622:
                if("layout/layout_live_lyric_0".equals(tag)) {
                    result = new LayoutLiveLyricBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_live_lyric is invalid. Received: " + tag);
                }
                break;
            case 640:
                if("layout/layout_preview_enter_0".equals(tag)) {
                    result = new LayoutPreviewEnterBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_preview_enter is invalid. Received: " + tag);
                }
                break;
            case 641:
                if("layout/layout_preview_ktv_0".equals(tag)) {
                    result = new LayoutPreviewKtvBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_preview_ktv is invalid. Received: " + tag);
                }
                break;
            case 642:
                if("layout/layout_preview_ktv_info_0".equals(tag)) {
                    result = new LayoutPreviewKtvInfoBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_preview_ktv_info is invalid. Received: " + tag);
                }
                break;
            case 643:
                if("layout/layout_preview_live_0".equals(tag)) {
                    result = new LayoutPreviewLiveBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_preview_live is invalid. Received: " + tag);
                }
                break;
            case 644:
                if("layout/layout_preview_live_info_0".equals(tag)) {
                    result = new LayoutPreviewLiveInfoBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_preview_live_info is invalid. Received: " + tag);
                }
                break;
            case 645:
                if("layout/layout_preview_mic_info_0".equals(tag)) {
                    result = new LayoutPreviewMicInfoBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_preview_mic_info is invalid. Received: " + tag);
                }
                break;
            case 646:
                if("layout/layout_preview_msg_0".equals(tag)) {
                    result = new LayoutPreviewMsgBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_preview_msg is invalid. Received: " + tag);
                }
                break;
            case 661:
                if("layout/layout_tacit_anim_0".equals(tag)) {
                    result = new LayoutTacitAnimBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_tacit_anim is invalid. Received: " + tag);
                }
                break;
            case 665:
                if("layout/layout_youtube_player_0".equals(tag)) {
                    result = new LayoutYoutubePlayerBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for layout_youtube_player is invalid. Received: " + tag);
                }
                break;
            case 668:
                if("layout/live_link_view_0".equals(tag)) {
                    result = new LiveLinkViewBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for live_link_view is invalid. Received: " + tag);
                }
                break;
            case 705:
                if("layout/view_community_moment_0".equals(tag)) {
                    result = new ViewCommunityMomentBinding(component, views);
                } else {
                    throw new IllegalArgumentException("The tag for view_community_moment is invalid. Received: " + tag);
                }
                break;
            }
        }
        return result;
    }

    /**
     * This method returns the layout id registered for a root view's tag, or 0 when the tag is
     * null or not registered.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map is touched, because HashMap.get would otherwise be
        // called with a null key.
        if (tag == null) {
            return 0;
        }
        // Touching sKeys is what triggers that one-time initialization, so the map is built on the
        // first tag lookup and not when DataBinderMapperImpl loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // An unknown tag returns 0, the same value returned for a null tag. Callers cannot tell
        // those two cases apart. The null check on tmpVal is needed so that unboxing a missing
        // entry does not throw.
        return tmpVal == null ? 0 : tmpVal;
    }

    // Map from layout tag to layout id, filled on first use.
    private static class InnerLayoutIdLookup {
        /**
         * The initial capacity of 713 matches INTERNAL_LAYOUT_ID_LOOKUP, so both tables are sized
         * for the same number of layouts.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(713);

        static {
            // These two calls run once, in this order, when the JVM initializes the class. The JVM
            // finishes class initialization before any thread can read sKeys, so callers of
            // getLayoutId never see a partly filled map.
            initLayouts();
            populateLayoutTags();
        }
    }
}
