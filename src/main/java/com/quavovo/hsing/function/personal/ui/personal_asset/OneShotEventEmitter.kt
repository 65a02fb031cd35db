/*
 * Handles gift UI events one by one, with a branch for each event type. QuaraLinModule refreshes
 * the user info only while the guide should show. GiftToast shows its message as a toast.
 * QuaraLinBinder restarts the guide pop bubble animation and shows the guide task hint for three
 * seconds in the given scope. Event types without a branch fall through the when and are ignored.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import android.view.View
import android.view.animation.AnimationUtils
import app.quaralin.QuaraLinBinder
import app.quaralin.QuaraLinModule
import com.hou.ev.R
import uievent.GiftUiEvent
import toast.GiftToast
import com.quavovo.hsing.views.ToastHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class OneShotEventEmitter(
        private val fragment: QuaraLinFragment,
        private val scope: CoroutineScope
) : FlowCollector<GiftUiEvent> {
    override suspend fun emit(value: GiftUiEvent) {
        when (value) {
            is QuaraLinModule -> {
                // Returning here means nothing is updated for this event while shouldShowGuide is
                // false.
                if (!fragment.shouldShowGuide()) return
                // updateUserInfo runs only when the user info has loaded.
                fragment.viewModel.userInfo?.let(fragment::updateUserInfo)
            }

            is GiftToast -> {
                ToastHelper.show(fragment.requireContext(), value.message)
            }

            is QuaraLinBinder -> {
                fragment.binding.guidePopView.apply {
                    // Stops any animation still running from an earlier event before the view is
                    // reset and animated again.
                    clearAnimation()
                    reset()
                    setText(fragment.requireContext().getString(R.string.reward_for_doing_tasks))
                    visibility = View.VISIBLE
                    startAnimation(
                            AnimationUtils.loadAnimation(
                                    fragment.requireContext(),
                                    R.anim.translate_jindou_qipao
                            )
                    )
                }
                // Show the guide task hint for three seconds
                scope.launch {
                    // This runs in its own coroutine, so emit returns at once instead of waiting
                    // out the 3000 ms. If scope is cancelled during the delay, flGuideTask stays
                    // visible.
                    fragment.binding.flGuideTask.visibility = View.VISIBLE
                    delay(3000)
                    fragment.binding.flGuideTask.visibility = View.GONE
                }
            }
        }
    }
}
