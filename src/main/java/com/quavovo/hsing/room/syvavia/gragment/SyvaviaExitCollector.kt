/*
 * Handles the room-exit result. It builds three score records (count, successes and likes) with
 * localized labels, marks the room closed and opens the end screen with the records and gift data.
 * It then calls deleteFilesInFolder on the music, guide, score and lyric folders.
 */
package com.quavovo.hsing.room.syvavia.gragment

import com.hou.ev.R
import com.quavovo.hsing.room.syvavia.act.SyvaviaEndActivity
import com.quavovo.hsing.room.syvavia.bean.SyvaviaExit
import com.quavovo.hsing.room.syvavia.bean.SyvaviaScoreRecord
import com.quavovo.hsing.utils.FileUtil
import hh.ViewUtils
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class SyvaviaExitCollector(private val fragment: SyvaviaFragment) : FlowCollector<SyvaviaExit> {
    override suspend fun emit(value: SyvaviaExit) {
        val records = ArrayList<SyvaviaScoreRecord>()
        val countRecord =
            SyvaviaScoreRecord(value.getNum, ViewUtils.getString(R.string.syvavia))
        val sucNumRecord = SyvaviaScoreRecord(value.sucNum, ViewUtils.getString(R.string.syvavia_success))
        val collectRecord = SyvaviaScoreRecord(value.likeNum, ViewUtils.getString(R.string.syvavia_lamp))
        // The order of these adds sets the order of the records passed to the end screen.
        records.add(countRecord)
        records.add(sucNumRecord)
        records.add(collectRecord)
        fragment.viewModel.notifyRoomClosed()
        SyvaviaEndActivity.start(records, value.gift)
        FileUtil.deleteFilesInFolder(File(FileUtil.syvaviaMusic()))
        FileUtil.deleteFilesInFolder(File(FileUtil.syvaviaGuide()))
        FileUtil.deleteFilesInFolder(File(FileUtil.syvaviaScore()))
        FileUtil.deleteFilesInFolder(File(FileUtil.syvaviaLyric()))
    }
}
