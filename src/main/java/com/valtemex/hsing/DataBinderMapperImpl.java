package com.valtemex.hsing;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityMainBinding;
import app.databinding.ActivityMedalDetailBinding;
import app.databinding.ActivityMedalWallBinding;
import app.databinding.ActivityMomentVideoPreviewBinding;
import app.databinding.ActivityMoreStarAccompanyBinding;
import app.databinding.ActivityMoreStarBinding;
import app.databinding.ActivityMvEditBinding;
import app.databinding.ActivityMyPackGiftBinding;
import app.databinding.ActivityMyRoomBinding;
import app.databinding.ActivityNewMsgHalfScreenBinding;
import app.databinding.ActivityPartyCallBinding;
import app.databinding.ActivityPersonalInfoBinding;
import app.databinding.ActivityPersonalPageRecentVisitBinding;
import app.databinding.ActivityPlaybackBinding;
import app.databinding.ActivityPreviewGuideBinding;
import app.databinding.ActivityPrivateChatBinding;
import app.databinding.ActivityPropsDetailsBinding;
import app.databinding.ActivityQuickSingMainBinding;
import app.databinding.ActivityQuickSingMusicEditBinding;
import app.databinding.ActivityQuickSingMvEditBinding;
import app.databinding.ActivityQuickSingRingMsgBinding;
import app.databinding.ActivityQuickSingRingSongBinding;
import app.databinding.ActivityRankRecordBinding;
import app.databinding.ActivityReplacePreviewBinding;
import app.databinding.ActivitySetUidPwSuccBinding;
import app.databinding.ActivitySongBillPosterBinding;
import app.databinding.ActivityStarShineBinding;
import app.databinding.ActivityStartedRemindBinding;
import app.databinding.ActivitySwitchZoneBinding;
import app.databinding.ActivityTestLatencyBinding2;
import app.databinding.ActivityTestNetWorkBinding;
import app.databinding.ActivityTransactionRecordBinding;
import app.databinding.ActivityUploadCustomMvBinding;
import app.databinding.ActivityUploadWorksBinding;
import app.databinding.ActivityUserSpaceBinding;
import app.databinding.AlarmTimeBinding;
import app.databinding.BannerTacitGiftBinding;
import app.databinding.BannerWishBillBinding;
import app.databinding.BatchSendItemBinding2;
import app.databinding.BirthdayBarrageGirlBinding;
import app.databinding.ChallengeOpponentBinding;
import app.databinding.CharmPointSettingBinding;
import app.databinding.ChatCommandBinding;
import app.databinding.CherishJoinInBinding;
import app.databinding.CherishTaskItemBinding;
import app.databinding.ChorusItemBinding;
import app.databinding.ClanRankCardViewBinding;
import app.databinding.ClanSingerItemBinding;
import app.databinding.ClickableItemBinding;
import app.databinding.ComposeExpandableTextviewLayBinding;
import app.databinding.ComposedFragmentBinding;
import app.databinding.ConstraintOnlyBinding;
import app.databinding.CoverItemBinding;
import app.databinding.DialogAnchorOrderBinding;
import app.databinding.DialogAwardOpenNotifyBinding;
import app.databinding.DialogBeTreasureCandidateBinding;
import app.databinding.DialogBindPhoneBinding;
import app.databinding.DialogBrushTipsBinding;
import app.databinding.DialogBrushVerifyBinding;
import app.databinding.DialogChallengerRankBinding;
import app.databinding.DialogChallengerSearchBinding;
import app.databinding.DialogChallengerUserCardBinding;
import app.databinding.DialogChooseFriendBinding;
import app.databinding.DialogChorusGetGiftFailBinding;
import app.databinding.DialogClanPublicIllBinding;
import app.databinding.DialogCompotisionBinding;
import app.databinding.DialogConsumptionTaskRewardAchieveBinding;
import app.databinding.DialogConsumptionTaskRewardBinding;
import app.databinding.DialogCouponBinding;
import app.databinding.DialogDeeplinkCardBinding;
import app.databinding.DialogExitKroomTreasureBinding;
import app.databinding.DialogFragmentComposeFailureBinding;
import app.databinding.DialogFragmentComposeSuccessBinding;
import app.databinding.DialogFragmentDuringBossRewardBinding;
import app.databinding.DialogFragmentReceiveBossRewardBinding;
import app.databinding.DialogFriendOperationBinding;
import app.databinding.DialogGameCenterCollectBinding;
import app.databinding.DialogGameCenterSpecialCollectBinding;
import app.databinding.DialogGameMatchBinding;
import app.databinding.DialogGiftWishEditBinding;
import app.databinding.DialogGuardStarBinding;
import app.databinding.DialogGuardStarEditBinding;
import app.databinding.DialogGuideSongChooseBinding;
import app.databinding.DialogHandToolsBinding;
import app.databinding.DialogHostVolumeBinding;
import app.databinding.DialogInputBinding;
import app.databinding.DialogJoinQuickSingRingSuccBinding;
import app.databinding.DialogJudgeQuickSingBinding;
import app.databinding.DialogKRoomSelectPkBinding;
import app.databinding.DialogKolFlowerBinding;
import app.databinding.DialogKroomQuickGiveBinding;
import app.databinding.DialogKtvDrawerBinding;
import app.databinding.DialogLiveDrawerBinding;
import app.databinding.DialogLiveFaceEffectBinding;
import app.databinding.DialogLiveLinkStateBinding;
import app.databinding.DialogLiveTagListBinding;
import app.databinding.DialogLroomQuickGiveBinding;
import app.databinding.DialogMallConfirmBinding;
import app.databinding.DialogMedalAchieveBinding;
import app.databinding.DialogMedalWearBinding;
import app.databinding.DrawerGameBinding;
import app.databinding.DynamicAvatarBinding;
import app.databinding.FaceToolsBinding;
import app.databinding.FastSingItemBinding;
import app.databinding.FrHarmonyGuideBinding;
import app.databinding.FrHarmonyInviteBinding;
import app.databinding.FrHarmonyRecordBinding;
import app.databinding.FrKRoomNewUserBinding;
import app.databinding.FrKRoomNewUserInviteBinding;
import app.databinding.FrKRoomRandomMicBinding;
import app.databinding.FrKtvBgmBinding;
import app.databinding.FrKtvMusicBinding;
import app.databinding.FrKtvMusicLibBinding;
import app.databinding.FrKtvSoundBinding;
import app.databinding.FrKtvVolumeBinding;
import app.databinding.FrLivePkReceiveBinding;
import app.databinding.FrLivePkSendBinding;
import app.databinding.FrLivePkSettingBinding;
import app.databinding.FrLiveRankBinding;
import app.databinding.FrLocalMaterialBinding;
import app.databinding.FrMiniProfileBinding;
import app.databinding.FrMvpPunishBinding;
import app.databinding.FrNewUserBinding;
import app.databinding.FrPkInviteNoticeBinding;
import app.databinding.FrQualityWorksBinding;
import app.databinding.FrQuickSingEditBinding;
import app.databinding.FrRecMaterialBinding;
import app.databinding.FrSongAdjustBinding;
import app.databinding.FrTacitCrownBinding;
import app.databinding.FrTacitGiftSelectingBinding;
import app.databinding.FrTemplateBinding;
import app.databinding.FragmentAchieveBinding;
import app.databinding.FragmentAddMemorialDayBinding;
import app.databinding.FragmentBasicRecordReadyBinding;
import app.databinding.FragmentBirthdayBlessRanksListBinding;
import app.databinding.FragmentBirthdayBlessRecordListBinding;
import app.databinding.FragmentBirthdayFriendListBinding;
import app.databinding.FragmentBlessFriendBinding;
import app.databinding.FragmentCherishJoinedBinding;
import app.databinding.FragmentCircleConditionBinding;
import app.databinding.FragmentCircleEditBinding;
import app.databinding.FragmentCircleHomeBinding;
import app.databinding.FragmentCircleInfoListBinding;
import app.databinding.FragmentCircleMemberListBinding;
import app.databinding.FragmentClanBinding;
import app.databinding.FragmentClanNewBinding;
import app.databinding.FragmentClanNewRankBinding;
import app.databinding.FragmentCommunityBinding;
import app.databinding.FragmentCommunityFollowedBinding;
import app.databinding.FragmentCommunityHotBinding;
import app.databinding.FragmentCoupleMainBinding;
import app.databinding.FragmentCpMemorialDayBinding;
import app.databinding.FragmentCpMemorialDaysListBinding;
import app.databinding.FragmentCpSweetChorusBinding;
import app.databinding.FragmentCpSweetChorusMvBinding;
import app.databinding.FragmentCustomAccompanyBinding;
import app.databinding.FragmentDialogLiveCherishBinding;
import app.databinding.FragmentDialogLiveCherishBuyBinding;
import app.databinding.FragmentDiscover2Binding;
import app.databinding.FragmentFragmentsBinding;
import app.databinding.FragmentFriendsRecBinding;
import app.databinding.FragmentFriendshipSelfBinding;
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
import app.databinding.FragmentSyvaviaBinding;
import app.databinding.FragmentSyvaviaRankBinding;
import app.databinding.FragmentSyvaviaRuleBinding;
import app.databinding.FriendRelationBinding;
import app.databinding.GiftConsumptionTaskBinding;
import app.databinding.GiftItemBinding;
import app.databinding.GiftOpenDialogBinding;
import app.databinding.GrapSuccessBinding;
import app.databinding.GuidePublishSongBinding;
import app.databinding.ItemHarmonyAvatarBinding;
import app.databinding.ItemHarmonyBinding;
import app.databinding.ItemHarmonyGuideBinding;
import app.databinding.ItemHarmonyMsgBinding;
import app.databinding.ItemHistoryRankBinding;
import app.databinding.ItemHistoryRankSubBinding;
import app.databinding.ItemHomeV2Binding;
import app.databinding.ItemKChatBinding;
import app.databinding.ItemKRoomNewUserBinding;
import app.databinding.ItemKRoomNewUserInviteBinding;
import app.databinding.ItemKRoomRecommendBinding;
import app.databinding.ItemKTabBinding;
import app.databinding.ItemKillBossRewardBinding;
import app.databinding.ItemKroomModeBinding;
import app.databinding.ItemKroomMorePopBinding;
import app.databinding.ItemKtvMySongBinding;
import app.databinding.ItemKtvSoundEffectBinding;
import app.databinding.ItemLiveApplicantBinding;
import app.databinding.ItemLiveBeautyBinding;
import app.databinding.ItemLiveBlackBlockUserBinding;
import app.databinding.ItemLiveFilterBinding;
import app.databinding.ItemLiveMySongBinding;
import app.databinding.ItemLivePkSeatBinding;
import app.databinding.ItemLiveRoleBinding;
import app.databinding.ItemLiveRoomContributeAudienceBinding;
import app.databinding.ItemLiveRoomRecommendBinding;
import app.databinding.ItemLiveScreenGiftBinding;
import app.databinding.ItemLoadStateBinding;
import app.databinding.ItemMallChooseFriendBinding;
import app.databinding.ItemMallTransactionRecordBinding;
import app.databinding.ItemMaterialPhotoBinding;
import app.databinding.ItemMedalChooseBinding;
import app.databinding.ItemMedalLevelBinding;
import app.databinding.ItemMedalNewBinding;
import app.databinding.ItemMicLimitUidBinding;
import app.databinding.ItemMomentBinding;
import app.databinding.ItemMomentLivingLayoutBinding;
import app.databinding.ItemMomentPickerPhotoBinding;
import app.databinding.ItemMoreStarBinding;
import app.databinding.ItemMyChallengerBinding;
import app.databinding.ItemMyChallengerRankBinding;
import app.databinding.ItemMyGiftWishesBinding;
import app.databinding.ItemMyHarmonyBinding;
import app.databinding.ItemOfficialRoomBinding;
import app.databinding.ItemOrderAnchorBinding;
import app.databinding.ItemPartyCallBinding;
import app.databinding.ItemPartyCallEnterBannerBinding;
import app.databinding.ItemPartyCallEnterBinding;
import app.databinding.ItemPitchCorrectionPartBinding;
import app.databinding.ItemPkInviteBinding;
import app.databinding.ItemSingFastBinding;
import app.databinding.ItemSongCatalogBinding;
import app.databinding.ItemStarHomeLiveBinding;
import app.databinding.ItemStarHomeTitleBinding;
import app.databinding.ItemStartedRemindBinding;
import app.databinding.ItemSubZoneBinding;
import app.databinding.ItemSubZoneSelectedBinding;
import app.databinding.ItemSwitchZoneBinding;
import app.databinding.ItemTacitGiftSelectBinding;
import app.databinding.ItemTacitInnerBannerPagerBinding;
import app.databinding.ItemTemplateBinding;
import app.databinding.ItemTicketBinding;
import app.databinding.ItemTicketLogBinding;
import app.databinding.ItemTopicTopBinding;
import app.databinding.ItemUserAvatarBinding;
import app.databinding.ItemUserIdentificationBinding;
import app.databinding.ItemWishGiftBannerBinding;
import app.databinding.ItemWishGiftBinding;
import app.databinding.ItemWoreMedalBinding;
import app.databinding.KroomSaveSongLayoutBinding;
import app.databinding.KroomStarVoiceLayoutBinding;
import app.databinding.LayoutActivityHotTopicBinding;
import app.databinding.LayoutAdBannerBinding;
import app.databinding.LayoutAdjustSoundBinding;
import app.databinding.LayoutAdjustVolumeBinding;
import app.databinding.LayoutAnnouncementBinding;
import app.databinding.LayoutAwardAnimBinding;
import app.databinding.LayoutBirthdayFriendInfoItemBinding;
import app.databinding.LayoutBrowseMvBinding;
import app.databinding.LayoutBusinessLeadStyle1Binding;
import app.databinding.LayoutBusinessLeadStyle2Binding;
import app.databinding.LayoutCharmsViewBinding;
import app.databinding.LayoutChatBottombarBinding;
import app.databinding.LayoutCherishNameplateBinding;
import app.databinding.LayoutCircleHomeHeaderBannedBinding;
import app.databinding.LayoutCircleHomeHeaderBinding;
import app.databinding.LayoutCircleHomeMainBannedBinding;
import app.databinding.LayoutCircleInfoItemBinding;
import app.databinding.LayoutCircleMemberApplyBinding;
import app.databinding.LayoutCircleMemberEmptyBinding;
import app.databinding.LayoutCircleMemberItemBinding;
import app.databinding.LayoutCircleMemberTitleBinding;
import app.databinding.LayoutCommunityAdMessageItemBinding;
import app.databinding.LayoutCommunityHotCircleInnerItemBinding;
import app.databinding.LayoutCommunityHotCircleItemBinding;
import app.databinding.LayoutCommunityHotTopicInnerItemBinding;
import app.databinding.LayoutCommunityHotTopicItemBinding;
import app.databinding.LayoutCommunityListHotTopicItemBinding;
import app.databinding.LayoutCpIntimacyHorizontalBinding;
import app.databinding.LayoutCreateRoomBinding;
import app.databinding.LayoutItemLiveMoreFuncBinding;
import app.databinding.LayoutItemRedEnvelopeRecordBinding;
import app.databinding.LayoutKRoomFriendOprationBinding;
import app.databinding.LayoutKRoomFriendResultBinding;
import app.databinding.LayoutLink3Binding;
import app.databinding.LayoutLink5Binding;
import app.databinding.LayoutLinkContentBinding;
import app.databinding.LayoutLinkerHolderBinding;
import app.databinding.LayoutLiveAnimLayoutBinding;
import app.databinding.LayoutLiveBottomViewBinding;
import app.databinding.LayoutLiveCharmTop3Binding;
import app.databinding.LayoutLiveChatInputViewBinding;
import app.databinding.LayoutLiveCoinRewardAnnouncementBinding;
import app.databinding.LayoutLiveExitMiniBinding;
import app.databinding.LayoutLiveLeadBinding;
import app.databinding.LayoutLiveLinkBinding;
import app.databinding.LayoutLiveLinkItemViewBinding;
import app.databinding.LayoutLiveLinkSingleViewBinding;
import app.databinding.LayoutLiveLoadingBinding;
import app.databinding.LayoutLiveLyricBinding;
import app.databinding.LayoutLiveMsgViewBinding;
import app.databinding.LayoutLivePkBinding;
import app.databinding.LayoutLivePkFastBinding;
import app.databinding.LayoutLivePraiseBinding;
import app.databinding.LayoutLiveRedPacketBinding;
import app.databinding.LayoutLiveRenderBinding;
import app.databinding.LayoutLiveRoomTopBinding;
import app.databinding.LayoutLiveScreenBinding;
import app.databinding.LayoutLiveSelectGiftViewBinding;
import app.databinding.LayoutLiveUserCardDialogBinding;
import app.databinding.LayoutLyricMarkTitleBinding;
import app.databinding.LayoutMemorialDayBottomItemBinding;
import app.databinding.LayoutMemorialDayItemBinding;
import app.databinding.LayoutMomentCircleInfoBinding;
import app.databinding.LayoutMomentHomeHeaderBinding;
import app.databinding.LayoutMultiLinkerHolderBinding;
import app.databinding.LayoutPkPrepareBinding;
import app.databinding.LayoutPreviewEnterBinding;
import app.databinding.LayoutPreviewKtvBinding;
import app.databinding.LayoutPreviewKtvInfoBinding;
import app.databinding.LayoutPreviewLiveBinding;
import app.databinding.LayoutPreviewLiveInfoBinding;
import app.databinding.LayoutPreviewMicInfoBinding;
import app.databinding.LayoutPreviewMsgBinding;
import app.databinding.LayoutPropEnterBayWindowBinding;
import app.databinding.LayoutQrCodeBinding;
import app.databinding.LayoutQrCodeKtvRoomBinding;
import app.databinding.LayoutQrCodeWorksBinding;
import app.databinding.LayoutRankTopViewBinding;
import app.databinding.LayoutRecommendSongBinding;
import app.databinding.LayoutRoomBackBinding;
import app.databinding.LayoutSearchCircleInfoItemBinding;
import app.databinding.LayoutSendGiftBottomBinding;
import app.databinding.LayoutSendGiftUserInfoBinding;
import app.databinding.LayoutStarVoiceModeBinding;
import app.databinding.LayoutStarVoicePlayerBinding;
import app.databinding.LayoutStarVoiceSeatBinding;
import app.databinding.LayoutStartLiveBinding;
import app.databinding.LayoutTacitAnimBinding;
import app.databinding.LayoutTagDescBinding;
import app.databinding.LayoutUserDataFriendRelationBinding;
import app.databinding.LayoutWorkPopItemBinding;
import app.databinding.LayoutYoutubePlayerBinding;
import app.databinding.ListItemSongChorusRankSquareBinding;
import app.databinding.LiveBottomBannerWidgetBinding;
import app.databinding.LiveBottomBtnBinding;
import app.databinding.LiveLinkApplyBinding;
import app.databinding.LiveLinkViewBinding;
import app.databinding.LiveRoomBinding;
import app.databinding.MainRoomPopBinding;
import app.databinding.MedalsTabsBinding;
import app.databinding.MiddleTextCardBinding;
import app.databinding.MomentVideoSelectPreviewBinding;
import app.databinding.PageFriendRelationBinding;
import app.databinding.PkResultDialogBinding;
import app.databinding.PopChorusGiftSettingViewBinding;
import app.databinding.PopChorusHotTipsBinding;
import app.databinding.PopConsumptionTaskTipsBinding;
import app.databinding.PopFeekbackBinding;
import app.databinding.PopGiftRepeatBinding;
import app.databinding.PopGiftSelectedBinding;
import app.databinding.PopGiftUserNamingBinding;
import app.databinding.PopHarmonyMsgBinding;
import app.databinding.PopMomentSeqBinding;
import app.databinding.PopOfficialFocusBinding;
import app.databinding.PopOfficialRoomBinding;
import app.databinding.PopQuickSingRankTipsBinding;
import app.databinding.PopSearchTopicBinding2;
import app.databinding.PopSwitchLabelBinding;
import app.databinding.PopSwitchZoneBinding;
import app.databinding.PopTopicSeqBinding;
import app.databinding.PopupCpReqBinding;
import app.databinding.PopwindowJudgeIllBinding;
import app.databinding.PopwindowNormalIllBinding;
import app.databinding.PopwindowRankIllBinding;
import app.databinding.PwdStrengthLayoutBinding;
import app.databinding.QuickSingRankBinding;
import app.databinding.RankUserBinding;
import app.databinding.RecyclerItemBinding;
import app.databinding.RecyclerLoadingBinding;
import app.databinding.RoomTaskIvBeanBinding;
import app.databinding.RvItemTopFeedBinding;
import app.databinding.ScoreResultItemBinding;
import app.databinding.ScoreViewBinding;
import app.databinding.SearchLayoutBinding;
import app.databinding.SearchPageBinding;
import app.databinding.SearchSongLayoutBinding;
import app.databinding.SessionMentionedMeItemBinding;
import app.databinding.SingleImageBinding;
import app.databinding.SingleTextItemBinding;
import app.databinding.SingleViewBinding;
import app.databinding.SlotMachimePendantViewBinding;
import app.databinding.SongSingleLayoutBinding;
import app.databinding.SongStateBinding;
import app.databinding.SpoofGiftBinding;
import app.databinding.StarVoiceRecentScoreItemBinding;
import app.databinding.SwipeRecyclerBinding;
import app.databinding.TaskTitleBinding;
import app.databinding.TopicHomeBinding;
import app.databinding.TopicHomeTopHeaderBinding2;
import app.databinding.ViewCommLiveBinding;
import app.databinding.ViewCommPartyBinding;
import app.databinding.ViewCommunityMomentBinding;
import app.databinding.ViewFindFriendsBinding;
import app.databinding.ViewImSameHobbyBinding;
import app.databinding.ViewJudgeCardBinding;
import app.databinding.ViewJudgeCardNomoreBinding;
import app.databinding.ViewRedPacketMessageBinding;
import app.databinding.ViewSameHobbyCardBinding;
import app.databinding.ViewUserActivityLayBinding;
import app.databinding.ViewVideoPlayerBinding;
import app.databinding.WorldBossBinding;

