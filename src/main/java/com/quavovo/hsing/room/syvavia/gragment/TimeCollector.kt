/*
 * Advances the lyric view to each emitted value and shows how much of the current song remains. It
 * does nothing while no song is set.
 */
package com.quavovo.hsing.room.syvavia.gragment

import kotlinx.coroutines.flow.FlowCollector

class TimeCollector(private val fragment: SyvaviaFragment) : FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        val song = fragment.viewModel.getCurrentSong() ?: return
        // For example, start_time 1000, end_time 61000 and value 15000 give 45000. A value past
        // the song's length gives a negative result.
        val remainingTime = song.end_time - song.start_time - value
        fragment.binding.apply {
            lyricView.setProgress(value)
            syvaviaTimeView.showTime(remainingTime, song.name)
        }
    }

}
