/*
 * Stores rows through the Room DAOs and reads them back. One test uses an in-memory database and
 * one uses the app's provider. Each test closes the database it opened.
 */
package datacenter.dao

import org.robolectric.RuntimeEnvironment
import app.database.HappySingDbProvider
import app.database.InMemoryDbProvider
import com.quavovo.hsing.datacenter.bean.BusinessLeadBean
import com.quavovo.hsing.datacenter.bean.UserBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HappySingDatabasesTest {

    @Test
    fun aUserStoredInTheInMemoryDatabaseIsReadBack() {
        val db = InMemoryDbProvider.provideInMemoryDB(RuntimeEnvironment.getApplication())
        val dao = db.userDao()
        runBlocking {
            dao.insertUser(UserBean(42))
            val found = dao.findByUid(42)
            // A uid that was never inserted reads back as null rather than throwing.
            val missing = dao.findByUid(7)
            assertEquals(42, found!!.uid)
            assertNull(missing)
        }
        db.close()
    }

    @Test
    fun aLeadIsKeptOneRowPerTypeAndFoundByUserAndType() {
        val db = HappySingDbProvider.provideHappySingDB(RuntimeEnvironment.getApplication())
        val dao = db.businessLeadDao()
        runBlocking {
            // Room refuses the blocking insert on the main thread, so it runs on the IO threads.
            withContext(Dispatchers.IO) {
                // Both rows share type 3 and uid 100, with scene 1 then 2. The lookup below finds
                // scene 2 and time 2000, so the second insert replaced the first.
                dao.insert(BusinessLeadBean(3, 100, 1, 1000L))
                dao.insert(BusinessLeadBean(3, 100, 2, 2000L))
            }
            val lead = dao.findByUidAndType(100, 3)
            assertEquals(2, lead!!.scene)
            assertEquals(2000L, lead.showTime)
            // The same type under another uid finds nothing.
            assertNull(dao.findByUidAndType(101, 3))
        }
        db.close()
    }
}
