/*
 * Shows one singing challenge card: the user's own result against one rival on the same song, a
 * lyric view that follows the song's clip, and buttons to play or pause, switch rival, open the
 * rank dialog or go sing. The challenger passed in the "data" argument feeds refreshViews and
 * setupLyrics. Later challengers come from three places: the shared ChallengerViewModel's
 * challenger flow, rival pages fetched from the server into rivals, and the play trigger that
 * decides when playback may start. Playback runs through the app-wide MediaService.
 * onVisibleChanged loads a one-song playlist and records songId, and each player callback ignores
 * events for any other song or while the card is hidden. The callbacks and clicks share playState,
 * playPosition, skipNextResume and the stop icon's visibility as the pause indicator.
 */
package com.quavovo.hsing.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.Gson
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.dialog.ChallengerRankDialog
import com.quavovo.hsing.dialog.ChallengerUserCardDialog
import com.quavovo.hsing.model.ChallengerLevel
import com.quavovo.hsing.model.HSingChallenger
import com.quavovo.hsing.model.LyricObject
import com.quavovo.hsing.model.PlayMsObj
import com.quavovo.hsing.model.SongFriendsCircleItem
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.service.MediaService
import com.quavovo.hsing.ui.recorded.KMusicActivity
import com.quavovo.hsing.views.ToastHelper
import app.databinding.ChallengeOpponentBaseBinding
import di.DownloadListener
import di.DownloadManager
import di.DownloadTask
import hh.ViewUtils
import net.HttpClient
import image.ImageLoader
import image.ImageOptions
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.json.JSONObject
import fi.DownloadRequest
import app.util.ActivityLauncher
import app.util.Analytics
import app.util.ApiConfig
import app.util.DimenUtils
import app.util.JsonUtils
import app.util.Logger
import app.util.LyricReader
import app.util.PreferenceStore
import app.util.ProfileSource
import app.util.UserManager
import app.util.ViewBackgroundHelper
import app.viewmodel.ChallengerViewModel

/**
 * Acts as its own click handler and as a MediaService play listener. Instances should come from
 * newInstance, so the "data" argument exists when onActivityCreated reads it.
 */
class HSingChallengerFragment : BasicLazyLoadFragment(), View.OnClickListener, MediaService.PlayListener {

    /**
     * The challenge currently shown. It is replaced either by a pushed challenger with the same
     * musicId or by the next entry of rivals, and most methods read it, so it must be set before
     * refreshViews runs.
     */
    private lateinit var data: HSingChallenger
    // 歌词列表
    private var lyricList: LinkedList<LyricObject>? = null
    // 歌曲播放进度
    private var playPosition = 0
    // vm
    private lateinit var model: ChallengerViewModel
    // 最后一次点击后台是否迷离列表已经查完
    private var isLastPage = false
    // 迷离列表
    private val rivals = ArrayList<HSingChallenger>()
    // 直接播放用songID
    private var songId = -1

