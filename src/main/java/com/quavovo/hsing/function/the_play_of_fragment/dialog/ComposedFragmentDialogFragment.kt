/*
 * Shows a full-screen dialog for one composed item passed in as a serialized bean. It loads the
 * item image, shows the name, and closes on the close button or a tap outside. The action button
 * depends on itemType: type 13 shows a usage tip and only closes, while any other type hides the
 * tip and may open jumpLink in BaseWebViewActivity first. Both paths log the same analytics event.
 * Create it with newInstance, which stores the bean under the key the lazy property reads.
 */
package com.quavovo.hsing.function.the_play_of_fragment.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.LinkUtils
import com.bumptech.glide.Glide
import com.hou.ev.R
import com.quavovo.hsing.activity.BaseWebViewActivity
import com.quavovo.hsing.model.ComposedFragmentBean
import dagger.hilt.android.AndroidEntryPoint
import hh.ViewUtils
import app.databinding.DialogHandle
import app.util.Analytics

@AndroidEntryPoint
class ComposedFragmentDialogFragment : Hilt_ComposedFragmentDialogFragment() {
    private lateinit var binding: DialogHandle

    /**
     * Read once, on first access. If the arguments or the "bean" entry is missing, the cast to a
     * non-null type throws.
     */
    private val bean: ComposedFragmentBean by lazy {
        arguments?.getSerializable("bean") as ComposedFragmentBean
    }

    override fun getTheme(): Int = R.style.DialogFullScreen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Kept in a lateinit field, so the binding exists only after onCreateView has run.
        binding = DialogHandle.inflate(layoutInflater)
        binding.setupComposedFragmentDialogFragment()
        return binding.root
    }

    private fun DialogHandle.setupComposedFragmentDialogFragment() {
        // Glide is given this fragment, so the image load follows the fragment's lifecycle.
        Glide.with(this@ComposedFragmentDialogFragment)
            .asDrawable()
            .load(bean.itemImg)
            .into(ivItemImg)

        btnClose.setOnClickListener {
            dismiss()
        }

        tvItemName.text = bean.itemName

        viewOutside.setOnClickListener {
            dismiss()
        }

        when (bean.itemType) {
            13 -> {
                ViewUtils.show(tvUseTip)
                tvUseTip.text = ViewUtils.getString(R.string.please_go_to_the_box_or_live_room_to_use)

                btnAction.text = ViewUtils.getString(R.string.ok)
                btnAction.setOnClickListener {
                    Analytics.trackEvent("debris_use_click", null)
                    dismiss()
                }
            }

            else -> {
                ViewUtils.hide(tvUseTip)

                btnAction.text = ViewUtils.getString(R.string.to_use)
                btnAction.setOnClickListener {
                    Analytics.trackEvent("debris_use_click", null)

                    // The web page opens only when LinkUtils.isValid returns false for jumpLink.
                    // The dismiss call after this block runs in both cases.
                    if (!LinkUtils.isValid(bean.jumpLink)) {
                        val intent =
                            Intent(
                                requireContext(),
                                BaseWebViewActivity::class.java,
                            )
                        intent.putExtra(
                            "base_webview_url",
                            bean.jumpLink,
                        )
                        startActivity(
                            intent,
                        )
                    }
                    dismiss()
                }
            }
        }
    }

    companion object {

        /**
         * 新建实例
         */
        fun newInstance(
            bean: ComposedFragmentBean,
        ) =
            ComposedFragmentDialogFragment().apply {
                arguments =
                    Bundle().apply {
                        // Uses the same key that the lazy bean property reads back.
                        putSerializable("bean", bean)
                    }
            }
    }
}
