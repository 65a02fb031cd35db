/*
 * Shows a user's profile page in a fragment using Compose, in one of three modes (own page, family
 * mode, or a visitor viewing someone else) chosen from two Int extras. onCreateView only returns
 * an empty ComposeView tied to the view lifecycle. onViewCreated tells the view model whether this
 * is a visitor, then sets content that collects UiState and fills ProfilePage's slot lambdas for
 * avatar, VIP, status, pendant and each tab. A ProfilePageInfo built once is handed to the view
 * model from a LaunchedEffect after the first composition. Header action codes go to extendAction,
 * which runs each flow inside dragTo.
 */
package com.quavovo.hsing.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.viewModelScope
import com.hou.ev.R
import games.RecommendGamesPage
import app.personal.detail.PersonalInfoIntimacyKt.PersonalInfoIntimacy
import com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel
import com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel.UiState
import kotlinx.coroutines.launch
import vip.ShareStatus

class UserSpaceFragment : Fragment() {
    /**
     * The default is -1, not 0. So a GUEST_VISITOR launch with no user id extra still passes
     * isVisitorMode's userId != 0 test and counts as a visitor.
     */
    private var userId: Int by IntExtraDelegate(ProfileActivity.NEED_USER_ID, -1)
    /**
     * With no profile type extra the page falls back to HOST_MINE, the own-page mode.
     */
    private var profileType: Int by IntExtraDelegate(ProfileActivity.PROFILE_TYPE, ProfileType.HOST_MINE)


    /**
     * The view model is scoped to this fragment, so it lives as long as the fragment and not the
     * hosting activity.
     */
    private val viewModel by viewModels<UserSpaceViewModel>()
    /**
     * This is assigned inside the AndroidView factory of vipContent, so it stays null until that
     * slot is first composed.
     */
    private var vipActionListener: UserCenterVipActionListener? = null

    private val isSelfMode: Boolean
        get() = profileType == ProfileType.HOST_MINE

    /**
     * Visitor mode needs both the GUEST_VISITOR type and a non-zero userId. With userId 0 a
     * GUEST_VISITOR launch is treated as neither visitor nor family.
     */
    private val isVisitorMode: Boolean
        get() = profileType == ProfileType.GUEST_VISITOR && userId != 0

    /**
     * The raw extra is compared with HOST_FAMILY_MODE. ProfilePageInfo and the VIP platform then
     * map this mode to HOST_FAMILY values.
     */
    private val isFamilyMode: Boolean
        get() = profileType == ProfileType.HOST_FAMILY_MODE

