package app.publish

import com.quavovo.hsing.model.MySong
import common.SongPublisher

/**
 * Publishes an MV the user uploaded: the description and circle go onto the work (its privacy is on it
 * already), then it is published as a work without a score, with its topics.
 */
class MvPublisher {
    fun publish(song: MySong, desc: String?, circleId: Int, topics: String, isMv: Boolean, circleName: String?, hasScore: Boolean) {
        song.desc = desc
        song.circleId = circleId
        if (circleName != null) song.circleName = circleName
        SongPublisher.publish(null, song, false, topics)
    }
}
