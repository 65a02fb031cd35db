/*
 * Shows a full-screen dialog for one fragment item, passed in as a serialized FragmentBean. The
 * dialog renders the item's details and lets the user pick a compose count, compose, delete an
 * expired item or follow a link to get more. onCreateView renders the argument bean at once.
 * onStart then asks the repository for fresh data and renders again when data comes back.
 * shownBean holds whichever bean was rendered last, and the count limit, compose and delete logic
 * read it before the argument. Results leave through the onComposed and onDismiss callbacks, which
 * the caller assigns after newInstance.
 */
package com.quavovo.hsing.function.the_play_of_fragment.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.hou.ev.R
import com.quavovo.hsing.activity.BaseWebViewActivity
import com.quavovo.hsing.model.ComposedFragmentBean
import com.quavovo.hsing.model.FragmentBean
import com.quavovo.hsing.views.ToastHelper
import app.util.StringUtils
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentComposeBinding2
import ext.gone
import ext.visible
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nk.ApiResult
import fk.BackpackRepository as ComposeRepository
import app.util2.isSuccess
import app.util.Analytics
import utils.formatWith
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class FragmentComposeDialogFragment : Hilt_FragmentComposeDialogFragment() {

    @Inject
    lateinit var repo: ComposeRepository
    private lateinit var binding: FragmentComposeBinding2
    /**
     * Read once from the "bean" argument that newInstance stores; without that argument the cast
     * to a non-null type throws.
     */
    private val bean: FragmentBean by lazy { arguments?.getSerializable("bean") as FragmentBean }
    var onDismiss: () -> Unit = {}

    /**
     * The flag is false when the response carried no data or the returned itemId is -1, and true
     * otherwise.
     */
    var onComposed: (ComposedFragmentBean, Boolean) -> Unit = { _, _ -> }
    /**
     * Shared by the plus and minus buttons and the count label; it starts at 1 and is not reset
     * when the views are rendered again.
     */
    private val countState = MutableStateFlow(1)
    /**
     * Integer division of owned pieces by pieces per compose: an amount of 7 with a composeAmount
     * of 3 allows 2, and an amount below composeAmount gives 0, so plus does nothing.
     */
    private val maxComposeTimes: Int
        get() = (shownBean ?: bean).let { it.amount / it.composeAmount }
    private var composeJob: Job? = null
    private var countJob: Job? = null
    private var shownBean: FragmentBean? = null

    /**
     * On success with null data the current view is left as it is; on failure only a toast is
     * shown.
     */
    private fun fetchFragmentById(bean: FragmentBean) {
        lifecycleScope.launch {
            val result = repo.getFragment(bean)
            if (result.isSuccess()) {
                // The cast depends on isSuccess being true only for ApiResult.ApiResultSuccess. The else
                // branch depends on the opposite for Failure.
                val data = (result as ApiResult.ApiResultSuccess).value.data
                if (data != null) {
                    setupViews(binding, data)
                }
            } else {
                ToastHelper.show(requireContext(), (result as ApiResult.ApiResultFailure).error.message)
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.DialogFullScreen
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = FragmentComposeBinding2.inflate(layoutInflater)
        // setupViews takes the binding explicitly, so it can run before the field is assigned.
        setupViews(b, bean)
        binding = b
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the dialog fetches and re-renders each time it comes back to the
        // foreground.
        fetchFragmentById(bean)
    }

    private fun setupViews(b: FragmentComposeBinding2, bean: FragmentBean) {
        shownBean = bean
        // Cancels the previous collector so that repeated renders don't leave several collectors
        // running.
        countJob?.cancel()
        countJob = lifecycleScope.launch {
            // StateFlow emits its current value first, so the label is set right away and then on
            // every change.
            launch { countState.map { it.toString() }.collect { b.tvCount.text = it } }
        }
        // Swallows clicks on the cover so they don't reach the views behind it
        b.ivCover.setOnClickListener {}
        b.ivClose.setOnClickListener { dismiss() }
        b.tvComposeType.text = bean.composeType
        Glide.with(this).asDrawable()
            .load(bean.cover)
            .into(b.ivCover)
        b.tvName.text = bean.name
        b.tvPrice.text = bean.price
        b.tvAmount.text = getString(R.string.pieces, bean.amount.toString()).format(Locale.US)
        // composePer is a fraction turned into a whole percent: 0.35 gives 35, and toInt
        // truncates, so 0.999 gives 99.
        b.tvPercent.text =
            (getString(R.string.percent).formatWith(
                (bean.composePer * 100).toInt()
            ))
        b.tvSource.text = bean.source
        b.tvCount.text = countState.value.toString()
        // The limit row appears only for a positive limit and shows successful composes against
        // it.
        if (bean.composeLimit > 0) {
            b.sourceLimitLay.visible()
            b.tvLimit.text =
                (getString(R.string.fragment_compose_limit_num).formatWith(
                    bean.composeSuccessTimes,
                    bean.composeLimit
                ))
        } else
            b.sourceLimitLay.gone()

        // Expiry is checked first, so an expired bean never gets the compose button even if
        // canCompose is true.
        when {
            bean.expired -> this.setupExpired(b)
            bean.canCompose() -> this.setupComposable(b)
            else -> setupNotComposable(b)
        }
        // The upper bound reads shownBean, so after a refetch the plus button follows the fresh
        // amount.
        b.btnPlus.setOnClickListener { if (countState.value < maxComposeTimes) countState.value++ }
        b.btnMinus.setOnClickListener { if (countState.value > 1) countState.value-- }
        b.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun setupExpired(b: FragmentComposeBinding2) {
        // Captured when the view is set up; the delete click uses this snapshot, not a later
        // render.
        val bean = shownBean ?: this.bean
        b.btnCompose.setBackgroundResource(R.drawable.shape_fragment_compose_btn_bg_disable)
        b.btnCompose.text = getString(R.string.activity_close)
        b.tvTip.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.accent_color,
                null
            )
        )
        b.tvTip.text = getString(R.string.delete_fragment)
        b.tvTip.setOnClickListener {
            Analytics.track("debris_delete", null)
            // Cancels any in-flight request before starting a new one, so repeated taps don't
            // overlap.
            composeJob?.cancel()
            composeJob = lifecycleScope.launch {
                // A non-null result is an error message; null means success, which notifies the
                // caller and closes the dialog.
                val errMsg = repo.deleteFragment(bean)
                if (errMsg != null) ToastHelper.show(
                    requireContext(), errMsg
                ) else {
                    onDismiss()
                    dismiss()
                }
            }
        }
    }

    private fun setupComposable(b: FragmentComposeBinding2) {
        val bean = shownBean ?: this.bean
        b.tvTip.text =
            String.format(
                Locale.US,
                getString(R.string.compose_fragment_need_num),
                bean.composeAmount.toString()
            )
        b.btnCompose.setBackgroundResource(R.drawable.shape_fragment_compose_btn_bg)
        b.btnCompose.text = getString(R.string.compose_fragment)
        b.btnCompose.setOnClickListener {
            composeJob?.cancel()
            Analytics.track("debris_window_mix_click", null)
            composeJob = lifecycleScope.launch {
                // Sends the count currently chosen with the plus and minus buttons.
                val result = repo.composeFragment(bean, countState.value)
                if (result.isSuccess()) {
                    val success = result as ApiResult.ApiResultSuccess
                    val f = success.value.data
                    if (f == null) {
                        onComposed(ComposedFragmentBean(), false)
                    } else {
                        onComposed(
                            f,
                            !(success.value.data?.itemId == -1)
                        )
                    }
                    // Closes only on success; on failure the dialog stays open with a toast.
                    dismiss()
                } else {
                    ToastHelper.show(requireContext(), (result as ApiResult.ApiResultFailure).error.message)
                }
            }
        }
    }

    private fun setupNotComposable(b: FragmentComposeBinding2) {
        val bean = shownBean ?: this.bean
        b.btnCompose.setBackgroundResource(R.drawable.shape_fragment_compose_btn_bg_60)
        b.tvTip.text =
            String.format(
                Locale.US,
                getString(R.string.can_not_compose_fragment)
            )
        // When active, the button opens the web view with jumpLink only if the link is non-empty;
        // otherwise tapping does nothing and the dialog stays open.
        if (bean.activeState) {
            b.btnCompose.setOnClickListener {
                if (!StringUtils.isEmpty(bean.jumpLink))
                    requireContext().startActivity(
                        Intent(
                            requireContext(),
                            BaseWebViewActivity::class.java
                        ).apply { putExtra("base_webview_url", bean.jumpLink) })
            }
            b.btnCompose.text = getString(R.string.get_fragment)
        } else {
            b.btnCompose.setOnClickListener { dismiss() }
            b.btnCompose.text = getString(R.string.fragment_insufficient)
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(bean: FragmentBean): FragmentComposeDialogFragment {
            // The display event is tracked when the dialog is created, and only for composable
            // beans.
            if (bean.canCompose()) Analytics.track("debris_window_display", null)
            val f = FragmentComposeDialogFragment()
            val args = Bundle()
            args.putSerializable("bean", bean)
            f.arguments = args
            return f
        }
    }
}
