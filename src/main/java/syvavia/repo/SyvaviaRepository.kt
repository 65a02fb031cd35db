/*
 * Turns events from the rest of the room code into SharedFlows that screens collect, and passes
 * outgoing messages and connection control straight to SyvaviaJNI. Every notify method launches
 * its emit on the repository's own scope, so callers never suspend. The seat list is the only flow
 * that replays its last value. The seat-editing methods read that replayed list with first(),
 * change the SyvaviaUser objects in place and emit the same list again. They therefore wait until
 * initSeatUser has emitted once.
 */
package syvavia.repo

import JNI.pack.SyvaviaJNI
import app.util2.onFailure
import app.util2.onSuccess
import app.util.Logger
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.ItemScoreInfo
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.room.syvavia.bean.SyvaviaExit
import com.quavovo.hsing.room.syvavia.bean.SyvaviaGiftMsg
import com.quavovo.hsing.room.syvavia.bean.SyvaviaMsg
import com.quavovo.hsing.room.syvavia.bean.SyvaviaScore
import com.quavovo.hsing.room.syvavia.bean.SyvaviaSong
import com.quavovo.hsing.room.syvavia.bean.SyvaviaUser
import contest.network.VoiceConfigService
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class SyvaviaRepository(private val syvaviaService: VoiceConfigService, scope: CoroutineScope) {
    // One coroutine at a time, in the order they were launched: on the whole IO pool a later seat
    // list (the room's, as it is entered) could come out before an earlier one (the user's own seat)
    // and be overwritten by it.
    private val scope = scope + Dispatchers.IO.limitedParallelism(1)

    //连接获取
    private val _conString = MutableSharedFlow<String?>()
    /**
     * Carries the data field of a successful getVoiceConfig response, or null when the request
     * fails.
     */
    val conString: SharedFlow<String?> = _conString.asSharedFlow()

    //座位上的人信息
    private val _seatUser = MutableSharedFlow<List<SyvaviaUser>>(replay = 1)
    val seatUser: SharedFlow<List<SyvaviaUser>> = _seatUser.asSharedFlow()

    /**
     * Like every flow here except the seat list, it has no replay and no buffer. A value emitted
     * while nobody collects is dropped. Otherwise emit suspends in its launched coroutine until
     * every collector has taken it.
     */
    private val _roomState = MutableSharedFlow<Int>()
    val roomState: SharedFlow<Int> = _roomState.asSharedFlow()

    //待点歌的歌曲信息
    private val _readySong = MutableSharedFlow<SyvaviaSong>()
    val readySong: SharedFlow<SyvaviaSong> = _readySong.asSharedFlow()

    //抱麦用户信息
    private val _micUser = MutableSharedFlow<SyvaviaUser>()
    val micUser: SharedFlow<SyvaviaUser> = _micUser.asSharedFlow()

    //点歌的歌曲信息
    private val _micSong = MutableSharedFlow<SyvaviaSong>()
    val micSong: SharedFlow<SyvaviaSong> = _micSong.asSharedFlow()

    //进入房间状态
    private val _enterCode = MutableSharedFlow<Int>()
    val enterCode: SharedFlow<Int> = _enterCode.asSharedFlow()

    //聊天消息
    private val _msg = MutableSharedFlow<SyvaviaMsg>()
    val msg: SharedFlow<SyvaviaMsg> = _msg.asSharedFlow()

    //解散房间
    private val _releaseRoom = MutableSharedFlow<Int>()
    val releaseRoom: SharedFlow<Int> = _releaseRoom.asSharedFlow()

    //歌词播放完毕
    private val _lyricFinish = MutableSharedFlow<Int>()
    val lyricFinish: SharedFlow<Int> = _lyricFinish.asSharedFlow()

    //歌曲播放完毕，散场
    private val _exitRoom = MutableSharedFlow<SyvaviaExit>()
    val exitRoom: SharedFlow<SyvaviaExit> = _exitRoom.asSharedFlow()

    //抢麦成功
    private val _grapSuccess = MutableSharedFlow<SyvaviaUser>()
    val grapSuccess: SharedFlow<SyvaviaUser> = _grapSuccess.asSharedFlow()

    //礼物信息
    private val _gift = MutableSharedFlow<SyvaviaGiftMsg>()
    val gift: SharedFlow<SyvaviaGiftMsg> = _gift.asSharedFlow()

    //成绩信息
    private val _audioScore = MutableSharedFlow<SyvaviaScore>()
    val audioScore: SharedFlow<SyvaviaScore> = _audioScore.asSharedFlow()

    //回复内容
    private val _replyText = MutableSharedFlow<UserInfo>()
    val replyText: SharedFlow<UserInfo> = _replyText.asSharedFlow()

    //送礼用户信息
    private val _greatList = MutableSharedFlow<UserInfo>()
    val greatList: SharedFlow<UserInfo> = _greatList.asSharedFlow()

    //当前可送的免费小红心
    private val _greatCount = MutableSharedFlow<Int>()
        val greatCount: SharedFlow<Int> = _greatCount.asSharedFlow()

    //音频播放进度
    private val _playProgress = MutableSharedFlow<Long>()
    val playProgress: SharedFlow<Long> = _playProgress.asSharedFlow()

    //音频评分
    private val _scoreInfo = MutableSharedFlow<ItemScoreInfo>()
    val scoreInfo: SharedFlow<ItemScoreInfo> = _scoreInfo.asSharedFlow()

    /**
     * Returns at once. The network call and its result are handled inside a coroutine on the
     * repository scope.
     */
    fun getVoiceConfig(uid: Long, bundleId: String): Unit {
        scope.launch {
            val result = syvaviaService.getVoiceConfig(uid, bundleId)
            result.onSuccess { success ->
                Logger.log("syvavia-log", "getVoiceConfig ifNSuccess ${success.value.data}")
                // The emit goes into its own coroutine, so the request coroutine finishes without
                // waiting for collectors to receive the value.
                scope.launch {
                    _conString.emit(success.value.data)
                }

            }.onFailure { failure ->
                Logger.log("syvavia-log", "getVoiceConfig ifNFailure ${failure.error.message}")
                failure.error.message
                scope.launch {
                    _conString.emit(null);
                }
            }

        }
    }


    /**
     * 初始化麦位用户数据
     */
    fun initSeatUser(users: List<SyvaviaUser>) {
        // Always six seats, with empty SyvaviaUser placeholders for seats nobody holds. A user
        // whose index is outside 0..5 is ignored. If two users share an index, the earlier one in
        // the list wins because of the break.
        val returnList: MutableList<SyvaviaUser> = mutableListOf(SyvaviaUser(), SyvaviaUser(), SyvaviaUser(),
                SyvaviaUser(), SyvaviaUser(), SyvaviaUser())
        // Scans the whole input list once for each seat, so a six-seat room with n users does at
        // most 6·n comparisons.
        for (j in 0 until 6) {
            val size: Int = users.size
            for (i in 0 until size) {
                val syvaviaUser: SyvaviaUser = users[i]
                if (syvaviaUser.index == j) {
                    returnList[j] = syvaviaUser
                    break
                }
            }
        }
        // Emits a new MutableList. addSyvaviaSeatUser and delSyvaviaSeatUser depend on this,
        // because they cast the replayed list back to MutableList.
        scope.launch {
            _seatUser.emit(returnList)
        }
    }

    /**
     * Logs the code before queueing the emit, so the log line appears even if no collector
     * receives the value.
     */
    fun notifyEnterCode(code: Int) {
        Logger.log("syvavia-log", "syvaviaEnterCodeFlow:${code}")
        scope.launch {
            _enterCode.emit(code)
        }
    }

    fun notifyExit(exit: SyvaviaExit) {
        scope.launch {
            _exitRoom.emit(exit)
        }
    }

    fun notifyGift(giftMsg: SyvaviaGiftMsg) {
        scope.launch {
            _gift.emit(giftMsg)
        }
    }

    /**
     * Flags every seat whose uid equals grapUid, not just the first one. If no seat matches, the
     * unchanged list is still emitted again.
     */
    fun notifyGrapUser(grapUid: Int) {
        SyvaviaRepository@ scope.launch {
            // first() returns the replayed list, the same objects other collectors already hold.
            // Setting hasGraped below therefore also changes what they see before the new emission
            // arrives.
            var sentRepeat: List<SyvaviaUser> = _seatUser.first()
            for (user in sentRepeat) {
                if (user.uid == grapUid) {
                    user.hasGraped = true
                }
            }
            _seatUser.emit(sentRepeat)
        }
    }

    fun notifySyvaviaSuccessUser(user: SyvaviaUser) {
        scope.launch {
            _grapSuccess.emit(user)
        }
    }


    /**
     * Same in-place pattern as notifyGrapUser, but sets hasGreat for every seat holding uid.
     */
    fun notifyGreatUser(uid: Int) {
        SyvaviaRepository@ scope.launch {
            val seatUserList: List<SyvaviaUser> = _seatUser.first()
            for (user in seatUserList) {//送过免费小红心
                if (user.uid == uid) {
                    user.hasGreat = true
                }
            }

            _seatUser.emit(seatUserList)
        }
    }


    /**
     * Publishes the count as given. Nothing here keeps or checks it.
     */
    fun notifyGreateCount(count: Int) {
        SyvaviaRepository@ scope.launch {
            _greatCount.emit(count)
        }
    }


    fun notifyLyricFinish(finish: Int) {
        scope.launch {
            _lyricFinish.emit(finish)
        }
    }


    fun notifyMicSong(song: SyvaviaSong) {
        scope.launch {
            _micSong.emit(song)
        }
    }


    fun notifyMicUser(user: SyvaviaUser) {
        scope.launch {
            _micUser.emit(user)
        }
    }


    fun notifyMsg(chat: SyvaviaMsg) {
        scope.launch {
            _msg.emit(chat)
        }
    }


    fun notifyPlayProgress(progress: Long) {
        scope.launch {
            _playProgress.emit(progress)
        }
    }


    fun notifyReadySong(song: SyvaviaSong) {
        scope.launch {
            _readySong.emit(song)
        }
    }


    fun notifyReply(userInfo: UserInfo) {
        scope.launch {
            _replyText.emit(userInfo)
        }
    }


    fun notifyRoomState(roomState: Int) {
        scope.launch {
            _roomState.emit(roomState)
        }
    }


    fun notifyScore(score: SyvaviaScore) {
        scope.launch {
            _audioScore.emit(score)
        }
    }


    fun notifyScoreInfo(scoreInfo: ItemScoreInfo) {
        scope.launch {
            _scoreInfo.emit(scoreInfo)
        }
    }


    fun notifySendGift(userInfo: UserInfo) {
        scope.launch {
            _greatList.emit(userInfo)
        }
    }


    fun releaseRoom(releaseRoom: Int) {
        scope.launch {
            _releaseRoom.emit(releaseRoom)
        }
    }


    /**
     * Clears hasGraped on all six seats, placeholders included, then emits the list again.
     */
    fun resetGrapUser() {
        scope.launch {
            val emitRepeat: List<SyvaviaUser> = _seatUser.first()
            for (user in emitRepeat) {
                user.hasGraped = false
            }
            _seatUser.emit(emitRepeat)

        }
    }


    //重置座位用户的小红心标记
    fun resetGreatUser() {
        scope.launch {
            val emitRepeat: List<SyvaviaUser> = _seatUser.first()
            for (user in emitRepeat) {
                user.hasGreat = false
            }
            _seatUser.emit(emitRepeat)
        }
    }


    /**
     * Runs on the caller's thread and does not use the scope. The message goes straight to the
     * native layer after logging.
     */
    fun sendMsg(msgId: Int, json: String) {
        Logger.log("syvavia-log", "msgId:${msgId},json:${json}")
        SyvaviaJNI.sendMsg(msgId, json)
    }


    /**
     * Replaces the seat whose position equals user.index. An index outside the list's range
     * changes nothing, but the list is still emitted again. The old occupant of that seat is
     * overwritten without any uid check.
     */
    fun addSyvaviaSeatUser(user: SyvaviaUser) {
        scope.launch {
            // The cast holds only because initSeatUser always emits a mutableListOf result. The
            // writes then change the replayed list itself.
            val list: MutableList<SyvaviaUser> = _seatUser.first() as MutableList<SyvaviaUser>
            for (i in 0 until list.size) {
                if (user.index == i) {
                    list[i] = user
                    break
                }
            }
            _seatUser.emit(list)
        }

    }


    fun closeConnection() {
        SyvaviaJNI.close()
    }


    /**
     * Closes before connecting, so a reconnect always starts from a closed native connection.
     */
    fun reconnect() {
        SyvaviaJNI.close()
        SyvaviaJNI.connect()
    }


    /**
     * Unlike addSyvaviaSeatUser, there is no break. Every seat with a matching uid becomes an
     * empty placeholder. For example, uid 7 in seats 1 and 4 clears both.
     */
    fun delSyvaviaSeatUser(delUser: SyvaviaUser) {
        scope.launch {
            val list: MutableList<SyvaviaUser> = _seatUser.first() as MutableList<SyvaviaUser>
            for (i in 0 until list.size) {
                if (list.get(i).uid == delUser.uid) {
                    list[i] = SyvaviaUser()
                }
            }
            _seatUser.emit(list);
        }
    }

    /**
     * Hilt entry point that getInstance uses to reach the repository from code that cannot receive
     * it by injection.
     */
    interface SyvaviaRepositoryProvider {
        fun getSyvaviaRepository(): SyvaviaRepository
    }

    companion object {

        /**
         * Looks up the repository through the application context. Which instance comes back
         * depends on how the Hilt graph binds SyvaviaRepository.
         */
        fun getInstance(): SyvaviaRepository {
            val context = HSingApplication.getContext().applicationContext
            return EntryPointAccessors.fromApplication(context, SyvaviaRepositoryProvider::class.java).getSyvaviaRepository()
        }

    }
}
