package syvavia.repo

import com.quavovo.hsing.room.syvavia.bean.SyvaviaUser
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections

/** The room's seat lists reach the seats in the order the room gave them. */
@RunWith(RobolectricTestRunner::class)
class SyvaviaRepositorySeatsTest {

    @Test
    fun seatListsComeOutInTheOrderTheyWereGiven() = runBlocking {
        val repository = SyvaviaRepository.getInstance()
        val seen = Collections.synchronizedList(mutableListOf<Int>())
        val subscribed = CompletableDeferred<Unit>()
        val collector = launch(Dispatchers.Default) {
            repository.seatUser.onSubscription { subscribed.complete(Unit) }.collect { seen.add(it[0].uid) }
        }
        subscribed.await()
        // E.g. the user's own seat as the screen opens, then the room's seats as it is entered.
        for (uid in 1..100) {
            repository.initSeatUser(listOf(SyvaviaUser().apply { this.uid = uid }))
        }
        withTimeout(10_000) { while (seen.size < 100) delay(5) }
        collector.cancel()
        assertEquals((1..100).toList(), seen.toList())
    }
}
