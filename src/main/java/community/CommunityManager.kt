package community

import androidx.lifecycle.MutableLiveData

/**
 * Reload requests for the community feed pages: the main screen asks for one when the segment
 * that is already current is chosen again, and the followed and popular pages observe them.
 */
object CommunityManager {
    val followedRefresh = MutableLiveData<Unit>()
    val popularRefresh = MutableLiveData<Unit>()

    fun refreshFollowed() {
        followedRefresh.postValue(Unit)
    }

    fun refreshPopular() {
        popularRefresh.postValue(Unit)
    }
}
