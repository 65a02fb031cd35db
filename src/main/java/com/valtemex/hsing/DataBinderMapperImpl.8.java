package com.valtemex.hsing;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.DialogOfficialOrderBinding;
import databinding.DialogShareCpBinding;
import databinding.DialogShareWebPicBinding;
import databinding.FrAlbumMaterialBinding;
import databinding.DialogOpenNotifyBinding;
import databinding.DialogShareFriendshipBinding;
import databinding.DialogShouHuHelpBinding;
import databinding.FrAnchorTacitGiftSelectingBinding;
import databinding.DialogPitchCorrectionBinding;
import databinding.DialogShareFriendshipEndBinding;
import databinding.DialogSingScoreBinding;
import databinding.FrBossBattleFloatViewBinding;
import databinding.DialogPitchCorrectionPartBinding;
import databinding.DialogShareGiftAchievementBinding;
import databinding.DialogStampBinding;
import databinding.FrBossGiftQuicklyViewBinding;
import databinding.DialogPitchNewCorrectionBinding;
import databinding.DialogShareGiftDetailBinding;
import databinding.DialogStarVoicePingFenBinding;
import databinding.FrGameBinding;
import databinding.DialogPlayGuideBinding;
import databinding.DialogShareGiftSummaryBinding;
import databinding.DialogStarVoiceScoreResultBinding;
import databinding.DialogQuickSingMaterialBinding;
import databinding.DialogShareKtvRoomBinding;
import databinding.DialogStickerBinding;
import databinding.DialogMultableUploadBinding;
import databinding.DialogQuickSingSoundEffectBinding;
import databinding.DialogShareLiveRoomBinding;
import databinding.DialogWishBillCreateBinding;
import databinding.DialogMvGameSceneBinding;
import databinding.DialogRateGiftUnlockBinding;
import databinding.DialogShareMedalAchievementBinding;
import databinding.DialogWishBillRulesBinding;
import databinding.DialogMyChallengerBinding;
import databinding.DialogRoomTaskBinding;
import databinding.DialogShareMedalDetailBinding;
import databinding.DialogWishGiftChooseBinding;
import databinding.DialogMyChallengerIllBinding;
import databinding.DialogSameHobbyFilterBinding;
import databinding.DialogShareSongHomeRecommendBinding;
import databinding.EnterBayWindowAndCarHighBinding;
import databinding.DialogMyChallengerRankBinding;
import databinding.DialogSecondBuyAndSendBinding;
import databinding.DialogShareUserAchievementBinding;
import databinding.EnterBayWindowAndCarNormalBinding;
import databinding.DialogNewListBinding;
import databinding.DialogSetPublicContentBinding;
import databinding.DialogShareUserSpaceBinding;
import databinding.EnterBayWindowAndCarSuperBinding;