    /**
     * Opens the guest or host VIP display depending on visitor mode. Any exception is logged and
     * swallowed, so a failure here never propagates into the VIP listener that calls it.
     */
    private fun onChangeVip() {
        try {
            if (isVisitorMode) {
                ShareStatus.showGuestVip()
            } else {
                ShareStatus.showHostVip()
            }
        } catch (ex: Exception) {
            LogUtils.exception(ex)
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView: ComposeView = ComposeView(requireContext()).apply {
            // The owner is set to viewLifecycleOwner and not the fragment itself, so the
            // composition follows the view's lifecycle and ends when the view is torn down, even
            // if the fragment is kept.
            setViewTreeLifecycleOwner(viewLifecycleOwner)
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must be set before setContent. The LaunchedEffect below passes the page info to the
        // view model, and the visitor flag is already in place by then.
        viewModel.isVisitor = isVisitorMode

        (view as? ComposeView)?.apply {
            // The safe cast means nothing is rendered if the view is not a ComposeView.
            // onCreateView always returns one here.
            setContent {
                // Each new UiState emission recomposes this content, and every slot lambda below
                // reads this same state value.
                val state by viewModel.uiState.collectAsState()
                // One scroll state is created here and passed to AvatarInDetail, so the avatar
                // header can react to how far the page has scrolled.
                val pageScrollState = rememberScrollState(0)
                // 是访客模式userId不为0
                val profilePageInfo: ProfilePageInfo = remember {
                    ProfilePageInfo(
                        userId.takeIf { isVisitorMode } ?: 0, if (isFamilyMode) {
                            ProfileType.HOST_FAMILY
                        } else {
                            if (isVisitorMode) {
                                ProfileType.GUEST_VISITOR
                            } else {
                                ProfileType.HOST_MINE
                            }
                        }
                    )
                }
                // profilePageInfo is remembered, so this effect runs once when the content enters
                // composition and not on each UiState change.
                LaunchedEffect(key1 = profilePageInfo) {
                    viewModel.setProfilePageInfo(profilePageInfo)
                }
                ProfilePage(
                    viewModel = viewModel,
                    profilePageInfo = profilePageInfo,
                    avatarContent = {
                        AvatarInDetail(
                            UiAvatarModel(
                                avatarModel = state.ownProfile?.userModel?.avatarModel,
                                avatar = state.getAvatarInDetail(),
                                itemList = state.attachAvatarItemList,
                                isOld = state.ownProfile?.oldAvatar == 1,
                                isFamilyMode = isFamilyMode,
                                isVisitor = isVisitorMode,
                                isExclusive = state.ownProfile?.userModel?.isExclusive() ?: false,
                                isVipSvip = state.ownProfile?.userModel?.isVipSVIP() ?: false,
                                isGrowthBg = state.ownProfile?.userModel?.isGrowthBg ?: false,
                                isDarkStar = state.ownProfile?.userModel?.isCPDarkStar() ?: false
                            ),
                            showPendant = !isVisitorMode || state.avatarShow,
                            isEditMode = false,
                            scrollState = pageScrollState,
                            commonProfile = state.commonProfile,
                            lastSeen = state.ownProfile?.userModel?.lastseen
                        ) {
                            // This is the avatar's click action. Customer accounts go straight to
                            // the customer chat room. Other accounts must pass checkSdkType, then
                            // a friend-of-friend messaging check runs before the message screen
                            // opens.
                            requireContext().run {
                                if (CoreAppStorage.Account.isCustomer) {
                                    CustomerHelper.gotoChatRoom(this)
                                } else {
                                    this.checkSdkType {
                                        // The check is launched in viewModelScope, so it is tied
                                        // to the view model's lifetime rather than this fragment's
                                        // view.
                                        viewModel.viewModelScope.launch {
                                            FriendsHelper.checkFoFSendMessage(
                                                this@run,
                                                state.ownProfile?.id
                                            ) {
                                                // The message screen opens only when the callback
                                                // reports false. A missing profile id is sent as 0.
                                                if (!it) {
                                                    FriendDetailMSGActivity.go(
                                                        requireContext(),
                                                        state.ownProfile?.id
                                                            ?: 0,
                                                        from = 3
                                                    )
                                                }
                                            }
                                        }
                                        // This call runs right after the coroutine is launched, so
                                        // it does not wait for the friend check to finish.
                                        TalkingDataHelper.onRecordFirstMsgFromUserCenter()
                                    }
                                }
                            }
                        }
                    },
                    vipContent = {
                        AndroidView(
                            modifier = Modifier.fillMaxWidth(),
                            factory = {
                                val view1 =
                                    LayoutInflater.from(it).inflate(R.layout.layout_vip, null, false)
                                vipActionListener =
                                    UserCenterVipActionListener(view1).apply {
                                        // The platform follows the same order as ProfilePageInfo:
                                        // family first, then visitor, else host.
                                        platform = if (isFamilyMode) {
                                            Platform.HOST_FAMILY
                                        } else {
                                            if (isVisitorMode) {
                                                Platform.GUEST
                                            } else {
                                                Platform.HOST
                                            }
                                        }
                                        // The listener's VIP action is routed to onChangeVip, so
                                        // exceptions from the VIP display are logged there.
                                        onChangeVip = {
                                            this@UserSpaceFragment.onChangeVip()
                                        }
                                        onDisplay = {
                                        }
                                    }
                                view1

                            },
                            update = {
                                (it.tag as? IHostSpaceInfo)?.apply {
                                    // update runs on each recomposition of this AndroidView. It
                                    // acts only when the view's tag implements IHostSpaceInfo, and
                                    // it passes the remembered profile type.
                                    updateSpaceInfo(this, profilePageInfo.profileType)
                                }
                            }
                        )
                    },

                    statusContent = {
                        PersonalInfoIntimacy(state.intimacyValue, currentComposer, 0, 0)
                    },
                    vipAction = {
                        if (isVisitorMode) {
                            // The same guest/host choice as onChangeVip, called directly here.
                            ShareStatus.showGuestVip()
                        } else {
                            ShareStatus.showHostVip()
                        }
                    },

                    extendAction = {
                        extendAction(it, state)
                    },
                    pendantContent = {
                        PendantHonorItem.Pendant(
                            layoutId = it.layoutId,
                            isOld = it.oldPendant == 1,
                            url = it.url,
                            pendantName = "",
                            url2 = it.lowPendant.url,
                            canSee = UserCenterUtil.canSeePendant(state.ownProfile?.we ?: true),
                            gparams = if (isVisitorMode) gparams(OFrom = "40000000") else null
                        )
                    },
                    vipNewUi = true,
                    mainPageTabs = mutableListOf(InterestKey, SingCardKey, FriendGroupKey),
                    tabAllContent = mutableMapOf<String, (@Composable () -> Unit)?>(
                        InterestKey to {
                            // The interest tab stacks three things in order: the interest card,
                            // the Draw section and the Moment section, all driven by ownProfile.
                            val socialInterests = state.ownProfile?.socialInterests
                            // The interest card is composed only when interestFrameShowFlag
                            // returns false.
                            var hidden = userSpaceConfigCache.interestFrameShowFlag()
                            if (!hidden) {
                                // Keying on socialInterests makes InterestCard restart its
                                // internal state whenever the list object in the profile changes.
                                key(socialInterests) {
                                    InterestCard(socialInterests = socialInterests)
                                }
                            }

                            // goEdit starts the frame editor with request code 8. Praise actions
                            // go to the view model, and sharing builds a Frame share type from the
                            // id handed to btnClick.
                            Draw(
                                state.ownProfile?.personalWorks,
                                state.ownProfile?.id,
                                isFamilyMode,
                                goEdit = {
                                    val intent = FrameAnimateActivity.newIntent(
                                        requireContext(),
                                        FrameEditActivity::class.java
                                    )
                                    startActivityForResult(intent, 8)
                                },
                                onShowPraise = {
                                    viewModel.onShowPraise()
                                },
                                onPraise = {
                                    viewModel.onPraise()
                                },
                                onShare = {
                                    shareMineFrame(
                                        requireActivity(),
                                        state.ownProfile?.id?.toString() ?: "",
                                        btnClick = {
                                            Share4App.share(
                                                requireContext(),
                                                ShareDispatchCenter.d(
                                                    IShareActivity.ShareType.Frame(
                                                        context = requireContext(),
                                                        it
                                                    ), it
                                                ),
                                                true
                                            )
                                        }
                                    )
                                }
                            )
                            // This follows the same pattern as Draw, but for moments. It adds a
                            // comment action and shares a Moment share type, and its edit action
                            // opens moment editing.
                            Moment(
                                state.ownProfile?.moments,
                                state.ownProfile?.momentCount,
                                state.ownProfile?.id,
                                goEdit = {
                                    UserCenterHelper.goEditMoment(requireContext())
                                },
                                onShowPraise = {
                                    viewModel.onShowPraise()
                                },
                                onPraise = {
                                    viewModel.onPraise()
                                },
                                onComment = {
                                    viewModel.onComment()
                                },
                                onShare = {
                                    shareMineMoment(
                                        requireActivity(),
                                        state.ownProfile?.id?.toString() ?: "",
                                        btnClick = {
                                            Share4App.share(
                                                requireContext(),
                                                ShareDispatchCenter.d(
                                                    IShareActivity.ShareType.Moment(
                                                        context = requireContext(),
                                                        it
                                                    ), it
                                                ),
                                                true
                                            )
                                        }
                                    )
                                }
                            )
                        },
                        SingCardKey to {
                            // The official flag becomes a Boolean only when isOfficial1 equals 1.
                            // A null profile gives false.
                            Cards(
                                state.ownProfile?.singCardList,
                                state.getIsExtraList(),
                                state.ownProfile?.isOfficial1 == 1,
                                state.ownProfile?.id,
                                isVisitorMode,
                                isFamilyMode
                            )
                        },
                        FriendGroupKey to {
                            // This receives the visitor flag, the profile id and guildList1 from
                            // the state.
                            Bands(
                                isVisitorMode, state.ownProfile?.id, state.guildList1
                            )
                        },
                        KickGroupKey to {

                        }, LikeGroupKey to {

                        }, RecommendGroupsKey to {

                        },
                        AppKey to {
                            // This receives the whole state and view model, not fields picked out
                            // of them.
                            AppShow(state, viewModel)
                        },
                        VideoKey to {
                            // A null or empty works list returns from this lambda early, so the
                            // video tab composes nothing.
                            val list = state.ownProfile?.worksList
                            if (list.isNullOrEmpty()) return@to
                            Video(profileType, state.ownProfile?.id, list)
                        },
                        RecentPlayKey to {
                            val list = state.recentPlayList

                            // A null list and an empty list both skip the page, because the
                            // comparison with true is false in either case.
                            if (list?.isNotEmpty() == true) {
                                RecentPlayListPage(
                                    recommendGamesList = list,
                                    onGameClick = {
                                        GameHelper.gotoGameLoginWebActivity(
                                            requireContext(),
                                            it.gameType,
                                            it.gameId,
                                            it.roomId
                                        )
                                    }, onMoreAction = {
                                        RecommendedGamesActivity.gotoRecommendedGamesActivity(requireContext())
                                    }
                                )
                            }
                        },
                        RecommendGamesKey to {
                            val recommendGamesList = state.recommendGamesList
                            // recomputed whenever the state's game list changes
                            val recommendGames by remember(recommendGamesList) {
                                derivedStateOf { state.recommendGamesList }
                            }
                            // Here onMoreAction uses the context it is given. The recent-play tab
                            // above uses requireContext() instead.
                            RecommendGamesPage(
                                recommendGamesList = recommendGames,
                                onGameClick = {
                                    GameHelper.gotoGameLoginWebActivity(
                                        requireContext(),
                                        it.gameType,
                                        it.gameId,
                                        it.roomId
                                    )
                                },
                                onMoreAction = { context ->
                                    RecommendedGamesActivity.gotoRecommendedGamesActivity(context)
                                }
                            )
                        },
                    ),
                    customisedTab = false
                )
            }

        }

    }

    /**
     * Runs a header action code. Codes that match no branch are ignored, because the when has no
     * else. Each branch launches on lifecycleScopeWithException and passes its work as a block to
     * dragTo(ProfileEditPageIndex).
     */
    private fun extendAction(action: Int, state: UiState) {
        when (action) {
            ProfileAction.FRIEND_MOMENT -> {
                lifecycleScopeWithException.launch {
                    dragTo(ProfileEditPageIndex) {
                        // The raw profileType is compared with HOST_FAMILY here, not with
                        // HOST_FAMILY_MODE as isFamilyMode does. If ownProfile is null, the block
                        // returns without opening any chat.
                        if (profileType == ProfileType.HOST_FAMILY) {
                            requireContext().goToChat(
                                state.ownProfile ?: return@dragTo
                            )
                        } else {
                            requireContext().goToChat()
                        }
                    }
                }
            }

            ProfileAction.FRIEND_PLAY_GAME -> {
                lifecycleScopeWithException.launch {
                    dragTo(ProfileEditPageIndex) {
                        // A second launch is needed because checkFriendsDetail is called from
                        // inside the dragTo block. It receives the lifecycle, the scope, the
                        // combined id from getBothNewID and the profile converted by
                        // toTowerFriends.
                        lifecycleScopeWithException.launch {
                            FriendsHelper.checkFriendsDetail(
                                lifecycle,
                                lifecycleScope,
                                requireContext(),
                                viewModel.getBothNewID(),
                                true,
                                FriendsHelper.toTowerFriends(state.ownProfile),
                                onPlayGame = {
                                    checkSdkType {
                                        // Each of the three callbacks is gated by checkSdkType.
                                        // Joining a game room uses the current state and the
                                        // ENTER_USER_CENTER source.
                                        viewModel.joinMoreGameRoom(
                                            state,
                                            requireContext(),
                                            ENTER_USER_CENTER
                                        )
                                    }
                                },
                                onInviteVideoChat = {
                                    checkSdkType {
                                        FriendsUtils.requestVideoInviteSDK(
                                            requireContext() as FragmentActivity,
                                            viewModel.getBothNewID()
                                        )
                                    }
                                },
                                onCPVideoChat = {
                                    checkSdkType {
                                        FriendsUtils.requestCPVideoSDK(
                                            requireContext(),
                                            viewModel.getBothNewID()
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
            }

            ProfileAction.CHANGE_PROFILE -> {
                lifecycleScopeWithException.launch {
                    dragTo(ProfileEditPageIndex) {
                        // Both branches open the same editor with the MINE source. Only the mode
                        // flag differs: FAMILY_MODE in family mode, EDIT_MODE otherwise.
                        if (isFamilyMode) {
                            ProfileEditActivity.gotoEditProfilePlanB(
                                requireContext(),
                                ProfileSource.MINE,
                                ProfileEditActivity.FAMILY_MODE
                            )
                        } else {
                            ProfileEditActivity.gotoEditProfilePlanB(
                                requireContext(),
                                ProfileSource.MINE,
                                ProfileEditActivity.EDIT_MODE
                            )
                        }
                    }

                }
            }
        }
    }

}
