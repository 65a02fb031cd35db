/*
 * Collects a custom MV for publishing: the user picks an MP4 video, which is copied, checked
 * against size and duration limits and probed for a cover frame. The user then links a song,
 * writes a title and description, tags up to three topics and sets privacy before MvPublisher
 * takes over. onClick launches pickers with request codes 100, 101 and 102, and onActivityResult
 * handles their results. refreshConfirmButton enables submission only when title, description,
 * song and a validated video are all present. Four pieces of topic state are kept in step by
 * addTopicView and removeTopicView: the topicContainer children, topicViewMap, topicCount and the
 * recommended list's selection flags.
 */
package com.quavovo.hsing.activity

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.TopicRecommendAdapter
import app.databinding.ActivityUploadCustomMvBinding
import image.ImageLoader
import image.ImageOptions
import net.HttpClient
import fq.NetworkUtils
import app.publish.MvPublisher
import app.util.Analytics
import app.util.ApiConfig
import app.util.DimenUtils
import app.util.JsonUtils
import app.util.KeyboardUtils
import app.util.StatusBarUtils
import app.util.StringFormatter
import app.util.ToolbarHelper
import app.util.ViewBackgroundHelper
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.dialog.SearchTopicDialog
import com.quavovo.hsing.model.MySong
import com.quavovo.hsing.model.Song
import com.quavovo.hsing.model.TopicHotModel
import com.quavovo.hsing.ui.recorded.SearchActivity
import com.quavovo.hsing.utils.FileUtil
import com.quavovo.hsing.views.CommonDialog
import com.quavovo.hsing.views.TopicView
import com.quavovo.hsing.views.ToastHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * Hilt entry point that acts as its own click listener, description text watcher, topic view
 * listener and topic dialog listener.
 */