import databinding.AcMaterialPreviewBinding;
import databinding.ActivityAccompanyUploadBinding;
import databinding.ActivityAccountLogin2Binding;
import databinding.ActivityBaseHalfScreenBinding;
import databinding.ActivityBirthdayRankBinding;
import databinding.ActivityBrowseHarmonyWorksBinding;
import databinding.ActivityCherishSettingHostBinding;
import databinding.ActivityChooseCustomMvPicBinding;
import databinding.ActivityClanMenberKroomsBinding;
import databinding.ActivityClanRankHomeBinding;
import databinding.ActivityCreateCustomSongsBinding;
import databinding.ActivityCropImageBinding;
import databinding.ActivityCustomSongDetailBinding;
import databinding.ActivityDownloadCutBinding;
import databinding.ActivityEarningCenterBinding;
import databinding.ActivityFeedbackDetailBinding;
import databinding.ActivityFeedbackMusicSuccBinding;
import databinding.ActivityFeedbackRecordBinding;
import databinding.ActivityFriendRelationBinding;
import databinding.ActivityGameNotifyBinding;
import databinding.ActivityGameNotifyMsgBinding;
import databinding.ActivityGiftDetailBinding;
import databinding.ActivityGlobalSearchBinding;
import databinding.ActivityGrapsingBinding;
import databinding.ActivityGrapsingEndBinding;
import databinding.ActivityGuideBinding;
import databinding.ActivityHsingChallengerActivityBinding;
import databinding.ActivityIntroductionBinding;
import databinding.ActivityKRoomVisitBinding;
import databinding.ActivityListenersBinding;
import databinding.ActivityLiveAutoResponseBinding;
import databinding.ActivityLiveBinding;
import databinding.ActivityLiveBlackBlockBinding;
import databinding.ActivityLiveCoverBinding;
import databinding.ActivityLiveEndAnchorBinding;
import databinding.ActivityLiveManagerBinding;
import databinding.ActivityLiveRoomSearchBinding;
import databinding.ActivityLiveSettingBinding;
import databinding.ActivityLiveStageAssistBinding;
import databinding.ActivityLyricMark2Binding;
import databinding.AcYoutubeFeaturedBinding;
import databinding.AiStateBinding;
import databinding.ApiConfig;
import databinding.BannerPagerBinding;
import databinding.ChallengerRankBinding;
import databinding.ChallengerSearchBinding;
import databinding.CharmRankTop3Binding;
import databinding.CherishBasicInfoBinding;
import databinding.CherishFunctionBinding;
import databinding.CherishGiftBinding;
import databinding.CherishGiftDetailBinding;
import databinding.CherishHasSettledBinding;
import databinding.CherishJoinedBinding;
import databinding.CherishListBinding;
import databinding.ClanPublicContentBinding;
import databinding.CommRecomLiveBinding;
import databinding.CommRecomPartyBinding;
import databinding.CpLevelHolder;
import databinding.DialogLiveChoseSongBinding;
import databinding.DialogLiveGiftRecordBinding;
import databinding.DialogLiveInviteBinding;
import databinding.DialogLiveMoreFuncBinding;
import databinding.DialogLiveOnlineAwardTipBinding;
import databinding.DialogLiveRedPacketOpenBinding;
import databinding.DialogLiveRedPacketRecordBinding;
import databinding.DialogMultableUploadBinding;
import databinding.DialogMvGameSceneBinding;
import databinding.DialogMyChallengerBinding;
import databinding.DialogMyChallengerIllBinding;
import databinding.DialogMyChallengerRankBinding;
import databinding.DialogNewListBinding;
import databinding.DialogOfficialOrderBinding;
import databinding.DialogOpenNotifyBinding;
import databinding.DialogPitchCorrectionBinding;
import databinding.DialogPitchCorrectionPartBinding;
import databinding.DialogPitchNewCorrectionBinding;
import databinding.DialogPlayGuideBinding;
import databinding.DialogQuickSingMaterialBinding;
import databinding.DialogQuickSingSoundEffectBinding;
import databinding.DialogRateGiftUnlockBinding;
import databinding.DialogRoomTaskBinding;
import databinding.DialogSameHobbyFilterBinding;
import databinding.DialogSecondBuyAndSendBinding;
import databinding.DialogSetPublicContentBinding;
import databinding.DialogShareCpBinding;
import databinding.DialogShareFriendshipBinding;
import databinding.DialogShareFriendshipEndBinding;
import databinding.DialogShareGiftAchievementBinding;
import databinding.DialogShareGiftDetailBinding;
import databinding.DialogShareGiftSummaryBinding;
import databinding.DialogShareKtvRoomBinding;
import databinding.DialogShareLiveRoomBinding;
import databinding.DialogShareMedalAchievementBinding;
import databinding.DialogShareMedalDetailBinding;
import databinding.DialogShareSongHomeRecommendBinding;
import databinding.DialogShareUserAchievementBinding;
import databinding.DialogShareUserSpaceBinding;
import databinding.DialogShareWebPicBinding;
import databinding.DialogShareWrapBinding;
import databinding.DialogShouHuHelpBinding;
import databinding.DialogSingScoreBinding;
import databinding.DialogStampBinding;
import databinding.DialogStarVoicePingFenBinding;
import databinding.DialogStarVoiceScoreResultBinding;
import databinding.DialogStickerBinding;
import databinding.DialogWishBillCreateBinding;
import databinding.DialogWishBillRulesBinding;
import databinding.DialogWishGiftChooseBinding;
import databinding.DrawerActivityBinding;
import databinding.DrawerFocusBinding;
import databinding.DrawerTaskBinding;
import databinding.EnterBayWindowAndCarHighBinding;
import databinding.EnterBayWindowAndCarNormalBinding;
import databinding.EnterBayWindowAndCarSuperBinding;
import databinding.EnterBayWindowBinding;
import databinding.ExcellentRecommendationBinding;
import databinding.FeedbackMusicBinding;
import databinding.FeedbackTypeBinding;
import databinding.FindFriendItemBinding;
import databinding.FrAlbumMaterialBinding;
import databinding.FrAnchorTacitGiftSelectingBinding;
import databinding.FrBossBattleFloatViewBinding;
import databinding.FrBossGiftQuicklyViewBinding;
import databinding.FrGameBinding;
import databinding.FragmentDialogKillBossBinding;
import databinding.FragmentDialogSlotMachineBinding;
import databinding.FragmentDiscover2HeadBinding;
import databinding.FragmentRoomOpenRedEnvelopeBinding;
import databinding.FragmentRoomOpenUpgradeEnvelopeBinding;
import databinding.FragmentSearchSongBinding;
import databinding.FragmentSelectSongBinding;
import databinding.FragmentSingleBinding;
import databinding.FragmentTacitAnchorNotSelectBinding;
import databinding.FragmentTacitGiftReturnBinding;
import databinding.FragmentTopicWorksBinding;
import databinding.FragmentUpgradeGiftUnlockPreviewBinding;
import databinding.FragmentUploadMomentBinding;
import databinding.FragmentUsMeBinding;
import databinding.FragmentUserDataBinding;
import databinding.FragmentWhoCanMicBinding;
import databinding.FragmentYoutubeFeaturedBinding;
import databinding.FragmentYoutubeListBinding;
import databinding.FriendIdentifySuccessBinding;
import databinding.FriendsSongBinding;
import databinding.FriendsSongCommentLoveListenBinding;
import databinding.FriendsSongContentBinding;
import databinding.GameCenterBannerBinding;
import databinding.GameCenterBinding;
import databinding.GameCenterCollectBigBinding;
import databinding.GameCenterCollectRoundBinding;
import databinding.GameCenterCollectSmallBinding;
import databinding.GameCenterLiveBannerBinding;
import databinding.GameChatBinding;
import databinding.GameChatInputViewBinding;
import databinding.GameNotifyBinding;
import databinding.GiftDetailUserBinding;
import databinding.GiftSummaryQrCodeBinding;
import databinding.GrapsingBottomViewBinding;
import databinding.GrapsingCallViewBinding;
import databinding.GrapsingChatViewBinding;
import databinding.GrapsingCountDownViewBinding;
import databinding.GrapsingFailureViewBinding;
import databinding.GrapsingGrapViewBinding;
import databinding.GrapsingGreatViewBinding;
import databinding.GrapsingItemGiftRecordBinding;
import databinding.GrapsingItemRuleBinding;
import databinding.GrapsingItemScoreRecordBinding;
import databinding.GrapsingItemSeatViewBinding;
import databinding.GrapsingItemTipsViewBinding;
import databinding.GrapsingMatchingViewBinding;
import databinding.GrapsingMicViewBinding;
import databinding.GrapsingMsgAdapter;
import databinding.GrapsingMsgViewBinding;
import databinding.GrapsingReadyViewBinding;
import databinding.GrapsingSeatLayoutBinding;
import databinding.GrapsingSingLyricLayoutBinding;
import databinding.GrapsingStateViewBinding;
import databinding.GrapsingTimeViewBinding;
import databinding.GrapsingTipsBannerViewBinding;
import databinding.GrapsingTipsViewBinding;
import databinding.GrapsingTopViewBinding;
import databinding.GridItemFragmentItemBinding;
import databinding.GuardInBinding;
import databinding.GuardStarAuthorityBinding;
import databinding.GuardStarHasNotSettledBinding;
import databinding.GuardStarKnightBinding;
import databinding.GuardStarSettlingAndSettledBinding;
import databinding.GuardTypeBinding;
import databinding.GuardTypeSuccessBinding;
import databinding.GuideSongBinding;
import databinding.HarmonyAvatarMusicBinding;
import databinding.HarmonyFocusBinding;
import databinding.HarmonyInfoBinding;
import databinding.HomeAdsBinding;
import databinding.HomeAdsSmallBinding;
import databinding.HotCircleMemberItemBinding;
import databinding.HotEntryCardItemBinding;
import databinding.IconChatViewBinding;
import databinding.ItemEmptyRoomBinding;
import databinding.ItemGrapsingBottomViewBinding;
import databinding.ItemLiveActivityBinding;
import databinding.ItemLiveAnchorRedPacketBinding;
import databinding.ItemLiveGiftRecordBinding;
import databinding.ItemLiveLoadStateBinding;
import databinding.ItemPkInviteCardBinding;
import databinding.ItemPreviewMsgBinding;
import databinding.ItemPrivateChatCardReceiveBinding;
import databinding.ItemPrivateChatCardSendBinding;
import databinding.ItemPrivateChatFriendshipBuildBinding;
import databinding.ItemPrivateChatFriendshipDelRequestBinding;
import databinding.ItemPrivateChatFriendshipDelRequestReceiveBinding;
import databinding.ItemPrivateChatFriendshipDelSuccessBinding;
import databinding.ItemPrivateChatShareUiReceiveBinding;
import databinding.ItemPrivateChatShareUiSendBinding;
import databinding.ItemPropBuyBinding;
import databinding.ItemPropBuySingleBinding;
import databinding.ItemPropMicBinding;
import databinding.ItemPropTireLoversBinding;
import databinding.ItemPropWindowBayBinding;
import databinding.ItemQuickSingRankBinding;
import databinding.ItemQuickSingRankHeadBinding;
import databinding.ItemQuickSingRingBinding;
import databinding.ItemQuickSingRingMsgBinding;
import databinding.ItemQuickSingSongLyricBinding;
import databinding.ItemQuickSingTabBinding;
import databinding.ItemRankFastSingBinding;
import databinding.ItemRankMoreBinding;
import databinding.ItemRankPagerBinding;
import databinding.ItemRecommendLiveBinding;
import databinding.ItemRecommendWorksBinding;
import databinding.ItemRecyclerviewBinding;
import databinding.ItemRichRankTop3Binding;
import databinding.ItemRmAccBinding;
import databinding.ItemRmAnchorBinding;
import databinding.ItemRmBannerBinding;
import databinding.ItemRmImgBinding;
import databinding.ItemRmKroomBinding;
import databinding.ItemRmRankBinding;
import databinding.ItemRmRoomActBinding;
import databinding.ItemRoomActPagerBinding;
import databinding.ItemRoomTaskBinding;
import databinding.ItemRoomTaskTypeBinding;
import databinding.ItemSearchHotTopicListBinding;
import databinding.ItemSearchTopicBinding;
import databinding.ItemSelectedPhotoBinding;
import databinding.ItemSelectedTopicBinding;
import databinding.ItemShareDotBinding;
import databinding.ItemShareGiftUserBinding;
import databinding.ItemShareHighGiftBinding;
import databinding.ItemShareMedalBinding;
import databinding.ItemShareOtherGiftBinding;
import databinding.ItemShareUserAchievementBinding;
import databinding.LayoutDrawerActivityBinding;
import databinding.LayoutDrawerBannerBinding;
import databinding.LayoutDrawerFocusBinding;
import databinding.LayoutDrawerModeBinding;
import databinding.LayoutDrawerTaskBinding;
import databinding.LayoutDrawerToolsBinding;
import databinding.LayoutHarmonyMusicAvatarBinding;
import databinding.LayoutHarmonyMvAvatarBinding;
import databinding.LiveScreenViewBinding;
import databinding.MomentForwardBinding;
import databinding.MomentLinkSongBinding;
import databinding.MomentShareBinding;
import databinding.MoreMenuDialog;
import databinding.NetworkUtils;
import databinding.PropDetailMicBinding;
import databinding.PropDetailTireCpBinding;
import databinding.PropDetailWindowBayBinding;
import databinding.ShareDialog;
import databinding.SongClanLayoutBinding;
import databinding.TemplateViewModel;
import databinding.TooltipConfig;
import databinding.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps data binding layouts to their generated binding classes. Each layout has an internal number
 * from 1 to 713, and getDataBinder hands each block of 50 numbers to its createBinding method.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The internal numbers run from 1 to 50 with no gaps, in the alphabetical order of the layout
   * names. Each value must stay distinct, because the compiler rejects two case labels with the
   * same value in the switch below. A new constant also needs its own case there, or its layout
   * falls through to null.
   */
  private static final int LAYOUT_ACGAMEROOM = 1;

  private static final int LAYOUT_ACHARMONYMSG = 2;

  private static final int LAYOUT_ACMATERIALPREVIEW = 3;

  private static final int LAYOUT_ACMETERIALPICKER = 4;

  private static final int LAYOUT_ACYOUTUBEFEATURED = 5;

  private static final int LAYOUT_ACTIVITYACCOMPANYUPLOAD = 6;

  private static final int LAYOUT_ACTIVITYACCOUNTLOGIN2 = 7;

  private static final int LAYOUT_ACTIVITYBASEHALFSCREEN = 8;

  private static final int LAYOUT_ACTIVITYBIRTHDAY = 9;

  private static final int LAYOUT_ACTIVITYBIRTHDAYRANK = 10;

  private static final int LAYOUT_ACTIVITYBROWSEHARMONYWORKS = 11;

  private static final int LAYOUT_ACTIVITYCHERISHJOINED = 12;

  private static final int LAYOUT_ACTIVITYCHERISHSETTINGFANS = 13;

  private static final int LAYOUT_ACTIVITYCHERISHSETTINGHOST = 14;

  private static final int LAYOUT_ACTIVITYCHOOSECUSTOMMVPIC = 15;

  private static final int LAYOUT_ACTIVITYCLANMENBERKROOMS = 16;

  private static final int LAYOUT_ACTIVITYCLANRANKHOME = 17;

  private static final int LAYOUT_ACTIVITYCREATECUSTOMSONGS = 18;

  private static final int LAYOUT_ACTIVITYCROPIMAGE = 19;

  private static final int LAYOUT_ACTIVITYCUSTOMSONGDETAIL = 20;

  private static final int LAYOUT_ACTIVITYDOWNLOADCUT = 21;

  private static final int LAYOUT_ACTIVITYEARNINGCENTER = 22;

  private static final int LAYOUT_ACTIVITYFEEDBACKDETAIL = 23;

  private static final int LAYOUT_ACTIVITYFEEDBACKIDEA = 24;

  private static final int LAYOUT_ACTIVITYFEEDBACKMUSICSUCC = 25;

  private static final int LAYOUT_ACTIVITYFEEDBACKRECORD = 26;

  private static final int LAYOUT_ACTIVITYFRIENDRELATION = 27;

  private static final int LAYOUT_ACTIVITYGAMENOTIFY = 28;

  private static final int LAYOUT_ACTIVITYGAMENOTIFYMSG = 29;

  private static final int LAYOUT_ACTIVITYGIFTDETAIL = 30;

  private static final int LAYOUT_ACTIVITYGLOBALSEARCH = 31;

  private static final int LAYOUT_ACTIVITYGRAPSING = 32;

  private static final int LAYOUT_ACTIVITYGRAPSINGEND = 33;

  private static final int LAYOUT_ACTIVITYGUIDE = 34;

  private static final int LAYOUT_ACTIVITYHSINGCHALLENGERACTIVITY = 35;

  private static final int LAYOUT_ACTIVITYINTRODUCTION = 36;

  private static final int LAYOUT_ACTIVITYKROOMTAG = 37;

  private static final int LAYOUT_ACTIVITYKROOMVISIT = 38;

  private static final int LAYOUT_ACTIVITYLISTENERS = 39;

  private static final int LAYOUT_ACTIVITYLIVE = 40;

  private static final int LAYOUT_ACTIVITYLIVEAUTORESPONSE = 41;

  private static final int LAYOUT_ACTIVITYLIVEBLACKBLOCK = 42;

  private static final int LAYOUT_ACTIVITYLIVECOVER = 43;

  private static final int LAYOUT_ACTIVITYLIVEENDANCHOR = 44;

  private static final int LAYOUT_ACTIVITYLIVEMANAGER = 45;

  private static final int LAYOUT_ACTIVITYLIVEPXSETTING = 46;

  private static final int LAYOUT_ACTIVITYLIVEROOMSEARCH = 47;

  private static final int LAYOUT_ACTIVITYLIVESETTING = 48;

  private static final int LAYOUT_ACTIVITYLIVESTAGEASSIST = 49;

  /**
   * This is the highest internal number. A layoutId above 50, or below 1, matches no case in
   * createBinding1To50.
   */
  private static final int LAYOUT_ACTIVITYLYRICMARK2 = 50;

  // Maps layout resource ids to the internal layout numbers used by the switch below.
  /**
   * One table per loaded class, shared by every instance of this mapper. The final modifier fixes
   * only the reference; the contents are still changed by put. SparseIntArray is not synchronized,
   * so all puts must finish before any thread reads from it. The 713 is only the starting
   * capacity, larger than the 500 entries put below, so those puts do not have to regrow the
   * arrays. SparseIntArray keeps its keys sorted and grows past that size when needed.
   *
   * The capacity matches the highest local id, 713, so filling the table should not need to grow
   * it. The key is the R.layout id and the value is the local id.
   *
   * This table maps a layoutId to the local id used in the switch below. The value 713 is only
   * an initial capacity, not a limit on the number of entries.
   *
   * SparseIntArray maps int keys to int values, keeps its keys sorted and finds them by binary
   * search. get on an absent key returns 0 unless a default is passed. The 713 is only an initial
   * capacity; storing more entries grows the arrays. The final modifier fixes only the reference,
   * not the contents.
   *
   * SparseIntArray keeps int keys and int values in parallel arrays without boxing. 713 only
   * presizes those arrays; it starts empty. get(key) on an absent key returns 0 rather than
   * throwing, so 0 has to mean "not found" to whoever reads it.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(713);

  static {
    // These two calls run once, in this order, when the class is loaded, before any instance
    // method can run. layoutIdMap is sized for 713 entries up front; SparseIntArray
    // grows past that if more are added, so the size is only a starting capacity.
    initLayoutIdMap();
    putLayoutIds501To713();
  }

  /**
   * Builds the binding for one layout. The tag must exactly match the tag expected for that
   * layout, or this throws IllegalArgumentException. The method is private and final, so the
   * switch is the only place a layout number becomes a binding class.
   */
  private final ViewDataBinding createBinding1To50(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // layoutId is compared against the internal numbers 1 to 50, not against layout resource ids.
    // The binding class for each number is fixed here and is not derived from the layout name. For
    // example, number 1 builds a ViewUtils and number 12 builds a TemplateViewModel, so renaming
    // classes to follow a pattern would break this mapping.
    switch(layoutId) {
      case  LAYOUT_ACGAMEROOM: {
        // The string literal comes first in equals, so a null tag gives false instead of a
        // NullPointerException. A null tag therefore reaches the throw below like any other
        // mismatch. The check is an exact string match, so a tag ending in another suffix than
        // "_0" also fails.
        if ("layout/ac_game_room_0".equals(tag)) {
          return new ViewUtils(bindingComponent, view);
        }
        // The message names the expected layout and includes the tag that was received, so a view
        // inflated from the wrong layout can be told apart from a view with no tag.
        throw new IllegalArgumentException("The tag for ac_game_room is invalid. Received: " + tag);
      }
      case  LAYOUT_ACHARMONYMSG: {
        if ("layout/ac_harmony_msg_0".equals(tag)) {
          return new GrapsingMsgAdapter(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ac_harmony_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACMATERIALPREVIEW: {
        if ("layout/ac_material_preview_0".equals(tag)) {
          return new AcMaterialPreviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ac_material_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACMETERIALPICKER: {
        if ("layout/ac_meterial_picker_0".equals(tag)) {
          return new CpLevelHolder(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ac_meterial_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACYOUTUBEFEATURED: {
        if ("layout/ac_youtube_featured_0".equals(tag)) {
          return new AcYoutubeFeaturedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ac_youtube_featured is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOMPANYUPLOAD: {
        if ("layout/activity_accompany_upload_0".equals(tag)) {
          return new ActivityAccompanyUploadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_accompany_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTLOGIN2: {
        if ("layout/activity_account_login2_0".equals(tag)) {
          return new ActivityAccountLogin2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_login2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASEHALFSCREEN: {
        if ("layout/activity_base_half_screen_0".equals(tag)) {
          return new ActivityBaseHalfScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_half_screen is invalid. Received: " + tag);
      }
      // The class built for activity_birthday is NetworkUtils, not a class named after the layout.
      // The ActivityBirthdayRankBinding case below is a separate layout with its own number, 10.
      case  LAYOUT_ACTIVITYBIRTHDAY: {
        if ("layout/activity_birthday_0".equals(tag)) {
          return new NetworkUtils(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_birthday is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBIRTHDAYRANK: {
        if ("layout/activity_birthday_rank_0".equals(tag)) {
          return new ActivityBirthdayRankBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_birthday_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBROWSEHARMONYWORKS: {
        if ("layout/activity_browse_harmony_works_0".equals(tag)) {
          return new ActivityBrowseHarmonyWorksBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_browse_harmony_works is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHERISHJOINED: {
        if ("layout/activity_cherish_joined_0".equals(tag)) {
          return new TemplateViewModel(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_cherish_joined is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHERISHSETTINGFANS: {
        if ("layout/activity_cherish_setting_fans_0".equals(tag)) {
          return new MoreMenuDialog(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_cherish_setting_fans is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHERISHSETTINGHOST: {
        if ("layout/activity_cherish_setting_host_0".equals(tag)) {
          return new ActivityCherishSettingHostBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_cherish_setting_host is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSECUSTOMMVPIC: {
        if ("layout/activity_choose_custom_mv_pic_0".equals(tag)) {
          return new ActivityChooseCustomMvPicBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_custom_mv_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLANMENBERKROOMS: {
        if ("layout/activity_clan_menber_krooms_0".equals(tag)) {
          return new ActivityClanMenberKroomsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_clan_menber_krooms is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLANRANKHOME: {
        if ("layout/activity_clan_rank_home_0".equals(tag)) {
          return new ActivityClanRankHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_clan_rank_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATECUSTOMSONGS: {
        if ("layout/activity_create_custom_songs_0".equals(tag)) {
          return new ActivityCreateCustomSongsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_custom_songs is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCROPIMAGE: {
        if ("layout/activity_crop_image_0".equals(tag)) {
          return new ActivityCropImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMSONGDETAIL: {
        if ("layout/activity_custom_song_detail_0".equals(tag)) {
          return new ActivityCustomSongDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_song_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOWNLOADCUT: {
        if ("layout/activity_download_cut_0".equals(tag)) {
          return new ActivityDownloadCutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_download_cut is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEARNINGCENTER: {
        if ("layout/activity_earning_center_0".equals(tag)) {
          return new ActivityEarningCenterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_earning_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACKDETAIL: {
        if ("layout/activity_feedback_detail_0".equals(tag)) {
          return new ActivityFeedbackDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_detail is invalid. Received: " + tag);
      }
      // Number 24, activity_feedback_idea, builds ApiConfig. Numbers 23, 25 and 26, the feedback
      // layouts around it, build classes named after their layouts.
      case  LAYOUT_ACTIVITYFEEDBACKIDEA: {
        if ("layout/activity_feedback_idea_0".equals(tag)) {
          return new ApiConfig(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_idea is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACKMUSICSUCC: {
        if ("layout/activity_feedback_music_succ_0".equals(tag)) {
          return new ActivityFeedbackMusicSuccBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_music_succ is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACKRECORD: {
        if ("layout/activity_feedback_record_0".equals(tag)) {
          return new ActivityFeedbackRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRIENDRELATION: {
        if ("layout/activity_friend_relation_0".equals(tag)) {
          return new ActivityFriendRelationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_friend_relation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMENOTIFY: {
        if ("layout/activity_game_notify_0".equals(tag)) {
          return new ActivityGameNotifyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_notify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMENOTIFYMSG: {
        if ("layout/activity_game_notify_msg_0".equals(tag)) {
          return new ActivityGameNotifyMsgBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_notify_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGIFTDETAIL: {
        if ("layout/activity_gift_detail_0".equals(tag)) {
          return new ActivityGiftDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGLOBALSEARCH: {
        if ("layout/activity_global_search_0".equals(tag)) {
          return new ActivityGlobalSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_global_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGRAPSING: {
        if ("layout/activity_syvavia_0".equals(tag)) {
          return new ActivityGrapsingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_syvavia is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGRAPSINGEND: {
        if ("layout/activity_syvavia_end_0".equals(tag)) {
          return new ActivityGrapsingEndBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_syvavia_end is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDE: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new ActivityGuideBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHSINGCHALLENGERACTIVITY: {
        if ("layout/activity_hsing_challenger_activity_0".equals(tag)) {
          return new ActivityHsingChallengerActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_hsing_challenger_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTRODUCTION: {
        if ("layout/activity_introduction_0".equals(tag)) {
          return new ActivityIntroductionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_introduction is invalid. Received: " + tag);
      }
      // activity_k_room_tag, number 37, builds TooltipConfig. activity_k_room_visit, number 38,
      // builds ActivityKRoomVisitBinding.
      case  LAYOUT_ACTIVITYKROOMTAG: {
        if ("layout/activity_k_room_tag_0".equals(tag)) {
          return new TooltipConfig(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_k_room_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKROOMVISIT: {
        if ("layout/activity_k_room_visit_0".equals(tag)) {
          return new ActivityKRoomVisitBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_k_room_visit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLISTENERS: {
        if ("layout/activity_listeners_0".equals(tag)) {
          return new ActivityListenersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_listeners is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVE: {
        if ("layout/activity_live_0".equals(tag)) {
          return new ActivityLiveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEAUTORESPONSE: {
        if ("layout/activity_live_auto_response_0".equals(tag)) {
          return new ActivityLiveAutoResponseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_auto_response is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEBLACKBLOCK: {
        if ("layout/activity_live_black_block_0".equals(tag)) {
          return new ActivityLiveBlackBlockBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_black_block is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVECOVER: {
        if ("layout/activity_live_cover_0".equals(tag)) {
          return new ActivityLiveCoverBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEENDANCHOR: {
        if ("layout/activity_live_end_anchor_0".equals(tag)) {
          return new ActivityLiveEndAnchorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_end_anchor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEMANAGER: {
        if ("layout/activity_live_manager_0".equals(tag)) {
          return new ActivityLiveManagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_manager is invalid. Received: " + tag);
      }
      // activity_live_px_setting, number 46, builds ShareDialog. Number 48 is the separate
      // activity_live_setting layout.
      case  LAYOUT_ACTIVITYLIVEPXSETTING: {
        if ("layout/activity_live_px_setting_0".equals(tag)) {
          return new ShareDialog(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_px_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEROOMSEARCH: {
        if ("layout/activity_live_room_search_0".equals(tag)) {
          return new ActivityLiveRoomSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_room_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVESETTING: {
        if ("layout/activity_live_setting_0".equals(tag)) {
          return new ActivityLiveSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVESTAGEASSIST: {
        if ("layout/activity_live_stage_assist_0".equals(tag)) {
          return new ActivityLiveStageAssistBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_stage_assist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLYRICMARK2: {
        if ("layout/activity_lyric_mark2_0".equals(tag)) {
          return new ActivityLyricMark2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lyric_mark2 is invalid. Received: " + tag);
      }
    }
    // An unknown layoutId returns null instead of throwing. Only a known number with the wrong tag
    // raises IllegalArgumentException, so callers must handle a null result for numbers outside 1
    // to 50.
    return null;
  }

  /**
   * Maps an internal layout id and the root view's tag to the ViewDataBinding subclass for that
   * layout. The part shown covers ids 51 to 100. Each id is tied to exactly one tag string and one
   * binding class.
   *
     * The ids run from 51 to 100 with no gaps, one per layout, in alphabetical order of layout
     * name. They are compile-time constants so they can serve as case labels. If two constants
     * shared a value, the switch below would not compile. Changing a value here changes which case
     * a given internalId reaches, so the number a caller passes for a layout must match the one
     * declared for it.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 51;

    private static final int LAYOUT_ACTIVITYMEDALDETAIL = 52;

    private static final int LAYOUT_ACTIVITYMEDALWALL = 53;

    private static final int LAYOUT_ACTIVITYMOMENTVIDEOPREVIEW = 54;

    private static final int LAYOUT_ACTIVITYMORESTAR = 55;

    private static final int LAYOUT_ACTIVITYMORESTARACCOMPANY = 56;

    private static final int LAYOUT_ACTIVITYMVEDIT = 57;

    private static final int LAYOUT_ACTIVITYMYPACKGIFT = 58;

    private static final int LAYOUT_ACTIVITYMYROOM = 59;

    private static final int LAYOUT_ACTIVITYNEWMSGHALFSCREEN = 60;

    private static final int LAYOUT_ACTIVITYPARTYCALL = 61;

    private static final int LAYOUT_ACTIVITYPERSONALINFO = 62;

    private static final int LAYOUT_ACTIVITYPERSONALPAGERECENTVISIT = 63;

    private static final int LAYOUT_ACTIVITYPLAYBACK = 64;

    private static final int LAYOUT_ACTIVITYPREVIEWGUIDE = 65;

    private static final int LAYOUT_ACTIVITYPRIVATECHAT = 66;

    private static final int LAYOUT_ACTIVITYPROPSDETAILS = 67;

    private static final int LAYOUT_ACTIVITYQUICKSINGMAIN = 68;

    private static final int LAYOUT_ACTIVITYQUICKSINGMUSICEDIT = 69;

    private static final int LAYOUT_ACTIVITYQUICKSINGMVEDIT = 70;

    private static final int LAYOUT_ACTIVITYQUICKSINGRING = 71;

    private static final int LAYOUT_ACTIVITYQUICKSINGRINGMSG = 72;

    private static final int LAYOUT_ACTIVITYQUICKSINGRINGSONG = 73;

    private static final int LAYOUT_ACTIVITYRANKRECORD = 74;

    private static final int LAYOUT_ACTIVITYREPLACEPREVIEW = 75;

    private static final int LAYOUT_ACTIVITYSETUIDPWSUCC = 76;

    private static final int LAYOUT_ACTIVITYSONGBILLPOSTER = 77;

    private static final int LAYOUT_ACTIVITYSTARSHINE = 78;

    private static final int LAYOUT_ACTIVITYSTARVOICEMATCHSETTINGS = 79;

    private static final int LAYOUT_ACTIVITYSTARTEDREMIND = 80;

    private static final int LAYOUT_ACTIVITYSWITCHZONE = 81;

    private static final int LAYOUT_ACTIVITYTESTLATENCY = 82;

    private static final int LAYOUT_ACTIVITYTESTNETWORK = 83;

    private static final int LAYOUT_ACTIVITYTESTSCORE = 84;

    private static final int LAYOUT_ACTIVITYTRANSACTIONRECORD = 85;

    private static final int LAYOUT_ACTIVITYUPLOADCUSTOMMV = 86;

    private static final int LAYOUT_ACTIVITYUPLOADWORKS = 87;

    private static final int LAYOUT_ACTIVITYUSERSPACE = 88;

    private static final int LAYOUT_BANNERTACITGIFT = 89;

    private static final int LAYOUT_BANNERWISHBILL = 90;

    /**
     * batch_send_item is bound by BatchSendItemBinding2 in the switch below, so the constant and
     * the class name differ by that suffix.
     */
    private static final int LAYOUT_BATCHSENDITEM = 91;

    private static final int LAYOUT_BIRTHDAYBARRAGEEMPTY = 92;

    /**
     * birthday_barrage_girl and birthday_barrage_empty sit next to each other as 93 and 92. They
     * map to unrelated binding classes, so do not assume neighbouring ids share a class.
     */
    private static final int LAYOUT_BIRTHDAYBARRAGEGIRL = 93;

    private static final int LAYOUT_CLANRANKCARDVIEW = 94;

    private static final int LAYOUT_COMPOSEEXPANDABLETEXTVIEWLAY = 95;

    private static final int LAYOUT_COMPOSEDFRAGMENT = 96;

    /**
     * databinding_holder at 97 is bound by ClickableItemBinding. The constant follows the layout
     * name, not the class.
     */
    private static final int LAYOUT_DATABINDINGHOLDER = 97;

    private static final int LAYOUT_DIALOGANCHORORDER = 98;

    private static final int LAYOUT_DIALOGAWARDOPENNOTIFY = 99;

    /**
     * This constant closes the range at 100, which matches the 51To100 in the method name. An id
     * above 100 has no case in this switch and would get null.
     */
    private static final int LAYOUT_DIALOGBETREASURECANDIDATE = 100;

    // Creates the binding for internal layout ids 51..100 after checking the root view's tag.
    private final ViewDataBinding createBinding51To100(DataBindingComponent component, View view, int internalId,
            Object tag) {
        // Every case either returns a new binding or throws, so no case can fall through into the
        // next one. Reordering the cases changes nothing, because the match is by value.
        switch(internalId) {
            case  LAYOUT_ACTIVITYMAIN: {
                // The literal is the receiver of equals, so a null tag yields false rather than a
                // NullPointerException. An untagged view falls through to the throw below, and its
                // message reads "Received: null". Only the exact "_0" tag is accepted, so the same
                // layout carrying any other suffix is rejected too. Every case in this switch
                // follows the same pattern.
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBinding(component, view);
                }
                // The message names the layout by its resource name and includes the received tag
                // as text. That makes a mismatched view identifiable even when the binding class
                // has an unrelated name.
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMEDALDETAIL: {
                if ("layout/activity_medal_detail_0".equals(tag)) {
                    return new ActivityMedalDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_medal_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMEDALWALL: {
                if ("layout/activity_medal_wall_0".equals(tag)) {
                    return new ActivityMedalWallBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_medal_wall is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMOMENTVIDEOPREVIEW: {
                if ("layout/activity_moment_video_preview_0".equals(tag)) {
                    return new ActivityMomentVideoPreviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_moment_video_preview is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMORESTAR: {
                if ("layout/activity_more_star_0".equals(tag)) {
                    return new ActivityMoreStarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_more_star is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMORESTARACCOMPANY: {
                if ("layout/activity_more_star_accompany_0".equals(tag)) {
                    return new ActivityMoreStarAccompanyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_more_star_accompany is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMVEDIT: {
                if ("layout/activity_mv_edit_0".equals(tag)) {
                    return new ActivityMvEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_mv_edit is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMYPACKGIFT: {
                if ("layout/activity_my_pack_gift_0".equals(tag)) {
                    return new ActivityMyPackGiftBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_pack_gift is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMYROOM: {
                if ("layout/activity_my_room_0".equals(tag)) {
                    return new ActivityMyRoomBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_room is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYNEWMSGHALFSCREEN: {
                if ("layout/activity_new_msg_half_screen_0".equals(tag)) {
                    return new ActivityNewMsgHalfScreenBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_new_msg_half_screen is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPARTYCALL: {
                if ("layout/activity_party_call_0".equals(tag)) {
                    return new ActivityPartyCallBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_party_call is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPERSONALINFO: {
                if ("layout/activity_personal_info_0".equals(tag)) {
                    return new ActivityPersonalInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_personal_info is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPERSONALPAGERECENTVISIT: {
                if ("layout/activity_personal_page_recent_visit_0".equals(tag)) {
                    return new ActivityPersonalPageRecentVisitBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_personal_page_recent_visit is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPLAYBACK: {
                if ("layout/activity_playback_0".equals(tag)) {
                    return new ActivityPlaybackBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_playback is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPREVIEWGUIDE: {
                if ("layout/activity_preview_guide_0".equals(tag)) {
                    return new ActivityPreviewGuideBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_preview_guide is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPRIVATECHAT: {
                if ("layout/activity_private_chat_0".equals(tag)) {
                    return new ActivityPrivateChatBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_private_chat is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPROPSDETAILS: {
                if ("layout/activity_props_details_0".equals(tag)) {
                    return new ActivityPropsDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_props_details is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYQUICKSINGMAIN: {
                if ("layout/activity_quick_sing_main_0".equals(tag)) {
                    return new ActivityQuickSingMainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_quick_sing_main is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYQUICKSINGMUSICEDIT: {
                if ("layout/activity_quick_sing_music_edit_0".equals(tag)) {
                    return new ActivityQuickSingMusicEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_quick_sing_music_edit is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYQUICKSINGMVEDIT: {
                if ("layout/activity_quick_sing_mv_edit_0".equals(tag)) {
                    return new ActivityQuickSingMvEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_quick_sing_mv_edit is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYQUICKSINGRING: {
                if ("layout/activity_quick_sing_ring_0".equals(tag)) {
                    // activity_quick_sing_ring is bound by QuickSingRankBinding, whose name does
                    // not follow the layout name. This case is the only place where the tag and
                    // the class are paired, so renaming either side must keep them matched here. A
                    // search by layout name will not find the class.
                    return new QuickSingRankBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_quick_sing_ring is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYQUICKSINGRINGMSG: {
                if ("layout/activity_quick_sing_ring_msg_0".equals(tag)) {
                    return new ActivityQuickSingRingMsgBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_quick_sing_ring_msg is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYQUICKSINGRINGSONG: {
                if ("layout/activity_quick_sing_ring_song_0".equals(tag)) {
                    return new ActivityQuickSingRingSongBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_quick_sing_ring_song is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYRANKRECORD: {
                if ("layout/activity_rank_record_0".equals(tag)) {
                    return new ActivityRankRecordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_rank_record is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYREPLACEPREVIEW: {
                if ("layout/activity_replace_preview_0".equals(tag)) {
                    return new ActivityReplacePreviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_replace_preview is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSETUIDPWSUCC: {
                if ("layout/activity_set_uid_pw_succ_0".equals(tag)) {
                    return new ActivitySetUidPwSuccBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_set_uid_pw_succ is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSONGBILLPOSTER: {
                if ("layout/activity_song_bill_poster_0".equals(tag)) {
                    return new ActivitySongBillPosterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_song_bill_poster is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSTARSHINE: {
                if ("layout/activity_star_shine_0".equals(tag)) {
                    return new ActivityStarShineBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_star_shine is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSTARVOICEMATCHSETTINGS: {
                if ("layout/activity_star_voice_match_settings_0".equals(tag)) {
                    // activity_star_voice_match_settings is bound by CharmPointSettingBinding. The
                    // two names share nothing, so this pairing has to be kept by hand when either
                    // one changes.
                    return new CharmPointSettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_star_voice_match_settings is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSTARTEDREMIND: {
                if ("layout/activity_started_remind_0".equals(tag)) {
                    return new ActivityStartedRemindBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_started_remind is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSWITCHZONE: {
                if ("layout/activity_switch_zone_0".equals(tag)) {
                    return new ActivitySwitchZoneBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_switch_zone is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYTESTLATENCY: {
                if ("layout/activity_test_latency_0".equals(tag)) {
                    // The binding class is ActivityTestLatencyBinding2, and its trailing 2 is part
                    // of the name. The tag still ends in "_0", so the two suffixes are unrelated.
                    return new ActivityTestLatencyBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_test_latency is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYTESTNETWORK: {
                if ("layout/activity_test_net_work_0".equals(tag)) {
                    return new ActivityTestNetWorkBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_test_net_work is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYTESTSCORE: {
                if ("layout/activity_test_score_0".equals(tag)) {
                    // activity_test_score is bound by ScoreViewBinding, not by a class named after
                    // the layout. The tag check above still uses the layout name.
                    return new ScoreViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_test_score is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYTRANSACTIONRECORD: {
                if ("layout/activity_transaction_record_0".equals(tag)) {
                    return new ActivityTransactionRecordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_transaction_record is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYUPLOADCUSTOMMV: {
                if ("layout/activity_upload_custom_mv_0".equals(tag)) {
                    return new ActivityUploadCustomMvBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_upload_custom_mv is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYUPLOADWORKS: {
                if ("layout/activity_upload_works_0".equals(tag)) {
                    return new ActivityUploadWorksBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_upload_works is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYUSERSPACE: {
                if ("layout/activity_user_space_0".equals(tag)) {
                    return new ActivityUserSpaceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_space is invalid. Received: " + tag);
            }
            case  LAYOUT_BANNERTACITGIFT: {
                if ("layout/banner_tacit_gift_0".equals(tag)) {
                    return new BannerTacitGiftBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for banner_tacit_gift is invalid. Received: " + tag);
            }
            case  LAYOUT_BANNERWISHBILL: {
                if ("layout/banner_wish_bill_0".equals(tag)) {
                    return new BannerWishBillBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for banner_wish_bill is invalid. Received: " + tag);
            }
            case  LAYOUT_BATCHSENDITEM: {
                if ("layout/batch_send_item_0".equals(tag)) {
                    // The binding class is BatchSendItemBinding2, with a trailing 2 that the
                    // layout name batch_send_item does not have.
                    return new BatchSendItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for batch_send_item is invalid. Received: " + tag);
            }
            case  LAYOUT_BIRTHDAYBARRAGEEMPTY: {
                if ("layout/birthday_barrage_empty_0".equals(tag)) {
                    // birthday_barrage_empty is bound by ConstraintOnlyBinding. The class name
                    // does not come from the layout name, so keep this pairing when either is
                    // renamed.
                    return new ConstraintOnlyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for birthday_barrage_empty is invalid. Received: " + tag);
            }
            case  LAYOUT_BIRTHDAYBARRAGEGIRL: {
                if ("layout/birthday_barrage_girl_0".equals(tag)) {
                    return new BirthdayBarrageGirlBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for birthday_barrage_girl is invalid. Received: " + tag);
            }
            case  LAYOUT_CLANRANKCARDVIEW: {
                if ("layout/clan_rank_card_view_0".equals(tag)) {
                    return new ClanRankCardViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for clan_rank_card_view is invalid. Received: " + tag);
            }
            case  LAYOUT_COMPOSEEXPANDABLETEXTVIEWLAY: {
                if ("layout/compose_expandable_textview_lay_0".equals(tag)) {
                    return new ComposeExpandableTextviewLayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for compose_expandable_textview_lay is invalid. Received: " + tag);
            }
            case  LAYOUT_COMPOSEDFRAGMENT: {
                if ("layout/composed_fragment_0".equals(tag)) {
                    return new ComposedFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for composed_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DATABINDINGHOLDER: {
                if ("layout/databinding_holder_0".equals(tag)) {
                    // databinding_holder is bound by ClickableItemBinding. The error message below
                    // names the layout, not this class, so a failure here points to
                    // databinding_holder.
                    return new ClickableItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for databinding_holder is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGANCHORORDER: {
                if ("layout/dialog_anchor_order_0".equals(tag)) {
                    return new DialogAnchorOrderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_anchor_order is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGAWARDOPENNOTIFY: {
                if ("layout/dialog_award_open_notify_0".equals(tag)) {
                    return new DialogAwardOpenNotifyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_award_open_notify is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGBETREASURECANDIDATE: {
                if ("layout/dialog_be_treasure_candidate_0".equals(tag)) {
                    return new DialogBeTreasureCandidateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_be_treasure_candidate is invalid. Received: " + tag);
            }
        }
        // Any internalId that matches none of the cases ends here and gets null instead of an
        // exception. That includes every id outside 51..100. A caller must therefore tell two
        // outcomes apart: null means "not handled by this method", while IllegalArgumentException
        // means "known layout, but the view carries the wrong tag". A new LAYOUT_ constant
        // declared above without a matching case here also silently returns null.
        return null;
    }

  /**
   * Maps a layout id plus the tag found on a view's root to the generated binding class for that
   * layout. This file covers only the dialog layouts, ids 101 to 150, listed in alphabetical order
   * of layout name.
   *
   * Returns a new binding for internalId in 101..150 when tag matches that layout, and throws
   * IllegalArgumentException when the id is known but the tag is not the one expected. Any other
   * id returns null. bindingComponent and view are passed straight to the binding constructor and
   * are not checked here.
   */
  private final ViewDataBinding createBinding101To150(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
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

  /*
   * Maps internal layout ids and layout tags to the binding objects that wrap
   * each view.
   *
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
    private final ViewDataBinding createBinding151To200(DataBindingComponent component, View view, int internalId,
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

  /**
   * Part of the data binding mapper that turns an inflated view and its layout id into the generated
   * binding class for that layout. Each layout id has exactly one binding class, and the view's root
   * tag must name the same layout before that class is built.
   */
  // Maps layout ids 201 to 250 to their generated binding classes, checking each layout tag
  // and returning null for unknown ids.
  private final ViewDataBinding createBinding201To250(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // Each case body is its own brace block that ends in a return or a throw, so no case can fall
    // through into the next. Case order has no effect on which branch runs. Ids must stay unique
    // within the switch, or it will not compile.
    switch(layoutId) {
      // To add a layout here, three things must agree: the case id, the tag literal
      // "layout/<name>_0", and the binding class built for it. An id that points at the wrong
      // class would build that class over a view it does not describe.
      case  201: {
        // The literal is the receiver of equals, so a null tag gives false and reaches the throw
        // below rather than a NullPointerException. The match is exact and case-sensitive: a view
        // whose tag names another layout, or the same layout with a different suffix, is rejected
        // even when the id is right.
        if ("layout/fr_harmony_guide_0".equals(tag)) {
          return new FrHarmonyGuideBinding(component, view);
        }
        // A known id with the wrong tag fails loudly instead of returning null. That keeps a
        // binding class from being built over a view tree whose layout it was not generated for.
        // The message joins the tag by string conversion, so a missing tag shows as "null".
        throw new IllegalArgumentException("The tag for fr_harmony_guide is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/fr_harmony_invite_0".equals(tag)) {
          return new FrHarmonyInviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_harmony_invite is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/fr_harmony_record_0".equals(tag)) {
          return new FrHarmonyRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_harmony_record is invalid. Received: " + tag);
      }
      // This tag and the next one share the prefix "fr_k_room_new_user". equals compares the whole
      // string, so "layout/fr_k_room_new_user_invite_0" never matches this case.
      case  204: {
        if ("layout/fr_k_room_new_user_0".equals(tag)) {
          return new FrKRoomNewUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_k_room_new_user is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/fr_k_room_new_user_invite_0".equals(tag)) {
          return new FrKRoomNewUserInviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_k_room_new_user_invite is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/fr_k_room_random_mic_0".equals(tag)) {
          return new FrKRoomRandomMicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_k_room_random_mic is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/fr_ktv_bgm_0".equals(tag)) {
          return new FrKtvBgmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_ktv_bgm is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/fr_ktv_music_0".equals(tag)) {
          return new FrKtvMusicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_ktv_music is invalid. Received: " + tag);
      }
      // The same holds for "fr_ktv_music" and "fr_ktv_music_lib". Each tag matches only its own
      // case, whatever prefix it shares with another.
      case  209: {
        if ("layout/fr_ktv_music_lib_0".equals(tag)) {
          return new FrKtvMusicLibBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_ktv_music_lib is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/fr_ktv_sound_0".equals(tag)) {
          return new FrKtvSoundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_ktv_sound is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/fr_ktv_volume_0".equals(tag)) {
          return new FrKtvVolumeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_ktv_volume is invalid. Received: " + tag);
      }
      case  212: {
        if ("layout/fr_live_pk_receive_0".equals(tag)) {
          return new FrLivePkReceiveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_live_pk_receive is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/fr_live_pk_send_0".equals(tag)) {
          return new FrLivePkSendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_live_pk_send is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/fr_live_pk_setting_0".equals(tag)) {
          return new FrLivePkSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_live_pk_setting is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/fr_live_rank_0".equals(tag)) {
          return new FrLiveRankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_live_rank is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/fr_local_material_0".equals(tag)) {
          return new FrLocalMaterialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_local_material is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/fr_mini_profile_0".equals(tag)) {
          return new FrMiniProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_mini_profile is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/fr_mvp_punish_0".equals(tag)) {
          return new FrMvpPunishBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_mvp_punish is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/fr_new_user_0".equals(tag)) {
          return new FrNewUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_new_user is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/fr_pk_invite_notice_0".equals(tag)) {
          return new FrPkInviteNoticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_pk_invite_notice is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/fr_quality_works_0".equals(tag)) {
          return new FrQualityWorksBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_quality_works is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/fr_quick_sing_edit_0".equals(tag)) {
          return new FrQuickSingEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_quick_sing_edit is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/fr_rec_material_0".equals(tag)) {
          return new FrRecMaterialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_rec_material is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/fr_song_adjust_0".equals(tag)) {
          return new FrSongAdjustBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_song_adjust is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/fr_tacit_crown_0".equals(tag)) {
          return new FrTacitCrownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_tacit_crown is invalid. Received: " + tag);
      }
      case  226: {
        if ("layout/fr_tacit_gift_selecting_0".equals(tag)) {
          return new FrTacitGiftSelectingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_tacit_gift_selecting is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/fr_template_0".equals(tag)) {
          return new FrTemplateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fr_template is invalid. Received: " + tag);
      }
      // From here on the layout names start with "fragment_" rather than "fr_". The tag literal
      // must copy the layout name exactly as written, prefix included.
      case  228: {
        if ("layout/fragment_achieve_0".equals(tag)) {
          return new FragmentAchieveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_achieve is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/fragment_add_memorial_day_0".equals(tag)) {
          return new FragmentAddMemorialDayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_memorial_day is invalid. Received: " + tag);
      }
      case  230: {
        if ("layout/fragment_basic_record_ready_0".equals(tag)) {
          return new FragmentBasicRecordReadyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_basic_record_ready is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/fragment_birthday_bless_ranks_list_0".equals(tag)) {
          return new FragmentBirthdayBlessRanksListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_birthday_bless_ranks_list is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/fragment_birthday_bless_record_list_0".equals(tag)) {
          return new FragmentBirthdayBlessRecordListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_birthday_bless_record_list is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/fragment_birthday_friend_list_0".equals(tag)) {
          return new FragmentBirthdayFriendListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_birthday_friend_list is invalid. Received: " + tag);
      }
      case  234: {
        if ("layout/fragment_bless_friend_0".equals(tag)) {
          return new FragmentBlessFriendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bless_friend is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/fragment_cherish_joined_0".equals(tag)) {
          return new FragmentCherishJoinedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cherish_joined is invalid. Received: " + tag);
      }
      case  236: {
        if ("layout/fragment_circle_condition_0".equals(tag)) {
          return new FragmentCircleConditionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_condition is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/fragment_circle_edit_0".equals(tag)) {
          return new FragmentCircleEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_edit is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/fragment_circle_home_0".equals(tag)) {
          return new FragmentCircleHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_home is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout/fragment_circle_info_list_0".equals(tag)) {
          return new FragmentCircleInfoListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_info_list is invalid. Received: " + tag);
      }
      case  240: {
        if ("layout/fragment_circle_member_list_0".equals(tag)) {
          return new FragmentCircleMemberListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_member_list is invalid. Received: " + tag);
      }
      // "fragment_clan", "fragment_clan_new" and "fragment_clan_new_rank" nest as prefixes of one
      // another. Only an exact tag picks one of them.
      case  241: {
        if ("layout/fragment_clan_0".equals(tag)) {
          return new FragmentClanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clan is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/fragment_clan_new_0".equals(tag)) {
          return new FragmentClanNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clan_new is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/fragment_clan_new_rank_0".equals(tag)) {
          return new FragmentClanNewRankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clan_new_rank is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/fragment_community_0".equals(tag)) {
          return new FragmentCommunityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
      }
      case  245: {
        if ("layout/fragment_community_followed_0".equals(tag)) {
          return new FragmentCommunityFollowedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_followed is invalid. Received: " + tag);
      }
      case  246: {
        if ("layout/fragment_community_hot_0".equals(tag)) {
          return new FragmentCommunityHotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_hot is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/fragment_couple_main_0".equals(tag)) {
          return new FragmentCoupleMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_couple_main is invalid. Received: " + tag);
      }
      // "fragment_cp_memorial_day" and "fragment_cp_memorial_days_list" differ only after "day".
      // The "_0" suffix and exact equals keep the two apart.
      case  248: {
        if ("layout/fragment_cp_memorial_day_0".equals(tag)) {
          return new FragmentCpMemorialDayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cp_memorial_day is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/fragment_cp_memorial_days_list_0".equals(tag)) {
          return new FragmentCpMemorialDaysListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cp_memorial_days_list is invalid. Received: " + tag);
      }
      // This is the top of the 201 to 250 range. An id of 251 or above finds no case here and
      // returns null.
      case  250: {
        if ("layout/fragment_cp_sweet_chorus_0".equals(tag)) {
          return new FragmentCpSweetChorusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cp_sweet_chorus is invalid. Received: " + tag);
      }
    }
    // Only ids with no case reach here. Every matched id either returns a binding or throws, so
    // null means "not in this range", never "tag mismatch".
    return null;
  }

  /**
   * Builds generated bindings for the layouts numbered 251 to 300. The id and the tag must both name
   * the same layout, so a root view whose tag belongs to another layout is rejected even when its id
   * falls in this range.
   *
   * Maps layout ids 251 to 300 to their generated bindings, checking the root view's tag first.
   */
  private final ViewDataBinding createBinding251To300(DataBindingComponent component, View view,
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

  /**
   * Maps a layout id plus the root view's tag to the binding class for that layout. The returned
   * bindings come from two packages, databinding and app.databinding, so an import from either may
   * back a case.
   *
     * Turns an inflated root view into its generated binding after checking that the view's tag
     * names the layout the id stands for. Returns null for ids it has no case for, and throws
     * IllegalArgumentException when the id has a case but the tag does not match.
     */
    private final ViewDataBinding createBinding301To350(DataBindingComponent component,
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

  /**
   * Maps layout resource ids to binding instances. The id chooses the binding class, and the root
   * view's tag must match that layout before any binding is built. A binding is never built from the
   * id alone.
   */
    // Creates the binding for layout ids 351..400 after checking the root view's tag.
    private final ViewDataBinding createBinding351To400(DataBindingComponent component, View view, int localizedLayoutResId, Object localizedTag) {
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
                    return new databinding.DrawerGameBinding(component, view);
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

  /**
   * Maps data-binding layout ids to their binding classes. In the part shown, each id from 401 to
   * 450 is paired with exactly one tag string and one binding class. An id, its tag literal, its
   * message and its constructor must therefore be changed together.
   */
    // Creates the binding for layout ids 401 to 450 after checking the root view's tag.
    private final ViewDataBinding createBinding401To450(DataBindingComponent component, View view,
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

  /**
   * This class turns a local layout id and the tag on a layout's root view into the matching binding
   * object. Each id accepts exactly one tag string. Adding or renaming a layout means changing the
   * case label, the tag literal, the binding class and the error text together.
   */
  // Maps local layout ids 451-500 to their bindings, checking the view's tag first.
  private final ViewDataBinding createBinding451To500(DataBindingComponent component, View view,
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

  /**
   * Maps numeric layout ids to the binding class for each layout. createBinding501To550 handles ids 501 to
   * 550. Every id is tied to exactly one layout name, one expected root tag and one binding class.
   */
  // Creates the binding for layout ids 501-550 after checking the root view's tag.
  private final ViewDataBinding createBinding501To550(DataBindingComponent component, View view, int layoutId, Object tag)
  {
    // Ids run from 501 to 550 in the alphabetical order of the layout names, from item_sing_fast
    // to layout_create_room. For each case, the number, the tag literal and the binding class must
    // all refer to the same layout. If one drifts, a correctly tagged view is rejected, or it is
    // bound with another layout's class.
    switch(layoutId) {
      // Example: for id 501 the root tag must be exactly "layout/item_sing_fast_0". Both the
      // "layout/" prefix and the "_0" suffix are part of the match, so "item_sing_fast" or
      // "layout/item_sing_fast" is rejected.
      case 501:
        // equals is called on the literal rather than on tag. A null tag, or a tag that is not a
        // String, therefore gives false instead of a NullPointerException, and execution goes on
        // to the throw below.
        if ("layout/item_sing_fast_0".equals(tag)) {
          return new ItemSingFastBinding(component, view);
        }
        // Every case ends in either a return or a throw, so no case falls through into the next
        // one. The message appends the received tag as given, and a null tag prints as "null".
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_sing_fast is invalid. Received: ").append(tag).toString());

      case 502:
        if ("layout/item_song_catalog_0".equals(tag)) {
          return new ItemSongCatalogBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_song_catalog is invalid. Received: ").append(tag).toString());

      case 503:
        if ("layout/item_star_home_live_0".equals(tag)) {
          return new ItemStarHomeLiveBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_star_home_live is invalid. Received: ").append(tag).toString());

      case 504:
        if ("layout/item_star_home_title_0".equals(tag)) {
          return new ItemStarHomeTitleBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_star_home_title is invalid. Received: ").append(tag).toString());

      case 505:
        if ("layout/item_started_remind_0".equals(tag)) {
          return new ItemStartedRemindBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_started_remind is invalid. Received: ").append(tag).toString());

      case 506:
        if ("layout/item_sub_zone_0".equals(tag)) {
          return new ItemSubZoneBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_sub_zone is invalid. Received: ").append(tag).toString());

      case 507:
        if ("layout/item_sub_zone_selected_0".equals(tag)) {
          return new ItemSubZoneSelectedBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_sub_zone_selected is invalid. Received: ").append(tag).toString());

      case 508:
        if ("layout/item_switch_zone_0".equals(tag)) {
          return new ItemSwitchZoneBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_switch_zone is invalid. Received: ").append(tag).toString());

      case 509:
        if ("layout/item_tacit_gift_select_0".equals(tag)) {
          return new ItemTacitGiftSelectBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_tacit_gift_select is invalid. Received: ").append(tag).toString());

      case 510:
        if ("layout/item_tacit_inner_banner_pager_0".equals(tag)) {
          return new ItemTacitInnerBannerPagerBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_tacit_inner_banner_pager is invalid. Received: ").append(tag).toString());

      case 511:
        if ("layout/item_template_0".equals(tag)) {
          return new ItemTemplateBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_template is invalid. Received: ").append(tag).toString());

      case 512:
        if ("layout/item_ticket_0".equals(tag)) {
          return new ItemTicketBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_ticket is invalid. Received: ").append(tag).toString());

      case 513:
        if ("layout/item_ticket_log_0".equals(tag)) {
          return new ItemTicketLogBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_ticket_log is invalid. Received: ").append(tag).toString());

      case 514:
        if ("layout/item_topic_top_0".equals(tag)) {
          return new ItemTopicTopBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_topic_top is invalid. Received: ").append(tag).toString());

      case 515:
        if ("layout/item_user_avatar_0".equals(tag)) {
          return new ItemUserAvatarBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_user_avatar is invalid. Received: ").append(tag).toString());

      case 516:
        if ("layout/item_user_identification_0".equals(tag)) {
          return new ItemUserIdentificationBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_user_identification is invalid. Received: ").append(tag).toString());

      case 517:
        if ("layout/item_wish_gift_0".equals(tag)) {
          return new ItemWishGiftBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_wish_gift is invalid. Received: ").append(tag).toString());

      case 518:
        if ("layout/item_wish_gift_banner_0".equals(tag)) {
          return new ItemWishGiftBannerBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_wish_gift_banner is invalid. Received: ").append(tag).toString());

      case 519:
        if ("layout/item_wore_medal_0".equals(tag)) {
          return new ItemWoreMedalBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for item_wore_medal is invalid. Received: ").append(tag).toString());

      case 520:
        if ("layout/kroom_save_song_layout_0".equals(tag)) {
          return new KroomSaveSongLayoutBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for kroom_save_song_layout is invalid. Received: ").append(tag).toString());

      // Unlike most cases here, id 521 is built with the constructor that takes an array of root
      // views.
      case 521:
        if ("layout/kroom_star_voice_layout_0".equals(tag)) {
          // The single root view is wrapped in a one-element array to match that constructor.
          // Passing the bare view would call a different constructor.
          return new KroomStarVoiceLayoutBinding(component, new View[] {
              view
          });
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for kroom_star_voice_layout is invalid. Received: ").append(tag).toString());

      case 522:
        if ("layout/layout_activity_hot_topic_0".equals(tag)) {
          return new LayoutActivityHotTopicBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_activity_hot_topic is invalid. Received: ").append(tag).toString());

      case 523:
        if ("layout/layout_ad_banner_0".equals(tag)) {
          return new LayoutAdBannerBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_ad_banner is invalid. Received: ").append(tag).toString());

      case 524:
        if ("layout/layout_adjust_sound_0".equals(tag)) {
          return new LayoutAdjustSoundBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_adjust_sound is invalid. Received: ").append(tag).toString());

      case 525:
        if ("layout/layout_adjust_volume_0".equals(tag)) {
          return new LayoutAdjustVolumeBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_adjust_volume is invalid. Received: ").append(tag).toString());

      case 526:
        if ("layout/layout_announcement_0".equals(tag)) {
          return new LayoutAnnouncementBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_announcement is invalid. Received: ").append(tag).toString());

      // Id 527 is the only other case in this range that uses the View array constructor. Keep it
      // that way unless that binding class's constructor changes.
      case 527:
        if ("layout/layout_award_anim_0".equals(tag)) {
          // As with 521, the one root view goes in as the only element of the array.
          return new LayoutAwardAnimBinding(component, new View[] {
              view
          });
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_award_anim is invalid. Received: ").append(tag).toString());

      case 528:
        if ("layout/layout_birthday_friend_info_item_0".equals(tag)) {
          return new LayoutBirthdayFriendInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_birthday_friend_info_item is invalid. Received: ").append(tag).toString());

      case 529:
        if ("layout/layout_browse_mv_0".equals(tag)) {
          return new LayoutBrowseMvBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_browse_mv is invalid. Received: ").append(tag).toString());

      case 530:
        if ("layout/layout_business_lead_style1_0".equals(tag)) {
          return new LayoutBusinessLeadStyle1Binding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_business_lead_style1 is invalid. Received: ").append(tag).toString());

      case 531:
        if ("layout/layout_business_lead_style2_0".equals(tag)) {
          return new LayoutBusinessLeadStyle2Binding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_business_lead_style2 is invalid. Received: ").append(tag).toString());

      case 532:
        if ("layout/layout_charms_view_0".equals(tag)) {
          return new LayoutCharmsViewBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_charms_view is invalid. Received: ").append(tag).toString());

      case 533:
        if ("layout/layout_chat_bottombar_0".equals(tag)) {
          return new LayoutChatBottombarBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_chat_bottombar is invalid. Received: ").append(tag).toString());

      case 534:
        if ("layout/layout_cherish_nameplate_0".equals(tag)) {
          return new LayoutCherishNameplateBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_cherish_nameplate is invalid. Received: ").append(tag).toString());

      case 535:
        if ("layout/layout_circle_home_header_0".equals(tag)) {
          return new LayoutCircleHomeHeaderBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_circle_home_header is invalid. Received: ").append(tag).toString());

      case 536:
        if ("layout/layout_circle_home_header_banned_0".equals(tag)) {
          return new LayoutCircleHomeHeaderBannedBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_circle_home_header_banned is invalid. Received: ").append(tag).toString());

      case 537:
        if ("layout/layout_circle_home_main_banned_0".equals(tag)) {
          return new LayoutCircleHomeMainBannedBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_circle_home_main_banned is invalid. Received: ").append(tag).toString());

      case 538:
        if ("layout/layout_circle_info_item_0".equals(tag)) {
          return new LayoutCircleInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_circle_info_item is invalid. Received: ").append(tag).toString());

      case 539:
        if ("layout/layout_circle_member_apply_0".equals(tag)) {
          return new LayoutCircleMemberApplyBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_circle_member_apply is invalid. Received: ").append(tag).toString());

      case 540:
        if ("layout/layout_circle_member_empty_0".equals(tag)) {
          return new LayoutCircleMemberEmptyBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_circle_member_empty is invalid. Received: ").append(tag).toString());

      case 541:
        if ("layout/layout_circle_member_item_0".equals(tag)) {
          return new LayoutCircleMemberItemBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_circle_member_item is invalid. Received: ").append(tag).toString());

      case 542:
        if ("layout/layout_circle_member_title_0".equals(tag)) {
          return new LayoutCircleMemberTitleBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_circle_member_title is invalid. Received: ").append(tag).toString());

      case 543:
        if ("layout/layout_community_ad_message_item_0".equals(tag)) {
          return new LayoutCommunityAdMessageItemBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_community_ad_message_item is invalid. Received: ").append(tag).toString());

      case 544:
        if ("layout/layout_community_hot_circle_inner_item_0".equals(tag)) {
          return new LayoutCommunityHotCircleInnerItemBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_community_hot_circle_inner_item is invalid. Received: ").append(tag).toString());

      case 545:
        if ("layout/layout_community_hot_circle_item_0".equals(tag)) {
          return new LayoutCommunityHotCircleItemBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_community_hot_circle_item is invalid. Received: ").append(tag).toString());

      case 546:
        if ("layout/layout_community_hot_topic_inner_item_0".equals(tag)) {
          return new LayoutCommunityHotTopicInnerItemBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_community_hot_topic_inner_item is invalid. Received: ").append(tag).toString());

      case 547:
        if ("layout/layout_community_hot_topic_item_0".equals(tag)) {
          return new LayoutCommunityHotTopicItemBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_community_hot_topic_item is invalid. Received: ").append(tag).toString());

      case 548:
        if ("layout/layout_community_list_hot_topic_item_0".equals(tag)) {
          return new LayoutCommunityListHotTopicItemBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_community_list_hot_topic_item is invalid. Received: ").append(tag).toString());

      case 549:
        if ("layout/layout_cp_intimacy_horizontal_0".equals(tag)) {
          return new LayoutCpIntimacyHorizontalBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_cp_intimacy_horizontal is invalid. Received: ").append(tag).toString());

      case 550:
        if ("layout/layout_create_room_0".equals(tag)) {
          return new LayoutCreateRoomBinding(component, view);
        }
        throw new IllegalArgumentException((new StringBuilder()).append("The tag for layout_create_room is invalid. Received: ").append(tag).toString());

    }
    // Any id outside 501 to 550 ends up here and gets null rather than an exception, so the caller
    // must check for null before using the result. A known id with a wrong tag throws instead, so
    // null always means the id is not in this range, never a tag mismatch.
    return null;
  }

  /**
   * Maps internal layout ids to binding classes. Every branch checks the root view's tag before
   * constructing, so a view is never handed to a class paired with a different layout id.
   */
  // Creates the binding for layout ids 551..600 after checking the root view's tag.
  private final ViewDataBinding createBinding551To600(DataBindingComponent component, View view,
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
          return new LayoutDrawerActivityBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_drawer_activity is invalid. Received: " + tag);
      }
      case  562: {
        if ("layout/layout_drawer_banner_0".equals(tag)) {
          return new LayoutDrawerBannerBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_drawer_banner is invalid. Received: " + tag);
      }
      case  563: {
        if ("layout/layout_drawer_focus_0".equals(tag)) {
          return new LayoutDrawerFocusBinding(component, new View[]{view});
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
          return new LayoutDrawerModeBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_drawer_mode is invalid. Received: " + tag);
      }
      case  566: {
        if ("layout/layout_drawer_task_0".equals(tag)) {
          return new LayoutDrawerTaskBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_drawer_task is invalid. Received: " + tag);
      }
      case  567: {
        if ("layout/layout_drawer_tools_0".equals(tag)) {
          return new LayoutDrawerToolsBinding(component, new View[]{view});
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
          return new LayoutHarmonyMusicAvatarBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_harmony_music_avatar is invalid. Received: " + tag);
      }
      case  589: {
        if ("layout/layout_harmony_mv_avatar_0".equals(tag)) {
          return new LayoutHarmonyMvAvatarBinding(component, new View[]{view});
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

  /*
   * Private factory that turns a layout id and view into the matching generated binding
   * for layout ids 601 to 650.
   *
   * Builds the generated binding for one inflated root view, for layout ids 601 to 650 only. The
   * id picks the binding class, and the root's tag must then confirm it, so a view from one layout
   * cannot be bound with another layout's class. Ids outside this range give null; a listed id
   * whose tag does not match throws.
   */
  private final ViewDataBinding createBinding601To650(DataBindingComponent component, View view, int layoutId,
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

  /**
   * Maps layout ids and their tags to generated binding objects.
   *
   * Builds the binding for layout ids 651 to 700. The id picks the binding class, and the view's
   * tag must then equal the exact string for that layout, or the call throws. An id outside this
   * range returns null instead of throwing, so a null result always means "id not handled here"
   * and never "tag mismatch".
   */
  private final ViewDataBinding createBinding651To700(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // There is no default branch, so an unknown id falls out of the switch to the null return
    // below. Keep one case per id: a duplicate case value does not compile, and a missing id
    // quietly yields null.
    switch(layoutId) {
      // Each case ties one layout id to one tag string and one binding class. All three must
      // change together, because the id chooses the case and the tag is then checked against that
      // case's string only.
      case 651: {
        // The literal is the receiver of equals, so a null tag does not throw NullPointerException
        // here. It fails the comparison and reaches the IllegalArgumentException with "Received:
        // null". Only the "_0" form of the tag is accepted; the same layout name with any other
        // suffix is rejected just like a wrong layout.
        if ("layout/layout_rank_top_view_0".equals(tag)) {
          return new LayoutRankTopViewBinding(component, view);
        }
        // The message names the layout resource rather than the binding class. It prints the
        // received tag through string concatenation, which works for any tag type, including null.
        throw new IllegalArgumentException("The tag for layout_rank_top_view is invalid. Received: " + tag);
      }
      case 652: {
        if ("layout/layout_recommend_song_0".equals(tag)) {
          return new LayoutRecommendSongBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recommend_song is invalid. Received: " + tag);
      }
      case 653: {
        if ("layout/layout_room_back_0".equals(tag)) {
          return new LayoutRoomBackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_room_back is invalid. Received: " + tag);
      }
      case 654: {
        if ("layout/layout_search_circle_info_item_0".equals(tag)) {
          return new LayoutSearchCircleInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_circle_info_item is invalid. Received: " + tag);
      }
      case 655: {
        if ("layout/layout_send_gift_bottom_0".equals(tag)) {
          return new LayoutSendGiftBottomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_send_gift_bottom is invalid. Received: " + tag);
      }
      case 656: {
        if ("layout/layout_send_gift_user_info_0".equals(tag)) {
          return new LayoutSendGiftUserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_send_gift_user_info is invalid. Received: " + tag);
      }
      case 657: {
        if ("layout/layout_star_voice_mode_0".equals(tag)) {
          return new LayoutStarVoiceModeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_star_voice_mode is invalid. Received: " + tag);
      }
      case 658: {
        if ("layout/layout_star_voice_player_0".equals(tag)) {
          return new LayoutStarVoicePlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_star_voice_player is invalid. Received: " + tag);
      }
      case 659: {
        if ("layout/layout_star_voice_seat_0".equals(tag)) {
          return new LayoutStarVoiceSeatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_star_voice_seat is invalid. Received: " + tag);
      }
      case 660: {
        if ("layout/layout_start_live_0".equals(tag)) {
          return new LayoutStartLiveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_start_live is invalid. Received: " + tag);
      }
      case 661: {
        if ("layout/layout_tacit_anim_0".equals(tag)) {
          // This binding is constructed from an array of root views, so the single view is passed
          // as a one-element array. Ids 665, 668 and 705 use the same form. Switching a case
          // between the plain view and the array form must match what that class's constructor
          // takes.
          return new LayoutTacitAnimBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_tacit_anim is invalid. Received: " + tag);
      }
      case 662: {
        if ("layout/layout_tag_desc_0".equals(tag)) {
          return new LayoutTagDescBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tag_desc is invalid. Received: " + tag);
      }
      case 663: {
        if ("layout/layout_user_data_friend_relation_0".equals(tag)) {
          return new LayoutUserDataFriendRelationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_user_data_friend_relation is invalid. Received: " + tag);
      }
      case 664: {
        if ("layout/layout_work_pop_item_0".equals(tag)) {
          return new LayoutWorkPopItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_work_pop_item is invalid. Received: " + tag);
      }
      case 665: {
        if ("layout/layout_youtube_player_0".equals(tag)) {
          return new LayoutYoutubePlayerBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_youtube_player is invalid. Received: " + tag);
      }
      case 666: {
        if ("layout/list_item_song_chorus_rank_square_0".equals(tag)) {
          return new ListItemSongChorusRankSquareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_song_chorus_rank_square is invalid. Received: " + tag);
      }
      case 667: {
        if ("layout/live_bottom_banner_widget_0".equals(tag)) {
          return new LiveBottomBannerWidgetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for live_bottom_banner_widget is invalid. Received: " + tag);
      }
      case 668: {
        if ("layout/live_link_view_0".equals(tag)) {
          return new LiveLinkViewBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for live_link_view is invalid. Received: " + tag);
      }
      case 669: {
        if ("layout/main_room_pop_0".equals(tag)) {
          return new MainRoomPopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_room_pop is invalid. Received: " + tag);
      }
      case 670: {
        if ("layout/moment_video_select_preview_0".equals(tag)) {
          return new MomentVideoSelectPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for moment_video_select_preview is invalid. Received: " + tag);
      }
      case 671: {
        if ("layout/page_friend_relation_0".equals(tag)) {
          return new PageFriendRelationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for page_friend_relation is invalid. Received: " + tag);
      }
      case 672: {
        if ("layout/pop_chorus_gift_setting_view_0".equals(tag)) {
          return new PopChorusGiftSettingViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_chorus_gift_setting_view is invalid. Received: " + tag);
      }
      case 673: {
        if ("layout/pop_chorus_hot_tips_0".equals(tag)) {
          return new PopChorusHotTipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_chorus_hot_tips is invalid. Received: " + tag);
      }
      case 674: {
        if ("layout/pop_consumption_task_tips_0".equals(tag)) {
          return new PopConsumptionTaskTipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_consumption_task_tips is invalid. Received: " + tag);
      }
      case 675: {
        if ("layout/pop_feekback_0".equals(tag)) {
          return new PopFeekbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_feekback is invalid. Received: " + tag);
      }
      case 676: {
        if ("layout/pop_gift_repeat_0".equals(tag)) {
          return new PopGiftRepeatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_gift_repeat is invalid. Received: " + tag);
      }
      case 677: {
        if ("layout/pop_gift_selected_0".equals(tag)) {
          return new PopGiftSelectedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_gift_selected is invalid. Received: " + tag);
      }
      case 678: {
        if ("layout/pop_gift_user_naming_0".equals(tag)) {
          return new PopGiftUserNamingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_gift_user_naming is invalid. Received: " + tag);
      }
      case 679: {
        if ("layout/pop_harmony_msg_0".equals(tag)) {
          return new PopHarmonyMsgBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_harmony_msg is invalid. Received: " + tag);
      }
      case 680: {
        if ("layout/pop_moment_seq_0".equals(tag)) {
          return new PopMomentSeqBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_moment_seq is invalid. Received: " + tag);
      }
      case 681: {
        if ("layout/pop_official_focus_0".equals(tag)) {
          return new PopOfficialFocusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_official_focus is invalid. Received: " + tag);
      }
      case 682: {
        if ("layout/pop_official_room_0".equals(tag)) {
          return new PopOfficialRoomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_official_room is invalid. Received: " + tag);
      }
      case 683: {
        if ("layout/pop_quick_sing_rank_tips_0".equals(tag)) {
          return new PopQuickSingRankTipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_quick_sing_rank_tips is invalid. Received: " + tag);
      }
      case 684: {
        if ("layout/pop_search_topic_0".equals(tag)) {
          // The class name ends in 2 while the layout is pop_search_topic. The tag and the message
          // both use the layout name, so searching for the class name will not find this tag.
          return new PopSearchTopicBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_search_topic is invalid. Received: " + tag);
      }
      case 685: {
        if ("layout/pop_switch_label_0".equals(tag)) {
          return new PopSwitchLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_switch_label is invalid. Received: " + tag);
      }
      case 686: {
        if ("layout/pop_switch_zone_0".equals(tag)) {
          return new PopSwitchZoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_switch_zone is invalid. Received: " + tag);
      }
      case 687: {
        if ("layout/pop_topic_seq_0".equals(tag)) {
          return new PopTopicSeqBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_topic_seq is invalid. Received: " + tag);
      }
      case 688: {
        if ("layout/popup_cp_req_0".equals(tag)) {
          return new PopupCpReqBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_cp_req is invalid. Received: " + tag);
      }
      case 689: {
        if ("layout/popwindow_judge_ill_0".equals(tag)) {
          return new PopwindowJudgeIllBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_judge_ill is invalid. Received: " + tag);
      }
      case 690: {
        if ("layout/popwindow_normal_ill_0".equals(tag)) {
          return new PopwindowNormalIllBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_normal_ill is invalid. Received: " + tag);
      }
      case 691: {
        if ("layout/popwindow_rank_ill_0".equals(tag)) {
          return new PopwindowRankIllBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_rank_ill is invalid. Received: " + tag);
      }
      case 692: {
        if ("layout/pwd_strength_layout_0".equals(tag)) {
          return new PwdStrengthLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pwd_strength_layout is invalid. Received: " + tag);
      }
      case 693: {
        if ("layout/room_task_iv_bean_0".equals(tag)) {
          return new RoomTaskIvBeanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for room_task_iv_bean is invalid. Received: " + tag);
      }
      case 694: {
        if ("layout/rv_item_top_feed_0".equals(tag)) {
          return new RvItemTopFeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_top_feed is invalid. Received: " + tag);
      }
      case 695: {
        if ("layout/search_layout_0".equals(tag)) {
          return new SearchLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_layout is invalid. Received: " + tag);
      }
      case 696: {
        if ("layout/search_song_layout_0".equals(tag)) {
          return new SearchSongLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_song_layout is invalid. Received: " + tag);
      }
      case 697: {
        if ("layout/session_mentioned_me_item_0".equals(tag)) {
          return new SessionMentionedMeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for session_mentioned_me_item is invalid. Received: " + tag);
      }
      case 698: {
        if ("layout/single_view_0".equals(tag)) {
          return new SingleViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for single_view is invalid. Received: " + tag);
      }
      case 699: {
        if ("layout/slot_machime_pendant_view_0".equals(tag)) {
          return new SlotMachimePendantViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for slot_machime_pendant_view is invalid. Received: " + tag);
      }
      // This is the highest id handled here. Ids from 701 up belong to createBinding701To750, so
      // a new id past 700 needs its case there and not here.
      case 700: {
        if ("layout/song_single_layout_0".equals(tag)) {
          return new SongSingleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for song_single_layout is invalid. Received: " + tag);
      }
    }
    // This is reached only when no case matched, because every matched case either returns a
    // binding or throws. Treat null as an unknown id, not as a failed tag check.
    return null;
  }

  /**
   * Same contract as createBinding651To700, but for ids 701 to 713. The two ranges do not overlap,
   * so at most one of the two methods returns non-null for any id. An id in neither range, such as
   * 650 or 714, gets null from both.
   */
  private final ViewDataBinding createBinding701To750(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    switch(layoutId) {
      case 701: {
        if ("layout/star_voice_recent_score_item_0".equals(tag)) {
          return new StarVoiceRecentScoreItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for star_voice_recent_score_item is invalid. Received: " + tag);
      }
      case 702: {
        if ("layout/topic_home_top_header_0".equals(tag)) {
          // As with id 684, the class name carries a trailing 2 that the layout name lacks. The
          // tag and message use topic_home_top_header.
          return new TopicHomeTopHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for topic_home_top_header is invalid. Received: " + tag);
      }
      case 703: {
        if ("layout/view_comm_live_0".equals(tag)) {
          return new ViewCommLiveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_comm_live is invalid. Received: " + tag);
      }
      case 704: {
        if ("layout/view_comm_party_0".equals(tag)) {
          return new ViewCommPartyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_comm_party is invalid. Received: " + tag);
      }
      case 705: {
        if ("layout/view_community_moment_0".equals(tag)) {
          // The view is passed as a one-element array, as for ids 661, 665 and 668.
          return new ViewCommunityMomentBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_community_moment is invalid. Received: " + tag);
      }
      case 706: {
        if ("layout/view_find_friends_0".equals(tag)) {
          return new ViewFindFriendsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_find_friends is invalid. Received: " + tag);
      }
      case 707: {
        if ("layout/view_im_same_hobby_0".equals(tag)) {
          return new ViewImSameHobbyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_im_same_hobby is invalid. Received: " + tag);
      }
      case 708: {
        if ("layout/view_judge_card_0".equals(tag)) {
          return new ViewJudgeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_judge_card is invalid. Received: " + tag);
      }
      case 709: {
        if ("layout/view_judge_card_nomore_0".equals(tag)) {
          return new ViewJudgeCardNomoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_judge_card_nomore is invalid. Received: " + tag);
      }
      case 710: {
        if ("layout/view_red_packet_message_0".equals(tag)) {
          return new ViewRedPacketMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_red_packet_message is invalid. Received: " + tag);
      }
      case 711: {
        if ("layout/view_same_hobby_card_0".equals(tag)) {
          return new ViewSameHobbyCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_same_hobby_card is invalid. Received: " + tag);
      }
      case 712: {
        if ("layout/view_user_activity_lay_0".equals(tag)) {
          return new ViewUserActivityLayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_user_activity_lay is invalid. Received: " + tag);
      }
      case 713: {
        if ("layout/view_video_player_0".equals(tag)) {
          return new ViewVideoPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_video_player is invalid. Received: " + tag);
      }
    }
    // An unknown id ends here, with the same meaning of null as in createBinding651To700.
    return null;
  }

  // Static lookup table that maps layout resource ids to their binding indices.
  /**
   * Fills the table with one entry per layout, numbered 1 through 500 with no gaps and no repeats.
   * The numbers follow the alphabetical order of the layout names, not the numeric order of the
   * resource ids. Adding a layout anywhere but the end therefore shifts every later number by one,
   * and anything that relies on a given number must change in step. Each number must stay unique:
   * two layouts sharing one would be indistinguishable to a reader of the table.
   * SparseIntArray.put replaces the value of an existing key, so running this twice writes the
   * same 500 pairs again without adding entries. If two names resolved to the same id, the later
   * put would win silently.
   */
  private static void initLayoutIdMap() {
    // Numbering starts at 1, not 0. SparseIntArray.get(key) returns 0 for a key that was never
    // put, so leaving 0 unused lets a lookup result of 0 mean "this layout has no entry" instead
    // of colliding with a real index.
    layoutIdMap.put(R.layout.ac_game_room, 1);
    layoutIdMap.put(R.layout.ac_harmony_msg, 2);
    layoutIdMap.put(R.layout.ac_material_preview, 3);
    layoutIdMap.put(R.layout.ac_meterial_picker, 4);
    layoutIdMap.put(R.layout.ac_youtube_featured, 5);
    // "ac_" sorts before "activity_" for the same reason. The third characters compare as '_'
    // (0x5F) against 't' (0x74), so the four "ac_" layouts take 1 to 4 and "activity_" starts at
    // 6.
    layoutIdMap.put(R.layout.activity_accompany_upload, 6);
    // Digits sort below '_' and letters ('2' is 0x32). A layout named "activity_account_login"
    // without the 2 would come just before this line and take index 7.
    layoutIdMap.put(R.layout.activity_account_login2, 7);
    layoutIdMap.put(R.layout.activity_base_half_screen, 8);
    layoutIdMap.put(R.layout.activity_birthday, 9);
    layoutIdMap.put(R.layout.activity_birthday_rank, 10);
    layoutIdMap.put(R.layout.activity_browse_harmony_works, 11);
    layoutIdMap.put(R.layout.activity_cherish_joined, 12);
    layoutIdMap.put(R.layout.activity_cherish_setting_fans, 13);
    layoutIdMap.put(R.layout.activity_cherish_setting_host, 14);
    layoutIdMap.put(R.layout.activity_choose_custom_mv_pic, 15);
    layoutIdMap.put(R.layout.activity_clan_menber_krooms, 16);
    layoutIdMap.put(R.layout.activity_clan_rank_home, 17);
    layoutIdMap.put(R.layout.activity_create_custom_songs, 18);
    layoutIdMap.put(R.layout.activity_crop_image, 19);
    layoutIdMap.put(R.layout.activity_custom_song_detail, 20);
    layoutIdMap.put(R.layout.activity_download_cut, 21);
    layoutIdMap.put(R.layout.activity_earning_center, 22);
    layoutIdMap.put(R.layout.activity_feedback_detail, 23);
    layoutIdMap.put(R.layout.activity_feedback_idea, 24);
    layoutIdMap.put(R.layout.activity_feedback_music_succ, 25);
    layoutIdMap.put(R.layout.activity_feedback_record, 26);
    layoutIdMap.put(R.layout.activity_friend_relation, 27);
    layoutIdMap.put(R.layout.activity_game_notify, 28);
    layoutIdMap.put(R.layout.activity_game_notify_msg, 29);
    layoutIdMap.put(R.layout.activity_gift_detail, 30);
    layoutIdMap.put(R.layout.activity_global_search, 31);
    layoutIdMap.put(R.layout.activity_syvavia, 32);
    layoutIdMap.put(R.layout.activity_syvavia_end, 33);
    layoutIdMap.put(R.layout.activity_guide, 34);
    layoutIdMap.put(R.layout.activity_hsing_challenger_activity, 35);
    layoutIdMap.put(R.layout.activity_introduction, 36);
    layoutIdMap.put(R.layout.activity_k_room_tag, 37);
    layoutIdMap.put(R.layout.activity_k_room_visit, 38);
    layoutIdMap.put(R.layout.activity_listeners, 39);
    layoutIdMap.put(R.layout.activity_live, 40);
    layoutIdMap.put(R.layout.activity_live_auto_response, 41);
    layoutIdMap.put(R.layout.activity_live_black_block, 42);
    layoutIdMap.put(R.layout.activity_live_cover, 43);
    layoutIdMap.put(R.layout.activity_live_end_anchor, 44);
    layoutIdMap.put(R.layout.activity_live_manager, 45);
    layoutIdMap.put(R.layout.activity_live_px_setting, 46);
    layoutIdMap.put(R.layout.activity_live_room_search, 47);
    layoutIdMap.put(R.layout.activity_live_setting, 48);
    layoutIdMap.put(R.layout.activity_live_stage_assist, 49);
    layoutIdMap.put(R.layout.activity_lyric_mark2, 50);
    layoutIdMap.put(R.layout.activity_main, 51);
    layoutIdMap.put(R.layout.activity_medal_detail, 52);
    layoutIdMap.put(R.layout.activity_medal_wall, 53);
    layoutIdMap.put(R.layout.activity_moment_video_preview, 54);
    layoutIdMap.put(R.layout.activity_more_star, 55);
    layoutIdMap.put(R.layout.activity_more_star_accompany, 56);
    layoutIdMap.put(R.layout.activity_mv_edit, 57);
    layoutIdMap.put(R.layout.activity_my_pack_gift, 58);
    layoutIdMap.put(R.layout.activity_my_room, 59);
    layoutIdMap.put(R.layout.activity_new_msg_half_screen, 60);
    layoutIdMap.put(R.layout.activity_party_call, 61);
    layoutIdMap.put(R.layout.activity_personal_info, 62);
    layoutIdMap.put(R.layout.activity_personal_page_recent_visit, 63);
    layoutIdMap.put(R.layout.activity_playback, 64);
    layoutIdMap.put(R.layout.activity_preview_guide, 65);
    layoutIdMap.put(R.layout.activity_private_chat, 66);
    layoutIdMap.put(R.layout.activity_props_details, 67);
    layoutIdMap.put(R.layout.activity_quick_sing_main, 68);
    layoutIdMap.put(R.layout.activity_quick_sing_music_edit, 69);
    layoutIdMap.put(R.layout.activity_quick_sing_mv_edit, 70);
    layoutIdMap.put(R.layout.activity_quick_sing_ring, 71);
    layoutIdMap.put(R.layout.activity_quick_sing_ring_msg, 72);
    layoutIdMap.put(R.layout.activity_quick_sing_ring_song, 73);
    layoutIdMap.put(R.layout.activity_rank_record, 74);
    layoutIdMap.put(R.layout.activity_replace_preview, 75);
    layoutIdMap.put(R.layout.activity_set_uid_pw_succ, 76);
    layoutIdMap.put(R.layout.activity_song_bill_poster, 77);
    layoutIdMap.put(R.layout.activity_star_shine, 78);
    layoutIdMap.put(R.layout.activity_star_voice_match_settings, 79);
    layoutIdMap.put(R.layout.activity_started_remind, 80);
    layoutIdMap.put(R.layout.activity_switch_zone, 81);
    layoutIdMap.put(R.layout.activity_test_latency, 82);
    layoutIdMap.put(R.layout.activity_test_net_work, 83);
    layoutIdMap.put(R.layout.activity_test_score, 84);
    layoutIdMap.put(R.layout.activity_transaction_record, 85);
    layoutIdMap.put(R.layout.activity_upload_custom_mv, 86);
    layoutIdMap.put(R.layout.activity_upload_works, 87);
    layoutIdMap.put(R.layout.activity_user_space, 88);
    // First non-"activity_" entry after 88. "activity_user_space" is the last "activity_" name,
    // and 'b' follows 'a'. Index 89 starts the "banner_" names.
    layoutIdMap.put(R.layout.banner_tacit_gift, 89);
    layoutIdMap.put(R.layout.banner_wish_bill, 90);
    layoutIdMap.put(R.layout.batch_send_item, 91);
    layoutIdMap.put(R.layout.birthday_barrage_empty, 92);
    layoutIdMap.put(R.layout.birthday_barrage_girl, 93);
    layoutIdMap.put(R.layout.clan_rank_card_view, 94);
    layoutIdMap.put(R.layout.compose_expandable_textview_lay, 95);
    // "compose_expandable..." (95) precedes "composed_fragment" (96) because '_' sorts below 'd'.
    // Layout names are all lower case, so the order is plain character order with '_' placed
    // before every letter.
    layoutIdMap.put(R.layout.composed_fragment, 96);
    layoutIdMap.put(R.layout.databinding_holder, 97);
    // "dialog_" entries span 98 to 192. "databinding_holder" (97) sorts before them because 'a'
    // sorts below 'i' in the second character.
    layoutIdMap.put(R.layout.dialog_anchor_order, 98);
    layoutIdMap.put(R.layout.dialog_award_open_notify, 99);
    layoutIdMap.put(R.layout.dialog_be_treasure_candidate, 100);
    layoutIdMap.put(R.layout.dialog_bind_phone, 101);
    layoutIdMap.put(R.layout.dialog_brush_tips, 102);
    layoutIdMap.put(R.layout.dialog_brush_verify, 103);
    layoutIdMap.put(R.layout.dialog_challenger_rank, 104);
    layoutIdMap.put(R.layout.dialog_challenger_result, 105);
    layoutIdMap.put(R.layout.dialog_challenger_search, 106);
    layoutIdMap.put(R.layout.dialog_challenger_user_card, 107);
    layoutIdMap.put(R.layout.dialog_choose_friend, 108);
    layoutIdMap.put(R.layout.dialog_chorus_get_gift_fail, 109);
    layoutIdMap.put(R.layout.dialog_chorus_get_gift_success, 110);
    layoutIdMap.put(R.layout.dialog_clan_public_ill, 111);
    layoutIdMap.put(R.layout.dialog_compotision, 112);
    layoutIdMap.put(R.layout.dialog_consumption_task_reward, 113);
    layoutIdMap.put(R.layout.dialog_consumption_task_reward_achieve, 114);
    layoutIdMap.put(R.layout.dialog_coupon, 115);
    layoutIdMap.put(R.layout.dialog_deeplink_card, 116);
    layoutIdMap.put(R.layout.dialog_exit_kroom_treasure, 117);
    layoutIdMap.put(R.layout.dialog_face_tools, 118);
    layoutIdMap.put(R.layout.dialog_fragment_compose_failure, 119);
    layoutIdMap.put(R.layout.dialog_fragment_compose_success, 120);
    layoutIdMap.put(R.layout.dialog_fragment_during_boss_reward, 121);
    layoutIdMap.put(R.layout.dialog_fragment_receive_boss_reward, 122);
    layoutIdMap.put(R.layout.dialog_fragment_receive_fragment, 123);
    layoutIdMap.put(R.layout.dialog_friend_operation, 124);
    layoutIdMap.put(R.layout.dialog_game_center_collect, 125);
    layoutIdMap.put(R.layout.dialog_game_center_special_collect, 126);
    layoutIdMap.put(R.layout.dialog_game_match, 127);
    layoutIdMap.put(R.layout.dialog_gift_wish_edit, 128);
    layoutIdMap.put(R.layout.dialog_guard_star, 129);
    layoutIdMap.put(R.layout.dialog_guard_star_edit, 130);
    layoutIdMap.put(R.layout.dialog_guide_publish_song, 131);
    layoutIdMap.put(R.layout.dialog_guide_song_choose, 132);
    layoutIdMap.put(R.layout.dialog_hand_tools, 133);
    layoutIdMap.put(R.layout.dialog_host_volume, 134);
    layoutIdMap.put(R.layout.dialog_input, 135);
    layoutIdMap.put(R.layout.dialog_join_quick_sing_ring_succ, 136);
    layoutIdMap.put(R.layout.dialog_judge_quick_sing, 137);
    layoutIdMap.put(R.layout.dialog_k_room_select_pk, 138);
    layoutIdMap.put(R.layout.dialog_kol_flower, 139);
    layoutIdMap.put(R.layout.dialog_kroom_quick_give, 140);
    layoutIdMap.put(R.layout.dialog_ktv_drawer, 141);
    layoutIdMap.put(R.layout.dialog_live_drawer, 142);
    layoutIdMap.put(R.layout.dialog_live_face_effect, 143);
    layoutIdMap.put(R.layout.dialog_live_link_apply, 144);
    layoutIdMap.put(R.layout.dialog_live_link_state, 145);
    layoutIdMap.put(R.layout.dialog_live_tag_list, 146);
    layoutIdMap.put(R.layout.dialog_lroom_quick_give, 147);
    layoutIdMap.put(R.layout.dialog_mall_confirm, 148);
    layoutIdMap.put(R.layout.dialog_medal_achieve, 149);
    layoutIdMap.put(R.layout.dialog_medal_wear, 150);
    layoutIdMap.put(R.layout.dialog_multable_upload, 151);
    layoutIdMap.put(R.layout.dialog_mv_game_scene, 152);
    layoutIdMap.put(R.layout.dialog_my_challenger, 153);
    layoutIdMap.put(R.layout.dialog_my_challenger_ill, 154);
    layoutIdMap.put(R.layout.dialog_my_challenger_rank, 155);
    layoutIdMap.put(R.layout.dialog_new_list, 156);
    layoutIdMap.put(R.layout.dialog_official_order, 157);
    layoutIdMap.put(R.layout.dialog_open_notify, 158);
    layoutIdMap.put(R.layout.dialog_pitch_correction, 159);
    layoutIdMap.put(R.layout.dialog_pitch_correction_part, 160);
    layoutIdMap.put(R.layout.dialog_pitch_new_correction, 161);
    layoutIdMap.put(R.layout.dialog_play_guide, 162);
    layoutIdMap.put(R.layout.dialog_quick_sing_material, 163);
    layoutIdMap.put(R.layout.dialog_quick_sing_sound_effect, 164);
    layoutIdMap.put(R.layout.dialog_rate_gift_unlock, 165);
    layoutIdMap.put(R.layout.dialog_room_task, 166);
    layoutIdMap.put(R.layout.dialog_same_hobby_filter, 167);
    layoutIdMap.put(R.layout.dialog_second_buy_and_send, 168);
    layoutIdMap.put(R.layout.dialog_set_public_content, 169);
    layoutIdMap.put(R.layout.dialog_share_cp, 170);
    layoutIdMap.put(R.layout.dialog_share_friendship, 171);
    layoutIdMap.put(R.layout.dialog_share_friendship_end, 172);
    layoutIdMap.put(R.layout.dialog_share_gift_achievement, 173);
    layoutIdMap.put(R.layout.dialog_share_gift_detail, 174);
    layoutIdMap.put(R.layout.dialog_share_gift_summary, 175);
    layoutIdMap.put(R.layout.dialog_share_ktv_room, 176);
    layoutIdMap.put(R.layout.dialog_share_live_room, 177);
    layoutIdMap.put(R.layout.dialog_share_medal_achievement, 178);
    layoutIdMap.put(R.layout.dialog_share_medal_detail, 179);
    layoutIdMap.put(R.layout.dialog_share_song_home_recommend, 180);
    layoutIdMap.put(R.layout.dialog_share_user_achievement, 181);
    layoutIdMap.put(R.layout.dialog_share_user_space, 182);
    layoutIdMap.put(R.layout.dialog_share_web_pic, 183);
    layoutIdMap.put(R.layout.dialog_shou_hu_help, 184);
    layoutIdMap.put(R.layout.dialog_sing_score, 185);
    layoutIdMap.put(R.layout.dialog_stamp, 186);
    layoutIdMap.put(R.layout.dialog_star_voice_ping_fen, 187);
    layoutIdMap.put(R.layout.dialog_star_voice_score_result, 188);
    layoutIdMap.put(R.layout.dialog_sticker, 189);
    layoutIdMap.put(R.layout.dialog_wish_bill_create, 190);
    layoutIdMap.put(R.layout.dialog_wish_bill_rules, 191);
    layoutIdMap.put(R.layout.dialog_wish_gift_choose, 192);
    // The three "enter_bay_window_and_car_" layouts are ordered by their last word: "high",
    // "normal", "super". So 193 to 195 follow letter order, not any size order.
    layoutIdMap.put(R.layout.enter_bay_window_and_car_high, 193);
    layoutIdMap.put(R.layout.enter_bay_window_and_car_normal, 194);
    layoutIdMap.put(R.layout.enter_bay_window_and_car_super, 195);
    layoutIdMap.put(R.layout.fr_album_material, 196);
    layoutIdMap.put(R.layout.fr_anchor_tacit_gift_selecting, 197);
    layoutIdMap.put(R.layout.fr_boss_battle_float_view, 198);
    layoutIdMap.put(R.layout.fr_boss_gift_quickly_view, 199);
    layoutIdMap.put(R.layout.fr_game, 200);
    layoutIdMap.put(R.layout.fr_harmony_guide, 201);
    layoutIdMap.put(R.layout.fr_harmony_invite, 202);
    layoutIdMap.put(R.layout.fr_harmony_record, 203);
    layoutIdMap.put(R.layout.fr_k_room_new_user, 204);
    layoutIdMap.put(R.layout.fr_k_room_new_user_invite, 205);
    layoutIdMap.put(R.layout.fr_k_room_random_mic, 206);
    layoutIdMap.put(R.layout.fr_ktv_bgm, 207);
    layoutIdMap.put(R.layout.fr_ktv_music, 208);
    layoutIdMap.put(R.layout.fr_ktv_music_lib, 209);
    layoutIdMap.put(R.layout.fr_ktv_sound, 210);
    layoutIdMap.put(R.layout.fr_ktv_volume, 211);
    layoutIdMap.put(R.layout.fr_live_pk_receive, 212);
    layoutIdMap.put(R.layout.fr_live_pk_send, 213);
    layoutIdMap.put(R.layout.fr_live_pk_setting, 214);
    layoutIdMap.put(R.layout.fr_live_rank, 215);
    layoutIdMap.put(R.layout.fr_local_material, 216);
    layoutIdMap.put(R.layout.fr_mini_profile, 217);
    layoutIdMap.put(R.layout.fr_mvp_punish, 218);
    layoutIdMap.put(R.layout.fr_new_user, 219);
    layoutIdMap.put(R.layout.fr_pk_invite_notice, 220);
    layoutIdMap.put(R.layout.fr_quality_works, 221);
    layoutIdMap.put(R.layout.fr_quick_sing_edit, 222);
    layoutIdMap.put(R.layout.fr_rec_material, 223);
    layoutIdMap.put(R.layout.fr_song_adjust, 224);
    layoutIdMap.put(R.layout.fr_tacit_crown, 225);
    layoutIdMap.put(R.layout.fr_tacit_gift_selecting, 226);
    layoutIdMap.put(R.layout.fr_template, 227);
    // "fr_" entries end at 227 before the first "fragment_" entry because '_' (0x5F) sorts below
    // 'a' (0x61). That makes "fr_" less than "fra". A new "fr_" layout belongs in the block above,
    // not here.
    layoutIdMap.put(R.layout.fragment_achieve, 228);
    layoutIdMap.put(R.layout.fragment_add_memorial_day, 229);
    layoutIdMap.put(R.layout.fragment_basic_record_ready, 230);
    layoutIdMap.put(R.layout.fragment_birthday_bless_ranks_list, 231);
    layoutIdMap.put(R.layout.fragment_birthday_bless_record_list, 232);
    layoutIdMap.put(R.layout.fragment_birthday_friend_list, 233);
    layoutIdMap.put(R.layout.fragment_bless_friend, 234);
    layoutIdMap.put(R.layout.fragment_cherish_joined, 235);
    layoutIdMap.put(R.layout.fragment_circle_condition, 236);
    layoutIdMap.put(R.layout.fragment_circle_edit, 237);
    layoutIdMap.put(R.layout.fragment_circle_home, 238);
    layoutIdMap.put(R.layout.fragment_circle_info_list, 239);
    layoutIdMap.put(R.layout.fragment_circle_member_list, 240);
    layoutIdMap.put(R.layout.fragment_clan, 241);
    layoutIdMap.put(R.layout.fragment_clan_new, 242);
    layoutIdMap.put(R.layout.fragment_clan_new_rank, 243);
    layoutIdMap.put(R.layout.fragment_community, 244);
    layoutIdMap.put(R.layout.fragment_community_followed, 245);
    layoutIdMap.put(R.layout.fragment_community_hot, 246);
    layoutIdMap.put(R.layout.fragment_couple_main, 247);
    layoutIdMap.put(R.layout.fragment_cp_memorial_day, 248);
    layoutIdMap.put(R.layout.fragment_cp_memorial_days_list, 249);
    layoutIdMap.put(R.layout.fragment_cp_sweet_chorus, 250);
    layoutIdMap.put(R.layout.fragment_cp_sweet_chorus_mv, 251);
    layoutIdMap.put(R.layout.fragment_custom_accompany, 252);
    layoutIdMap.put(R.layout.fragment_dialog_live_cherish, 253);
    layoutIdMap.put(R.layout.fragment_dialog_live_cherish_buy, 254);
    // "fragment_discover2" (255) comes before "fragment_fragments" (256) on 'd' against 'f'. The
    // trailing digit only matters when the names match up to it.
    layoutIdMap.put(R.layout.fragment_discover2, 255);
    layoutIdMap.put(R.layout.fragment_fragments, 256);
    layoutIdMap.put(R.layout.fragment_friends_rec, 257);
    layoutIdMap.put(R.layout.fragment_friendship_self, 258);
    layoutIdMap.put(R.layout.fragment_syvavia, 259);
    layoutIdMap.put(R.layout.fragment_syvavia_rank, 260);
    layoutIdMap.put(R.layout.fragment_syvavia_rule, 261);
    layoutIdMap.put(R.layout.fragment_guard_star_in, 262);
    layoutIdMap.put(R.layout.fragment_home_have_clan, 263);
    layoutIdMap.put(R.layout.fragment_home_song_library, 264);
    layoutIdMap.put(R.layout.fragment_hsing_challenger, 265);
    layoutIdMap.put(R.layout.fragment_import_music, 266);
    layoutIdMap.put(R.layout.fragment_keyword, 267);
    layoutIdMap.put(R.layout.fragment_live, 268);
    layoutIdMap.put(R.layout.fragment_live_audience, 269);
    layoutIdMap.put(R.layout.fragment_live_black, 270);
    layoutIdMap.put(R.layout.fragment_live_cherish_gift, 271);
    layoutIdMap.put(R.layout.fragment_live_cherish_list, 272);
    layoutIdMap.put(R.layout.fragment_live_cherish_task, 273);
    layoutIdMap.put(R.layout.fragment_live_end_audience, 274);
    layoutIdMap.put(R.layout.fragment_live_my_song, 275);
    layoutIdMap.put(R.layout.fragment_live_room, 276);
    layoutIdMap.put(R.layout.fragment_live_room_audience, 277);
    layoutIdMap.put(R.layout.fragment_live_room_focus, 278);
    layoutIdMap.put(R.layout.fragment_live_room_hot_song, 279);
    layoutIdMap.put(R.layout.fragment_live_room_prepare, 280);
    layoutIdMap.put(R.layout.fragment_live_room_recommend, 281);
    layoutIdMap.put(R.layout.fragment_main_home_clan, 282);
    layoutIdMap.put(R.layout.fragment_mall_buy, 283);
    layoutIdMap.put(R.layout.fragment_mall_buy_and_send, 284);
    layoutIdMap.put(R.layout.fragment_mall_send, 285);
    layoutIdMap.put(R.layout.fragment_medal_achieve, 286);
    layoutIdMap.put(R.layout.fragment_medal_activity, 287);
    layoutIdMap.put(R.layout.fragment_medals_selector, 288);
    layoutIdMap.put(R.layout.fragment_moment_home, 289);
    layoutIdMap.put(R.layout.fragment_new_recommend, 290);
    layoutIdMap.put(R.layout.fragment_new_user, 291);
    layoutIdMap.put(R.layout.fragment_no_clan, 292);
    layoutIdMap.put(R.layout.fragment_party_call, 293);
    layoutIdMap.put(R.layout.fragment_personal_assets, 294);
    layoutIdMap.put(R.layout.fragment_preview_guide, 295);
    layoutIdMap.put(R.layout.fragment_quick_sing_music, 296);
    layoutIdMap.put(R.layout.fragment_quick_sing_mv, 297);
    layoutIdMap.put(R.layout.fragment_quick_sing_song, 298);
    layoutIdMap.put(R.layout.fragment_quick_sing_tab, 299);
    layoutIdMap.put(R.layout.fragment_search_accompany_list, 300);
    layoutIdMap.put(R.layout.fragment_search_song, 301);
    layoutIdMap.put(R.layout.fragment_select_song, 302);
    layoutIdMap.put(R.layout.fragment_single, 303);
    layoutIdMap.put(R.layout.fragment_topic_home, 304);
    layoutIdMap.put(R.layout.fragment_topic_works, 305);
    layoutIdMap.put(R.layout.fragment_upload_moment, 306);
    layoutIdMap.put(R.layout.fragment_us_me, 307);
    layoutIdMap.put(R.layout.fragment_user_data, 308);
    layoutIdMap.put(R.layout.fragment_who_can_mic, 309);
    layoutIdMap.put(R.layout.fragment_youtube_featured, 310);
    layoutIdMap.put(R.layout.fragment_youtube_list, 311);
    // A name that is a full prefix of another sorts first. "friends_song" (312) comes before
    // "friends_song_singer_layout_all" (313). The same holds for "game_center" (314) before
    // "game_center_banner" and "item_recyclerview" (478) before "item_recyclerview_wrap".
    layoutIdMap.put(R.layout.friends_song, 312);
    layoutIdMap.put(R.layout.friends_song_singer_layout_all, 313);
    layoutIdMap.put(R.layout.game_center, 314);
    layoutIdMap.put(R.layout.game_center_banner, 315);
    layoutIdMap.put(R.layout.game_center_collect_big, 316);
    layoutIdMap.put(R.layout.game_center_collect_middle, 317);
    layoutIdMap.put(R.layout.game_center_collect_round, 318);
    layoutIdMap.put(R.layout.game_center_collect_small, 319);
    layoutIdMap.put(R.layout.game_center_live_banner, 320);
    layoutIdMap.put(R.layout.syvavia_bottom_view, 321);
    layoutIdMap.put(R.layout.syvavia_call_view, 322);
    layoutIdMap.put(R.layout.syvavia_chat_view, 323);
    layoutIdMap.put(R.layout.syvavia_count_down_view, 324);
    layoutIdMap.put(R.layout.syvavia_failure_view, 325);
    layoutIdMap.put(R.layout.syvavia_flow_view, 326);
    layoutIdMap.put(R.layout.syvavia_grap_view, 327);
    layoutIdMap.put(R.layout.syvavia_great_view, 328);
    layoutIdMap.put(R.layout.syvavia_item_gift_record, 329);
    layoutIdMap.put(R.layout.syvavia_item_rank, 330);
    layoutIdMap.put(R.layout.syvavia_item_rule, 331);
    layoutIdMap.put(R.layout.syvavia_item_score_record, 332);
    layoutIdMap.put(R.layout.syvavia_item_seat_view, 333);
    layoutIdMap.put(R.layout.syvavia_item_tips_view, 334);
    layoutIdMap.put(R.layout.syvavia_matching_view, 335);
    layoutIdMap.put(R.layout.syvavia_mic_view, 336);
    layoutIdMap.put(R.layout.syvavia_msg_view, 337);
    layoutIdMap.put(R.layout.syvavia_ready_view, 338);
    layoutIdMap.put(R.layout.syvavia_score_view, 339);
    layoutIdMap.put(R.layout.syvavia_seat_layout, 340);
    layoutIdMap.put(R.layout.syvavia_sing_lyric_layout, 341);
    layoutIdMap.put(R.layout.syvavia_state_view, 342);
    layoutIdMap.put(R.layout.syvavia_success_view, 343);
    layoutIdMap.put(R.layout.syvavia_time_view, 344);
    layoutIdMap.put(R.layout.syvavia_tips_banner_view, 345);
    layoutIdMap.put(R.layout.syvavia_tips_view, 346);
    layoutIdMap.put(R.layout.syvavia_top_view, 347);
    // "grid_item_fragment_item" (348) sits between the "syvavia_" block (321 to 347) and
    // "guard_star_" (349), since 'r' then 'i' sorts after "gra" and before "gu".
    layoutIdMap.put(R.layout.grid_item_fragment_item, 348);
    layoutIdMap.put(R.layout.guard_star_has_not_settled, 349);
    layoutIdMap.put(R.layout.guard_star_settling_and_settled, 350);
    layoutIdMap.put(R.layout.harmony_avatar_music, 351);
    // The "include_" names (352 to 366) precede "item_" (367 onward). "inc" sorts below "ite" on
    // the second character, 'n' against 't'.
    layoutIdMap.put(R.layout.include_gift_consumption_task, 352);
    layoutIdMap.put(R.layout.include_home_ads, 353);
    layoutIdMap.put(R.layout.include_home_ads_small, 354);
    layoutIdMap.put(R.layout.include_layout_cherish_basic_info, 355);
    layoutIdMap.put(R.layout.include_layout_cherish_has_not_settled, 356);
    layoutIdMap.put(R.layout.include_layout_cherish_has_settled, 357);
    layoutIdMap.put(R.layout.include_live_screen_view, 358);
    layoutIdMap.put(R.layout.include_moment_forward, 359);
    layoutIdMap.put(R.layout.include_moment_link_song, 360);
    layoutIdMap.put(R.layout.include_moment_share, 361);
    layoutIdMap.put(R.layout.include_prop_detail_mic, 362);
    layoutIdMap.put(R.layout.include_prop_detail_tire_cp, 363);
    layoutIdMap.put(R.layout.include_prop_detail_window_bay, 364);
    layoutIdMap.put(R.layout.include_sing_fast_player, 365);
    layoutIdMap.put(R.layout.include_song_clan_layout, 366);
    layoutIdMap.put(R.layout.item_ai_state, 367);
    layoutIdMap.put(R.layout.item_banner_pager, 368);
    layoutIdMap.put(R.layout.item_business_avatar, 369);
    layoutIdMap.put(R.layout.item_challenger_rank, 370);
    layoutIdMap.put(R.layout.item_challenger_search, 371);
    layoutIdMap.put(R.layout.item_charm_rank_top3, 372);
    layoutIdMap.put(R.layout.item_cherish_function, 373);
    layoutIdMap.put(R.layout.item_cherish_gift, 374);
    layoutIdMap.put(R.layout.item_cherish_gift_detail, 375);
    layoutIdMap.put(R.layout.item_cherish_joined, 376);
    layoutIdMap.put(R.layout.item_cherish_list, 377);
    layoutIdMap.put(R.layout.item_cherish_task, 378);
    layoutIdMap.put(R.layout.item_clan_public_content, 379);
    layoutIdMap.put(R.layout.item_comm_recom_live, 380);
    layoutIdMap.put(R.layout.item_comm_recom_party, 381);
    layoutIdMap.put(R.layout.item_custom_accompany, 382);
    layoutIdMap.put(R.layout.item_drawer_activity, 383);
    layoutIdMap.put(R.layout.item_drawer_focus, 384);
    layoutIdMap.put(R.layout.item_drawer_game, 385);
    layoutIdMap.put(R.layout.item_drawer_task, 386);
    layoutIdMap.put(R.layout.item_excellent_recommendation, 387);
    layoutIdMap.put(R.layout.item_feedback_music, 388);
    layoutIdMap.put(R.layout.item_feedback_type, 389);
    layoutIdMap.put(R.layout.item_fragment_discover2_head, 390);
    layoutIdMap.put(R.layout.item_friend_relation, 391);
    layoutIdMap.put(R.layout.item_game_chat, 392);
    layoutIdMap.put(R.layout.item_game_notify, 393);
    layoutIdMap.put(R.layout.item_gift_detail_user, 394);
    layoutIdMap.put(R.layout.item_guard_in, 395);
    layoutIdMap.put(R.layout.item_guard_star_authority, 396);
    // The "item_k_" layouts (408 to 412) come before "item_kill_boss_reward" (413) and
    // "item_kroom_..." (414 onward), since '_' sorts below 'i' and 'r'. "item_k_room_..." and
    // "item_kroom_..." are separate names and fall in different places.
    layoutIdMap.put(R.layout.item_guard_star_knight, 397);
    layoutIdMap.put(R.layout.item_guard_type, 398);
    layoutIdMap.put(R.layout.item_guard_type_success, 399);
    layoutIdMap.put(R.layout.item_guide_song, 400);
    layoutIdMap.put(R.layout.item_harmony, 401);
    layoutIdMap.put(R.layout.item_harmony_avatar, 402);
    layoutIdMap.put(R.layout.item_harmony_guide, 403);
    layoutIdMap.put(R.layout.item_harmony_msg, 404);
    layoutIdMap.put(R.layout.item_history_rank, 405);
    layoutIdMap.put(R.layout.item_history_rank_sub, 406);
    layoutIdMap.put(R.layout.item_homev2, 407);
    layoutIdMap.put(R.layout.item_k_chat, 408);
    layoutIdMap.put(R.layout.item_k_room_new_user, 409);
    layoutIdMap.put(R.layout.item_k_room_new_user_invite, 410);
    layoutIdMap.put(R.layout.item_k_room_recommend, 411);
    layoutIdMap.put(R.layout.item_k_tab, 412);
    layoutIdMap.put(R.layout.item_kill_boss_reward, 413);
    layoutIdMap.put(R.layout.item_kroom_mode, 414);
    layoutIdMap.put(R.layout.item_kroom_more_pop, 415);
    layoutIdMap.put(R.layout.item_ktv_my_song, 416);
    layoutIdMap.put(R.layout.item_ktv_sound_effect, 417);
    layoutIdMap.put(R.layout.item_live_applicant, 418);
    layoutIdMap.put(R.layout.item_live_beauty, 419);
    layoutIdMap.put(R.layout.item_live_black_block_user, 420);
    layoutIdMap.put(R.layout.item_live_filter, 421);
    layoutIdMap.put(R.layout.item_live_my_song, 422);
    layoutIdMap.put(R.layout.item_live_pk_seat, 423);
    layoutIdMap.put(R.layout.item_live_role, 424);
    layoutIdMap.put(R.layout.item_live_room_contribute_audience, 425);
    layoutIdMap.put(R.layout.item_live_room_recommend, 426);
    layoutIdMap.put(R.layout.item_live_screen_gift, 427);
    // "item_load_state" (428) precedes "item_mall_..." (429). After it come "item_m..." names in
    // character order, from "item_mall" through "item_my_harmony" (443).
    layoutIdMap.put(R.layout.item_load_state, 428);
    layoutIdMap.put(R.layout.item_mall_choose_friend, 429);
    layoutIdMap.put(R.layout.item_mall_transaction_record, 430);
    layoutIdMap.put(R.layout.item_material_photo, 431);
    layoutIdMap.put(R.layout.item_medal_choose, 432);
    layoutIdMap.put(R.layout.item_medal_level, 433);
    layoutIdMap.put(R.layout.item_medal_new, 434);
    layoutIdMap.put(R.layout.item_mic_limit_uid, 435);
    layoutIdMap.put(R.layout.item_moment, 436);
    layoutIdMap.put(R.layout.item_moment_living_layout, 437);
    layoutIdMap.put(R.layout.item_moment_picker_photo, 438);
    layoutIdMap.put(R.layout.item_more_star, 439);
    layoutIdMap.put(R.layout.item_my_challenger, 440);
    layoutIdMap.put(R.layout.item_my_challenger_rank, 441);
    layoutIdMap.put(R.layout.item_my_gift_wishes, 442);
    layoutIdMap.put(R.layout.item_my_harmony, 443);
    layoutIdMap.put(R.layout.item_official_room, 444);
    layoutIdMap.put(R.layout.item_order_anchor, 445);
    layoutIdMap.put(R.layout.item_party_call, 446);
    layoutIdMap.put(R.layout.item_party_call_enter, 447);
    layoutIdMap.put(R.layout.item_party_call_enter_banner, 448);
    layoutIdMap.put(R.layout.item_pitch_correction_part, 449);
    layoutIdMap.put(R.layout.item_pk_invite, 450);
    layoutIdMap.put(R.layout.item_pk_invite_card, 451);
    layoutIdMap.put(R.layout.item_preview_msg, 452);
    // The "item_private_chat_" group runs 453 to 460. Within it "card_" precedes "friendship_",
    // and "friendship_" precedes "share_". "del_request" (456) sorts before "del_request_receive"
    // (457) as a full prefix.
    layoutIdMap.put(R.layout.item_private_chat_card_receive, 453);
    layoutIdMap.put(R.layout.item_private_chat_card_send, 454);
    layoutIdMap.put(R.layout.item_private_chat_friendship_build, 455);
    layoutIdMap.put(R.layout.item_private_chat_friendship_del_request, 456);
    layoutIdMap.put(R.layout.item_private_chat_friendship_del_request_receive, 457);
    layoutIdMap.put(R.layout.item_private_chat_friendship_del_success, 458);
    layoutIdMap.put(R.layout.item_private_chat_share_ui_receive, 459);
    layoutIdMap.put(R.layout.item_private_chat_share_ui_send, 460);
    layoutIdMap.put(R.layout.item_prop_buy, 461);
    layoutIdMap.put(R.layout.item_prop_buy_single, 462);
    layoutIdMap.put(R.layout.item_prop_mic, 463);
    layoutIdMap.put(R.layout.item_prop_tire_lovers, 464);
    layoutIdMap.put(R.layout.item_prop_window_bay, 465);
    layoutIdMap.put(R.layout.item_quick_sing_lyric, 466);
    layoutIdMap.put(R.layout.item_quick_sing_rank, 467);
    layoutIdMap.put(R.layout.item_quick_sing_rank_head, 468);
    layoutIdMap.put(R.layout.item_quick_sing_ring, 469);
    layoutIdMap.put(R.layout.item_quick_sing_ring_msg, 470);
    layoutIdMap.put(R.layout.item_quick_sing_song_lyric, 471);
    layoutIdMap.put(R.layout.item_quick_sing_tab, 472);
    layoutIdMap.put(R.layout.item_rank_fast_sing, 473);
    layoutIdMap.put(R.layout.item_rank_more, 474);
    layoutIdMap.put(R.layout.item_rank_pager, 475);
    layoutIdMap.put(R.layout.item_recommend_live, 476);
    layoutIdMap.put(R.layout.item_recommend_works, 477);
    layoutIdMap.put(R.layout.item_recyclerview, 478);
    layoutIdMap.put(R.layout.item_recyclerview_wrap, 479);
    layoutIdMap.put(R.layout.item_rich_rank_top3, 480);
    // The "item_rm_" entries (481 to 487) come after "item_rich_rank_top3" (480), because 'i'
    // sorts below 'm'. They come before "item_room_" (488), because 'm' sorts below 'o'.
    layoutIdMap.put(R.layout.item_rm_acc, 481);
    layoutIdMap.put(R.layout.item_rm_anchor, 482);
    layoutIdMap.put(R.layout.item_rm_banner, 483);
    layoutIdMap.put(R.layout.item_rm_img, 484);
    layoutIdMap.put(R.layout.item_rm_kroom, 485);
    layoutIdMap.put(R.layout.item_rm_rank, 486);
    layoutIdMap.put(R.layout.item_rm_room_act, 487);
    layoutIdMap.put(R.layout.item_room_act_pager, 488);
    layoutIdMap.put(R.layout.item_room_task, 489);
    layoutIdMap.put(R.layout.item_room_task_type, 490);
    layoutIdMap.put(R.layout.item_search_hot_topic_list, 491);
    layoutIdMap.put(R.layout.item_search_topic, 492);
    layoutIdMap.put(R.layout.item_selected_photo, 493);
    layoutIdMap.put(R.layout.item_selected_topic, 494);
    layoutIdMap.put(R.layout.item_share_dot, 495);
    layoutIdMap.put(R.layout.item_share_gift_user, 496);
    layoutIdMap.put(R.layout.item_share_high_gift, 497);
    layoutIdMap.put(R.layout.item_share_medal, 498);
    layoutIdMap.put(R.layout.item_share_other_gift, 499);
    // Last entry. Its value, 500, equals the number of puts in this method, because the numbering
    // starts at 1 and rises by one per line. That gives a quick count check after editing.
    layoutIdMap.put(R.layout.item_share_user_achievement, 500);
  }

  /**
   * Maps this module's layout resource ids to dense local ids and builds the binding for a view
   * inflated from one of them. Local ids start at 1, so a lookup result of 0 always means "not
   * registered here".
   */
  // Registers the local ids 501 to 713 for their layouts.
  private static void putLayoutIds501To713() {
    SparseIntArray layoutIds = DataBinderMapperImpl.layoutIdMap;
    // Local ids run without gaps and in order. Each value decides which block in getDataBinder
    // handles the layout. A second put for the same layout replaces the earlier id instead of
    // adding a new entry.
    layoutIds.put(R.layout.item_sing_fast, 501);
    layoutIds.put(R.layout.item_song_catalog, 502);
    layoutIds.put(R.layout.item_star_home_live, 503);
    layoutIds.put(R.layout.item_star_home_title, 504);
    layoutIds.put(R.layout.item_started_remind, 505);
    layoutIds.put(R.layout.item_sub_zone, 506);
    layoutIds.put(R.layout.item_sub_zone_selected, 507);
    layoutIds.put(R.layout.item_switch_zone, 508);
    layoutIds.put(R.layout.item_tacit_gift_select, 509);
    layoutIds.put(R.layout.item_tacit_inner_banner_pager, 510);
    layoutIds.put(R.layout.item_template, 511);
    layoutIds.put(R.layout.item_ticket, 512);
    layoutIds.put(R.layout.item_ticket_log, 513);
    layoutIds.put(R.layout.item_topic_top, 514);
    layoutIds.put(R.layout.item_user_avatar, 515);
    layoutIds.put(R.layout.item_user_identification, 516);
    layoutIds.put(R.layout.item_wish_gift, 517);
    layoutIds.put(R.layout.item_wish_gift_banner, 518);
    layoutIds.put(R.layout.item_wore_medal, 519);
    layoutIds.put(R.layout.kroom_save_song_layout, 520);
    layoutIds.put(R.layout.kroom_star_voice_layout, 521);
    layoutIds.put(R.layout.layout_activity_hot_topic, 522);
    layoutIds.put(R.layout.layout_ad_banner, 523);
    layoutIds.put(R.layout.layout_adjust_sound, 524);
    layoutIds.put(R.layout.layout_adjust_volume, 525);
    layoutIds.put(R.layout.layout_announcement, 526);
    layoutIds.put(R.layout.layout_award_anim, 527);
    layoutIds.put(R.layout.layout_birthday_friend_info_item, 528);
    layoutIds.put(R.layout.layout_browse_mv, 529);
    layoutIds.put(R.layout.layout_business_lead_style1, 530);
    layoutIds.put(R.layout.layout_business_lead_style2, 531);
    layoutIds.put(R.layout.layout_charms_view, 532);
    layoutIds.put(R.layout.layout_chat_bottombar, 533);
    layoutIds.put(R.layout.layout_cherish_nameplate, 534);
    layoutIds.put(R.layout.layout_circle_home_header, 535);
    layoutIds.put(R.layout.layout_circle_home_header_banned, 536);
    layoutIds.put(R.layout.layout_circle_home_main_banned, 537);
    layoutIds.put(R.layout.layout_circle_info_item, 538);
    layoutIds.put(R.layout.layout_circle_member_apply, 539);
    layoutIds.put(R.layout.layout_circle_member_empty, 540);
    layoutIds.put(R.layout.layout_circle_member_item, 541);
    layoutIds.put(R.layout.layout_circle_member_title, 542);
    layoutIds.put(R.layout.layout_community_ad_message_item, 543);
    layoutIds.put(R.layout.layout_community_hot_circle_inner_item, 544);
    layoutIds.put(R.layout.layout_community_hot_circle_item, 545);
    layoutIds.put(R.layout.layout_community_hot_topic_inner_item, 546);
    layoutIds.put(R.layout.layout_community_hot_topic_item, 547);
    layoutIds.put(R.layout.layout_community_list_hot_topic_item, 548);
    layoutIds.put(R.layout.layout_cp_intimacy_horizontal, 549);
    layoutIds.put(R.layout.layout_create_room, 550);
    layoutIds.put(R.layout.layout_dialog_live_anchor_red_packet_config, 551);
    layoutIds.put(R.layout.layout_dialog_live_chose_song, 552);
    layoutIds.put(R.layout.layout_dialog_live_gift_record, 553);
    layoutIds.put(R.layout.layout_dialog_live_invite, 554);
    layoutIds.put(R.layout.layout_dialog_live_more_func, 555);
    layoutIds.put(R.layout.layout_dialog_live_online_award_tip, 556);
    layoutIds.put(R.layout.layout_dialog_live_red_packet_open, 557);
    layoutIds.put(R.layout.layout_dialog_live_red_packet_record, 558);
    layoutIds.put(R.layout.layout_dialog_live_send_gift, 559);
    layoutIds.put(R.layout.layout_dialog_share_wrap, 560);
    layoutIds.put(R.layout.layout_drawer_activity, 561);
    layoutIds.put(R.layout.layout_drawer_banner, 562);
    layoutIds.put(R.layout.layout_drawer_focus, 563);
    layoutIds.put(R.layout.layout_drawer_game, 564);
    layoutIds.put(R.layout.layout_drawer_mode, 565);
    layoutIds.put(R.layout.layout_drawer_task, 566);
    layoutIds.put(R.layout.layout_drawer_tools, 567);
    layoutIds.put(R.layout.layout_enter_bay_window, 568);
    layoutIds.put(R.layout.layout_find_friend_item, 569);
    layoutIds.put(R.layout.layout_fragment_dialog_kill_boss, 570);
    layoutIds.put(R.layout.layout_fragment_dialog_slot_machine, 571);
    layoutIds.put(R.layout.layout_fragment_dialog_world_boss_battle, 572);
    layoutIds.put(R.layout.layout_fragment_room_open_red_envelope, 573);
    layoutIds.put(R.layout.layout_fragment_room_open_upgrade_envelope, 574);
    layoutIds.put(R.layout.layout_fragment_tacit_anchor_not_select, 575);
    layoutIds.put(R.layout.layout_fragment_tacit_gift_return, 576);
    layoutIds.put(R.layout.layout_fragment_tacit_gift_select, 577);
    layoutIds.put(R.layout.layout_fragment_upgrade_gift_unlock_preview, 578);
    layoutIds.put(R.layout.layout_friend_identify_success, 579);
    layoutIds.put(R.layout.layout_friend_relation, 580);
    layoutIds.put(R.layout.layout_friends_song_comment_love_listen, 581);
    layoutIds.put(R.layout.layout_friends_song_content, 582);
    layoutIds.put(R.layout.layout_game_chat_input_view, 583);
    layoutIds.put(R.layout.layout_gift_summary_qr_code, 584);
    layoutIds.put(R.layout.layout_harmony_avatar, 585);
    layoutIds.put(R.layout.layout_harmony_focus, 586);
    layoutIds.put(R.layout.layout_harmony_info, 587);
    layoutIds.put(R.layout.layout_harmony_music_avatar, 588);
    layoutIds.put(R.layout.layout_harmony_mv_avatar, 589);
    layoutIds.put(R.layout.layout_harmony_time_tip, 590);
    layoutIds.put(R.layout.layout_hot_circle_member_item, 591);
    layoutIds.put(R.layout.layout_hot_entry_card_item, 592);
    layoutIds.put(R.layout.layout_icon_chat_view, 593);
    layoutIds.put(R.layout.layout_item_empty_room, 594);
    layoutIds.put(R.layout.layout_item_syvavia_bottom_view, 595);
    layoutIds.put(R.layout.layout_item_live_activity, 596);
    layoutIds.put(R.layout.layout_item_live_anchor_red_packet, 597);
    layoutIds.put(R.layout.layout_item_live_bottom_view, 598);
    layoutIds.put(R.layout.layout_item_live_gift_record, 599);
    layoutIds.put(R.layout.layout_item_live_load_state, 600);
    layoutIds.put(R.layout.layout_item_live_more_func, 601);
    layoutIds.put(R.layout.layout_item_red_envelope_record, 602);
    layoutIds.put(R.layout.layout_join_chorus_request, 603);
    layoutIds.put(R.layout.layout_k_room_friend_opration, 604);
    layoutIds.put(R.layout.layout_k_room_friend_result, 605);
    layoutIds.put(R.layout.layout_link_3, 606);
    layoutIds.put(R.layout.layout_link_5, 607);
    layoutIds.put(R.layout.layout_link_content, 608);
    layoutIds.put(R.layout.layout_linker_holder, 609);
    layoutIds.put(R.layout.layout_live, 610);
    layoutIds.put(R.layout.layout_live_anim_layout, 611);
    layoutIds.put(R.layout.layout_live_bottom_view, 612);
    layoutIds.put(R.layout.layout_live_charm_top3, 613);
    layoutIds.put(R.layout.layout_live_chat_input_view, 614);
    layoutIds.put(R.layout.layout_live_coin_reward_announcement, 615);
    layoutIds.put(R.layout.layout_live_exit_mini, 616);
    layoutIds.put(R.layout.layout_live_lead, 617);
    layoutIds.put(R.layout.layout_live_link, 618);
    layoutIds.put(R.layout.layout_live_link_item_view, 619);
    layoutIds.put(R.layout.layout_live_link_single_view, 620);
    layoutIds.put(R.layout.layout_live_loading, 621);
    layoutIds.put(R.layout.layout_live_lyric, 622);
    layoutIds.put(R.layout.layout_live_msg_view, 623);
    layoutIds.put(R.layout.layout_live_pk, 624);
    layoutIds.put(R.layout.layout_live_pk_fast, 625);
    layoutIds.put(R.layout.layout_live_praise, 626);
    layoutIds.put(R.layout.layout_live_red_packet, 627);
    layoutIds.put(R.layout.layout_live_render, 628);
    layoutIds.put(R.layout.layout_live_room_top, 629);
    layoutIds.put(R.layout.layout_live_screen, 630);
    layoutIds.put(R.layout.layout_live_select_gift_view, 631);
    layoutIds.put(R.layout.layout_live_user_card_dialog, 632);
    layoutIds.put(R.layout.layout_lyric_mark_title, 633);
    layoutIds.put(R.layout.layout_memorial_day_bottom_item, 634);
    layoutIds.put(R.layout.layout_memorial_day_item, 635);
    layoutIds.put(R.layout.layout_moment_circle_info, 636);
    layoutIds.put(R.layout.layout_moment_home_header, 637);
    layoutIds.put(R.layout.layout_multi_linker_holder, 638);
    layoutIds.put(R.layout.layout_pk_prepare, 639);
    layoutIds.put(R.layout.layout_preview_enter, 640);
    layoutIds.put(R.layout.layout_preview_ktv, 641);
    layoutIds.put(R.layout.layout_preview_ktv_info, 642);
    layoutIds.put(R.layout.layout_preview_live, 643);
    layoutIds.put(R.layout.layout_preview_live_info, 644);
    layoutIds.put(R.layout.layout_preview_mic_info, 645);
    layoutIds.put(R.layout.layout_preview_msg, 646);
    layoutIds.put(R.layout.layout_prop_enter_bay_window, 647);
    layoutIds.put(R.layout.layout_qr_code, 648);
    layoutIds.put(R.layout.layout_qr_code_ktv_room, 649);
    layoutIds.put(R.layout.layout_qr_code_works, 650);
    layoutIds.put(R.layout.layout_rank_top_view, 651);
    layoutIds.put(R.layout.layout_recommend_song, 652);
    layoutIds.put(R.layout.layout_room_back, 653);
    layoutIds.put(R.layout.layout_search_circle_info_item, 654);
    layoutIds.put(R.layout.layout_send_gift_bottom, 655);
    layoutIds.put(R.layout.layout_send_gift_user_info, 656);
    layoutIds.put(R.layout.layout_star_voice_mode, 657);
    layoutIds.put(R.layout.layout_star_voice_player, 658);
    layoutIds.put(R.layout.layout_star_voice_seat, 659);
    layoutIds.put(R.layout.layout_start_live, 660);
    layoutIds.put(R.layout.layout_tacit_anim, 661);
    layoutIds.put(R.layout.layout_tag_desc, 662);
    layoutIds.put(R.layout.layout_user_data_friend_relation, 663);
    layoutIds.put(R.layout.layout_work_pop_item, 664);
    layoutIds.put(R.layout.layout_youtube_player, 665);
    layoutIds.put(R.layout.list_item_song_chorus_rank_square, 666);
    layoutIds.put(R.layout.live_bottom_banner_widget, 667);
    layoutIds.put(R.layout.live_link_view, 668);
    layoutIds.put(R.layout.main_room_pop, 669);
    layoutIds.put(R.layout.moment_video_select_preview, 670);
    layoutIds.put(R.layout.page_friend_relation, 671);
    layoutIds.put(R.layout.pop_chorus_gift_setting_view, 672);
    layoutIds.put(R.layout.pop_chorus_hot_tips, 673);
    layoutIds.put(R.layout.pop_consumption_task_tips, 674);
    layoutIds.put(R.layout.pop_feekback, 675);
    layoutIds.put(R.layout.pop_gift_repeat, 676);
    layoutIds.put(R.layout.pop_gift_selected, 677);
    layoutIds.put(R.layout.pop_gift_user_naming, 678);
    layoutIds.put(R.layout.pop_harmony_msg, 679);
    layoutIds.put(R.layout.pop_moment_seq, 680);
    layoutIds.put(R.layout.pop_official_focus, 681);
    layoutIds.put(R.layout.pop_official_room, 682);
    layoutIds.put(R.layout.pop_quick_sing_rank_tips, 683);
    layoutIds.put(R.layout.pop_search_topic, 684);
    layoutIds.put(R.layout.pop_switch_label, 685);
    layoutIds.put(R.layout.pop_switch_zone, 686);
    layoutIds.put(R.layout.pop_topic_seq, 687);
    layoutIds.put(R.layout.popup_cp_req, 688);
    layoutIds.put(R.layout.popwindow_judge_ill, 689);
    layoutIds.put(R.layout.popwindow_normal_ill, 690);
    layoutIds.put(R.layout.popwindow_rank_ill, 691);
    layoutIds.put(R.layout.pwd_strength_layout, 692);
    layoutIds.put(R.layout.room_task_iv_bean, 693);
    layoutIds.put(R.layout.rv_item_top_feed, 694);
    layoutIds.put(R.layout.search_layout, 695);
    layoutIds.put(R.layout.search_song_layout, 696);
    layoutIds.put(R.layout.session_mentioned_me_item, 697);
    layoutIds.put(R.layout.single_view, 698);
    layoutIds.put(R.layout.slot_machime_pendant_view, 699);
    layoutIds.put(R.layout.song_single_layout, 700);
    layoutIds.put(R.layout.star_voice_recent_score_item, 701);
    layoutIds.put(R.layout.topic_home_top_header, 702);
    layoutIds.put(R.layout.view_comm_live, 703);
    layoutIds.put(R.layout.view_comm_party, 704);
    layoutIds.put(R.layout.view_community_moment, 705);
    layoutIds.put(R.layout.view_find_friends, 706);
    layoutIds.put(R.layout.view_im_same_hobby, 707);
    layoutIds.put(R.layout.view_judge_card, 708);
    layoutIds.put(R.layout.view_judge_card_nomore, 709);
    layoutIds.put(R.layout.view_red_packet_message, 710);
    layoutIds.put(R.layout.view_same_hobby_card, 711);
    layoutIds.put(R.layout.view_user_activity_lay, 712);
    layoutIds.put(R.layout.view_video_player, 713);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the two dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Binding mappers from these libraries are listed so that their layouts can be resolved too.
    // This class only maps the layouts in its own table.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.faceunity.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. That makes the check below fail, and the
    // method returns null instead of throwing.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read after the layout is confirmed as one of ours. The view of a foreign
      // layout is never checked for a tag.
      final Object tag = view.getTag();
      // A registered layout whose view has no tag is treated as an error rather than falling back
      // to null. No binding is created in that case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each helper creates the bindings for one block of 50 local ids.
      switch((localizedLayoutId - 1) / 50) {
        // Subtracting 1 keeps each multiple of 50 in its own block. For example, 50 gives (50 - 1)
        // / 50 = 0 and goes to case 0, while 51 gives 50 / 50 = 1. Without the subtraction, 50
        // would land in case 1. The highest registered id, 713, gives 712 / 50 = 14.
        case 0:
          return createBinding1To50(component, view, localizedLayoutId, tag);
        case 1:
          return createBinding51To100(component, view, localizedLayoutId, tag);
        case 2:
          return createBinding101To150(component, view, localizedLayoutId, tag);
        case 3:
          return createBinding151To200(component, view, localizedLayoutId, tag);
        case 4:
          return createBinding201To250(component, view, localizedLayoutId, tag);
        case 5:
          return createBinding251To300(component, view, localizedLayoutId, tag);
        case 6:
          return createBinding301To350(component, view, localizedLayoutId, tag);
        case 7:
          return createBinding351To400(component, view, localizedLayoutId, tag);
        case 8:
          return createBinding401To450(component, view, localizedLayoutId, tag);
        case 9:
          return createBinding451To500(component, view, localizedLayoutId, tag);
        case 10:
          return createBinding501To550(component, view, localizedLayoutId, tag);
        case 11:
          return createBinding551To600(component, view, localizedLayoutId, tag);
        case 12:
          return createBinding601To650(component, view, localizedLayoutId, tag);
        case 13:
          return createBinding651To700(component, view, localizedLayoutId, tag);
        // Block 14 covers 701 to 750, but the table only fills 701 to 713. Any new ids up to 750
        // still land here.
        case 14:
          return createBinding701To750(component, view, localizedLayoutId, tag);
        // This is reached only for local ids above 750, which would need a new case and helper.
        // Otherwise such ids silently produce null.
        default:
          break;
      }
    }
    // Returned for layouts not in the table and for local ids beyond the last block. Callers must
    // handle a null binding.
    return null;
  }

  /**
   * For each layout id, this class picks the binding class to construct, and for each layout tag it
   * looks up the layout id. In both lookups, 0 or null means the layout is not handled here.
   */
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
        int localizedLayoutId = layoutIdMap.get(layoutId);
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
        // Touching layoutIds is what triggers that one-time initialization, so the map is built on the
        // first tag lookup and not when DataBinderMapperImpl loads.
        Integer tmpVal = LayoutFileLookup.layoutIds.get(tag);
        // An unknown tag returns 0, the same value returned for a null tag. Callers cannot tell
        // those two cases apart. The null check on tmpVal is needed so that unboxing a missing
        // entry does not throw.
        return tmpVal == null ? 0 : tmpVal;
    }

  /**
   * Holds the lookup tables this DataBinderMapper uses, keyed by layout resource id and by layout
   * tag string.
   *
   * Maps data binding layout tags to layout resource ids. Lookups go through the two tables below,
   * so a layout missing from them cannot be resolved by tag here.
   */
  // Maps layout tag keys ("layout/<name>_0") to layout resource ids.
  /**
   * Holder class: layoutIds is allocated only when LayoutFileLookup is first used. The JVM's class
   * initialization makes that allocation happen once and be visible to every thread. The puts in
   * populateLayoutTags get no such guarantee, because they run later as ordinary calls.
   */
  // Map from layout tag to layout id, filled on first use.
  private static class LayoutFileLookup {
    /**
     * The capacity 713 rounds up to a table of 1024 buckets, which resizes only after 768 entries
     * at the default 0.75 load factor. The 500 puts in initLayouts stay under that, so filling the
     * map never triggers a rehash. The final modifier fixes only the reference; the map itself
     * stays mutable.
     *
     * The initial capacity of 713 matches layoutIdMap, so both tables are sized
     * for the same number of layouts.
     *
     * An initial capacity of 713 rounds up to a table of 1024 buckets. With the default 0.75 load
     * factor it resizes only after 768 entries. The 213 tags put below stay well under that, so
     * filling the map never rehashes. HashMap.get returns null for an unknown tag, so a caller
     * that unboxes the result to int must check for null first.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(713);

    static {
        // These two calls run once, in this order, when the JVM initializes the class. The JVM
        // finishes class initialization before any thread can read layoutIds, so callers of
        // getLayoutId never see a partly filled map.
        initLayouts();
        populateLayoutTags();
    }

    /**
     * Each put maps the string "layout/" + name + "_0" to R.layout.<name>, so activity_main gives
     * "layout/activity_main_0". A repeated put with the same key replaces the old value, and every
     * value here is a constant, so running this method again leaves the map unchanged.
     */
    private static void initLayouts() {
          // The compiler checks the R.layout reference but not the key string. If a layout file is
          // renamed, the R constant fails to compile until it is updated, but a stale key string
          // compiles and then simply never matches. Both halves of each line must change together.
          layoutIds.put("layout/ac_game_room_0", R.layout.ac_game_room);
          layoutIds.put("layout/ac_harmony_msg_0", R.layout.ac_harmony_msg);
          layoutIds.put("layout/ac_material_preview_0", R.layout.ac_material_preview);
          // The key repeats the resource name letter for letter, as ac_meterial_picker here. Both
          // the string and the R constant must keep the same spelling.
          layoutIds.put("layout/ac_meterial_picker_0", R.layout.ac_meterial_picker);
          layoutIds.put("layout/ac_youtube_featured_0", R.layout.ac_youtube_featured);
          layoutIds.put("layout/activity_accompany_upload_0", R.layout.activity_accompany_upload);
          // A name that ends in a digit still gets "_0" appended, giving
          // "layout/activity_account_login2_0". The suffix follows the full name and does not
          // replace its last character.
          layoutIds.put("layout/activity_account_login2_0", R.layout.activity_account_login2);
          layoutIds.put("layout/activity_base_half_screen_0", R.layout.activity_base_half_screen);
          layoutIds.put("layout/activity_birthday_0", R.layout.activity_birthday);
          layoutIds.put("layout/activity_birthday_rank_0", R.layout.activity_birthday_rank);
          layoutIds.put("layout/activity_browse_harmony_works_0", R.layout.activity_browse_harmony_works);
          layoutIds.put("layout/activity_cherish_joined_0", R.layout.activity_cherish_joined);
          layoutIds.put("layout/activity_cherish_setting_fans_0", R.layout.activity_cherish_setting_fans);
          layoutIds.put("layout/activity_cherish_setting_host_0", R.layout.activity_cherish_setting_host);
          layoutIds.put("layout/activity_choose_custom_mv_pic_0", R.layout.activity_choose_custom_mv_pic);
          // The key keeps the resource's own spelling, clan_menber, so that it matches the name
          // the layout is tagged with.
          layoutIds.put("layout/activity_clan_menber_krooms_0", R.layout.activity_clan_menber_krooms);
          layoutIds.put("layout/activity_clan_rank_home_0", R.layout.activity_clan_rank_home);
          layoutIds.put("layout/activity_create_custom_songs_0", R.layout.activity_create_custom_songs);
          layoutIds.put("layout/activity_crop_image_0", R.layout.activity_crop_image);
          layoutIds.put("layout/activity_custom_song_detail_0", R.layout.activity_custom_song_detail);
          layoutIds.put("layout/activity_download_cut_0", R.layout.activity_download_cut);
          layoutIds.put("layout/activity_earning_center_0", R.layout.activity_earning_center);
          layoutIds.put("layout/activity_feedback_detail_0", R.layout.activity_feedback_detail);
          layoutIds.put("layout/activity_feedback_idea_0", R.layout.activity_feedback_idea);
          layoutIds.put("layout/activity_feedback_music_succ_0", R.layout.activity_feedback_music_succ);
          layoutIds.put("layout/activity_feedback_record_0", R.layout.activity_feedback_record);
          layoutIds.put("layout/activity_friend_relation_0", R.layout.activity_friend_relation);
          layoutIds.put("layout/activity_game_notify_0", R.layout.activity_game_notify);
          layoutIds.put("layout/activity_game_notify_msg_0", R.layout.activity_game_notify_msg);
          layoutIds.put("layout/activity_gift_detail_0", R.layout.activity_gift_detail);
          layoutIds.put("layout/activity_global_search_0", R.layout.activity_global_search);
          layoutIds.put("layout/activity_syvavia_0", R.layout.activity_syvavia);
          layoutIds.put("layout/activity_syvavia_end_0", R.layout.activity_syvavia_end);
          layoutIds.put("layout/activity_guide_0", R.layout.activity_guide);
          layoutIds.put("layout/activity_hsing_challenger_activity_0", R.layout.activity_hsing_challenger_activity);
          layoutIds.put("layout/activity_introduction_0", R.layout.activity_introduction);
          layoutIds.put("layout/activity_k_room_tag_0", R.layout.activity_k_room_tag);
          layoutIds.put("layout/activity_k_room_visit_0", R.layout.activity_k_room_visit);
          layoutIds.put("layout/activity_listeners_0", R.layout.activity_listeners);
          layoutIds.put("layout/activity_live_0", R.layout.activity_live);
          layoutIds.put("layout/activity_live_auto_response_0", R.layout.activity_live_auto_response);
          layoutIds.put("layout/activity_live_black_block_0", R.layout.activity_live_black_block);
          layoutIds.put("layout/activity_live_cover_0", R.layout.activity_live_cover);
          layoutIds.put("layout/activity_live_end_anchor_0", R.layout.activity_live_end_anchor);
          layoutIds.put("layout/activity_live_manager_0", R.layout.activity_live_manager);
          layoutIds.put("layout/activity_live_px_setting_0", R.layout.activity_live_px_setting);
          layoutIds.put("layout/activity_live_room_search_0", R.layout.activity_live_room_search);
          layoutIds.put("layout/activity_live_setting_0", R.layout.activity_live_setting);
          layoutIds.put("layout/activity_live_stage_assist_0", R.layout.activity_live_stage_assist);
          layoutIds.put("layout/activity_lyric_mark2_0", R.layout.activity_lyric_mark2);
          // Key and constant follow the same pattern as every other line: "layout/activity_main_0"
          // maps to R.layout.activity_main.
          layoutIds.put("layout/activity_main_0", R.layout.activity_main);
          layoutIds.put("layout/activity_medal_detail_0", R.layout.activity_medal_detail);
          layoutIds.put("layout/activity_medal_wall_0", R.layout.activity_medal_wall);
          layoutIds.put("layout/activity_moment_video_preview_0", R.layout.activity_moment_video_preview);
          layoutIds.put("layout/activity_more_star_0", R.layout.activity_more_star);
          layoutIds.put("layout/activity_more_star_accompany_0", R.layout.activity_more_star_accompany);
          layoutIds.put("layout/activity_mv_edit_0", R.layout.activity_mv_edit);
          layoutIds.put("layout/activity_my_pack_gift_0", R.layout.activity_my_pack_gift);
          layoutIds.put("layout/activity_my_room_0", R.layout.activity_my_room);
          layoutIds.put("layout/activity_new_msg_half_screen_0", R.layout.activity_new_msg_half_screen);
          layoutIds.put("layout/activity_party_call_0", R.layout.activity_party_call);
          layoutIds.put("layout/activity_personal_info_0", R.layout.activity_personal_info);
          layoutIds.put("layout/activity_personal_page_recent_visit_0", R.layout.activity_personal_page_recent_visit);
          layoutIds.put("layout/activity_playback_0", R.layout.activity_playback);
          layoutIds.put("layout/activity_preview_guide_0", R.layout.activity_preview_guide);
          layoutIds.put("layout/activity_private_chat_0", R.layout.activity_private_chat);
          layoutIds.put("layout/activity_props_details_0", R.layout.activity_props_details);
          layoutIds.put("layout/activity_quick_sing_main_0", R.layout.activity_quick_sing_main);
          layoutIds.put("layout/activity_quick_sing_music_edit_0", R.layout.activity_quick_sing_music_edit);
          layoutIds.put("layout/activity_quick_sing_mv_edit_0", R.layout.activity_quick_sing_mv_edit);
          layoutIds.put("layout/activity_quick_sing_ring_0", R.layout.activity_quick_sing_ring);
          layoutIds.put("layout/activity_quick_sing_ring_msg_0", R.layout.activity_quick_sing_ring_msg);
          layoutIds.put("layout/activity_quick_sing_ring_song_0", R.layout.activity_quick_sing_ring_song);
          layoutIds.put("layout/activity_rank_record_0", R.layout.activity_rank_record);
          layoutIds.put("layout/activity_replace_preview_0", R.layout.activity_replace_preview);
          layoutIds.put("layout/activity_set_uid_pw_succ_0", R.layout.activity_set_uid_pw_succ);
          layoutIds.put("layout/activity_song_bill_poster_0", R.layout.activity_song_bill_poster);
          layoutIds.put("layout/activity_star_shine_0", R.layout.activity_star_shine);
          layoutIds.put("layout/activity_star_voice_match_settings_0", R.layout.activity_star_voice_match_settings);
          layoutIds.put("layout/activity_started_remind_0", R.layout.activity_started_remind);
          layoutIds.put("layout/activity_switch_zone_0", R.layout.activity_switch_zone);
          layoutIds.put("layout/activity_test_latency_0", R.layout.activity_test_latency);
          layoutIds.put("layout/activity_test_net_work_0", R.layout.activity_test_net_work);
          layoutIds.put("layout/activity_test_score_0", R.layout.activity_test_score);
          layoutIds.put("layout/activity_transaction_record_0", R.layout.activity_transaction_record);
          layoutIds.put("layout/activity_upload_custom_mv_0", R.layout.activity_upload_custom_mv);
          layoutIds.put("layout/activity_upload_works_0", R.layout.activity_upload_works);
          layoutIds.put("layout/activity_user_space_0", R.layout.activity_user_space);
          // From here the names no longer start with "activity_", but the key pattern is the same.
          // Only the layout name changes, never the "layout/" prefix or the "_0" suffix.
          layoutIds.put("layout/banner_tacit_gift_0", R.layout.banner_tacit_gift);
          layoutIds.put("layout/banner_wish_bill_0", R.layout.banner_wish_bill);
          layoutIds.put("layout/batch_send_item_0", R.layout.batch_send_item);
          layoutIds.put("layout/birthday_barrage_empty_0", R.layout.birthday_barrage_empty);
          layoutIds.put("layout/birthday_barrage_girl_0", R.layout.birthday_barrage_girl);
          layoutIds.put("layout/clan_rank_card_view_0", R.layout.clan_rank_card_view);
          layoutIds.put("layout/compose_expandable_textview_lay_0", R.layout.compose_expandable_textview_lay);
          layoutIds.put("layout/composed_fragment_0", R.layout.composed_fragment);
          // This entry follows the same pattern as the rest: the key is the layout name wrapped in
          // "layout/" and "_0".
          layoutIds.put("layout/databinding_holder_0", R.layout.databinding_holder);
          layoutIds.put("layout/dialog_anchor_order_0", R.layout.dialog_anchor_order);
          layoutIds.put("layout/dialog_award_open_notify_0", R.layout.dialog_award_open_notify);
          layoutIds.put("layout/dialog_be_treasure_candidate_0", R.layout.dialog_be_treasure_candidate);
          layoutIds.put("layout/dialog_bind_phone_0", R.layout.dialog_bind_phone);
          layoutIds.put("layout/dialog_brush_tips_0", R.layout.dialog_brush_tips);
          layoutIds.put("layout/dialog_brush_verify_0", R.layout.dialog_brush_verify);
          layoutIds.put("layout/dialog_challenger_rank_0", R.layout.dialog_challenger_rank);
          layoutIds.put("layout/dialog_challenger_result_0", R.layout.dialog_challenger_result);
          layoutIds.put("layout/dialog_challenger_search_0", R.layout.dialog_challenger_search);
          layoutIds.put("layout/dialog_challenger_user_card_0", R.layout.dialog_challenger_user_card);
          layoutIds.put("layout/dialog_choose_friend_0", R.layout.dialog_choose_friend);
          layoutIds.put("layout/dialog_chorus_get_gift_fail_0", R.layout.dialog_chorus_get_gift_fail);
          layoutIds.put("layout/dialog_chorus_get_gift_success_0", R.layout.dialog_chorus_get_gift_success);
          layoutIds.put("layout/dialog_clan_public_ill_0", R.layout.dialog_clan_public_ill);
          // The spelling dialog_compotision is kept as is in both the key and the constant.
          layoutIds.put("layout/dialog_compotision_0", R.layout.dialog_compotision);
          layoutIds.put("layout/dialog_consumption_task_reward_0", R.layout.dialog_consumption_task_reward);
          layoutIds.put("layout/dialog_consumption_task_reward_achieve_0", R.layout.dialog_consumption_task_reward_achieve);
          layoutIds.put("layout/dialog_coupon_0", R.layout.dialog_coupon);
          layoutIds.put("layout/dialog_deeplink_card_0", R.layout.dialog_deeplink_card);
          layoutIds.put("layout/dialog_exit_kroom_treasure_0", R.layout.dialog_exit_kroom_treasure);
          layoutIds.put("layout/dialog_face_tools_0", R.layout.dialog_face_tools);
          layoutIds.put("layout/dialog_fragment_compose_failure_0", R.layout.dialog_fragment_compose_failure);
          layoutIds.put("layout/dialog_fragment_compose_success_0", R.layout.dialog_fragment_compose_success);
          layoutIds.put("layout/dialog_fragment_during_boss_reward_0", R.layout.dialog_fragment_during_boss_reward);
          layoutIds.put("layout/dialog_fragment_receive_boss_reward_0", R.layout.dialog_fragment_receive_boss_reward);
          layoutIds.put("layout/dialog_fragment_receive_fragment_0", R.layout.dialog_fragment_receive_fragment);
          layoutIds.put("layout/dialog_friend_operation_0", R.layout.dialog_friend_operation);
          layoutIds.put("layout/dialog_game_center_collect_0", R.layout.dialog_game_center_collect);
          layoutIds.put("layout/dialog_game_center_special_collect_0", R.layout.dialog_game_center_special_collect);
          layoutIds.put("layout/dialog_game_match_0", R.layout.dialog_game_match);
          layoutIds.put("layout/dialog_gift_wish_edit_0", R.layout.dialog_gift_wish_edit);
          layoutIds.put("layout/dialog_guard_star_0", R.layout.dialog_guard_star);
          layoutIds.put("layout/dialog_guard_star_edit_0", R.layout.dialog_guard_star_edit);
          layoutIds.put("layout/dialog_guide_publish_song_0", R.layout.dialog_guide_publish_song);
          layoutIds.put("layout/dialog_guide_song_choose_0", R.layout.dialog_guide_song_choose);
          layoutIds.put("layout/dialog_hand_tools_0", R.layout.dialog_hand_tools);
          layoutIds.put("layout/dialog_host_volume_0", R.layout.dialog_host_volume);
          layoutIds.put("layout/dialog_input_0", R.layout.dialog_input);
          layoutIds.put("layout/dialog_join_quick_sing_ring_succ_0", R.layout.dialog_join_quick_sing_ring_succ);
          layoutIds.put("layout/dialog_judge_quick_sing_0", R.layout.dialog_judge_quick_sing);
          layoutIds.put("layout/dialog_k_room_select_pk_0", R.layout.dialog_k_room_select_pk);
          layoutIds.put("layout/dialog_kol_flower_0", R.layout.dialog_kol_flower);
          layoutIds.put("layout/dialog_kroom_quick_give_0", R.layout.dialog_kroom_quick_give);
          layoutIds.put("layout/dialog_ktv_drawer_0", R.layout.dialog_ktv_drawer);
          layoutIds.put("layout/dialog_live_drawer_0", R.layout.dialog_live_drawer);
          layoutIds.put("layout/dialog_live_face_effect_0", R.layout.dialog_live_face_effect);
          layoutIds.put("layout/dialog_live_link_apply_0", R.layout.dialog_live_link_apply);
          layoutIds.put("layout/dialog_live_link_state_0", R.layout.dialog_live_link_state);
          layoutIds.put("layout/dialog_live_tag_list_0", R.layout.dialog_live_tag_list);
          layoutIds.put("layout/dialog_lroom_quick_give_0", R.layout.dialog_lroom_quick_give);
          layoutIds.put("layout/dialog_mall_confirm_0", R.layout.dialog_mall_confirm);
          layoutIds.put("layout/dialog_medal_achieve_0", R.layout.dialog_medal_achieve);
          layoutIds.put("layout/dialog_medal_wear_0", R.layout.dialog_medal_wear);
          // The spelling dialog_multable_upload is kept as is in both the key and the constant.
          layoutIds.put("layout/dialog_multable_upload_0", R.layout.dialog_multable_upload);
          layoutIds.put("layout/dialog_mv_game_scene_0", R.layout.dialog_mv_game_scene);
          layoutIds.put("layout/dialog_my_challenger_0", R.layout.dialog_my_challenger);
          layoutIds.put("layout/dialog_my_challenger_ill_0", R.layout.dialog_my_challenger_ill);
          layoutIds.put("layout/dialog_my_challenger_rank_0", R.layout.dialog_my_challenger_rank);
          layoutIds.put("layout/dialog_new_list_0", R.layout.dialog_new_list);
          layoutIds.put("layout/dialog_official_order_0", R.layout.dialog_official_order);
          layoutIds.put("layout/dialog_open_notify_0", R.layout.dialog_open_notify);
          layoutIds.put("layout/dialog_pitch_correction_0", R.layout.dialog_pitch_correction);
          layoutIds.put("layout/dialog_pitch_correction_part_0", R.layout.dialog_pitch_correction_part);
          layoutIds.put("layout/dialog_pitch_new_correction_0", R.layout.dialog_pitch_new_correction);
          layoutIds.put("layout/dialog_play_guide_0", R.layout.dialog_play_guide);
          layoutIds.put("layout/dialog_quick_sing_material_0", R.layout.dialog_quick_sing_material);
          layoutIds.put("layout/dialog_quick_sing_sound_effect_0", R.layout.dialog_quick_sing_sound_effect);
          layoutIds.put("layout/dialog_rate_gift_unlock_0", R.layout.dialog_rate_gift_unlock);
          layoutIds.put("layout/dialog_room_task_0", R.layout.dialog_room_task);
          layoutIds.put("layout/dialog_same_hobby_filter_0", R.layout.dialog_same_hobby_filter);
          layoutIds.put("layout/dialog_second_buy_and_send_0", R.layout.dialog_second_buy_and_send);
          layoutIds.put("layout/dialog_set_public_content_0", R.layout.dialog_set_public_content);
          layoutIds.put("layout/dialog_share_cp_0", R.layout.dialog_share_cp);
          layoutIds.put("layout/dialog_share_friendship_0", R.layout.dialog_share_friendship);
          layoutIds.put("layout/dialog_share_friendship_end_0", R.layout.dialog_share_friendship_end);
          layoutIds.put("layout/dialog_share_gift_achievement_0", R.layout.dialog_share_gift_achievement);
          layoutIds.put("layout/dialog_share_gift_detail_0", R.layout.dialog_share_gift_detail);
          layoutIds.put("layout/dialog_share_gift_summary_0", R.layout.dialog_share_gift_summary);
          layoutIds.put("layout/dialog_share_ktv_room_0", R.layout.dialog_share_ktv_room);
          layoutIds.put("layout/dialog_share_live_room_0", R.layout.dialog_share_live_room);
          layoutIds.put("layout/dialog_share_medal_achievement_0", R.layout.dialog_share_medal_achievement);
          layoutIds.put("layout/dialog_share_medal_detail_0", R.layout.dialog_share_medal_detail);
          layoutIds.put("layout/dialog_share_song_home_recommend_0", R.layout.dialog_share_song_home_recommend);
          layoutIds.put("layout/dialog_share_user_achievement_0", R.layout.dialog_share_user_achievement);
          layoutIds.put("layout/dialog_share_user_space_0", R.layout.dialog_share_user_space);
          layoutIds.put("layout/dialog_share_web_pic_0", R.layout.dialog_share_web_pic);
          // The key keeps the resource name dialog_shou_hu_help unchanged, underscores included.
          layoutIds.put("layout/dialog_shou_hu_help_0", R.layout.dialog_shou_hu_help);
          layoutIds.put("layout/dialog_sing_score_0", R.layout.dialog_sing_score);
          layoutIds.put("layout/dialog_stamp_0", R.layout.dialog_stamp);
          layoutIds.put("layout/dialog_star_voice_ping_fen_0", R.layout.dialog_star_voice_ping_fen);
          layoutIds.put("layout/dialog_star_voice_score_result_0", R.layout.dialog_star_voice_score_result);
          layoutIds.put("layout/dialog_sticker_0", R.layout.dialog_sticker);
          layoutIds.put("layout/dialog_wish_bill_create_0", R.layout.dialog_wish_bill_create);
          layoutIds.put("layout/dialog_wish_bill_rules_0", R.layout.dialog_wish_bill_rules);
          layoutIds.put("layout/dialog_wish_gift_choose_0", R.layout.dialog_wish_gift_choose);
          layoutIds.put("layout/enter_bay_window_and_car_high_0", R.layout.enter_bay_window_and_car_high);
          layoutIds.put("layout/enter_bay_window_and_car_normal_0", R.layout.enter_bay_window_and_car_normal);
          layoutIds.put("layout/enter_bay_window_and_car_super_0", R.layout.enter_bay_window_and_car_super);
          layoutIds.put("layout/fr_album_material_0", R.layout.fr_album_material);
          layoutIds.put("layout/fr_anchor_tacit_gift_selecting_0", R.layout.fr_anchor_tacit_gift_selecting);
          layoutIds.put("layout/fr_boss_battle_float_view_0", R.layout.fr_boss_battle_float_view);
          layoutIds.put("layout/fr_boss_gift_quickly_view_0", R.layout.fr_boss_gift_quickly_view);
          layoutIds.put("layout/fr_game_0", R.layout.fr_game);
          layoutIds.put("layout/fr_harmony_guide_0", R.layout.fr_harmony_guide);
          layoutIds.put("layout/fr_harmony_invite_0", R.layout.fr_harmony_invite);
          layoutIds.put("layout/fr_harmony_record_0", R.layout.fr_harmony_record);
          layoutIds.put("layout/fr_k_room_new_user_0", R.layout.fr_k_room_new_user);
          layoutIds.put("layout/fr_k_room_new_user_invite_0", R.layout.fr_k_room_new_user_invite);
          layoutIds.put("layout/fr_k_room_random_mic_0", R.layout.fr_k_room_random_mic);
          layoutIds.put("layout/fr_ktv_bgm_0", R.layout.fr_ktv_bgm);
          layoutIds.put("layout/fr_ktv_music_0", R.layout.fr_ktv_music);
          layoutIds.put("layout/fr_ktv_music_lib_0", R.layout.fr_ktv_music_lib);
          layoutIds.put("layout/fr_ktv_sound_0", R.layout.fr_ktv_sound);
          layoutIds.put("layout/fr_ktv_volume_0", R.layout.fr_ktv_volume);
          layoutIds.put("layout/fr_live_pk_receive_0", R.layout.fr_live_pk_receive);
          layoutIds.put("layout/fr_live_pk_send_0", R.layout.fr_live_pk_send);
          layoutIds.put("layout/fr_live_pk_setting_0", R.layout.fr_live_pk_setting);
          layoutIds.put("layout/fr_live_rank_0", R.layout.fr_live_rank);
          layoutIds.put("layout/fr_local_material_0", R.layout.fr_local_material);
          layoutIds.put("layout/fr_mini_profile_0", R.layout.fr_mini_profile);
          layoutIds.put("layout/fr_mvp_punish_0", R.layout.fr_mvp_punish);
          layoutIds.put("layout/fr_new_user_0", R.layout.fr_new_user);
          layoutIds.put("layout/fr_pk_invite_notice_0", R.layout.fr_pk_invite_notice);
          layoutIds.put("layout/fr_quality_works_0", R.layout.fr_quality_works);
          layoutIds.put("layout/fr_quick_sing_edit_0", R.layout.fr_quick_sing_edit);
          layoutIds.put("layout/fr_rec_material_0", R.layout.fr_rec_material);
          layoutIds.put("layout/fr_song_adjust_0", R.layout.fr_song_adjust);
          layoutIds.put("layout/fr_tacit_crown_0", R.layout.fr_tacit_crown);
          layoutIds.put("layout/fr_tacit_gift_selecting_0", R.layout.fr_tacit_gift_selecting);
          layoutIds.put("layout/fr_template_0", R.layout.fr_template);
          layoutIds.put("layout/fragment_achieve_0", R.layout.fragment_achieve);
          layoutIds.put("layout/fragment_add_memorial_day_0", R.layout.fragment_add_memorial_day);
          layoutIds.put("layout/fragment_basic_record_ready_0", R.layout.fragment_basic_record_ready);
          layoutIds.put("layout/fragment_birthday_bless_ranks_list_0", R.layout.fragment_birthday_bless_ranks_list);
          layoutIds.put("layout/fragment_birthday_bless_record_list_0", R.layout.fragment_birthday_bless_record_list);
          layoutIds.put("layout/fragment_birthday_friend_list_0", R.layout.fragment_birthday_friend_list);
          layoutIds.put("layout/fragment_bless_friend_0", R.layout.fragment_bless_friend);
          layoutIds.put("layout/fragment_cherish_joined_0", R.layout.fragment_cherish_joined);
          layoutIds.put("layout/fragment_circle_condition_0", R.layout.fragment_circle_condition);
          layoutIds.put("layout/fragment_circle_edit_0", R.layout.fragment_circle_edit);
          layoutIds.put("layout/fragment_circle_home_0", R.layout.fragment_circle_home);
          layoutIds.put("layout/fragment_circle_info_list_0", R.layout.fragment_circle_info_list);
          layoutIds.put("layout/fragment_circle_member_list_0", R.layout.fragment_circle_member_list);
          layoutIds.put("layout/fragment_clan_0", R.layout.fragment_clan);
          layoutIds.put("layout/fragment_clan_new_0", R.layout.fragment_clan_new);
          layoutIds.put("layout/fragment_clan_new_rank_0", R.layout.fragment_clan_new_rank);
          layoutIds.put("layout/fragment_community_0", R.layout.fragment_community);
          layoutIds.put("layout/fragment_community_followed_0", R.layout.fragment_community_followed);
          layoutIds.put("layout/fragment_community_hot_0", R.layout.fragment_community_hot);
          layoutIds.put("layout/fragment_couple_main_0", R.layout.fragment_couple_main);
          layoutIds.put("layout/fragment_cp_memorial_day_0", R.layout.fragment_cp_memorial_day);
          layoutIds.put("layout/fragment_cp_memorial_days_list_0", R.layout.fragment_cp_memorial_days_list);
          layoutIds.put("layout/fragment_cp_sweet_chorus_0", R.layout.fragment_cp_sweet_chorus);
          layoutIds.put("layout/fragment_cp_sweet_chorus_mv_0", R.layout.fragment_cp_sweet_chorus_mv);
          layoutIds.put("layout/fragment_custom_accompany_0", R.layout.fragment_custom_accompany);
          layoutIds.put("layout/fragment_dialog_live_cherish_0", R.layout.fragment_dialog_live_cherish);
          layoutIds.put("layout/fragment_dialog_live_cherish_buy_0", R.layout.fragment_dialog_live_cherish_buy);
          // As with other names ending in a digit, "_0" is appended after the "2", giving
          // "layout/fragment_discover2_0".
          layoutIds.put("layout/fragment_discover2_0", R.layout.fragment_discover2);
          layoutIds.put("layout/fragment_fragments_0", R.layout.fragment_fragments);
          layoutIds.put("layout/fragment_friends_rec_0", R.layout.fragment_friends_rec);
          layoutIds.put("layout/fragment_friendship_self_0", R.layout.fragment_friendship_self);
          layoutIds.put("layout/fragment_syvavia_0", R.layout.fragment_syvavia);
          layoutIds.put("layout/fragment_syvavia_rank_0", R.layout.fragment_syvavia_rank);
          layoutIds.put("layout/fragment_syvavia_rule_0", R.layout.fragment_syvavia_rule);
          layoutIds.put("layout/fragment_guard_star_in_0", R.layout.fragment_guard_star_in);
          layoutIds.put("layout/fragment_home_have_clan_0", R.layout.fragment_home_have_clan);
          layoutIds.put("layout/fragment_home_song_library_0", R.layout.fragment_home_song_library);
          layoutIds.put("layout/fragment_hsing_challenger_0", R.layout.fragment_hsing_challenger);
          layoutIds.put("layout/fragment_import_music_0", R.layout.fragment_import_music);
          layoutIds.put("layout/fragment_keyword_0", R.layout.fragment_keyword);
          layoutIds.put("layout/fragment_live_0", R.layout.fragment_live);
          layoutIds.put("layout/fragment_live_audience_0", R.layout.fragment_live_audience);
          layoutIds.put("layout/fragment_live_black_0", R.layout.fragment_live_black);
          layoutIds.put("layout/fragment_live_cherish_gift_0", R.layout.fragment_live_cherish_gift);
          layoutIds.put("layout/fragment_live_cherish_list_0", R.layout.fragment_live_cherish_list);
          layoutIds.put("layout/fragment_live_cherish_task_0", R.layout.fragment_live_cherish_task);
          layoutIds.put("layout/fragment_live_end_audience_0", R.layout.fragment_live_end_audience);
          layoutIds.put("layout/fragment_live_my_song_0", R.layout.fragment_live_my_song);
          layoutIds.put("layout/fragment_live_room_0", R.layout.fragment_live_room);
          layoutIds.put("layout/fragment_live_room_audience_0", R.layout.fragment_live_room_audience);
          layoutIds.put("layout/fragment_live_room_focus_0", R.layout.fragment_live_room_focus);
          layoutIds.put("layout/fragment_live_room_hot_song_0", R.layout.fragment_live_room_hot_song);
          layoutIds.put("layout/fragment_live_room_prepare_0", R.layout.fragment_live_room_prepare);
          layoutIds.put("layout/fragment_live_room_recommend_0", R.layout.fragment_live_room_recommend);
          layoutIds.put("layout/fragment_main_home_clan_0", R.layout.fragment_main_home_clan);
          layoutIds.put("layout/fragment_mall_buy_0", R.layout.fragment_mall_buy);
          layoutIds.put("layout/fragment_mall_buy_and_send_0", R.layout.fragment_mall_buy_and_send);
          layoutIds.put("layout/fragment_mall_send_0", R.layout.fragment_mall_send);
          layoutIds.put("layout/fragment_medal_achieve_0", R.layout.fragment_medal_achieve);
          layoutIds.put("layout/fragment_medal_activity_0", R.layout.fragment_medal_activity);
          layoutIds.put("layout/fragment_medals_selector_0", R.layout.fragment_medals_selector);
          layoutIds.put("layout/fragment_moment_home_0", R.layout.fragment_moment_home);
          layoutIds.put("layout/fragment_new_recommend_0", R.layout.fragment_new_recommend);
          layoutIds.put("layout/fragment_new_user_0", R.layout.fragment_new_user);
          layoutIds.put("layout/fragment_no_clan_0", R.layout.fragment_no_clan);
          layoutIds.put("layout/fragment_party_call_0", R.layout.fragment_party_call);
          layoutIds.put("layout/fragment_personal_assets_0", R.layout.fragment_personal_assets);
          layoutIds.put("layout/fragment_preview_guide_0", R.layout.fragment_preview_guide);
          layoutIds.put("layout/fragment_quick_sing_music_0", R.layout.fragment_quick_sing_music);
          layoutIds.put("layout/fragment_quick_sing_mv_0", R.layout.fragment_quick_sing_mv);
          layoutIds.put("layout/fragment_quick_sing_song_0", R.layout.fragment_quick_sing_song);
          layoutIds.put("layout/fragment_quick_sing_tab_0", R.layout.fragment_quick_sing_tab);
          layoutIds.put("layout/fragment_search_accompany_list_0", R.layout.fragment_search_accompany_list);
          layoutIds.put("layout/fragment_search_song_0", R.layout.fragment_search_song);
          layoutIds.put("layout/fragment_select_song_0", R.layout.fragment_select_song);
          layoutIds.put("layout/fragment_single_0", R.layout.fragment_single);
          layoutIds.put("layout/fragment_topic_home_0", R.layout.fragment_topic_home);
          layoutIds.put("layout/fragment_topic_works_0", R.layout.fragment_topic_works);
          layoutIds.put("layout/fragment_upload_moment_0", R.layout.fragment_upload_moment);
          layoutIds.put("layout/fragment_us_me_0", R.layout.fragment_us_me);
          layoutIds.put("layout/fragment_user_data_0", R.layout.fragment_user_data);
          layoutIds.put("layout/fragment_who_can_mic_0", R.layout.fragment_who_can_mic);
          layoutIds.put("layout/fragment_youtube_featured_0", R.layout.fragment_youtube_featured);
          layoutIds.put("layout/fragment_youtube_list_0", R.layout.fragment_youtube_list);
          layoutIds.put("layout/friends_song_0", R.layout.friends_song);
          layoutIds.put("layout/friends_song_singer_layout_all_0", R.layout.friends_song_singer_layout_all);
          layoutIds.put("layout/game_center_0", R.layout.game_center);
          layoutIds.put("layout/game_center_banner_0", R.layout.game_center_banner);
          layoutIds.put("layout/game_center_collect_big_0", R.layout.game_center_collect_big);
          layoutIds.put("layout/game_center_collect_middle_0", R.layout.game_center_collect_middle);
          layoutIds.put("layout/game_center_collect_round_0", R.layout.game_center_collect_round);
          layoutIds.put("layout/game_center_collect_small_0", R.layout.game_center_collect_small);
          layoutIds.put("layout/game_center_live_banner_0", R.layout.game_center_live_banner);
          layoutIds.put("layout/syvavia_bottom_view_0", R.layout.syvavia_bottom_view);
          layoutIds.put("layout/syvavia_call_view_0", R.layout.syvavia_call_view);
          layoutIds.put("layout/syvavia_chat_view_0", R.layout.syvavia_chat_view);
          layoutIds.put("layout/syvavia_count_down_view_0", R.layout.syvavia_count_down_view);
          layoutIds.put("layout/syvavia_failure_view_0", R.layout.syvavia_failure_view);
          layoutIds.put("layout/syvavia_flow_view_0", R.layout.syvavia_flow_view);
          layoutIds.put("layout/syvavia_grap_view_0", R.layout.syvavia_grap_view);
          layoutIds.put("layout/syvavia_great_view_0", R.layout.syvavia_great_view);
          layoutIds.put("layout/syvavia_item_gift_record_0", R.layout.syvavia_item_gift_record);
          layoutIds.put("layout/syvavia_item_rank_0", R.layout.syvavia_item_rank);
          layoutIds.put("layout/syvavia_item_rule_0", R.layout.syvavia_item_rule);
          layoutIds.put("layout/syvavia_item_score_record_0", R.layout.syvavia_item_score_record);
          layoutIds.put("layout/syvavia_item_seat_view_0", R.layout.syvavia_item_seat_view);
          layoutIds.put("layout/syvavia_item_tips_view_0", R.layout.syvavia_item_tips_view);
          layoutIds.put("layout/syvavia_matching_view_0", R.layout.syvavia_matching_view);
          layoutIds.put("layout/syvavia_mic_view_0", R.layout.syvavia_mic_view);
          layoutIds.put("layout/syvavia_msg_view_0", R.layout.syvavia_msg_view);
          layoutIds.put("layout/syvavia_ready_view_0", R.layout.syvavia_ready_view);
          layoutIds.put("layout/syvavia_score_view_0", R.layout.syvavia_score_view);
          layoutIds.put("layout/syvavia_seat_layout_0", R.layout.syvavia_seat_layout);
          layoutIds.put("layout/syvavia_sing_lyric_layout_0", R.layout.syvavia_sing_lyric_layout);
          layoutIds.put("layout/syvavia_state_view_0", R.layout.syvavia_state_view);
          layoutIds.put("layout/syvavia_success_view_0", R.layout.syvavia_success_view);
          layoutIds.put("layout/syvavia_time_view_0", R.layout.syvavia_time_view);
          layoutIds.put("layout/syvavia_tips_banner_view_0", R.layout.syvavia_tips_banner_view);
          layoutIds.put("layout/syvavia_tips_view_0", R.layout.syvavia_tips_view);
          layoutIds.put("layout/syvavia_top_view_0", R.layout.syvavia_top_view);
          // The key holds the full resource name grid_item_fragment_item. Its inner "item" words
          // are part of the name, not separators.
          layoutIds.put("layout/grid_item_fragment_item_0", R.layout.grid_item_fragment_item);
          layoutIds.put("layout/guard_star_has_not_settled_0", R.layout.guard_star_has_not_settled);
          layoutIds.put("layout/guard_star_settling_and_settled_0", R.layout.guard_star_settling_and_settled);
          layoutIds.put("layout/harmony_avatar_music_0", R.layout.harmony_avatar_music);
          layoutIds.put("layout/include_gift_consumption_task_0", R.layout.include_gift_consumption_task);
          layoutIds.put("layout/include_home_ads_0", R.layout.include_home_ads);
          layoutIds.put("layout/include_home_ads_small_0", R.layout.include_home_ads_small);
          layoutIds.put("layout/include_layout_cherish_basic_info_0", R.layout.include_layout_cherish_basic_info);
          layoutIds.put("layout/include_layout_cherish_has_not_settled_0", R.layout.include_layout_cherish_has_not_settled);
          layoutIds.put("layout/include_layout_cherish_has_settled_0", R.layout.include_layout_cherish_has_settled);
          layoutIds.put("layout/include_live_screen_view_0", R.layout.include_live_screen_view);
          layoutIds.put("layout/include_moment_forward_0", R.layout.include_moment_forward);
          layoutIds.put("layout/include_moment_link_song_0", R.layout.include_moment_link_song);
          layoutIds.put("layout/include_moment_share_0", R.layout.include_moment_share);
          layoutIds.put("layout/include_prop_detail_mic_0", R.layout.include_prop_detail_mic);
          layoutIds.put("layout/include_prop_detail_tire_cp_0", R.layout.include_prop_detail_tire_cp);
          layoutIds.put("layout/include_prop_detail_window_bay_0", R.layout.include_prop_detail_window_bay);
          layoutIds.put("layout/include_sing_fast_player_0", R.layout.include_sing_fast_player);
          layoutIds.put("layout/include_song_clan_layout_0", R.layout.include_song_clan_layout);
          layoutIds.put("layout/item_ai_state_0", R.layout.item_ai_state);
          layoutIds.put("layout/item_banner_pager_0", R.layout.item_banner_pager);
          layoutIds.put("layout/item_business_avatar_0", R.layout.item_business_avatar);
          layoutIds.put("layout/item_challenger_rank_0", R.layout.item_challenger_rank);
          layoutIds.put("layout/item_challenger_search_0", R.layout.item_challenger_search);
          layoutIds.put("layout/item_charm_rank_top3_0", R.layout.item_charm_rank_top3);
          layoutIds.put("layout/item_cherish_function_0", R.layout.item_cherish_function);
          layoutIds.put("layout/item_cherish_gift_0", R.layout.item_cherish_gift);
          layoutIds.put("layout/item_cherish_gift_detail_0", R.layout.item_cherish_gift_detail);
          layoutIds.put("layout/item_cherish_joined_0", R.layout.item_cherish_joined);
          layoutIds.put("layout/item_cherish_list_0", R.layout.item_cherish_list);
          layoutIds.put("layout/item_cherish_task_0", R.layout.item_cherish_task);
          layoutIds.put("layout/item_clan_public_content_0", R.layout.item_clan_public_content);
          layoutIds.put("layout/item_comm_recom_live_0", R.layout.item_comm_recom_live);
          layoutIds.put("layout/item_comm_recom_party_0", R.layout.item_comm_recom_party);
          layoutIds.put("layout/item_custom_accompany_0", R.layout.item_custom_accompany);
          layoutIds.put("layout/item_drawer_activity_0", R.layout.item_drawer_activity);
          layoutIds.put("layout/item_drawer_focus_0", R.layout.item_drawer_focus);
          layoutIds.put("layout/item_drawer_game_0", R.layout.item_drawer_game);
          layoutIds.put("layout/item_drawer_task_0", R.layout.item_drawer_task);
          layoutIds.put("layout/item_excellent_recommendation_0", R.layout.item_excellent_recommendation);
          layoutIds.put("layout/item_feedback_music_0", R.layout.item_feedback_music);
          layoutIds.put("layout/item_feedback_type_0", R.layout.item_feedback_type);
          layoutIds.put("layout/item_fragment_discover2_head_0", R.layout.item_fragment_discover2_head);
          layoutIds.put("layout/item_friend_relation_0", R.layout.item_friend_relation);
          layoutIds.put("layout/item_game_chat_0", R.layout.item_game_chat);
          layoutIds.put("layout/item_game_notify_0", R.layout.item_game_notify);
          layoutIds.put("layout/item_gift_detail_user_0", R.layout.item_gift_detail_user);
          layoutIds.put("layout/item_guard_in_0", R.layout.item_guard_in);
          layoutIds.put("layout/item_guard_star_authority_0", R.layout.item_guard_star_authority);
          layoutIds.put("layout/item_guard_star_knight_0", R.layout.item_guard_star_knight);
          layoutIds.put("layout/item_guard_type_0", R.layout.item_guard_type);
          layoutIds.put("layout/item_guard_type_success_0", R.layout.item_guard_type_success);
          layoutIds.put("layout/item_guide_song_0", R.layout.item_guide_song);
          layoutIds.put("layout/item_harmony_0", R.layout.item_harmony);
          layoutIds.put("layout/item_harmony_avatar_0", R.layout.item_harmony_avatar);
          layoutIds.put("layout/item_harmony_guide_0", R.layout.item_harmony_guide);
          layoutIds.put("layout/item_harmony_msg_0", R.layout.item_harmony_msg);
          layoutIds.put("layout/item_history_rank_0", R.layout.item_history_rank);
          layoutIds.put("layout/item_history_rank_sub_0", R.layout.item_history_rank_sub);
          // The name item_homev2 has no underscore before its digits, and the key keeps it that
          // way: "layout/item_homev2_0".
          layoutIds.put("layout/item_homev2_0", R.layout.item_homev2);
          layoutIds.put("layout/item_k_chat_0", R.layout.item_k_chat);
          layoutIds.put("layout/item_k_room_new_user_0", R.layout.item_k_room_new_user);
          layoutIds.put("layout/item_k_room_new_user_invite_0", R.layout.item_k_room_new_user_invite);
          layoutIds.put("layout/item_k_room_recommend_0", R.layout.item_k_room_recommend);
          layoutIds.put("layout/item_k_tab_0", R.layout.item_k_tab);
          layoutIds.put("layout/item_kill_boss_reward_0", R.layout.item_kill_boss_reward);
          layoutIds.put("layout/item_kroom_mode_0", R.layout.item_kroom_mode);
          layoutIds.put("layout/item_kroom_more_pop_0", R.layout.item_kroom_more_pop);
          layoutIds.put("layout/item_ktv_my_song_0", R.layout.item_ktv_my_song);
          layoutIds.put("layout/item_ktv_sound_effect_0", R.layout.item_ktv_sound_effect);
          layoutIds.put("layout/item_live_applicant_0", R.layout.item_live_applicant);
          layoutIds.put("layout/item_live_beauty_0", R.layout.item_live_beauty);
          layoutIds.put("layout/item_live_black_block_user_0", R.layout.item_live_black_block_user);
          layoutIds.put("layout/item_live_filter_0", R.layout.item_live_filter);
          layoutIds.put("layout/item_live_my_song_0", R.layout.item_live_my_song);
          layoutIds.put("layout/item_live_pk_seat_0", R.layout.item_live_pk_seat);
          layoutIds.put("layout/item_live_role_0", R.layout.item_live_role);
          layoutIds.put("layout/item_live_room_contribute_audience_0", R.layout.item_live_room_contribute_audience);
          layoutIds.put("layout/item_live_room_recommend_0", R.layout.item_live_room_recommend);
          layoutIds.put("layout/item_live_screen_gift_0", R.layout.item_live_screen_gift);
          layoutIds.put("layout/item_load_state_0", R.layout.item_load_state);
          layoutIds.put("layout/item_mall_choose_friend_0", R.layout.item_mall_choose_friend);
          layoutIds.put("layout/item_mall_transaction_record_0", R.layout.item_mall_transaction_record);
          layoutIds.put("layout/item_material_photo_0", R.layout.item_material_photo);
          layoutIds.put("layout/item_medal_choose_0", R.layout.item_medal_choose);
          layoutIds.put("layout/item_medal_level_0", R.layout.item_medal_level);
          layoutIds.put("layout/item_medal_new_0", R.layout.item_medal_new);
          layoutIds.put("layout/item_mic_limit_uid_0", R.layout.item_mic_limit_uid);
          layoutIds.put("layout/item_moment_0", R.layout.item_moment);
          layoutIds.put("layout/item_moment_living_layout_0", R.layout.item_moment_living_layout);
          layoutIds.put("layout/item_moment_picker_photo_0", R.layout.item_moment_picker_photo);
          layoutIds.put("layout/item_more_star_0", R.layout.item_more_star);
          layoutIds.put("layout/item_my_challenger_0", R.layout.item_my_challenger);
          layoutIds.put("layout/item_my_challenger_rank_0", R.layout.item_my_challenger_rank);
          layoutIds.put("layout/item_my_gift_wishes_0", R.layout.item_my_gift_wishes);
          layoutIds.put("layout/item_my_harmony_0", R.layout.item_my_harmony);
          layoutIds.put("layout/item_official_room_0", R.layout.item_official_room);
          layoutIds.put("layout/item_order_anchor_0", R.layout.item_order_anchor);
          layoutIds.put("layout/item_party_call_0", R.layout.item_party_call);
          layoutIds.put("layout/item_party_call_enter_0", R.layout.item_party_call_enter);
          layoutIds.put("layout/item_party_call_enter_banner_0", R.layout.item_party_call_enter_banner);
          layoutIds.put("layout/item_pitch_correction_part_0", R.layout.item_pitch_correction_part);
          layoutIds.put("layout/item_pk_invite_0", R.layout.item_pk_invite);
          layoutIds.put("layout/item_pk_invite_card_0", R.layout.item_pk_invite_card);
          layoutIds.put("layout/item_preview_msg_0", R.layout.item_preview_msg);
          layoutIds.put("layout/item_private_chat_card_receive_0", R.layout.item_private_chat_card_receive);
          layoutIds.put("layout/item_private_chat_card_send_0", R.layout.item_private_chat_card_send);
          layoutIds.put("layout/item_private_chat_friendship_build_0", R.layout.item_private_chat_friendship_build);
          layoutIds.put("layout/item_private_chat_friendship_del_request_0", R.layout.item_private_chat_friendship_del_request);
          // Long names are kept whole. The key is the full resource name with "layout/" in front
          // and "_0" behind, and nothing is shortened.
          layoutIds.put("layout/item_private_chat_friendship_del_request_receive_0", R.layout.item_private_chat_friendship_del_request_receive);
          layoutIds.put("layout/item_private_chat_friendship_del_success_0", R.layout.item_private_chat_friendship_del_success);
          layoutIds.put("layout/item_private_chat_share_ui_receive_0", R.layout.item_private_chat_share_ui_receive);
          layoutIds.put("layout/item_private_chat_share_ui_send_0", R.layout.item_private_chat_share_ui_send);
          layoutIds.put("layout/item_prop_buy_0", R.layout.item_prop_buy);
          layoutIds.put("layout/item_prop_buy_single_0", R.layout.item_prop_buy_single);
          layoutIds.put("layout/item_prop_mic_0", R.layout.item_prop_mic);
          layoutIds.put("layout/item_prop_tire_lovers_0", R.layout.item_prop_tire_lovers);
          layoutIds.put("layout/item_prop_window_bay_0", R.layout.item_prop_window_bay);
          layoutIds.put("layout/item_quick_sing_lyric_0", R.layout.item_quick_sing_lyric);
          layoutIds.put("layout/item_quick_sing_rank_0", R.layout.item_quick_sing_rank);
          layoutIds.put("layout/item_quick_sing_rank_head_0", R.layout.item_quick_sing_rank_head);
          layoutIds.put("layout/item_quick_sing_ring_0", R.layout.item_quick_sing_ring);
          layoutIds.put("layout/item_quick_sing_ring_msg_0", R.layout.item_quick_sing_ring_msg);
          layoutIds.put("layout/item_quick_sing_song_lyric_0", R.layout.item_quick_sing_song_lyric);
          layoutIds.put("layout/item_quick_sing_tab_0", R.layout.item_quick_sing_tab);
          layoutIds.put("layout/item_rank_fast_sing_0", R.layout.item_rank_fast_sing);
          layoutIds.put("layout/item_rank_more_0", R.layout.item_rank_more);
          layoutIds.put("layout/item_rank_pager_0", R.layout.item_rank_pager);
          layoutIds.put("layout/item_recommend_live_0", R.layout.item_recommend_live);
          layoutIds.put("layout/item_recommend_works_0", R.layout.item_recommend_works);
          layoutIds.put("layout/item_recyclerview_0", R.layout.item_recyclerview);
          layoutIds.put("layout/item_recyclerview_wrap_0", R.layout.item_recyclerview_wrap);
          layoutIds.put("layout/item_rich_rank_top3_0", R.layout.item_rich_rank_top3);
          layoutIds.put("layout/item_rm_acc_0", R.layout.item_rm_acc);
          layoutIds.put("layout/item_rm_anchor_0", R.layout.item_rm_anchor);
          layoutIds.put("layout/item_rm_banner_0", R.layout.item_rm_banner);
          layoutIds.put("layout/item_rm_img_0", R.layout.item_rm_img);
          layoutIds.put("layout/item_rm_kroom_0", R.layout.item_rm_kroom);
          layoutIds.put("layout/item_rm_rank_0", R.layout.item_rm_rank);
          layoutIds.put("layout/item_rm_room_act_0", R.layout.item_rm_room_act);
          layoutIds.put("layout/item_room_act_pager_0", R.layout.item_room_act_pager);
          layoutIds.put("layout/item_room_task_0", R.layout.item_room_task);
          layoutIds.put("layout/item_room_task_type_0", R.layout.item_room_task_type);
          layoutIds.put("layout/item_search_hot_topic_list_0", R.layout.item_search_hot_topic_list);
          layoutIds.put("layout/item_search_topic_0", R.layout.item_search_topic);
          layoutIds.put("layout/item_selected_photo_0", R.layout.item_selected_photo);
          layoutIds.put("layout/item_selected_topic_0", R.layout.item_selected_topic);
          layoutIds.put("layout/item_share_dot_0", R.layout.item_share_dot);
          layoutIds.put("layout/item_share_gift_user_0", R.layout.item_share_gift_user);
          layoutIds.put("layout/item_share_high_gift_0", R.layout.item_share_high_gift);
          layoutIds.put("layout/item_share_medal_0", R.layout.item_share_medal);
          layoutIds.put("layout/item_share_other_gift_0", R.layout.item_share_other_gift);
          // This is the last put. Adding a layout means one more line in this same form. Past 768
          // entries the map resizes once, which costs time but changes no lookup result.
          layoutIds.put("layout/item_share_user_achievement_0", R.layout.item_share_user_achievement);
    }

    // Maps each layout tag ("layout/<name>_0") to its layout resource id.
    private static void populateLayoutTags() {
      // Every key has the form "layout/" + resource name + "_0", for example item_ticket ->
      // "layout/item_ticket_0". The key must be unique: a second put with the same tag silently
      // replaces the first id. The alphabetical order is only for reading, since HashMap ignores
      // insertion order.
      layoutIds.put("layout/item_sing_fast_0", com.valtemex.hsing.R.layout.item_sing_fast);
      layoutIds.put("layout/item_song_catalog_0", com.valtemex.hsing.R.layout.item_song_catalog);
      layoutIds.put("layout/item_star_home_live_0", com.valtemex.hsing.R.layout.item_star_home_live);
      layoutIds.put("layout/item_star_home_title_0", com.valtemex.hsing.R.layout.item_star_home_title);
      layoutIds.put("layout/item_started_remind_0", com.valtemex.hsing.R.layout.item_started_remind);
      layoutIds.put("layout/item_sub_zone_0", com.valtemex.hsing.R.layout.item_sub_zone);
      layoutIds.put("layout/item_sub_zone_selected_0", com.valtemex.hsing.R.layout.item_sub_zone_selected);
      layoutIds.put("layout/item_switch_zone_0", com.valtemex.hsing.R.layout.item_switch_zone);
      layoutIds.put("layout/item_tacit_gift_select_0", com.valtemex.hsing.R.layout.item_tacit_gift_select);
      layoutIds.put("layout/item_tacit_inner_banner_pager_0", com.valtemex.hsing.R.layout.item_tacit_inner_banner_pager);
      layoutIds.put("layout/item_template_0", com.valtemex.hsing.R.layout.item_template);
      layoutIds.put("layout/item_ticket_0", com.valtemex.hsing.R.layout.item_ticket);
      layoutIds.put("layout/item_ticket_log_0", com.valtemex.hsing.R.layout.item_ticket_log);
      layoutIds.put("layout/item_topic_top_0", com.valtemex.hsing.R.layout.item_topic_top);
      layoutIds.put("layout/item_user_avatar_0", com.valtemex.hsing.R.layout.item_user_avatar);
      layoutIds.put("layout/item_user_identification_0", com.valtemex.hsing.R.layout.item_user_identification);
      layoutIds.put("layout/item_wish_gift_0", com.valtemex.hsing.R.layout.item_wish_gift);
      layoutIds.put("layout/item_wish_gift_banner_0", com.valtemex.hsing.R.layout.item_wish_gift_banner);
      layoutIds.put("layout/item_wore_medal_0", com.valtemex.hsing.R.layout.item_wore_medal);
      // The prefix is always the literal "layout/", whatever the resource name starts with. So
      // kroom_save_song_layout still becomes "layout/kroom_save_song_layout_0".
      layoutIds.put("layout/kroom_save_song_layout_0", com.valtemex.hsing.R.layout.kroom_save_song_layout);
      layoutIds.put("layout/kroom_star_voice_layout_0", com.valtemex.hsing.R.layout.kroom_star_voice_layout);
      layoutIds.put("layout/layout_activity_hot_topic_0", com.valtemex.hsing.R.layout.layout_activity_hot_topic);
      layoutIds.put("layout/layout_ad_banner_0", com.valtemex.hsing.R.layout.layout_ad_banner);
      layoutIds.put("layout/layout_adjust_sound_0", com.valtemex.hsing.R.layout.layout_adjust_sound);
      layoutIds.put("layout/layout_adjust_volume_0", com.valtemex.hsing.R.layout.layout_adjust_volume);
      layoutIds.put("layout/layout_announcement_0", com.valtemex.hsing.R.layout.layout_announcement);
      layoutIds.put("layout/layout_award_anim_0", com.valtemex.hsing.R.layout.layout_award_anim);
      layoutIds.put("layout/layout_birthday_friend_info_item_0", com.valtemex.hsing.R.layout.layout_birthday_friend_info_item);
      layoutIds.put("layout/layout_browse_mv_0", com.valtemex.hsing.R.layout.layout_browse_mv);
      layoutIds.put("layout/layout_business_lead_style1_0", com.valtemex.hsing.R.layout.layout_business_lead_style1);
      layoutIds.put("layout/layout_business_lead_style2_0", com.valtemex.hsing.R.layout.layout_business_lead_style2);
      layoutIds.put("layout/layout_charms_view_0", com.valtemex.hsing.R.layout.layout_charms_view);
      layoutIds.put("layout/layout_chat_bottombar_0", com.valtemex.hsing.R.layout.layout_chat_bottombar);
      layoutIds.put("layout/layout_cherish_nameplate_0", com.valtemex.hsing.R.layout.layout_cherish_nameplate);
      layoutIds.put("layout/layout_circle_home_header_0", com.valtemex.hsing.R.layout.layout_circle_home_header);
      layoutIds.put("layout/layout_circle_home_header_banned_0", com.valtemex.hsing.R.layout.layout_circle_home_header_banned);
      layoutIds.put("layout/layout_circle_home_main_banned_0", com.valtemex.hsing.R.layout.layout_circle_home_main_banned);
      layoutIds.put("layout/layout_circle_info_item_0", com.valtemex.hsing.R.layout.layout_circle_info_item);
      layoutIds.put("layout/layout_circle_member_apply_0", com.valtemex.hsing.R.layout.layout_circle_member_apply);
      layoutIds.put("layout/layout_circle_member_empty_0", com.valtemex.hsing.R.layout.layout_circle_member_empty);
      layoutIds.put("layout/layout_circle_member_item_0", com.valtemex.hsing.R.layout.layout_circle_member_item);
      layoutIds.put("layout/layout_circle_member_title_0", com.valtemex.hsing.R.layout.layout_circle_member_title);
      layoutIds.put("layout/layout_community_ad_message_item_0", com.valtemex.hsing.R.layout.layout_community_ad_message_item);
      layoutIds.put("layout/layout_community_hot_circle_inner_item_0", com.valtemex.hsing.R.layout.layout_community_hot_circle_inner_item);
      layoutIds.put("layout/layout_community_hot_circle_item_0", com.valtemex.hsing.R.layout.layout_community_hot_circle_item);
      layoutIds.put("layout/layout_community_hot_topic_inner_item_0", com.valtemex.hsing.R.layout.layout_community_hot_topic_inner_item);
      layoutIds.put("layout/layout_community_hot_topic_item_0", com.valtemex.hsing.R.layout.layout_community_hot_topic_item);
      layoutIds.put("layout/layout_community_list_hot_topic_item_0", com.valtemex.hsing.R.layout.layout_community_list_hot_topic_item);
      layoutIds.put("layout/layout_cp_intimacy_horizontal_0", com.valtemex.hsing.R.layout.layout_cp_intimacy_horizontal);
      layoutIds.put("layout/layout_create_room_0", com.valtemex.hsing.R.layout.layout_create_room);
      layoutIds.put("layout/layout_dialog_live_anchor_red_packet_config_0", com.valtemex.hsing.R.layout.layout_dialog_live_anchor_red_packet_config);
      layoutIds.put("layout/layout_dialog_live_chose_song_0", com.valtemex.hsing.R.layout.layout_dialog_live_chose_song);
      layoutIds.put("layout/layout_dialog_live_gift_record_0", com.valtemex.hsing.R.layout.layout_dialog_live_gift_record);
      layoutIds.put("layout/layout_dialog_live_invite_0", com.valtemex.hsing.R.layout.layout_dialog_live_invite);
      layoutIds.put("layout/layout_dialog_live_more_func_0", com.valtemex.hsing.R.layout.layout_dialog_live_more_func);
      layoutIds.put("layout/layout_dialog_live_online_award_tip_0", com.valtemex.hsing.R.layout.layout_dialog_live_online_award_tip);
      layoutIds.put("layout/layout_dialog_live_red_packet_open_0", com.valtemex.hsing.R.layout.layout_dialog_live_red_packet_open);
      layoutIds.put("layout/layout_dialog_live_red_packet_record_0", com.valtemex.hsing.R.layout.layout_dialog_live_red_packet_record);
      layoutIds.put("layout/layout_dialog_live_send_gift_0", com.valtemex.hsing.R.layout.layout_dialog_live_send_gift);
      layoutIds.put("layout/layout_dialog_share_wrap_0", com.valtemex.hsing.R.layout.layout_dialog_share_wrap);
      layoutIds.put("layout/layout_drawer_activity_0", com.valtemex.hsing.R.layout.layout_drawer_activity);
      layoutIds.put("layout/layout_drawer_banner_0", com.valtemex.hsing.R.layout.layout_drawer_banner);
      layoutIds.put("layout/layout_drawer_focus_0", com.valtemex.hsing.R.layout.layout_drawer_focus);
      layoutIds.put("layout/layout_drawer_game_0", com.valtemex.hsing.R.layout.layout_drawer_game);
      layoutIds.put("layout/layout_drawer_mode_0", com.valtemex.hsing.R.layout.layout_drawer_mode);
      layoutIds.put("layout/layout_drawer_task_0", com.valtemex.hsing.R.layout.layout_drawer_task);
      layoutIds.put("layout/layout_drawer_tools_0", com.valtemex.hsing.R.layout.layout_drawer_tools);
      layoutIds.put("layout/layout_enter_bay_window_0", com.valtemex.hsing.R.layout.layout_enter_bay_window);
      layoutIds.put("layout/layout_find_friend_item_0", com.valtemex.hsing.R.layout.layout_find_friend_item);
      layoutIds.put("layout/layout_fragment_dialog_kill_boss_0", com.valtemex.hsing.R.layout.layout_fragment_dialog_kill_boss);
      layoutIds.put("layout/layout_fragment_dialog_slot_machine_0", com.valtemex.hsing.R.layout.layout_fragment_dialog_slot_machine);
      layoutIds.put("layout/layout_fragment_dialog_world_boss_battle_0", com.valtemex.hsing.R.layout.layout_fragment_dialog_world_boss_battle);
      layoutIds.put("layout/layout_fragment_room_open_red_envelope_0", com.valtemex.hsing.R.layout.layout_fragment_room_open_red_envelope);
      layoutIds.put("layout/layout_fragment_room_open_upgrade_envelope_0", com.valtemex.hsing.R.layout.layout_fragment_room_open_upgrade_envelope);
      layoutIds.put("layout/layout_fragment_tacit_anchor_not_select_0", com.valtemex.hsing.R.layout.layout_fragment_tacit_anchor_not_select);
      layoutIds.put("layout/layout_fragment_tacit_gift_return_0", com.valtemex.hsing.R.layout.layout_fragment_tacit_gift_return);
      layoutIds.put("layout/layout_fragment_tacit_gift_select_0", com.valtemex.hsing.R.layout.layout_fragment_tacit_gift_select);
      layoutIds.put("layout/layout_fragment_upgrade_gift_unlock_preview_0", com.valtemex.hsing.R.layout.layout_fragment_upgrade_gift_unlock_preview);
      layoutIds.put("layout/layout_friend_identify_success_0", com.valtemex.hsing.R.layout.layout_friend_identify_success);
      layoutIds.put("layout/layout_friend_relation_0", com.valtemex.hsing.R.layout.layout_friend_relation);
      layoutIds.put("layout/layout_friends_song_comment_love_listen_0", com.valtemex.hsing.R.layout.layout_friends_song_comment_love_listen);
      layoutIds.put("layout/layout_friends_song_content_0", com.valtemex.hsing.R.layout.layout_friends_song_content);
      layoutIds.put("layout/layout_game_chat_input_view_0", com.valtemex.hsing.R.layout.layout_game_chat_input_view);
      layoutIds.put("layout/layout_gift_summary_qr_code_0", com.valtemex.hsing.R.layout.layout_gift_summary_qr_code);
      layoutIds.put("layout/layout_harmony_avatar_0", com.valtemex.hsing.R.layout.layout_harmony_avatar);
      layoutIds.put("layout/layout_harmony_focus_0", com.valtemex.hsing.R.layout.layout_harmony_focus);
      layoutIds.put("layout/layout_harmony_info_0", com.valtemex.hsing.R.layout.layout_harmony_info);
      layoutIds.put("layout/layout_harmony_music_avatar_0", com.valtemex.hsing.R.layout.layout_harmony_music_avatar);
      layoutIds.put("layout/layout_harmony_mv_avatar_0", com.valtemex.hsing.R.layout.layout_harmony_mv_avatar);
      layoutIds.put("layout/layout_harmony_time_tip_0", com.valtemex.hsing.R.layout.layout_harmony_time_tip);
      layoutIds.put("layout/layout_hot_circle_member_item_0", com.valtemex.hsing.R.layout.layout_hot_circle_member_item);
      layoutIds.put("layout/layout_hot_entry_card_item_0", com.valtemex.hsing.R.layout.layout_hot_entry_card_item);
      layoutIds.put("layout/layout_icon_chat_view_0", com.valtemex.hsing.R.layout.layout_icon_chat_view);
      layoutIds.put("layout/layout_item_empty_room_0", com.valtemex.hsing.R.layout.layout_item_empty_room);
      // The key keeps the resource name layout_item_syvavia_bottom_view exactly, for the same
      // reason as the other tags: a mismatch only shows up at run time as a null lookup.
      layoutIds.put("layout/layout_item_syvavia_bottom_view_0", com.valtemex.hsing.R.layout.layout_item_syvavia_bottom_view);
      layoutIds.put("layout/layout_item_live_activity_0", com.valtemex.hsing.R.layout.layout_item_live_activity);
      layoutIds.put("layout/layout_item_live_anchor_red_packet_0", com.valtemex.hsing.R.layout.layout_item_live_anchor_red_packet);
      layoutIds.put("layout/layout_item_live_bottom_view_0", com.valtemex.hsing.R.layout.layout_item_live_bottom_view);
      layoutIds.put("layout/layout_item_live_gift_record_0", com.valtemex.hsing.R.layout.layout_item_live_gift_record);
      layoutIds.put("layout/layout_item_live_load_state_0", com.valtemex.hsing.R.layout.layout_item_live_load_state);
      layoutIds.put("layout/layout_item_live_more_func_0", com.valtemex.hsing.R.layout.layout_item_live_more_func);
      layoutIds.put("layout/layout_item_red_envelope_record_0", com.valtemex.hsing.R.layout.layout_item_red_envelope_record);
      layoutIds.put("layout/layout_join_chorus_request_0", com.valtemex.hsing.R.layout.layout_join_chorus_request);
      // The tag string must copy the resource name letter for letter, spelling included. The
      // R.layout field is checked at compile time, but the string is not, so renaming a layout
      // file means editing both halves of the line together.
      layoutIds.put("layout/layout_k_room_friend_opration_0", com.valtemex.hsing.R.layout.layout_k_room_friend_opration);
      layoutIds.put("layout/layout_k_room_friend_result_0", com.valtemex.hsing.R.layout.layout_k_room_friend_result);
      // Names that already end in a digit still get "_0" appended. "layout/layout_link_3_0" maps
      // to layout_link_3, so recovering a name from a tag means stripping only the final "_0".
      layoutIds.put("layout/layout_link_3_0", com.valtemex.hsing.R.layout.layout_link_3);
      layoutIds.put("layout/layout_link_5_0", com.valtemex.hsing.R.layout.layout_link_5);
      layoutIds.put("layout/layout_link_content_0", com.valtemex.hsing.R.layout.layout_link_content);
      layoutIds.put("layout/layout_linker_holder_0", com.valtemex.hsing.R.layout.layout_linker_holder);
      // "layout/layout_live_0" is the tag for layout_live, not for a layout called layout_live_0.
      // Adding a layout actually named layout_live_0 would produce the tag
      // "layout/layout_live_0_0", which does not clash with this one.
      layoutIds.put("layout/layout_live_0", com.valtemex.hsing.R.layout.layout_live);
      layoutIds.put("layout/layout_live_anim_layout_0", com.valtemex.hsing.R.layout.layout_live_anim_layout);
      layoutIds.put("layout/layout_live_bottom_view_0", com.valtemex.hsing.R.layout.layout_live_bottom_view);
      layoutIds.put("layout/layout_live_charm_top3_0", com.valtemex.hsing.R.layout.layout_live_charm_top3);
      layoutIds.put("layout/layout_live_chat_input_view_0", com.valtemex.hsing.R.layout.layout_live_chat_input_view);
      layoutIds.put("layout/layout_live_coin_reward_announcement_0", com.valtemex.hsing.R.layout.layout_live_coin_reward_announcement);
      layoutIds.put("layout/layout_live_exit_mini_0", com.valtemex.hsing.R.layout.layout_live_exit_mini);
      layoutIds.put("layout/layout_live_lead_0", com.valtemex.hsing.R.layout.layout_live_lead);
      layoutIds.put("layout/layout_live_link_0", com.valtemex.hsing.R.layout.layout_live_link);
      layoutIds.put("layout/layout_live_link_item_view_0", com.valtemex.hsing.R.layout.layout_live_link_item_view);
      layoutIds.put("layout/layout_live_link_single_view_0", com.valtemex.hsing.R.layout.layout_live_link_single_view);
      layoutIds.put("layout/layout_live_loading_0", com.valtemex.hsing.R.layout.layout_live_loading);
      layoutIds.put("layout/layout_live_lyric_0", com.valtemex.hsing.R.layout.layout_live_lyric);
      layoutIds.put("layout/layout_live_msg_view_0", com.valtemex.hsing.R.layout.layout_live_msg_view);
      layoutIds.put("layout/layout_live_pk_0", com.valtemex.hsing.R.layout.layout_live_pk);
      layoutIds.put("layout/layout_live_pk_fast_0", com.valtemex.hsing.R.layout.layout_live_pk_fast);
      layoutIds.put("layout/layout_live_praise_0", com.valtemex.hsing.R.layout.layout_live_praise);
      layoutIds.put("layout/layout_live_red_packet_0", com.valtemex.hsing.R.layout.layout_live_red_packet);
      layoutIds.put("layout/layout_live_render_0", com.valtemex.hsing.R.layout.layout_live_render);
      layoutIds.put("layout/layout_live_room_top_0", com.valtemex.hsing.R.layout.layout_live_room_top);
      layoutIds.put("layout/layout_live_screen_0", com.valtemex.hsing.R.layout.layout_live_screen);
      layoutIds.put("layout/layout_live_select_gift_view_0", com.valtemex.hsing.R.layout.layout_live_select_gift_view);
      layoutIds.put("layout/layout_live_user_card_dialog_0", com.valtemex.hsing.R.layout.layout_live_user_card_dialog);
      layoutIds.put("layout/layout_lyric_mark_title_0", com.valtemex.hsing.R.layout.layout_lyric_mark_title);
      layoutIds.put("layout/layout_memorial_day_bottom_item_0", com.valtemex.hsing.R.layout.layout_memorial_day_bottom_item);
      layoutIds.put("layout/layout_memorial_day_item_0", com.valtemex.hsing.R.layout.layout_memorial_day_item);
      layoutIds.put("layout/layout_moment_circle_info_0", com.valtemex.hsing.R.layout.layout_moment_circle_info);
      layoutIds.put("layout/layout_moment_home_header_0", com.valtemex.hsing.R.layout.layout_moment_home_header);
      layoutIds.put("layout/layout_multi_linker_holder_0", com.valtemex.hsing.R.layout.layout_multi_linker_holder);
      layoutIds.put("layout/layout_pk_prepare_0", com.valtemex.hsing.R.layout.layout_pk_prepare);
      layoutIds.put("layout/layout_preview_enter_0", com.valtemex.hsing.R.layout.layout_preview_enter);
      layoutIds.put("layout/layout_preview_ktv_0", com.valtemex.hsing.R.layout.layout_preview_ktv);
      layoutIds.put("layout/layout_preview_ktv_info_0", com.valtemex.hsing.R.layout.layout_preview_ktv_info);
      layoutIds.put("layout/layout_preview_live_0", com.valtemex.hsing.R.layout.layout_preview_live);
      layoutIds.put("layout/layout_preview_live_info_0", com.valtemex.hsing.R.layout.layout_preview_live_info);
      layoutIds.put("layout/layout_preview_mic_info_0", com.valtemex.hsing.R.layout.layout_preview_mic_info);
      layoutIds.put("layout/layout_preview_msg_0", com.valtemex.hsing.R.layout.layout_preview_msg);
      layoutIds.put("layout/layout_prop_enter_bay_window_0", com.valtemex.hsing.R.layout.layout_prop_enter_bay_window);
      layoutIds.put("layout/layout_qr_code_0", com.valtemex.hsing.R.layout.layout_qr_code);
      layoutIds.put("layout/layout_qr_code_ktv_room_0", com.valtemex.hsing.R.layout.layout_qr_code_ktv_room);
      layoutIds.put("layout/layout_qr_code_works_0", com.valtemex.hsing.R.layout.layout_qr_code_works);
      layoutIds.put("layout/layout_rank_top_view_0", com.valtemex.hsing.R.layout.layout_rank_top_view);
      layoutIds.put("layout/layout_recommend_song_0", com.valtemex.hsing.R.layout.layout_recommend_song);
      layoutIds.put("layout/layout_room_back_0", com.valtemex.hsing.R.layout.layout_room_back);
      layoutIds.put("layout/layout_search_circle_info_item_0", com.valtemex.hsing.R.layout.layout_search_circle_info_item);
      layoutIds.put("layout/layout_send_gift_bottom_0", com.valtemex.hsing.R.layout.layout_send_gift_bottom);
      layoutIds.put("layout/layout_send_gift_user_info_0", com.valtemex.hsing.R.layout.layout_send_gift_user_info);
      layoutIds.put("layout/layout_star_voice_mode_0", com.valtemex.hsing.R.layout.layout_star_voice_mode);
      layoutIds.put("layout/layout_star_voice_player_0", com.valtemex.hsing.R.layout.layout_star_voice_player);
      layoutIds.put("layout/layout_star_voice_seat_0", com.valtemex.hsing.R.layout.layout_star_voice_seat);
      layoutIds.put("layout/layout_start_live_0", com.valtemex.hsing.R.layout.layout_start_live);
      layoutIds.put("layout/layout_tacit_anim_0", com.valtemex.hsing.R.layout.layout_tacit_anim);
      layoutIds.put("layout/layout_tag_desc_0", com.valtemex.hsing.R.layout.layout_tag_desc);
      layoutIds.put("layout/layout_user_data_friend_relation_0", com.valtemex.hsing.R.layout.layout_user_data_friend_relation);
      layoutIds.put("layout/layout_work_pop_item_0", com.valtemex.hsing.R.layout.layout_work_pop_item);
      // Each value is the generated R.layout constant, so a deleted or renamed layout fails the
      // build here. A stale tag string next to a valid constant would not.
      layoutIds.put("layout/layout_youtube_player_0", com.valtemex.hsing.R.layout.layout_youtube_player);
      layoutIds.put("layout/list_item_song_chorus_rank_square_0", com.valtemex.hsing.R.layout.list_item_song_chorus_rank_square);
      layoutIds.put("layout/live_bottom_banner_widget_0", com.valtemex.hsing.R.layout.live_bottom_banner_widget);
      layoutIds.put("layout/live_link_view_0", com.valtemex.hsing.R.layout.live_link_view);
      layoutIds.put("layout/main_room_pop_0", com.valtemex.hsing.R.layout.main_room_pop);
      layoutIds.put("layout/moment_video_select_preview_0", com.valtemex.hsing.R.layout.moment_video_select_preview);
      layoutIds.put("layout/page_friend_relation_0", com.valtemex.hsing.R.layout.page_friend_relation);
      layoutIds.put("layout/pop_chorus_gift_setting_view_0", com.valtemex.hsing.R.layout.pop_chorus_gift_setting_view);
      layoutIds.put("layout/pop_chorus_hot_tips_0", com.valtemex.hsing.R.layout.pop_chorus_hot_tips);
      layoutIds.put("layout/pop_consumption_task_tips_0", com.valtemex.hsing.R.layout.pop_consumption_task_tips);
      // As above, the key spelling must stay identical to the resource name pop_feekback.
      // Otherwise get returns null for the tag while the id still compiles.
      layoutIds.put("layout/pop_feekback_0", com.valtemex.hsing.R.layout.pop_feekback);
      layoutIds.put("layout/pop_gift_repeat_0", com.valtemex.hsing.R.layout.pop_gift_repeat);
      layoutIds.put("layout/pop_gift_selected_0", com.valtemex.hsing.R.layout.pop_gift_selected);
      layoutIds.put("layout/pop_gift_user_naming_0", com.valtemex.hsing.R.layout.pop_gift_user_naming);
      layoutIds.put("layout/pop_harmony_msg_0", com.valtemex.hsing.R.layout.pop_harmony_msg);
      layoutIds.put("layout/pop_moment_seq_0", com.valtemex.hsing.R.layout.pop_moment_seq);
      layoutIds.put("layout/pop_official_focus_0", com.valtemex.hsing.R.layout.pop_official_focus);
      layoutIds.put("layout/pop_official_room_0", com.valtemex.hsing.R.layout.pop_official_room);
      layoutIds.put("layout/pop_quick_sing_rank_tips_0", com.valtemex.hsing.R.layout.pop_quick_sing_rank_tips);
      layoutIds.put("layout/pop_search_topic_0", com.valtemex.hsing.R.layout.pop_search_topic);
      layoutIds.put("layout/pop_switch_label_0", com.valtemex.hsing.R.layout.pop_switch_label);
      layoutIds.put("layout/pop_switch_zone_0", com.valtemex.hsing.R.layout.pop_switch_zone);
      layoutIds.put("layout/pop_topic_seq_0", com.valtemex.hsing.R.layout.pop_topic_seq);
      layoutIds.put("layout/popup_cp_req_0", com.valtemex.hsing.R.layout.popup_cp_req);
      layoutIds.put("layout/popwindow_judge_ill_0", com.valtemex.hsing.R.layout.popwindow_judge_ill);
      layoutIds.put("layout/popwindow_normal_ill_0", com.valtemex.hsing.R.layout.popwindow_normal_ill);
      layoutIds.put("layout/popwindow_rank_ill_0", com.valtemex.hsing.R.layout.popwindow_rank_ill);
      layoutIds.put("layout/pwd_strength_layout_0", com.valtemex.hsing.R.layout.pwd_strength_layout);
      layoutIds.put("layout/room_task_iv_bean_0", com.valtemex.hsing.R.layout.room_task_iv_bean);
      layoutIds.put("layout/rv_item_top_feed_0", com.valtemex.hsing.R.layout.rv_item_top_feed);
      layoutIds.put("layout/search_layout_0", com.valtemex.hsing.R.layout.search_layout);
      layoutIds.put("layout/search_song_layout_0", com.valtemex.hsing.R.layout.search_song_layout);
      layoutIds.put("layout/session_mentioned_me_item_0", com.valtemex.hsing.R.layout.session_mentioned_me_item);
      layoutIds.put("layout/single_view_0", com.valtemex.hsing.R.layout.single_view);
      // The key keeps the resource name slot_machime_pendant_view exactly. Changing only one side
      // breaks the lookup without any compile error.
      layoutIds.put("layout/slot_machime_pendant_view_0", com.valtemex.hsing.R.layout.slot_machime_pendant_view);
      layoutIds.put("layout/song_single_layout_0", com.valtemex.hsing.R.layout.song_single_layout);
      layoutIds.put("layout/star_voice_recent_score_item_0", com.valtemex.hsing.R.layout.star_voice_recent_score_item);
      layoutIds.put("layout/topic_home_top_header_0", com.valtemex.hsing.R.layout.topic_home_top_header);
      layoutIds.put("layout/view_comm_live_0", com.valtemex.hsing.R.layout.view_comm_live);
      layoutIds.put("layout/view_comm_party_0", com.valtemex.hsing.R.layout.view_comm_party);
      layoutIds.put("layout/view_community_moment_0", com.valtemex.hsing.R.layout.view_community_moment);
      layoutIds.put("layout/view_find_friends_0", com.valtemex.hsing.R.layout.view_find_friends);
      layoutIds.put("layout/view_im_same_hobby_0", com.valtemex.hsing.R.layout.view_im_same_hobby);
      layoutIds.put("layout/view_judge_card_0", com.valtemex.hsing.R.layout.view_judge_card);
      layoutIds.put("layout/view_judge_card_nomore_0", com.valtemex.hsing.R.layout.view_judge_card_nomore);
      layoutIds.put("layout/view_red_packet_message_0", com.valtemex.hsing.R.layout.view_red_packet_message);
      layoutIds.put("layout/view_same_hobby_card_0", com.valtemex.hsing.R.layout.view_same_hobby_card);
      layoutIds.put("layout/view_user_activity_lay_0", com.valtemex.hsing.R.layout.view_user_activity_lay);
      // This is the last put. After populateLayoutTags returns, layoutIds holds one entry per line
      // above, 213 in all, assuming no key repeats.
      layoutIds.put("layout/view_video_player_0", com.valtemex.hsing.R.layout.view_video_player);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The app's layouts declare no BR fields by name, so no id has a name.
    return null;
  }
}
