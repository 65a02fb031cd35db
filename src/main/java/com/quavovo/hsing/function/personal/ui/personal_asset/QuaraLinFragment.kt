/*
 * Builds the personal asset page from a data-bound layout. Each Compose view in it renders one
 * section from the view model's UI state flow, and coroutines collect user info, events and state
 * while the view is at least started. Data is requested from the page's first-visible callback.
 * Function entries, app links and web links from those sections are opened through the methods
 * here, and the more-function dialog calls openFunctionItem back as this fragment's child.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.hou.ev.R
import com.quavovo.hsing.activity.BaseWebViewActivity
import com.quavovo.hsing.activity.MyPackActivity
import com.quavovo.hsing.activity.RedEnvelopeRecordsActivity
import com.quavovo.hsing.function.personal.ui.personal_asset.more_function.MoreFunctionItem
import com.quavovo.hsing.function.personal.ui.personal_asset.more_function.TotalMoreFunctionDialogFragment
import com.quavovo.hsing.function.personal.ui.rank_record.RankRecordActivity
import com.quavovo.hsing.model.Banner
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.ui.personalpage.PersonalPageRecentVisitActivity
import app.util.NavUIHelper
import databinding.FragmentPersonalAssetBinding
import kotlinx.coroutines.launch
import recentplay.RecommendGamesKt

/** The personal asset page, the main screen's last tab, for the user whose uid it is given. */
class QuaraLinFragment : Hilt_QuaraLinFragment() {
    /**
     * Set in onCreateView, so reading it earlier throws UninitializedPropertyAccessException; the
     * private setter keeps other classes from replacing it.
     */
    lateinit var binding: FragmentPersonalAssetBinding
        private set

    /**
     * Created lazily and scoped to this fragment, so the same instance survives configuration
     * changes.
     */
    val viewModel: QuaraLinViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching, because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_personal_assets, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvBalance.setOnClickListener(FullPatternClickListener)
        // Each section's composition collects uiStateFlow on its own, so a new state recomposes
        // every section that reads it.
        binding.composeViewMedal.setContent {
            MedalSectionContent(viewModel.uiStateFlow.collectAsState(), this).Content()
        }
        binding.composeViewBanner.setContent {
            BannerSectionContent(viewModel.uiStateFlow.collectAsState(), this).Content()
        }
        binding.composeViewFunction.setContent {
            FunctionSectionContent(this, viewModel.uiStateFlow.collectAsState()).Content()
        }
        binding.composeViewCarousel.setContent {
            CarouselSectionContent(viewModel.uiStateFlow.collectAsState(), this, binding.composeViewCarousel).Content()
        }
        binding.composeViewInRecommandGame.setContent {
            val state = viewModel.uiStateFlow.collectAsState()
            RecommendGamesKt.RecommendGameContent(RecommendGameClickHandler(this), state.value.recommendGamesBeanList,
                RecommendGamesOpenAction(this), {}, currentComposer, 0, 0)
        }
        // repeatOnLifecycle cancels these collectors when the view drops below STARTED and
        // relaunches them on return. Tying them to viewLifecycleOwner rather than the fragment
        // ends them with the view, which is destroyed while the fragment stays on the back stack.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectUserInfo(binding) }
                // Here this is the coroutine scope of the repeat block, not the fragment.
                launch { collectGiftEvents(this) }
                launch { AppBarScrollCollector(binding) }
                launch { RankRecordDotCollector() }
                launch { RecommendGamesCollector() }
                launch { ViewModelStateCollector() }
                launch { PacketItemFlow(viewModel.uiStateFlow).collect(PacketItemSink(binding)) }
                // this@QuaraLinFragment is needed because a bare this inside launch is the
                // coroutine scope.
                launch { viewModel.pending.collect(ShowFlagCollector(this@QuaraLinFragment)) }
            }
        }
    }

    /**
     * The fetch hangs on the base class's first-visible callback, not on view creation.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        viewModel.fetchData()
    }

    /** Whether the page's guidance is due, as pending last said. */
    fun shouldShowGuide(): Boolean = viewModel.shouldShowGuide()

    /** Shows the user's head, nick and counts in the page's header. */
    fun updateUserInfo(user: UserInfo) {
        binding.headPortraitView.setUserInfo(user, 1)
        binding.nickView.setNick(user.nick, user.isVip)
        // The balance is shown as its plain toString, with no grouping or formatting.
        binding.tvBalance.text = user.balance.toString()
    }

    /** Opens the page of a function entry; a redirect (not the user's tap) opens it without the more-function dialog. */
    fun openFunctionItem(functionItemBean: MoreFunctionItem, isRedirect: Boolean) {
        // Types with no branch here, namely 1, 4, 5, 9, 11, 12 and 14 from
        // MoreFunctionItemFactory, do nothing.
        when (functionItemBean.type) {
            2 -> NavUIHelper.openPersonalityProp(1)
            3 -> startActivity(Intent(requireContext(), PersonalPageRecentVisitActivity::class.java))
            6 -> NavUIHelper.openNoble()
            7 -> startActivity(Intent(requireContext(), MyPackActivity::class.java))
            // Type 8 is the "more" entry. As a redirect from the dialog it does nothing, so a tap
            // inside the dialog cannot stack another dialog on top.
            8 -> if (!isRedirect) {
                TotalMoreFunctionDialogFragment().show(childFragmentManager, "TotalMoreFunctionDialogFragment")
            }
            10 -> NavUIHelper.openWealth()
            13 -> startActivity(Intent(requireContext(), RedEnvelopeRecordsActivity::class.java))
            15 -> NavUIHelper.openQuickSingRing()
            // With no user info loaded, the rank record opens for uid 0.
            16 -> RankRecordActivity.Companion(null).start(viewModel.userInfo?.uid ?: 0)
            17 -> NavUIHelper.openBeVip()
        }
    }

    /** Opens an "app://" link of the app. */
    fun openAppUrl(url: String) {
        Banner.goToAppUrl(url, false)
    }

    /** Opens a web page in the app's web view. */
    fun openWebUrl(url: String) {
        // The URL is passed under the base_webview_url extra key.
        startActivity(Intent(requireContext(), BaseWebViewActivity::class.java).putExtra("base_webview_url", url))
    }

    companion object {
        private const val KEY_UID = "uid"

        @JvmStatic
        fun newInstance(uid: Int): QuaraLinFragment {
            val fragment = QuaraLinFragment()
            // The uid goes into the arguments bundle, which the framework restores when it
            // recreates the fragment; constructor parameters would be lost.
            fragment.arguments = Bundle().apply { putInt(KEY_UID, uid) }
            return fragment
        }
    }
}
