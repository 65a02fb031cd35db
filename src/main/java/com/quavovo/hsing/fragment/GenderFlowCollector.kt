/*
 * Applies a nullable gender flag to the fragment's gender icon. Null hides the icon, true shows
 * the male drawable and false shows the female one.
 */
package com.quavovo.hsing.fragment

import android.view.View
import com.hou.ev.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听性别变化的收集器
 */
class GenderFlowCollector(
    private val fragment: UserSpaceFragment
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        val imageView = fragment.binding.ivGender
        // 根据是否有性别信息控制可见性和图标显示
        imageView.visibility = if (value == null) View.GONE else View.VISIBLE
        // Skipped for null, so a hidden view keeps whatever image it last had.
        value?.let {
            imageView.setImageResource(
                if (it) R.drawable.ic_user_info_male
                else R.drawable.ic_user_info_female
            )
        }
    }
}