    /**
     * Resolved once when the fragment object is built. Calls made with ?. do nothing if it is
     * null, while the listener callbacks use !! because they only arrive from the service this
     * fragment registered with.
     */
    private val mediaService = HSingApplication.getContext()?.mediaService
    /**
     * Kept only so onDestroy can remove a lyric download still pending; it stays null when the
     * lyric file was already on disk.
     */
    private var lyricDownload: DownloadTask? = null
    /**
     * Set by onPlayStopped when this card's song stops while visible. It keeps the loading spinner
     * away in onPlayLoading and lets a tap on the play area restart via onVisibleChanged. Each
     * onVisibleChanged(true) clears it.
     */
    private var skipNextResume = false
    // 刷新动画
    private val spinAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        // One full turn per 720 ms, repeated without end at constant speed, so the loading icon
        // spins evenly.
        duration = 720
        repeatCount = Animation.INFINITE
        interpolator = LinearInterpolator()
    }
    // 播放状态
    private var playState = PlayState.NONE

    // 歌词一页几行
    private val pageSize = 5
    /**
     * Assigned in onCreateView; touching it earlier throws, which is why all view work starts in
     * onActivityCreated.
     */
    private lateinit var binding: ChallengeOpponentBaseBinding
    /**
     * Created on the first rank-entry tap and reused afterwards; dismissRankDialog refreshes it
     * only while it is showing.
     */
    private var rankDialog: ChallengerRankDialog? = null
    /**
     * Stays NONE until onPlayProgress reports a tick for songId, and stopPlayback sets it back. In
     * onClick it decides whether a tap on the play area pauses or resumes the service, or only
     * flips the stop icon.
     */
    enum class PlayState {
        // 不可播放
        NONE,
        // 可播放
        CAN_PLAY;
    }

    companion object {
        /**
         * The challenger travels as a Serializable under the key "data", which onActivityCreated
         * reads back and casts.
         */
        fun newInstance(data: HSingChallenger): HSingChallengerFragment {
            val fragment = HSingChallengerFragment()
            val bundle = Bundle().apply {
                putSerializable("data", data)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Binds both ViewModel sources to viewLifecycleOwner, so they stop with the view. The play
     * trigger LiveData gates when playback may start, and the challenger flow pushes updates for
     * this card's song.
     */
    private fun observeModel() {
        // The trigger is a Pair of two Booleans. Playback restarts only when both are true, the
        // card is visible and the service playlist is not empty. The pair is then posted back with
        // second=false, so one trigger starts play once: (true, true) becomes (true, false).
        model.getPlayTrigger().observe(viewLifecycleOwner, { state ->
            // 两个标记都为真且列表不为空时才起播
            if (state.first == true && state.second == true) {
                if (mIsVisible) {
                    // A missing service counts as an empty playlist, so nothing starts and the
                    // trigger is not consumed.
                    val empty = mediaService?.getPlayList()?.isEmpty() ?: true
                    if (!empty) {
                        onVisibleChanged(mIsVisible)
                        // 播放后位置消耗掉
                        model.getPlayTrigger().postValue(Pair(state.first, false))
                    }
                }
            }
        })
        // 收集实际歌曲情况
        val flow = model.getChallengerFlow()
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and
            // relaunches it with a fresh RivalFlowCollector when it returns, so emissions are
            // handled only while the view is started.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                Logger.d("collectIn", "Start collecting $owner ${Lifecycle.State.STARTED}...")
                flow.collect(RivalFlowCollector())
            }
        }
    }

    /**
     * Applies a challenger pushed by the ViewModel. Empty values and challengers for another
     * musicId are dropped. A match replaces data, stops the card's playback UI, redraws, and
     * restarts play if visible.
     */
    inner class RivalFlowCollector : FlowCollector<Pair<HSingChallenger?, Boolean?>> {
        override suspend fun emit(value: Pair<HSingChallenger?, Boolean?>) {
            // 这账号真的有挑战者对象
            val challenger = value.first ?: return
            // 这又是个对象歌曲
            if (challenger.music.musicId != data.music.musicId) return
            // Replacing data here leaves rivals untouched, so a later change tap still pops the
            // rivals fetched earlier.
            data = challenger
            // The replaced toast shows once per flag because song_changed is cleared right after.
            // onVisibleChanged checks the same flag, so a hidden card shows the toast when it next
            // becomes visible.
            if (mIsVisible
                    && data.song_changed == true) {
                ToastHelper.show(requireActivity(), ViewUtils.getString(R.string.replace_by_new))
                data.song_changed = false
            }
            // 停
            stopPlayback()
            // 刷新
            refreshViews()
            // 可见再尝试播
            if (mIsVisible)
                onVisibleChanged(mIsVisible)
        }
    }

    // 设置歌词
    private fun setupLyrics() {
        // Parses the cached lyric file for songId at 17dp text with pageSize lines per page. The
        // wrap width is the screen width minus 72dp (52dp + 20dp). It is only called once the file
        // exists on disk.
        lyricList = LyricReader.parseLyrics(
                ViewUtils.dpToPxF(17),
                data.music.songId,
                false,
                false,
                null,
                DimenUtils.getScreenWidth() - ViewUtils.dpToPx(52) - ViewUtils.dpToPx(20),
                pageSize)

        // Passes the clip bounds qStart and qEnd and pageSize to clipLyrics. Its result is not
        // used, so any effect lands on lyricList itself.
        LyricReader.clipLyrics(
                lyricList,
                data.music.qStart,
                data.music.qEnd, pageSize)

        // 去掉首行的打点行
        if (lyricList!!.size > 0) {
            // After clipping, a first line flagged isPointWord is removed; only the first line is
            // checked.
            val lineInfo = lyricList!![0]
            if (lineInfo.isPointWord)
                lyricList!!.remove(lineInfo)
        }
        // 全部整行显示
        lyricList?.forEach { it.mIsAllLine = true }

        // 设置歌词内容
        binding.lyricView.drawer.setLyrics(lyricList, data.music.area)
        // 字份
        binding.lyricView.drawer.setTextSize(ViewUtils.dpToPxF(20))
        // Time 0,0 resets the drawer to the start; later positions come from the provider set in
        // onActivityCreated.
        binding.lyricView.drawer.setPlayTime(0, 0)
        // 开画
        binding.lyricView.postInvalidate()
    }

    /**
     * Fetches rivals for this musicId with a GET, showing the loading view until any response
     * arrives. Each list entry becomes a HSingChallenger appended to rivals. It copies music,
     * mScore, mRank and my_level_info from the current data, and takes song, user, rank and
     * level_info from the entry.
     */
    private fun requestRivals() {
        binding.loadingView.showLoading()
        val params = HashMap<String, Any>()
        val action = "SongChallenge.getRivals"
        params["action"] = action
        params["uid"] = HSingApplication.getContext().uid
        params["token"] = HSingApplication.getContext().token
        params["mid"] = data.music.musicId
        HttpClient.request(ApiConfig.API_HOST, action, HttpClient.HttpMethod.GET, params, object : HttpClient.ApiCallback {
            override fun onResult(code: Int, response: String?, requestId: Int, extra: Any?) {
                // Hidden first, so every outcome clears the loading view, including errors.
                binding.loadingView.hideLoading()
                // A non-200 code, a null body or bad JSON ends quietly, with rivals unchanged. If
                // parsing fails partway through the list, the entries added before the failure
                // stay in rivals.
                if (code == 200 && response != null) {
                    try {
                        val jsonObject = JSONObject(response)
                        if (JsonUtils.isSuccess(jsonObject)) {
                            val result = JsonUtils.getData(jsonObject)
                            // 塞列表
                            result.optJSONArray("list")?.let { jsonArray ->
                                for (index in 0.until(jsonArray.length())) {
                                    val rivalObj = jsonArray.getJSONObject(index)
                                    val challenger = HSingChallenger(music = data.music,
                                            mScore = data.mScore,
                                            mRank = data.mRank,
                                            my_level_info = data.my_level_info)
                                    // 迷离上的歌
                                    challenger.song = SongFriendsCircleItem.parseSongFriendsItemFromJson(rivalObj.getJSONObject("song_info"))
                                    // 迷离上的人
                                    challenger.user = UserInfo.parseFromJson(rivalObj.getJSONObject("user_info"))
                                    // 迷离榜上的排名
                                    challenger.rank = rivalObj.optInt("rank")
                                    // 迷离上等级
                                    challenger.level_info = Gson().fromJson(rivalObj.optString("level_info"), ChallengerLevel::class.java)
                                    rivals.add(challenger)
                                }
                            }
                            // A missing is_last_page counts as false, so the next change tap with
                            // an empty rivals list requests again.
                            isLastPage = result.optBoolean("is_last_page", false)
                            // An empty final page (list [] with is_last_page true) shows the
                            // no-more toast and leaves data as it was.
                            if (isLastPage && rivals.isEmpty())
                                ToastHelper.show(requireContext(), ViewUtils.getString(R.string.no_more_song))
                            // 显下个
                            if (rivals.isNotEmpty())
                                // Pops the first fetched rival into data straight away.
                                showNextRival()
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        }, 0, null)
    }

    // 当前播放信息
    private fun getPlayMsObj(): PlayMsObj {
        // Supplies the lyric drawer's clock. While visible with a recording, it returns
        // playPosition plus the clip start minus 50; otherwise it returns the clip start minus 50.
        // For example, qStart 60000 and playPosition 3000 give 62950, and a hidden card gives
        // 59950.
        if (mIsVisible) {
            if (data.song != null || data.mSong != null) {
                // 打点位置加上已播放进度
                return PlayMsObj(playPosition + data.music.qStart - 50)
            }
        }
        return PlayMsObj(data.music.qStart - 50)
    }

    // 刷新页面
    private fun refreshViews() {
        // 歌名最大宽度，单位像素
        (binding.songName.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxWidth =
                DimenUtils.getScreenWidth() - ViewUtils.dpToPx(52) - ViewUtils.dpToPx(20) - ViewUtils.dpToPx(103)
        // 名字
        binding.songName.text = data.music.songName
        // 时长
        binding.countdown.text = String.format(Locale.US, ViewUtils.getString(R.string.second_d), data.music.qDuration / 1000)
        // 本人头像
        ImageLoader.getInstance().displayImage(binding.avatarMe, UserManager.getInstance().getUserInfo().smallHeadImg, ImageOptions.AVATAR)
        // On the user's own side the name is always the "me" string, and an mScore of 0 shows "?"
        // instead of a number.
        binding.nameMe.text = ViewUtils.getString(R.string.me)
        // 本人成绩
        binding.scoreMe.text = if (data.mScore == 0) "?" else String.format(Locale.US, ViewUtils.getString(R.string.score_d), data.mScore)
        // 本人歌曲等级
        binding.levelTitleMe.text = data.my_level_info.lv_title
        ImageLoader.getInstance().load(binding.levelIconMe, data.my_level_info.lv_icon)
        // 别人头像，成绩
        if (data.user != null) {
            // This branch dereferences user, song and level_info with !!. It relies on every
            // challenger that has a user also having song and level_info, as requestRivals builds
            // them.
            ImageLoader.getInstance().displayImage(binding.avatarOther, data.user!!.smallHeadImg, ImageOptions.AVATAR)
            binding.nameOther.text = data.user!!.nick
            binding.scoreOther.text = String.format(Locale.US, ViewUtils.getString(R.string.score_d), data.song!!.mScore)
            // 显示对手标题栏
            ViewUtils.visible(binding.titleLayoutOther)
            // 别人歌曲等级
            binding.levelTitleOther.text = data.level_info!!.lv_title
            ImageLoader.getInstance().load(binding.levelIconOther, data.level_info!!.lv_icon)
        } else {
            // With no opponent yet, it shows the placeholder avatar, the waiting text and a "?"
            // score, hides the opponent title band and clears its level.
            binding.avatarOther.setImageResource(R.drawable.login_ic_hp_nor)
            binding.nameOther.text = ViewUtils.getString(R.string.wait_for_user)
            binding.scoreOther.text = "?"
            // 隐藏对手标题栏
            ViewUtils.invisible(binding.titleLayoutOther)
            // 别人歌曲等级
            binding.levelTitleOther.text = ""
            binding.levelIconOther.setImageDrawable(null)
        }
        // 本人排名
        if (data.mRank > 0) {
            // A rank of 0 or below hides the badge. The opponent's null rank is treated as 0 in
            // the same way.
            ViewUtils.visible(binding.rankMe)
            binding.rankMe.text = String.format(Locale.US, ViewUtils.getString(R.string.rank_d), data.mRank)
        } else {
            ViewUtils.gone(binding.rankMe)
        }
        // 对手排名
        if ((data.rank ?: 0) > 0) {
            ViewUtils.visible(binding.rankOther)
            binding.rankOther.text = String.format(Locale.US, ViewUtils.getString(R.string.rank_d), data.rank)
        } else {
            ViewUtils.gone(binding.rankOther)
        }
        // The label is kick when there is an opponent and go to sing otherwise. onClick opens the
        // same sing screen either way; only the tracked event differs.
        binding.pk.text = ViewUtils.getString(if (data.user != null) R.string.kick else R.string.go_to_sing)
        // 藏音波
        ViewUtils.gone(binding.waveMe)
        // Both waves start hidden; only onPlayProgress and onPlayPaused(false) show one.
        ViewUtils.gone(binding.waveOther)
    }
    // 显下个挑战者
    private fun showNextRival() {
        // Needs a non-empty rivals list, which both callers check first; rivals come out in the
        // order the server sent them.
        data = rivals.removeAt(0)
        // 刷新界面
        refreshViews()
        // 可见再尝试播
        if (mIsVisible)
            onVisibleChanged(mIsVisible)
    }

    /**
     * Resets only this card's playback UI and never calls the service. It marks the state NONE,
     * shows the stop icon, rewinds the animation to frame 0, and restores the full-length
     * countdown. It also zeroes playPosition, so getPlayMsObj falls back to the clip start, and
     * redraws the lyrics at time 0.
     */
    private fun stopPlayback() {
        playState = PlayState.NONE
        ViewUtils.visible(binding.stop)
        binding.playingAnim.stopAnimation()
        binding.playingAnim.stepToFrame(0, false)
        // 还原数字
        binding.countdown.text = String.format(Locale.US, ViewUtils.getString(R.string.second_d), data.music.qDuration / 1000)
        playPosition = 0
        // 清空歌词
        binding.lyricView.drawer.setTextSize(ViewUtils.dpToPxF(20))
        binding.lyricView.drawer.setPlayTime(0, 0)
        binding.lyricView.postInvalidate()
        // 藏音波
        ViewUtils.gone(binding.waveMe)
        ViewUtils.gone(binding.waveOther)
    }

    /**
     * Reacts only when this card's own song stops while visible. It arms skipNextResume, so the
     * next tap that hides the stop icon restarts play through onVisibleChanged.
     */
    override fun onPlayStopped() {
        super.onPlayStopped()
        val currentSong = mediaService!!.getCurrentSong()
        if (currentSong?.id == songId) {
            if (mIsVisible) {
                // 下次满血复活，跳过一次
                skipNextResume = true
                stopPlayback()
            }
        }
    }

    /**
     * The spinner appears when loading starts for songId, with the card visible and no stop armed,
     * and only if both the spinner and the stop icon are hidden, meaning the user has not paused.
     * Loading=false hides it.
     */
    override fun onPlayLoading(loading: Boolean) {
        val currentSong = mediaService!!.getCurrentSong()
        if (currentSong?.id == songId && !skipNextResume) {
            if (mIsVisible) {
                if (loading) {
                    if (binding.playLoadingLayout.visibility == View.GONE) {
                        // 并且没在播才显示加载圈
                        if (binding.stop.visibility == View.GONE)
                            ViewUtils.visible(binding.playLoadingLayout)
                    }
                } else {
                    if (binding.playLoadingLayout.visibility == View.VISIBLE) {
                        ViewUtils.gone(binding.playLoadingLayout)
                    }
                }
            }
        }
    }

    /**
     * Each tick for songId marks the card playable and stores the position read by getPlayMsObj.
     * The tick also updates the countdown and redraws the lyrics.
     */
    override fun onPlayProgress(posInMs: Int) {
        super.onPlayProgress(posInMs)
        val currentSong = mediaService!!.getCurrentSong()
        if (currentSong?.id == songId) {
            // Countdown example: qDuration 30000 with posInMs 12500 shows 17 (17500 / 1000,
            // truncated). Positions past the duration clamp to 0.
            if (mIsVisible) {
                // 更新状态
                playState = PlayState.CAN_PLAY
                // 记录播放进度
                playPosition = posInMs
                // Because of the isAnimating check, the animation starts on the first tick only.
                // If the user tapped pause before that tick arrived (stop icon shown), the service
                // is paused here instead.
                if (!binding.playingAnim.isAnimating) {
                    // 未显示暂停图标时播放动画，否则暂停播放
                    if (binding.stop.visibility == View.GONE) {
                        binding.playingAnim.startAnimation()
                        // 自己打了点的歌
                        if (data.mSong != null && songId == data.mSong!!.id) {
                            ViewUtils.visible(binding.waveMe)
                            ViewUtils.gone(binding.waveOther)
                        } else {
                            ViewUtils.gone(binding.waveMe)
                            ViewUtils.visible(binding.waveOther)
                        }
                    } else {
                        mediaService.setPaused(true)
                    }
                }
                // 秒数
                binding.countdown.text = String.format(Locale.US, ViewUtils.getString(R.string.second_d),
                        max(0L, data.music.qDuration - posInMs) / 1000)

                // 更新歌词
                binding.lyricView.postInvalidate()
            }
        }
    }

    /**
     * Setup runs in order. The model is fetched before observeModel, listener registration enables
     * the callbacks, and data is read from the arguments before refreshViews. Next come styling
     * and drawer setup, then the first render. The lyrics are then loaded or downloaded, and play
     * starts if the card is already visible.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // vm
        model = ViewModelProvider(requireActivity()).get(ChallengerViewModel::class.java)
        // 观察状态
        observeModel()
        // 注册播放回调
        mediaService?.addPlayListener(this)
        // 歌曲信息
        data = requireArguments().get("data") as HSingChallenger
        // 标签渐变
        val vBgNew = ViewBackgroundHelper.Companion
        // Each call below paints one view's background through ViewBackgroundHelper, using the
        // listed colours in the given orientation.
        vBgNew.of(binding.root)
                .setGradient(intArrayOf(Color.parseColor("#8961F4"), Color.parseColor("#5B39F7")),
                        GradientDrawable.Orientation.TOP_BOTTOM, 0, ViewUtils.dpToPxF(12), 0, 0)
        // 跳转到唱歌页
        vBgNew.of(binding.pk)
                .setGradient(intArrayOf(Color.parseColor("#FEE977"), Color.parseColor("#FACD33")),
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        0,
                        ViewUtils.dpToPxF(19),
                        ViewUtils.dpToPx(1),
                        // 描边色
                        ViewUtils.getColor(R.color.pure_white_40))

        // 换一个按钮
        vBgNew.of(binding.change)
                .setGradient(intArrayOf(Color.parseColor("#63BBFF"), Color.parseColor("#1187FE")),
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        0,
                        ViewUtils.dpToPxF(19),
                        ViewUtils.dpToPx(1),
                        // 描边色
                        ViewUtils.getColor(R.color.pure_white_20))

        // 排行榜标签
        vBgNew.of(binding.rankTv)
                .setGradient(intArrayOf(Color.parseColor("#FEE977"), Color.parseColor("#FACD33")),
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        0,
                        ViewUtils.dpToPxF(7),
                        ViewUtils.dpToPx(1),
                        // 描边色
                        Color.parseColor("#95391E"))

        // 对手排名
        vBgNew.of(binding.rankOther)
                .setGradient(intArrayOf(Color.parseColor("#FEE977"), Color.parseColor("#FACD33")),
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        0,
                        ViewUtils.dpToPxF(7),
                        ViewUtils.dpToPx(0.33),
                        // 描边色
                        ViewUtils.getColor(R.color.pure_white))

        // 本人排名
        vBgNew.of(binding.rankMe)
                .setGradient(intArrayOf(Color.parseColor("#FEE977"), Color.parseColor("#FACD33")),
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        0,
                        ViewUtils.dpToPxF(7),
                        ViewUtils.dpToPx(0.33),
                        // 描边色
                        ViewUtils.getColor(R.color.pure_white))

        // 中白渐变带
        vBgNew.of(binding.titleLayoutMe)
                .setGradient(intArrayOf(ViewUtils.getColor(R.color.pure_white_10), ViewUtils.getColor(R.color.pure_white_50), ViewUtils.getColor(R.color.pure_white_10)),
                        GradientDrawable.Orientation.LEFT_RIGHT, 0, 0f, 0, 0)
        // 中白渐变带
        vBgNew.of(binding.titleLayoutOther)
                .setGradient(intArrayOf(ViewUtils.getColor(R.color.pure_white_10), ViewUtils.getColor(R.color.pure_white_50), ViewUtils.getColor(R.color.pure_white_10)),
                        GradientDrawable.Orientation.LEFT_RIGHT, 0, 0f, 0, 0)
        // 加载圈
        vBgNew.of(binding.playLoadingLayout).setSolid(ViewUtils.getColor(R.color.black_40), ViewUtils.dpToPxF(10))
        // 开画加载动画
        binding.loadingIcon.startAnimation(spinAnimation)
        // 头像描边
        binding.avatarMe.setBorder(1f, ViewUtils.getColor(R.color.pure_white))

        binding.avatarOther.setBorder(1f, ViewUtils.getColor(R.color.pure_white))
        // All clickable children route to onClick, which switches on the view instance.
        binding.avatarMe.setOnClickListener(this)
        binding.avatarOther.setOnClickListener(this)

        // 播放动画
        binding.waveOther.loadAsset("svga/challenger_wave.svga")
        binding.waveMe.loadAsset("svga/challenger_wave.svga")
        // 不自动播放
        binding.playingAnim.setAutoPlay(false)
        // 加载动画资源
        binding.playingAnim.loadAsset("svga/live/me_live.svga")

        // 歌词格式
        binding.lyricView.drawer.setPlayTimeProvider { getPlayMsObj() }
        // With the provider above, the drawer reads its time from getPlayMsObj on every draw, so a
        // progress tick only needs postInvalidate.
        binding.lyricView.drawer.enableAutoScroll()
        binding.lyricView.drawer.setHighlightColor(Color.parseColor("#FFAD38"))
        binding.lyricView.drawer.enableHighlight()
        binding.lyricView.drawer.setCenter(true)
        binding.lyricView.drawer.disableTouch()
        binding.lyricView.drawer.hideTitle()
        // Lines stay opaque over the first 80% of the gradient, then fade from 0x99 alpha at 81%
        // to transparent at the end.
        binding.lyricView.drawer.setFadeGradient(intArrayOf(Color.parseColor("#ffffffff"),
                Color.parseColor("#ffffffff"),
                Color.parseColor("#99ffffff"),
                Color.parseColor("#00ffffff")), floatArrayOf(0f, 0.8f, 0.81f, 1f))
        binding.lyricView.drawer.setLineSpacing(0F)

        // 字份
        binding.lyricView.drawer.setTextSize(ViewUtils.dpToPxF(20))
        binding.lyricView.drawer.setPlayTime(0, 0)

        binding.playLayout.setOnClickListener(this)
        binding.rankEntry.setOnClickListener(this)

        binding.change.setOnClickListener(this)
        binding.pk.setOnClickListener(this)
        // 刷新UI
        refreshViews()
        // 有歌词显歌，没歌词下载
        File(ApiConfig.LYRIC_DIR, "${data.music.songId}").let {
            // Lyrics are cached under LYRIC_DIR, named by songId. An existing file is parsed at
            // once; otherwise the file is downloaded with retry(3) and parsed in onFinish. The
            // empty onError leaves the lyric view blank.
            if (it.exists()) {
                // 歌词格式化
                setupLyrics()
            } else {
                // 否则下载
                lyricDownload = DownloadManager.request(data.music.lyricUrl,
                        DownloadRequest<File>(data.music.lyricUrl),
                        ApiConfig.LYRIC_DIR, "${data.music.songId}",
                        data.music.lyricUrl).save()
                lyricDownload!!.retry(3).register(object : DownloadListener(data.music.lyricUrl) {
                    override fun onStart(progress: DownloadTask) {}
                    override fun onProgress(progress: DownloadTask) {}
                    override fun onRemove(progress: DownloadTask) {}
                    override fun onError(progress: DownloadTask) {}
                    override fun onFinish(file: File, progress: DownloadTask) {
                        // A finished download is only used when the file is actually on disk.
                        if (file.exists()) {
                            // 歌词格式化
                            setupLyrics()
                        }
                    }
                }).start()
            }
        }

        // 可见性 起播
        if (mIsVisible)
            // Starts playback right away if the card is already visible when setup finishes.
            onVisibleChanged(mIsVisible)
    }

    /**
     * Mirrors the service pause state for songId. A pause freezes the animation on frame 0 and
     * hides both waves; a resume shows the playing side's wave, chosen as in onPlayProgress.
     */
    override fun onPlayPaused(paused: Boolean) {
        super.onPlayPaused(paused)
        val currentSong = mediaService!!.getCurrentSong()
        if (currentSong?.id == songId) {
            if (mIsVisible) {
                if (paused) {
                    // 定到第0帧
                    binding.playingAnim.stopAnimation()
                    binding.playingAnim.stepToFrame(0, false)
                    ViewUtils.gone(binding.waveMe)
                    ViewUtils.gone(binding.waveOther)
                } else {
                    // 自己打点的歌显示本人音波
                    if (data.mSong != null && songId == data.mSong!!.id) {
                        ViewUtils.visible(binding.waveMe)
                        ViewUtils.gone(binding.waveOther)
                    } else {
                        ViewUtils.gone(binding.waveMe)
                        ViewUtils.visible(binding.waveOther)
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.playLayout -> {
                // The event name is read from the stop icon before this tap changes it.
                if (binding.stop.visibility == View.GONE){
                    Analytics.track("Click_Kicking_Stopplay")
                }else{
                    Analytics.track("Click_Kicking_playsong")
                }
                // With no recording there is nothing to play, so the toast ends the tap without
                // touching any state.
                if (data.song == null && data.mSong == null) {
                    ToastHelper.show(requireContext(), ViewUtils.getString(R.string.no_song))
                    return
                }
                // After progress has arrived, the tap toggles the service as well as the icon.
                // Before that, only the icon flips, and onPlayProgress pauses the service on its
                // first tick if the icon is still shown.
                if (playState == PlayState.CAN_PLAY) {
                    if (binding.stop.visibility == View.GONE) {
                        // 显示暂停图标
                        ViewUtils.visible(binding.stop)
                        ViewUtils.gone(binding.playLoadingLayout)
                        // 暂停
                        mediaService?.setPaused(true)
                    } else {
                        // 隐藏暂停图标
                        ViewUtils.gone(binding.stop)
                        // 继续播放
                        mediaService?.setPaused(false)
                    }
                } else {
                    // 没资源就只显隐控件
                    if (binding.stop.visibility == View.GONE) {
                        ViewUtils.visible(binding.stop)
                        ViewUtils.gone(binding.playLoadingLayout)
                    } else {
                        // 隐藏
                        ViewUtils.gone(binding.stop)
                        // 播放已停止过则重新起播
                        if (skipNextResume && mIsVisible)
                            // Once a stop has armed skipNextResume, hiding the icon replays the
                            // song from the start through onVisibleChanged.
                            onVisibleChanged(mIsVisible)
                    }
                }
            }
            binding.rankEntry -> {
                // The dialog is built for the music of the first tap and reused, even if data
                // later moves to another rival of the same card.
                if (rankDialog == null){
                    rankDialog = ChallengerRankDialog.newInstance(data.music, false)
                }
                rankDialog!!.show(childFragmentManager, "ChallengerRankDialog")
                Analytics.trackWithProperties("click_singpkgame_homepage_huanchanglist", null)
            }
            binding.change -> {
                // Tries sources in order. With no opponent, it reports that no one else has sung
                // this song. Otherwise it shows a cached rival if one is left, or requests another
                // page, unless the last page was reached and rivals is empty.
                if (data.user == null) {
                    ToastHelper.show(requireContext(), ViewUtils.getString(R.string.no_one_sing_this_song))
                    // 下一首
                } else {
                    if (isLastPage && rivals.isEmpty()) {
                        ToastHelper.show(requireContext(), ViewUtils.getString(R.string.no_more_song))
                       // 内存中取下一首
                    } else if (rivals.isNotEmpty()) {
                        showNextRival()
                        // 采请求下一首
                    } else {
                        requestRivals()
                    }
                }
                val params: MutableMap<String , Any> = HashMap()
                val firstTime = PreferenceStore.getInstance().getLong("key_save_first_show_challenger", -1L)
                val currentTime = System.currentTimeMillis()
                // True within 86,400,000 ms of the stored first-show time. With the -1 default the
                // gap is always larger, so the flag is false when no time was stored.
                params["is_firstday_visit"] = (currentTime - firstTime) <= 24*60*60*1000L
                Analytics.trackWithProperties("click_singpkgame_homepage_changebt", params)
            }
            binding.pk -> {
                ProfileSource.current = ProfileSource.FromSource.FROM_130000
                // The whole challenger and its music go to KMusicActivity, started with
                // FLAG_ACTIVITY_NEW_TASK through ActivityLauncher.
                val intent = Intent(requireActivity(), KMusicActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("extra_hsing_challenger", data)
                intent.putExtra("song", data.music)
                // 固定模式
                intent.putExtra("extra_mode", 3)
                ActivityLauncher.start(intent)
                val params: MutableMap<String , Any> = HashMap()
                val firstTime = PreferenceStore.getInstance().getLong("key_save_first_show_challenger", -1L)
                val currentTime = System.currentTimeMillis()
                params["is_firstday_visit"] = (currentTime - firstTime) <= 24*60*60*1000L
                if (data.user != null) {
                    Analytics.trackWithProperties("click_singpkgame_homepage_tiguanbt", params)
                }else{
                    Analytics.trackWithProperties("click_singpkgame_homepage_singbt", params)
                }
            }
            // songId stays -1 until a song has been set on this card, and then null is passed
            // instead of an id.
            binding.avatarMe -> {
                // 本人名片
                ChallengerUserCardDialog.newInstance(HSingApplication.getContext().uid,
                        songId.takeIf { it != -1 }?.toString(),
                        "歌曲推薦卡片頭像").show(childFragmentManager, "ChallengerUserCardDialog")
            }
            binding.avatarOther -> {
                // The opponent avatar does nothing while no user is set.
                if (data.user != null){
                    // 对手名片
                    ChallengerUserCardDialog.newInstance(data.user!!.uid,
                            songId.takeIf { it != -1 }?.toString(),
                            "歌曲推薦卡片頭像").show(childFragmentManager, "ChallengerUserCardDialog")
                }

            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only inflates; all view setup waits for onActivityCreated.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hsing_challenger, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the lyric view, unregisters from player callbacks and removes any pending lyric
        // download task.
        binding.lyricView.release()
        // 注销唱客播放回调
        mediaService?.removePlayListener(this)
        lyricDownload?.remove()
    }

    override fun onPause() {
        super.onPause()
        // 暂停模板播放
        if (mIsVisible) {
            // When the card is visible and the trigger's first flag is set, leaving the screen
            // pauses the service and shows the stop icon, unless the icon is already shown.
            if (model.getPlayTrigger().value?.first == true) {
                if (binding.stop.visibility == View.GONE) {
                    ViewUtils.visible(binding.stop)
                    ViewUtils.gone(binding.playLoadingLayout)
                    mediaService?.setPaused(true)
                }
            }
        }
    }

    override fun onVisibleChanged(visible: Boolean) {
        // 挑战生效 停下一切播放吧
        if (visible) {
            // Becoming visible always stops whatever the service was playing and clears
            // skipNextResume before this card loads its own song.
            skipNextResume = false
            mediaService?.stopPlay()
            if (data.song_changed == true) {
                ToastHelper.show(requireActivity(), ViewUtils.getString(R.string.replace_by_new))
                data.song_changed = false
            }
        }
        if (visible) {
            // The opponent's recording takes priority over the user's own mSong. The chosen id
            // becomes the one-song playlist, set not to loop, shuffle or auto-advance, and is
            // stored in songId for the callbacks.
            if (data.song != null || data.mSong != null) {
                // 隐藏暂停图标
                ViewUtils.gone(binding.stop)
                // 播谁打的点呢
                val song = if (data.song != null) data.song else data.mSong
                // 记录当前播放的歌曲id
                songId = song!!.id
                // 起播
                mediaService?.setPlayList(arrayListOf(songId), false)
                mediaService?.setLoop(false)
                mediaService?.setPlayIndex(0)
                mediaService?.setShuffle(false)
                mediaService?.setAutoNext(false)
                // When the first flag is false, the playlist is prepared but not started. The
                // trigger observer calls back here once both flags are true.
                if (model.getPlayTrigger().value?.first == true) {
                    mediaService?.play()
                }
            } else {
                // 没有可播的歌曲
                stopPlayback()
            }
        } else {
            // 所有状态归零
            stopPlayback()
        }
    }

    /**
     * Returns true only after refreshing the rank dialog, which requires songId to equal this
     * card's musicId and the dialog to be showing; otherwise it returns false and does nothing.
     */
    fun dismissRankDialog(songId: Int): Boolean {
        if (songId == data.music.musicId){
            if (rankDialog != null && rankDialog!!.isShowing){
                rankDialog!!.refresh()
                return true
            }
        }
        return false
    }

}
