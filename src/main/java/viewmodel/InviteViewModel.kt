package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.LiveRoomListener
import com.quavovo.hsing.model.LRoomUserInfo
import com.quavovo.hsing.room.live.bean.LivePkInviteInfo
import org.json.JSONObject

/**
 * The PK invites of the anchor's live room, as the room's PK invite events give them: the invite
 * this anchor sent and waits on (selectedInvite), the invites received (inviteList), the friends
 * who may be invited, and the invites sent since the notice was last opened. Each event posts the
 * state it changed, for the invite dialog to redraw.
 */
class InviteViewModel : ViewModel(), LiveRoomListener {

    var selectedInvite: LivePkInviteInfo? = null
    var inviteList: List<LivePkInviteInfo>? = null
        private set
    var friends: MutableList<LRoomUserInfo>? = null
        private set
    val sentInvites: MutableList<LivePkInviteInfo> = ArrayList()

    val linkState = MutableLiveData<Int>()
    val inviteState = MutableLiveData<Int>()
    val friendState = MutableLiveData<Int>()
    /** A friend who can't be invited (any more) and the server's words on it. */
    val removeResult = MutableLiveData<Pair<LRoomUserInfo?, String?>?>()

    override fun onPkInviteListUpdated(
        inviteInfo: LivePkInviteInfo?, inviteInfoList: List<LivePkInviteInfo>?, list: List<LRoomUserInfo>?, jsonObject: JSONObject?
    ) {
        selectedInvite = inviteInfo
        inviteList = inviteInfoList
        friends = list?.toMutableList()
        inviteState.postValue(inviteInfoList?.size ?: 0)
        friendState.postValue(list?.size ?: 0)
    }

    override fun onPkInvited(gid: Int, inviteInfo: LivePkInviteInfo?, jsonObject: JSONObject?) {
        if (inviteInfo != null) {
            selectedInvite = inviteInfo
            sentInvites.add(inviteInfo)
        }
        val message = jsonObject?.optString("message")
        if (inviteInfo == null && !message.isNullOrEmpty()) {
            removeResult.postValue(Pair(friends?.firstOrNull { it.uid == gid }, message))
        }
        inviteState.postValue(gid)
    }

    override fun onPkInvitesUpdated(inviteInfoList: List<LivePkInviteInfo>?, jsonObject: JSONObject?) {
        inviteList = inviteInfoList
        inviteState.postValue(inviteInfoList?.size ?: 0)
    }
}