/*
 * Maps internal layout ids and layout tags to the binding objects that wrap
 * each view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * These ids run without gaps from 151 to 200, one per layout, in alphabetical order of layout
     * name. Each value must stay distinct, because they are used as case labels and duplicate
     * labels do not compile. Renumbering one changes which case a given id reaches.
     */
    private static final int LAYOUT_DIALOGMULTABLEUPLOAD = 151;

    private static final int LAYOUT_DIALOGMVGAMESCENE = 152;

    private static final int LAYOUT_DIALOGMYCHALLENGER = 153;

    private static final int LAYOUT_DIALOGMYCHALLENGERILL = 154;

    private static final int LAYOUT_DIALOGMYCHALLENGERRANK = 155;

    private static final int LAYOUT_DIALOGNEWLIST = 156;

    private static final int LAYOUT_DIALOGOFFICIALORDER = 157;

    private static final int LAYOUT_DIALOGOPENNOTIFY = 158;

    private static final int LAYOUT_DIALOGPITCHCORRECTION = 159;

    private static final int LAYOUT_DIALOGPITCHCORRECTIONPART = 160;

    private static final int LAYOUT_DIALOGPITCHNEWCORRECTION = 161;

    private static final int LAYOUT_DIALOGPLAYGUIDE = 162;

    private static final int LAYOUT_DIALOGQUICKSINGMATERIAL = 163;

    private static final int LAYOUT_DIALOGQUICKSINGSOUNDEFFECT = 164;

    private static final int LAYOUT_DIALOGRATEGIFTUNLOCK = 165;

    private static final int LAYOUT_DIALOGROOMTASK = 166;

    private static final int LAYOUT_DIALOGSAMEHOBBYFILTER = 167;

    private static final int LAYOUT_DIALOGSECONDBUYANDSEND = 168;

    private static final int LAYOUT_DIALOGSETPUBLICCONTENT = 169;

    private static final int LAYOUT_DIALOGSHARECP = 170;

    private static final int LAYOUT_DIALOGSHAREFRIENDSHIP = 171;

    private static final int LAYOUT_DIALOGSHAREFRIENDSHIPEND = 172;

    private static final int LAYOUT_DIALOGSHAREGIFTACHIEVEMENT = 173;

    private static final int LAYOUT_DIALOGSHAREGIFTDETAIL = 174;

    private static final int LAYOUT_DIALOGSHAREGIFTSUMMARY = 175;

    private static final int LAYOUT_DIALOGSHAREKTVROOM = 176;

    private static final int LAYOUT_DIALOGSHARELIVEROOM = 177;

    private static final int LAYOUT_DIALOGSHAREMEDALACHIEVEMENT = 178;

    private static final int LAYOUT_DIALOGSHAREMEDALDETAIL = 179;

    private static final int LAYOUT_DIALOGSHARESONGHOMERECOMMEND = 180;

    private static final int LAYOUT_DIALOGSHAREUSERACHIEVEMENT = 181;

    private static final int LAYOUT_DIALOGSHAREUSERSPACE = 182;

    private static final int LAYOUT_DIALOGSHAREWEBPIC = 183;

    private static final int LAYOUT_DIALOGSHOUHUHELP = 184;

    private static final int LAYOUT_DIALOGSINGSCORE = 185;

    private static final int LAYOUT_DIALOGSTAMP = 186;

    private static final int LAYOUT_DIALOGSTARVOICEPINGFEN = 187;

    private static final int LAYOUT_DIALOGSTARVOICESCORERESULT = 188;

    private static final int LAYOUT_DIALOGSTICKER = 189;

    private static final int LAYOUT_DIALOGWISHBILLCREATE = 190;

    private static final int LAYOUT_DIALOGWISHBILLRULES = 191;

    private static final int LAYOUT_DIALOGWISHGIFTCHOOSE = 192;

    private static final int LAYOUT_ENTERBAYWINDOWANDCARHIGH = 193;

    private static final int LAYOUT_ENTERBAYWINDOWANDCARNORMAL = 194;

    private static final int LAYOUT_ENTERBAYWINDOWANDCARSUPER = 195;

    private static final int LAYOUT_FRALBUMMATERIAL = 196;

    private static final int LAYOUT_FRANCHORTACITGIFTSELECTING = 197;

    private static final int LAYOUT_FRBOSSBATTLEFLOATVIEW = 198;

    private static final int LAYOUT_FRBOSSGIFTQUICKLYVIEW = 199;

    /**
     * This is the highest id in the range, so any id above 200 reaches the null return.
     */
    private static final int LAYOUT_FRGAME = 200;

    /**
     * Resolves a binding for layout ids 151 through 200. The id picks the case, and the tag must
     * then match that layout's expected tag exactly. A known id with any other tag throws, and an
     * id outside this range falls through to null. For example, id 152 with tag
     * "layout/dialog_mv_game_scene_0" yields a DialogMvGameSceneBinding. Id 152 with
     * "layout/dialog_stamp_0" throws, even though that tag is valid for id 186.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId,
            Object tag) {
        // Cases never fall through. Each one either returns a new binding or throws, so the order
        // of the cases does not affect the result.
        switch(internalId) {
        case  LAYOUT_DIALOGMULTABLEUPLOAD: {
          // The literal is the receiver of equals, so a null tag simply fails the comparison and
          // reaches the exception below instead of a NullPointerException. The match is exact and
          // case-sensitive.
          if ("layout/dialog_multable_upload_0".equals(tag)) {
            return new DialogMultableUploadBinding(component, view);
          }
          // String concatenation renders a null tag as "null", so the message still builds.
          // Throwing here keeps a tag mismatch for a known id distinct from an unknown id, which
          // returns null.
          throw new IllegalArgumentException("The tag for dialog_multable_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMVGAMESCENE: {
          // Every call builds a new binding object. Nothing here caches or reuses a binding for
          // the same view, so calling twice for one view yields two separate bindings.
          if ("layout/dialog_mv_game_scene_0".equals(tag)) {
            return new DialogMvGameSceneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mv_game_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMYCHALLENGER: {
          if ("layout/dialog_my_challenger_0".equals(tag)) {
            return new DialogMyChallengerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_my_challenger is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMYCHALLENGERILL: {
          // Like the pitch correction pair, dialog_my_challenger and dialog_my_challenger_ill
          // share a prefix but have separate ids, 153 and 154. Each case accepts only its own full
          // tag.
          if ("layout/dialog_my_challenger_ill_0".equals(tag)) {
            return new DialogMyChallengerIllBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_my_challenger_ill is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMYCHALLENGERRANK: {
          if ("layout/dialog_my_challenger_rank_0".equals(tag)) {
            return new DialogMyChallengerRankBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_my_challenger_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWLIST: {
          if ("layout/dialog_new_list_0".equals(tag)) {
            return new DialogNewListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOFFICIALORDER: {
          if ("layout/dialog_official_order_0".equals(tag)) {
            return new DialogOfficialOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_official_order is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOPENNOTIFY: {
          if ("layout/dialog_open_notify_0".equals(tag)) {
            return new DialogOpenNotifyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_open_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPITCHCORRECTION: {
          if ("layout/dialog_pitch_correction_0".equals(tag)) {
            return new DialogPitchCorrectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pitch_correction is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPITCHCORRECTIONPART: {
          // Tags are whole-string matches, so "layout/dialog_pitch_correction_part_0" is rejected
          // by the dialog_pitch_correction case at id 159, even though one layout name is a prefix
          // of the other.
          if ("layout/dialog_pitch_correction_part_0".equals(tag)) {
            return new DialogPitchCorrectionPartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pitch_correction_part is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPITCHNEWCORRECTION: {
          if ("layout/dialog_pitch_new_correction_0".equals(tag)) {
            return new DialogPitchNewCorrectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pitch_new_correction is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLAYGUIDE: {
          if ("layout/dialog_play_guide_0".equals(tag)) {
            return new DialogPlayGuideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_play_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGQUICKSINGMATERIAL: {
          if ("layout/dialog_quick_sing_material_0".equals(tag)) {
            return new DialogQuickSingMaterialBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_quick_sing_material is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGQUICKSINGSOUNDEFFECT: {
          if ("layout/dialog_quick_sing_sound_effect_0".equals(tag)) {
            return new DialogQuickSingSoundEffectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_quick_sing_sound_effect is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATEGIFTUNLOCK: {
          if ("layout/dialog_rate_gift_unlock_0".equals(tag)) {
            return new DialogRateGiftUnlockBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rate_gift_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGROOMTASK: {
          if ("layout/dialog_room_task_0".equals(tag)) {
            return new DialogRoomTaskBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_room_task is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAMEHOBBYFILTER: {
          if ("layout/dialog_same_hobby_filter_0".equals(tag)) {
            return new DialogSameHobbyFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_same_hobby_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSECONDBUYANDSEND: {
          if ("layout/dialog_second_buy_and_send_0".equals(tag)) {
            return new DialogSecondBuyAndSendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_second_buy_and_send is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETPUBLICCONTENT: {
          if ("layout/dialog_set_public_content_0".equals(tag)) {
            return new DialogSetPublicContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_set_public_content is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARECP: {
          if ("layout/dialog_share_cp_0".equals(tag)) {
            return new DialogShareCpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_cp is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHAREFRIENDSHIP: {
          if ("layout/dialog_share_friendship_0".equals(tag)) {
            return new DialogShareFriendshipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_friendship is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHAREFRIENDSHIPEND: {
          if ("layout/dialog_share_friendship_end_0".equals(tag)) {
            return new DialogShareFriendshipEndBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_friendship_end is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHAREGIFTACHIEVEMENT: {
          if ("layout/dialog_share_gift_achievement_0".equals(tag)) {
            return new DialogShareGiftAchievementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_gift_achievement is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHAREGIFTDETAIL: {
          if ("layout/dialog_share_gift_detail_0".equals(tag)) {
            return new DialogShareGiftDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_gift_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHAREGIFTSUMMARY: {
          if ("layout/dialog_share_gift_summary_0".equals(tag)) {
            return new DialogShareGiftSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_gift_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHAREKTVROOM: {
          if ("layout/dialog_share_ktv_room_0".equals(tag)) {
            return new DialogShareKtvRoomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_ktv_room is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARELIVEROOM: {
          if ("layout/dialog_share_live_room_0".equals(tag)) {
            return new DialogShareLiveRoomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_live_room is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHAREMEDALACHIEVEMENT: {
          if ("layout/dialog_share_medal_achievement_0".equals(tag)) {
            return new DialogShareMedalAchievementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_medal_achievement is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHAREMEDALDETAIL: {
          if ("layout/dialog_share_medal_detail_0".equals(tag)) {
            return new DialogShareMedalDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_medal_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARESONGHOMERECOMMEND: {
          if ("layout/dialog_share_song_home_recommend_0".equals(tag)) {
            return new DialogShareSongHomeRecommendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_song_home_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHAREUSERACHIEVEMENT: {
          if ("layout/dialog_share_user_achievement_0".equals(tag)) {
            return new DialogShareUserAchievementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_user_achievement is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHAREUSERSPACE: {
          if ("layout/dialog_share_user_space_0".equals(tag)) {
            return new DialogShareUserSpaceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_user_space is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHAREWEBPIC: {
          if ("layout/dialog_share_web_pic_0".equals(tag)) {
            return new DialogShareWebPicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_web_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOUHUHELP: {
          if ("layout/dialog_shou_hu_help_0".equals(tag)) {
            return new DialogShouHuHelpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_shou_hu_help is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSINGSCORE: {
          if ("layout/dialog_sing_score_0".equals(tag)) {
            return new DialogSingScoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sing_score is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTAMP: {
          if ("layout/dialog_stamp_0".equals(tag)) {
            return new DialogStampBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_stamp is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTARVOICEPINGFEN: {
          if ("layout/dialog_star_voice_ping_fen_0".equals(tag)) {
            return new DialogStarVoicePingFenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_star_voice_ping_fen is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTARVOICESCORERESULT: {
          if ("layout/dialog_star_voice_score_result_0".equals(tag)) {
            return new DialogStarVoiceScoreResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_star_voice_score_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTICKER: {
          if ("layout/dialog_sticker_0".equals(tag)) {
            return new DialogStickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sticker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWISHBILLCREATE: {
          if ("layout/dialog_wish_bill_create_0".equals(tag)) {
            return new DialogWishBillCreateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wish_bill_create is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWISHBILLRULES: {
          if ("layout/dialog_wish_bill_rules_0".equals(tag)) {
            return new DialogWishBillRulesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wish_bill_rules is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWISHGIFTCHOOSE: {
          if ("layout/dialog_wish_gift_choose_0".equals(tag)) {
            return new DialogWishGiftChooseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wish_gift_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTERBAYWINDOWANDCARHIGH: {
          // The three enter_bay_window_and_car layouts are separate entries with ids 193 to 195. A
          // tag for one variant never satisfies another variant's case.
          if ("layout/enter_bay_window_and_car_high_0".equals(tag)) {
            return new EnterBayWindowAndCarHighBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for enter_bay_window_and_car_high is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTERBAYWINDOWANDCARNORMAL: {
          if ("layout/enter_bay_window_and_car_normal_0".equals(tag)) {
            return new EnterBayWindowAndCarNormalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for enter_bay_window_and_car_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTERBAYWINDOWANDCARSUPER: {
          if ("layout/enter_bay_window_and_car_super_0".equals(tag)) {
            return new EnterBayWindowAndCarSuperBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for enter_bay_window_and_car_super is invalid. Received: " + tag);
        }
        case  LAYOUT_FRALBUMMATERIAL: {
          // The fr_ layouts from here on follow the same id-then-tag rule. Only the two boss
          // layouts differ, in the form of the view argument.
          if ("layout/fr_album_material_0".equals(tag)) {
            return new FrAlbumMaterialBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fr_album_material is invalid. Received: " + tag);
        }
        case  LAYOUT_FRANCHORTACITGIFTSELECTING: {
          if ("layout/fr_anchor_tacit_gift_selecting_0".equals(tag)) {
            return new FrAnchorTacitGiftSelectingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fr_anchor_tacit_gift_selecting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRBOSSBATTLEFLOATVIEW: {
          if ("layout/fr_boss_battle_float_view_0".equals(tag)) {
            // This binding is built from an array of root views rather than a single view, so the
            // one view is wrapped in a one-element array. Keep the array form if this case is
            // edited or copied. The same holds for the case below.
            return new FrBossBattleFloatViewBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for fr_boss_battle_float_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRBOSSGIFTQUICKLYVIEW: {
          if ("layout/fr_boss_gift_quickly_view_0".equals(tag)) {
            // Uses the same array form as the case above. All the other cases here pass the view
            // directly.
            return new FrBossGiftQuicklyViewBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for fr_boss_gift_quickly_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGAME: {
          if ("layout/fr_game_0".equals(tag)) {
            // Like most cases, this one passes the single view directly rather than wrapping it in
            // an array.
            return new FrGameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fr_game is invalid. Received: " + tag);
        }
      }
      // Reached only when internalId matches no case, because every matched case either returns or
      // throws. Callers must treat null as "not handled here", not as a failed tag check.
      return null;
    }

}
