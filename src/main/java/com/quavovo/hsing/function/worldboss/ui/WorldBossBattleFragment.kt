/*
 * Hosts a WorldBossBattleFloatView built in code and filled once from the repository's current
 * boss info, then forwards hit, crit, hurt and rank events to it. Clicking the view removes the
 * fragment and then runs the close callback. The view reference is dropped in onDestroyView, so
 * events that arrive while no view exists are ignored.
 */
package com.quavovo.hsing.function.worldboss.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The world boss battle shown over a room: the boss pendant's big form, with the hits on the
 * boss. Its close callback runs when the user closes it.
 */
class WorldBossBattleFragment : Fragment() {

    private var closeCallback: (() -> Unit)? = null
    private var floatView: WorldBossBattleFloatView? = null

    fun setOnCloseCallback(callback: () -> Unit) {
        closeCallback = callback
    }

    /**
     * Same as setOnCloseCallback; both write one field, so the last call wins.
     */
    fun setCloseCallback(callback: () -> Unit) = setOnCloseCallback(callback)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WorldBossBattleFloatView(inflater.context)
        view.setClickCallback { close() }
        // A missing repository, boss info or value leaves the view empty, and later changes to the
        // info are not picked up.
        lk.WorldBossRepository.getInstance()?.getBossInfo()?.value?.let { view.setContent(it) }
        floatView = view
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        floatView = null
    }

    private fun close() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        closeCallback?.invoke()
    }

    fun showHarm(harmTotal: Int, giftUrl: String) {
        floatView?.showHarm(harmTotal, giftUrl)
    }

    fun showCritHarm(harmTotal: Int, giftUrl: String) {
        floatView?.showCritHarm(harmTotal, giftUrl)
    }

    fun onHurt(rank: Int, nick: String) {
        floatView?.onHurt(rank, nick)
    }

    fun onRank(rank: Int, nick: String) {
        floatView?.onRank(rank, nick)
    }

    companion object {
        @JvmStatic
        fun newInstance(): WorldBossBattleFragment = WorldBossBattleFragment()
    }
}
