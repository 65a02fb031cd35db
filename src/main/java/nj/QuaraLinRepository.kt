package nj

import app.util.UserManager
import com.quavovo.hsing.datacenter.widget.room.HappySingDB
import com.quavovo.hsing.model.AdvTextLinkSingleBean
import com.quavovo.hsing.model.Banner
import com.quavovo.hsing.model.QuaraLinCarouselUserBean
import com.quavovo.hsing.model.SignInBean
import com.quavovo.hsing.model.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import oj.PersonalApi
import pj.QuaraLinLocalDataSource
import resultext.dataOrNull
import zh.UserDataSource
import kotlin.coroutines.resume

/** The personal asset page's data: the personal calls of the app's API, what it keeps on the device and the users kept in the database. */
class QuaraLinRepository(
    private val api: PersonalApi,
    private val localDataSource: QuaraLinLocalDataSource,
    private val userDataSource: UserDataSource,
    private val db: HappySingDB,
    private val scope: CoroutineScope,
) {
    /** True while the page's guidance has not been shown yet. */
    fun guidanceFlow(): Flow<Boolean> = localDataSource.needGuidance()

    /** Loads the logged-in user's profile again; null when the request failed. */
    suspend fun getUserInfo(): UserInfo? = suspendCancellableCoroutine { cont ->
        UserManager.getInstance().requestInfo(object : UserManager.Callback {
            override fun onUserInfo(info: UserInfo) {
                if (cont.isActive) cont.resume(info)
            }

            override fun onFailure() {
                if (cont.isActive) cont.resume(null)
            }
        })
    }

    suspend fun getUserVisitInfo(uid: Int) = api.getUserVisitInfo(uid)

    suspend fun getIdentifications(uid: Int) = api.getIdentifications(uid)

    suspend fun getCoverList(uid: Int) = api.getCoverList(uid)

    suspend fun getPacketItem() = api.getPacketItem()

    suspend fun getTimeAward() = api.getTimeAward()

    suspend fun getStoreHasNewItem() = api.getStoreHasNewItem()

    suspend fun getTraceFocus(type: Int) = api.getTraceFocus(type)

    suspend fun getRecommendGames() = api.getRecommendGames()

    suspend fun getCarouselUsers() = api.getCarouselUsers()

    suspend fun getTaskAsset() = api.getTaskAsset()

    /** The sign-in state; null when the request failed. */
    suspend fun getSignInData(): SignInBean? = api.getSignInData().dataOrNull()

    /** The advert banners; null when the request failed. */
    suspend fun getAdvList(): List<Banner>? = api.getAdvList().dataOrNull()

    /** The text-link adverts not read yet; empty when the request failed. */
    suspend fun getAdvTextLinks(): List<AdvTextLinkSingleBean> {
        val read = localDataSource.readAdvTextLinkIds
        return (api.getAdvTextLinks().dataOrNull() ?: emptyList()).filter { it.id.toString() !in read }
    }

    suspend fun addReadAdvTextLink(bean: AdvTextLinkSingleBean) {
        localDataSource.addReadAdvTextLink(bean.id)
    }

    suspend fun getAdvCloseTime(): Long = localDataSource.advCloseTime

    suspend fun setAdvCloseTime(time: Long) {
        localDataSource.advCloseTime = time
    }

    fun getTaskBubbleCount(): Int = localDataSource.taskBubbleCount

    fun getTaskBubbleTime(): Long = localDataSource.taskBubbleTime

    fun setTaskBubbleTime(time: Long) {
        localDataSource.taskBubbleTime = time
    }

    fun increaseTaskBubbleCount() {
        localDataSource.increaseTaskBubbleCount()
    }

    fun showPacketNewFlow(): Flow<Boolean> = localDataSource.showPacketNew()

    fun showPacketGuideFlow(): Flow<Boolean> = localDataSource.showPacketGuide()

    fun setShowPacketNew(show: Boolean) {
        localDataSource.setShowPacketNew(show)
    }

    fun setShowPacketGuide(show: Boolean) {
        localDataSource.setShowPacketGuide(show)
    }

    /** Loads the users in rooms for the room bar in the repository's scope; onLoaded hears them on the main thread, null when the request failed. */
    fun loadCarouselUsers(onLoaded: (QuaraLinCarouselUserBean?) -> Unit) {
        scope.launch {
            val users = api.getCarouselUsers().dataOrNull()
            withContext(Dispatchers.Main) { onLoaded(users) }
        }
    }
}