@AndroidEntryPoint
class UploadCustomMVActivity : Hilt_UploadCustomMVActivity(), View.OnClickListener, TextWatcher,
    TopicView.TopicViewListener, SearchTopicDialog.TopicChangeListener {
    /**
     * The limit is in StringFormatter.countUnits units, not raw characters. Above it the counter
     * turns red and confirm refuses to submit.
     */
    private val maxDescriptionLength = 400
    private lateinit var binding: ActivityUploadCustomMvBinding
    private lateinit var topicRecommendAdapter: TopicRecommendAdapter
    private var focusedTopicView: TopicView? = null
    private var topicDialog: SearchTopicDialog? = null
    /**
     * Content URI of the chosen video as a string. It is passed on to the cover chooser as the
     * "uri" extra.
     */
    private var mediaUri: String? = null
    /**
     * Fixed when the activity is constructed. It is reused as the file-name stem for the copied
     * video (.mv), its cover (.jpg) and the .hsing check, and as the MySong timeSpan, so all of
     * them share one key.
     */
    private val startTime = System.currentTimeMillis()

    /**
     * Duration in milliseconds from the video metadata. It is compared against maxDuration * 1000
     * and stored as songTime.
     */
    private var mvDuration: Long = 0
    /**
     * Display width and height after any 90 or 270 degree rotation swap. Both are written into
     * mSizeType as widthxheight.
     */
    private var mvWidth = 0
    private var mvHeight = 0
    /**
     * Limit in seconds: with the default 300, a video longer than 300000 ms is rejected.
     */
    private var maxDuration = 300
    /**
     * Limit in megabytes: the default 300 rejects copies larger than 314572800 bytes.
     */
    private var maxSize = 300

    private var selectedSong: Song? = null
    /**
     * Set true on the main thread only after a picked video passes the size and duration checks
     * and its cover is shown. It is reset to false as soon as a new pick starts.
     */
    private var mvReady = false

    /**
     * Blocks a second submit from repeated taps. It is never reset because submitMv finishes the
     * activity.
     */
    private var submitting = false
    /**
     * Shared by showWorksDialog and showMomentDialog. It is built once, so later calls show it
     * with the message it was built with.
     */
    private var loadingDialog: CommonDialog? = null

    /**
     * Written by the layout listener and read only there, to decide whether the recommendation row
     * may show.
     */
    private var keyboardVisible = false

    /**
     * Restored from preferences. When true, the topic dialog is given the chosen song's musicId as
     * its source type.
     */
    private var fromTopicAccompany = false

    /**
     * Must equal the number of TopicView children in topicContainer. submitMv and
     * collectTopics read children 0 until topicCount. At most three topics are added.
     */
    private var topicCount = 0

    /**
     * Maps each topic text to its TopicView in insertion order. It is used to skip duplicates in
     * onTopicAdded, to find a view to remove by name, and to seed the topic dialog with the
     * current topics.
     */
    private val topicViewMap = LinkedHashMap<String, TopicView> ()

    /**
     * Dispatches taps by view id. The three pickers return through onActivityResult under request
     * codes 100 (video), 101 (cover) and 102 (song).
     */
    public override fun onClick(view: View) {
        when (view.id) {
            R.id.chooseMv, R.id.reChooseMv //更换mv
            -> {
                // System picker limited to openable MP4 documents. The returned URI is copied to
                // local storage in onActivityResult.
                val intent = Intent("android.intent.action.GET_CONTENT").apply {
                    type = "video/mp4"
                    addCategory("android.intent.category.OPENABLE")
                }
                startActivityForResult(intent, 100)
            }

            R.id.changePic //更换封面
            -> {
                val intent = Intent(this, ChooseCustomMVPicActivity::class.java).apply {
                    putExtra("uri", mediaUri)
                    putExtra("time", startTime)
                }
                startActivityForResult(intent, 101)
            }

            R.id.mvConnectSongLL //连接歌曲
            -> {
                val intent = Intent(this, SearchActivity::class.java).apply {
                    // The picked Song comes back as the serializable "song" extra under request
                    // code 102.
                    putExtra("extar_from", 18)
                }
                startActivityForResult(intent, 102)
            }

            R.id.topic_add -> {
                // The dialog is created once and kept. Every current topic is added to it again
                // before each show.
                if (topicDialog == null) {
                    topicDialog = SearchTopicDialog()
                }
                if (fromTopicAccompany) {
                    // Falls back to 0 when no song has been linked yet.
                    topicDialog?.setSourceType(selectedSong?.musicId ?: 0)
                }
                for (topic in topicViewMap.keys) {
                    topicDialog?.addTopic(topic)
                }
                topicDialog?.setListener(this)
                topicDialog?.show(supportFragmentManager.beginTransaction(), "SearchTopicDialog")
                Analytics.track("click_normalReleasePage_addTopic", null)
            }

            R.id.confirm_tv -> {
                // The length limit is enforced only here at submit time; updateDescriptionCount
                // only recolours the counter.
                if (StringFormatter.countUnits(binding.mvDesc.text.toString()) > maxDescriptionLength) {
                    ToastHelper.showTip(
                        this,
                        null,
                        null,
                        app.util.ResourceProvider.instance.getString(com.hou.ev.R.string.share_too_long)
                    )
                    return
                }
                // the result is not used
                File(ApiConfig.MEDIA_DIR, "$startTime.hsing").exists()
                // Checks run in order: another work still publishing, then a moment still
                // publishing, then connectivity. A submit starts only when all pass, and the
                // submitting flag lets it start once.
                if (HSingApplication.sPublishingId != 0L) {
                    showWorksDialog()
                } else if (HSingApplication.publishingMomentId != 0L) {
                    showMomentDialog()
                } else if (!NetworkUtils.isNetworkConnected()) {
                    ToastHelper.showToast(
                        applicationContext,
                        app.util.ResourceProvider.instance.getString(R.string.net_is_invalid_tip)
                    )
                } else {
                    if (!submitting) {
                        submitting = true
                        submitMv()
                    }
                }
            }

            // Toggling through the label keeps the checkbox as the single source of the privacy
            // value that submitMv reads.
            R.id.mvPrivateTv -> {
                binding.mvPrivateCheck.isChecked = !binding.mvPrivateCheck.isChecked
            }
        }
    }

    /**
     * Wires the form before any data arrives: limits come from intent extras, and listeners and
     * backgrounds are set. The last three calls start layout tracking, fetch recommended topics
     * and restore a cached topic.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_upload_custom_mv)
        StatusBarUtils.applyStyle(this)
        ToolbarHelper.setup(toolbar, this, R.string.publish_mv, backClickListener)

        // Both extras default to 300. The values feed the hint text and the checks in
        // onActivityResult.
        maxDuration = intent.getIntExtra(MAX_DURATION_KEY, 300)
        maxSize = intent.getIntExtra(MAX_SIZE_KEY, 300)

        binding.cover.setOnClickListener(this)

        val tip = String.format(
            HSingApplication.getStringById(R.string.publish_mv_rule),
            maxDuration,
            maxSize
        )
        binding.uploadHint.text = tip
        binding.mvTitle.hint =
            HSingApplication.getStringById(R.string.enter_mv_name)
        ViewBackgroundHelper.of(binding.mvTitle).solid(
            HSingApplication.getColorById(
                com.hou.ev.R.color.pure_white
            ), DimenUtils.dp(6f))
        // Title edits only re-evaluate the confirm button. The description uses this activity's
        // own TextWatcher, which also updates the counter.
        binding.mvTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                refreshConfirmButton()
            }
        })
        binding.reUploadTv.text = HSingApplication.getStringById(R.string.reUpload)
        binding.reUploadTv.setOnClickListener(this)
        binding.changePicTv.text = HSingApplication.getStringById(R.string.change_pic)
        binding.changePicTv.setOnClickListener(this)

        ViewBackgroundHelper.of(binding.mvContent).solid(
            HSingApplication.getColorById(
                com.hou.ev.R.color.pure_white
            ), DimenUtils.dp(6f))
        binding.mvDesc.hint =
            HSingApplication.getStringById(R.string.enter_mv_introduction)
        binding.mvDesc.addTextChangedListener(this)
        // Primes the counter to 0/400 before any text is typed.
        updateDescriptionCount("")

        binding.connectSongTv.hint =
            HSingApplication.getStringById(R.string.add_connect_song)
        ViewBackgroundHelper.of(binding.mvConnectSongLL).solid(
            HSingApplication.getColorById(
                com.hou.ev.R.color.pure_white
            ), DimenUtils.dp(21f))
        binding.topicAdd.text = app.util.ResourceProvider.instance
            .getString(com.hou.ev.R.string.topic_add)
        binding.topicAdd.setOnClickListener(this)
        ViewBackgroundHelper.of(binding.topicAdd).solid(
            HSingApplication.getColorById(
                com.hou.ev.R.color.color_f4f4f4
            ), DimenUtils.dp(
                12f
            )
        )
        binding.privateTv.text = HSingApplication.getStringById(com.hou.ev.R.string.public_chorus_set_private)
        binding.privateTv.setOnClickListener(this)

        val linearLayoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.topicRecycler.layoutManager = linearLayoutManager
        topicRecommendAdapter = TopicRecommendAdapter(this)
        binding.topicRecycler.adapter = topicRecommendAdapter
        // Tapping a recommendation adds it only while fewer than three topics exist. It then marks
        // that item selected and redraws just its row.
        topicRecommendAdapter.setOnItemClickListener(object : TopicRecommendAdapter.OnItemClickListener {
            override fun onItemClick(topicHotModel: TopicHotModel, position: Int) {
                if (topicCount < 3) {
                    addTopicView(topicHotModel.topic)
                    topicHotModel.isSelected = true
                    topicRecommendAdapter.notifyItemChanged(position)
                }
            }
        })

        binding.mvConnectSongLL.setOnClickListener(this)

        binding.confirmTv.setOnClickListener(this)
        binding.confirmTv.text = HSingApplication.getStringById(R.string.present)
        ViewBackgroundHelper.of(binding.confirmTv).solid(
            HSingApplication.getColorById(
                com.hou.ev.R.color.d8d8d8
            ), DimenUtils.dp(21f))

        // Focusing the description hides the recommendation row. The layout listener also hides it
        // whenever no topic view is focused.
        binding.mvDesc.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.topicRecycler.visibility = View.GONE
            }
        }

        // The layout listener reads topicRecommendAdapter, so it is registered only after the
        // adapter is created above.
        registerLayoutListener()
        loadHotTopics()
        // Runs after the adapter and topic container are ready, because it may add a cached topic
        // view.
        restoreTopicCache()
    }

    /**
     * Undoes addTopicView: drops the view from the map and container, decrements topicCount, and
     * shows the add button again once below three. It clears focusedTopicView if it pointed at
     * this view, so addTopicView will not refill a detached view.
     */
    private fun removeTopicView(topicView: TopicView) {
        topicView.clear()
        topicViewMap.remove(topicView.topic)
        binding.topicContainer.removeView(topicView)
        topicCount--
        if (topicCount < 3) {
            binding.topicAdd.visibility = View.VISIBLE
        }
        if (focusedTopicView === topicView) {
            focusedTopicView = null
        }
    }

    /**
     * Applies a topic handed over through preferences. The topic is added only if its saved
     * timestamp is non-zero and under one hour old (3600000 ms). Only then are the three keys
     * cleared, so an older entry stays stored, while the fromTopicAccompany flag read above
     * applies either way.
     */
    private fun restoreTopicCache() {
        val topic = app.util.PreferenceHelper.instance.getString("key_topic_current", "")
        fromTopicAccompany = app.util.PreferenceHelper.instance
            .getBoolean("key_from_topicaccompanies", false)
        if (!TextUtils.isEmpty(topic)) {
            val time = app.util.PreferenceHelper.instance.getLong("key_topic_time", 0L)
            val cost = System.currentTimeMillis() - time
            if (time != 0L && cost < 1L * 60 * 60 * 1000) {
                onTopicAdded(topic)
                app.util.PreferenceHelper.instance.putString("key_topic_current", "")
                app.util.PreferenceHelper.instance.putLong("key_topic_time", 0L)
                app.util.PreferenceHelper.instance
                    .putBoolean("key_from_topicaccompanies", false)
            }
        }
    }

    /**
     * Runs on every global layout pass. The recommendation row shows only when it has items, a
     * topic view is focused and keyboardVisible is false. Each pass also scrolls the form to the
     * bottom.
     */
    private fun registerLayoutListener() {
        val rootView = window.decorView
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(rect)
            // Root height minus visible frame height. Example: a 2000 px root and a 1200 px frame
            // give 800; with a 2000 px screen, 800 is not under 666, so keyboardVisible becomes
            // false.
            val keyboardHeight = binding.rootLayout.rootView.height - (rect.bottom - rect.top)
            keyboardVisible = keyboardHeight < DimenUtils.getScreenHeight() / 3

            if (topicRecommendAdapter.itemCount == 0) {
                binding.topicRecycler.visibility = View.GONE
            } else {
                if (focusedTopicView == null) {
                    binding.topicRecycler.visibility = View.GONE
                } else {
                    binding.topicRecycler.visibility = if (keyboardVisible) View.GONE else View.VISIBLE
                }
            }
            binding.scrollView.scrollTo(0, binding.scrollView.height)
        }
    }

    /**
     * Posts the hot-topic request. mid is sent only if a song is already selected; on the onCreate
     * call it never is, since selectedSong is set later by a request 102 result.
     */
    private fun loadHotTopics() {
        val params = HashMap<String, Any> ()
        params["action"] = "songTopic.getHotSongTopic"
        params["uid"] = HSingApplication.getContext().uid
        if (selectedSong != null) {
            params["mid"] = selectedSong!!.musicId
        }
        params["token"] = HSingApplication.getContext().token
        // Only a 200 response with an empty error field fills the adapter. Other codes, error
        // responses and JSON parse failures leave the recommendations as they were.
        HttpClient.request(ApiConfig.BASE_URL, "songTopic.getHotSongTopic", HttpClient.HttpMethod.POST, params, { code, content, _, _ ->
            if (code == 200) {
                try {
                    val jsonObject = JSONObject(content)
                    if (TextUtils.isEmpty(JsonUtils.getError(jsonObject))) {
                        val jsonArray = jsonObject.optJSONArray("response_data")
                        val datas = ArrayList<TopicHotModel> ()
                        if (jsonArray != null) {
                            for (i in 0 until jsonArray.length()) {
                                // Each array entry is read as an object. Only topic and listenNum
                                // are taken, and both default to empty text when absent.
                                val topicJson = jsonArray[i] as JSONObject
                                val recommendHotTopic = TopicHotModel()
                                recommendHotTopic.topic = topicJson.optString("topic")
                                recommendHotTopic.listenNum = topicJson.optString("listenNum")
                                datas.add(recommendHotTopic)
                            }
                        }
                        showRecommendTopics(datas)
                    }
                } catch (e: JSONException) {
                }
            }
        }, 0, null)
    }

    private fun showRecommendTopics(datas: ArrayList<TopicHotModel>) {
        topicRecommendAdapter.setData(datas)
    }

    /**
     * Shown instead of submitting while HSingApplication.publishingMomentId is non-zero.
     */
    private fun showMomentDialog() {
        if (loadingDialog == null) {
            loadingDialog = CommonDialog(this)
            loadingDialog?.prepare()
            loadingDialog?.setMessage(
                app.util.ResourceProvider.instance.getString(
                    com.hou.ev.R.string.moment_currently_being_published_please_wait
                )
            )
            loadingDialog?.setPositiveButton(
                app.util.ResourceProvider.instance.getString(
                    com.hou.ev.R.string.ok
                )
            ) { dialog, _ ->
                dialog.cancel()
            }
        }
        loadingDialog?.show()
    }

    /**
     * Shown instead of submitting while HSingApplication.sPublishingId is non-zero; this check
     * runs before the moment check.
     */
    private fun showWorksDialog() {
        if (loadingDialog == null) {
            loadingDialog = CommonDialog(this)
            loadingDialog?.prepare()
            loadingDialog?.setMessage(
                app.util.ResourceProvider.instance.getString(
                    com.hou.ev.R.string.works_currently_being_published_please_wait
                )
            )
            loadingDialog?.setPositiveButton(
                app.util.ResourceProvider.instance.getString(
                    com.hou.ev.R.string.ok
                )
            ) { dialog, _ ->
                dialog.cancel()
            }
        }
        loadingDialog?.show()
    }

    /**
     * Builds a MySong from the linked song and form values, opens MainActivity on its discover
     * tab, and hands the song to MvPublisher before finishing. selectedSong is non-null here
     * because confirm needs connectSongTv text, which is set only together with selectedSong in
     * the request 102 branch.
     */
    private fun submitMv() {
        val song = selectedSong!!
        val content = binding.mvDesc.text.toString()
        val mySong = MySong()
        mySong.isUpLoad = 0
        mySong.Singer = song.singer
        mySong.setSongID(song.musicId)
        mySong.SongName = binding.mvTitle.text.toString()
        mySong.songTime = mvDuration
        mySong.timeSpan = startTime.toString()
        mySong.type = 1
        mySong.LyricUrl = song.lyricUrl
        mySong.headset = song.headset
        mySong.volume = song.volume
        mySong.mode = 99
        mySong.mvOffset = 0L
        mySong.chorusId = song.mChorusId
        mySong.desc = content
        mySong.mChorusUid = song.mChorusUid
        mySong.mMusicCover = song.music_cover
        mySong.mScore = "-1"
        mySong.mShowScore = false
        mySong.mMusicOrig = song.music_orig
        mySong.mMusicId = song.musicId
        mySong.mSoundEffect = 0
        mySong.mVoiceOffset = 0
        mySong.mHumanVolumn = 1.0f
        mySong.mMusicVolumn = 1.0f
        val mvPrivate = binding.mvPrivateCheck.isChecked
        mySong.privacy = if (mvPrivate) 1 else 0
        // For a 1920x1080 video tagged with 90 degrees of rotation, this becomes "1080x1920".
        mySong.mSizeType = "${mvWidth}x$mvHeight"
        val topicStringBuilder = StringBuilder()
        // Each topic gets a leading # with no other separator: views holding a and b give "#a#b".
        // Views whose topic is empty are skipped.
        for (i in 0 until topicCount) {
            val topicView = binding.topicContainer.getChildAt(i) as TopicView
            val topic = topicView.topic
            if (!TextUtils.isEmpty(topic)) {
                topicStringBuilder.append("#")
                topicStringBuilder.append(topic)
            }
        }
        val topic = topicStringBuilder.toString()
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("extra_is_mv", true)
            putExtra("tab_discover", true)
        }
        // MainActivity is started before publish is called, and the activity finishes right after,
        // so nothing here waits for the upload.
        startActivity(intent)
        MvPublisher().publish(
            mySong,
            content,
            0,
            topic,
            true,
            null,
            false
        )
        finish()
    }

    /**
     * Trims characters up to and including space before counting, so blank-only text shows 0.
     * Above 400 units the counter text turns red.
     */
    private fun updateDescriptionCount(text: CharSequence) {
        var count = 0
        if (!TextUtils.isEmpty(text)) {
            count = StringFormatter.countUnits(text.toString().trim { it <= ' ' })
        }
        binding.descCount.text = "$count/$maxDescriptionLength"
        if (count > maxDescriptionLength) {
            binding.descCount.setTextColor(HSingApplication.getColorById(com.hou.ev.R.color.font_red))
        } else {
            binding.descCount.setTextColor(HSingApplication.getColorById(com.hou.ev.R.color.light_color))
        }
    }

    /**
     * If the focused topic view is still empty, it is filled in place and topicCount stays the
     * same, since that view was counted when created. Otherwise a new view limited to 100
     * characters is appended. Reaching three hides the add button as INVISIBLE, so the layout
     * keeps its space.
     */
    private fun addTopicView(topic: String) {
        if (focusedTopicView != null && TextUtils.isEmpty(focusedTopicView!!.topic)) {
            focusedTopicView?.topic = topic
            topicViewMap[topic] = focusedTopicView!!
            return
        }
        val topicView = TopicView(this)
        topicView.topic = topic
        topicView.setCallback(this)
        KeyboardUtils.setMaxLength(topicView.edit, 100)
        binding.topicContainer.addView(topicView)
        topicViewMap[topic] = topicView
        topicCount++
        if (topicCount >= 3) {
            binding.topicAdd.visibility = View.INVISIBLE
        }
    }

    /**
     * Enables confirm only when the title, description and linked-song text are all non-empty and
     * mvReady is true; otherwise it is greyed and disabled. Called from both text watchers and
     * after the video and song picker results.
     */
    private fun refreshConfirmButton() {
        if (TextUtils.isEmpty(binding.mvTitle.text.toString()) ||
            TextUtils.isEmpty(binding.mvDesc.text.toString()) ||
            TextUtils.isEmpty(binding.connectSongTv.text.toString()) || !mvReady) { //无mv
            ViewBackgroundHelper.of(binding.confirmTv).solid(
                HSingApplication.getColorById(
                    com.hou.ev.R.color.d8d8d8
                ), DimenUtils.dp(
                    21f
                )
            )
            binding.confirmTv.isEnabled = false
        } else {
            ViewBackgroundHelper.of(binding.confirmTv).gradient(
                intArrayOf(
                    HSingApplication.getColorById(
                        com.hou.ev.R.color.zhuti_jianbian_start
                    ),
                    HSingApplication.getColorById(
                        com.hou.ev.R.color.zhuti_jianbian_end
                    )
                ),
                GradientDrawable.Orientation.LEFT_RIGHT, 0, DimenUtils.dp(21f), 0, 0)
            binding.confirmTv.isEnabled = true
        }
    }

    /**
     * A null data intent, as on a cancelled pick, is ignored for all three request codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        when {
            // Video pick: confirm is disabled at once. An IO coroutine then copies the file,
            // checks it, and extracts its metadata and a cover frame.
            requestCode == 100 && data.data != null -> {
                mediaUri = data.data.toString()
                mvReady = false
                refreshConfirmButton()
                lifecycleScope.launch(Dispatchers.IO) {
                    val mediaFile = File(ApiConfig.MEDIA_DIR, "$startTime.mv")
                    try {
                        // check throws IllegalStateException when the copy fails, and the outer
                        // catch turns that into the invalid-MV toast.
                        check(FileUtil.saveUriFile(this@UploadCustomMVActivity, data.data, mediaFile))
                        if (mediaFile.exists()) {
                            // Rejected files leave mvReady false, so confirm stays disabled until
                            // another pick passes.
                            if (mediaFile.length() > maxSize * 1024 * 1024) { //size过大
                                withContext(Dispatchers.Main) {
                                    ToastHelper.showToast(
                                        applicationContext,
                                        app.util.ResourceProvider.instance
                                            .getString(com.hou.ev.R.string.mv_not_valid)
                                    )
                                }
                                return@launch
                            }
                            val retriever = MediaMetadataRetriever()
                            try {
                            retriever.setDataSource(mediaFile.path)
                            mvDuration =
                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
                                    .toLong()
                            // Metadata duration is in milliseconds, so the limit in seconds is
                            // multiplied by 1000.
                            if (mvDuration > maxDuration * 1000) { //duration过大
                                withContext(Dispatchers.Main) {
                                    ToastHelper.showToast(
                                        applicationContext,
                                        app.util.ResourceProvider.instance
                                            .getString(com.hou.ev.R.string.mv_not_valid)
                                    )
                                }
                                return@launch
                            }
                            // Takes the sync frame nearest 1000000 microseconds, one second in, as
                            // the default cover.
                            val bitmap = retriever.getFrameAtTime(1000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                            mvHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!
                                .toInt()
                            mvWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!
                                .toInt()
                            var degrees = 0
                            val degEntry = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                            if (degEntry != null) {
                                degrees = degEntry.toInt()
                            }
                            // A rotation of 90 or 270 means the stored frame is turned on its
                            // side, so width and height are swapped to the displayed size.
                            if (degrees == 90 || degrees == 270) {
                                val temp = mvWidth
                                mvWidth = mvHeight
                                mvHeight = temp
                            }
                            // The cover goes to converPath under the same startTime stem as the
                            // copied video.
                            FileUtil.saveBitmapToFile(File(FileUtil.converPath(), "$startTime.jpg"), bitmap)
                            withContext(Dispatchers.Main) {
                                binding.cover.setImageBitmap(bitmap)
                                binding.uploadHint.visibility = View.GONE
                                binding.reUploadTv.visibility = View.VISIBLE
                                binding.changePicTv.visibility = View.VISIBLE
                                // Square videos get a square cover; all others use a fixed 263 dp
                                // height.
                                if (mvWidth == mvHeight) {
                                    binding.cover.layoutParams.height = binding.cover.layoutParams.width
                                } else {
                                    binding.cover.layoutParams.height = DimenUtils.dpToPx(263f)
                                }
                                binding.cover.requestLayout()
                            }
                            } finally {
                                // Released in finally, so the retriever is freed on the early
                                // duration return and on exceptions as well.
                                retriever.release()
                            }
                            // Reached only when no check returned early. The ready flag is set on
                            // the main thread, where refreshConfirmButton reads it.
                            withContext(Dispatchers.Main) {
                                mvReady = true
                                refreshConfirmButton()
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure in copying or probing, including missing metadata, ends here
                        // with the same toast, and mvReady stays false.
                        withContext(Dispatchers.Main) {
                            ToastHelper.showToast(
                                applicationContext,
                                app.util.ResourceProvider.instance
                                    .getString(com.hou.ev.R.string.mv_not_valid)
                            )
                        }
                    }
                }
            }

            // Cover chooser result: the image path in "file" is displayed with disk and memory
            // caching, and nothing else is updated.
            requestCode == 101 -> {
                ImageLoader.getInstance().display(
                    binding.cover,
                    data.getStringExtra("file"),
                    ImageOptions.Builder().url(data.getStringExtra("file")).diskCache(true)
                        .memoryCache(true).build()
                )
            }

            requestCode == 102 -> {
                // Storing selectedSong and setting the label together keeps submitMv's non-null
                // assumption true.
                val song = data.getSerializableExtra("song") as Song
                selectedSong = song
                binding.connectSongTv.text = song.songName + "-" + song.singer
                refreshConfirmButton()
            }
        }
    }

    /**
     * Fires for the description field, after onTextChanged has refreshed the counter.
     */
    override fun afterTextChanged(s: Editable?) {
        refreshConfirmButton()
    }
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    /**
     * On ACTION_DOWN outside the focused EditText, hides the keyboard and drops focus. The event
     * always continues to super, so the tapped view still receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean { //点击输入框外边隐藏键盘
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val location = intArrayOf(0, 0)
                v.getLocationInWindow(location)
                val left = location[0]
                val top = location[1]
                val bottom = top + v.getHeight()
                val right = left + v.getWidth()
                if (ev.rawX > left && ev.rawX < right && ev.rawY > top && ev.rawY < bottom) { // 点击的是输入框区域，保留点击EditText的事件
                } else {
                    DimenUtils.hideSoftInput(this, v) // 隐藏软键盘
                    // Turning focusable off clears the focus and cursor. Making it focusable in
                    // touch mode again lets the next tap refocus it.
                    v.isFocusable = false //设置输入框不可聚焦，即失去焦点和光标
                    v.isFocusableInTouchMode = true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        updateDescriptionCount(s)
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(binding.root)
    }

    /**
     * Removes the named topic's view when it exists and tells topicDialog. Unknown names are
     * ignored.
     */
    override fun onTopicRemoved(topic: String) {
        if (topicViewMap.containsKey(topic)) {
            removeTopicView(topicViewMap[topic]!!)
            topicDialog!!.onRemoveTopic(topic)
        }
    }

    /**
     * Rebuilds selectedTopicNames from the first topicCount container children. It then syncs each
     * recommendation's isSelected flag to that list and redraws the list only if at least one flag
     * changed.
     */
    override fun collectTopics() {
        selectedTopicNames.clear()
        for (i in 0 until topicCount) {
            val topicView = binding.topicContainer.getChildAt(i) as TopicView
            val topic = topicView.topic
            if (!TextUtils.isEmpty(topic)) {
                selectedTopicNames.add(topic)
            }
        }

        val datas = topicRecommendAdapter.datas
        var refresh = false
        for (i in datas.indices) {
            val topicHotModel = datas[i] as TopicHotModel
            val selected = selectedTopicNames.contains(topicHotModel.topic)
            if (selected != topicHotModel.isSelected) {
                refresh = true
            }
            topicHotModel.isSelected = selected
        }
        if (refresh) {
            topicRecommendAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The keyboard is hidden first; then the view is removed and the dialog is told its topic is
     * gone.
     */
    override fun onTopicDelete(topicView: TopicView) {
        KeyboardUtils.hideKeyboard(topicView)
        removeTopicView(topicView)
        topicDialog?.onRemoveTopic(topicView.topic)
    }

    /**
     * Duplicates are ignored by topic text, so this path never gives one topic two views.
     */
    override fun onTopicAdded(topic: String) {
        if (!topicViewMap.containsKey(topic)) {
            addTopicView(topic)
        }
    }

    /**
     * Scratch list refilled on each collectTopics call; it carries nothing between calls.
     */
    private val selectedTopicNames = ArrayList<String> ()

    /**
     * Tracks which topic view has focus so addTopicView can fill it. An empty view that loses
     * focus is removed.
     */
    override fun onTopicSelected(topicView: TopicView, hasFocus: Boolean) {
        if (hasFocus) {
            focusedTopicView = topicView
        } else {
            focusedTopicView = null
            if (TextUtils.isEmpty(topicView.topic)) {
                removeTopicView(topicView)
            }
        }
    }

    /**
     * Intent extra keys a caller uses to pass the duration limit in seconds and the size limit in
     * megabytes.
     */
    companion object {
        const val MAX_SIZE_KEY = "max_size"
        const val MAX_DURATION_KEY = "max_duration"
    }
}
