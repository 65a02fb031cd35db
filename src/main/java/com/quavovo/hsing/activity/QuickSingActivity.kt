/*
 * Hosts one quick-sing recording screen. onCreate picks the MV fragment or the music fragment from
 * the type extra, copies the launch intent's extras into that fragment's arguments, logs a display
 * event and sets up the toolbar. After that the activity mostly forwards work: headset changes
 * arriving through onBoolPair, back presses and menu actions all go to that fragment, cast to the
 * class that mType selected. So mType and mFragment must always agree. The companion holds the
 * intent keys, several of which are aliases of one string, and a static player slot reached
 * through three names.
 */
package com.quavovo.hsing.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import app.dialog.LrcSizeDialog
import dialog.QuickSingMenuDialog
import app.event.BoolPairCallback
import app.util.Analytics
import app.util.DeviceUtils
import app.util.ProfileSource
import app.util.ResourceProvider
import util.ScoreHelper
import app.util.StatusBarUtils
import app.util.ToolbarHelper
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.fragment.BasicFragment
import com.quavovo.hsing.fragment.QuickSingMusicFragment
import com.quavovo.hsing.fragment.QuickSingMvFragment
import com.quavovo.hsing.model.HSingChallenger
import com.quavovo.hsing.model.Song
import playback.AccompanyPlayer

class QuickSingActivity : BasicUmengReportActivity(), BoolPairCallback {
    private lateinit var mSong: Song
    /**
     * Built lazily on the first menu tap and reused afterwards, so later taps show the same
     * instance.
     */
    private var mMenuDialog: QuickSingMenuDialog? = null
    private var mSelectDialog: LrcSizeDialog? = null
    /**
     * Taken from the intent once in onCreate and never updated when the user picks a new size.
     */
    private var mFontSize = 0
    private lateinit var mFragment: BasicFragment
    /**
     * 1 means the MV flow. Every other value, including the default 0, means the music flow.
     */
    private var mType:Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ORs the keep-screen-on flag into the existing flags, so the display stays on while this
        // window is shown.
        window.attributes.flags = window.attributes.flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        setContentView(R.layout.activity_quick_sing)
        StatusBarUtils.setLightStatusBar(window,false)
        // fully transparent white
        toolbar?.setBackgroundColor(16777215)
        hideToolBarLine()
        val hSingService = HSingApplication.getInstance().service
        // This registration must be paired with the removal in onDestroy. If the service is null
        // here, nothing is registered and the service never calls onBoolPair.
        hSingService?.addHeadsetCallback(this)
        // Headphone state is sampled only once, at creation, for the analytics event.
        val isHeadphone = DeviceUtils.isHeadphoneConnected()
        val parameterMap = HashMap<String,Any>()
        parameterMap["is_with_headphone"] = isHeadphone
        mType = intent.getIntExtra(EXTRA_TYPE, 0)
        // A missing or null song extra makes this non-null cast throw, so every launcher must
        // supply the song.
        mSong = intent.getSerializableExtra(EXTRA_SONG) as Song
        if (mType == 1) {
            mFragment = QuickSingMvFragment()
            parameterMap["songType"] = "MV快唱"
        } else {
            mFragment = QuickSingMusicFragment()
            parameterMap["songType"] = "MP3快唱"
        }
        val musicName = mSong.songName
        parameterMap["accompanyName"] = musicName
        parameterMap["accompanyID"] = mSong.musicId
        // The checks run in order and the first match wins. For example, an intent with the rank
        // flag set and a challenger attached is logged with the rank label. A challenger with a
        // null user gets a different label from one with a user.
        if (intent.getBooleanExtra("extra_hsing_challenger_rank", false)) {
            parameterMap["singpkgame_type"] = "欢唱踢榜"
        }else if (intent.hasExtra("extra_hsing_challenger")) {
            val challenger = intent.getSerializableExtra("extra_hsing_challenger") as HSingChallenger
            if (challenger.user == null) {
                parameterMap["singpkgame_type"] = "欢唱演唱"
            } else {
                parameterMap["singpkgame_type"] = "欢唱踢馆"
            }
        } else if (intent.getBooleanExtra("extra_from_quicksing_main", false)) {
            parameterMap["singpkgame_type"] = "唱片段页面"
        } else {
            parameterMap["singpkgame_type"] = "其他"
        }
        // The source is added only when one is current. Otherwise the key is left out of the
        // event.
        ProfileSource.current?.let { parameterMap["clickSingSource"] = it.code }
        Analytics.trackEvent("display_recordingPage", parameterMap)
        // Every argument below is forwarded to whichever fragment was chosen, under the same key
        // it had in the intent.
        val musicFragmentExtra = Bundle()
        musicFragmentExtra.putBoolean(
            "extra_replace", intent.getBooleanExtra(
                "extra_replace", false
            )
        )
        musicFragmentExtra.putLong(
            EXTRA_SONG_OFFSET,
            intent.getLongExtra(EXTRA_SONG_OFFSET, 0L)
        )
        musicFragmentExtra.putLong(
            EXTRA_END_TIME,
            intent.getLongExtra(EXTRA_END_TIME, 0L)
        )
        musicFragmentExtra.putLong(
            "extra_quick_begin",
            intent.getLongExtra("extra_quick_begin", 0L)
        )
        musicFragmentExtra.putLong(
            "extra_quick_end",
            intent.getLongExtra("extra_quick_end", 0L)
        )
        musicFragmentExtra.putSerializable(
            "extra_fu_tool", intent.getSerializableExtra(
                "extra_fu_tool"
            )
        )
        musicFragmentExtra.putSerializable(
            EXTRA_SONG, mSong
        )
        // When the intent omits them, the fragment receives these defaults: camera 1, period -1
        // and minimum score 3000.
        musicFragmentExtra.putInt(
            EXTRA_CAMERA_ID, intent.getIntExtra(
                EXTRA_CAMERA_ID, 1
            )
        )
        musicFragmentExtra.putInt(
            EXTRA_RING_PERIOD_ID, intent.getIntExtra(
                EXTRA_RING_PERIOD_ID, -1
            )
        )
        musicFragmentExtra.putBoolean(
            EXTRA_FROM_IS_OPTIONAL, intent.getBooleanExtra(
                EXTRA_FROM_IS_OPTIONAL, false
            )
        )
        musicFragmentExtra.putInt(
            EXTRA_MIN_RING_SCORE, intent.getIntExtra(
                EXTRA_MIN_RING_SCORE, 3000
            )
        )
        mFontSize = intent.getIntExtra("extra_font_size", 0)
        musicFragmentExtra.putInt(
            "extra_font_size", mFontSize
        )
        musicFragmentExtra.putInt(
            UPDOWN_KEY, intent.getIntExtra(
                UPDOWN_KEY, 0
            )
        )
        // The challenger and challenger id are copied only when present, so the fragment can tell
        // absence apart from a null value.
        if (intent.hasExtra("extra_hsing_challenger")) {
            musicFragmentExtra.putSerializable(
                "extra_hsing_challenger",
                intent.getSerializableExtra(
                    "extra_hsing_challenger"
                )
            )
        }
        musicFragmentExtra.putBoolean(
            "extra_hsing_challenger_rank", intent.getBooleanExtra(
                "extra_hsing_challenger_rank", false
            )
        )
        musicFragmentExtra.putBoolean(
            "extra_from_quicksing_main", intent.getBooleanExtra(
                "extra_from_quicksing_main", false
            )
        )
        if (intent.hasExtra(EXTRA_CHALLENGER_ID)) {
            musicFragmentExtra.putString(
                EXTRA_CHALLENGER_ID,
                intent.getStringExtra(EXTRA_CHALLENGER_ID)
            )
        }
        // The arguments must be attached before the transaction commits, because the fragment
        // reads them once it is created.
        mFragment.arguments = musicFragmentExtra
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_layout, mFragment, "QuickSingFragment")
        transaction.commit()
        toolbar?.setBackgroundColor(16777215)
        hideToolBarLine()
        val blackGreyStyle=R.style.WhiteTitleStyle4
        // The toolbar shows the song name and the custom back icon, and backClickListener handles
        // taps on that icon.
        ToolbarHelper.setupWithIconAndStyle(
            toolbar,
            this,
            mSong.songName,
            resources.getDrawable(R.drawable.ic_quick_sing_back),
            backClickListener,
            blackGreyStyle
        )
    }



    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater=menuInflater
        // Type 1 gets the question item. Every other type gets the more item. Both menus are
        // titled with the same question string.
        if (mType == 1) {
            inflater.inflate(R.menu.menu_quick_sing, menu)
            menu.findItem(R.id.menu_question).title =
                ResourceProvider.instance()
                    .getString(R.string.question)
        } else {
            inflater.inflate(R.menu.menu_more, menu)
            menu.findItem(R.id.menu_more).title =
                ResourceProvider.instance()
                    .getString(R.string.question)
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        val hSingService = HSingApplication.getInstance().service
        hSingService?.removeHeadsetCallback(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // This item exists only in the type-1 menu, so the cast to the MV fragment matches the
            // fragment added in onCreate.
            R.id.menu_question -> {
                (mFragment as QuickSingMvFragment).showQuestion()
                ScoreHelper.openQuestion(this, mSong.SongId, !TextUtils.isEmpty(mSong.score_file))
            }
            // This item exists only in the non-MV menu, so the fragment is the music one here.
            R.id.menu_more->{
                (mFragment as QuickSingMusicFragment).showMoreMenu()
                if (mMenuDialog == null) {
                    mMenuDialog = QuickSingMenuDialog(this, false, true, true) { action ->
                        handleMenuAction(action)
                    }
                }
                mMenuDialog?.show()
            }
        }
        // The result of super is returned even after a handled item.
        return super.onOptionsItemSelected(item)
    }

    private fun handleMenuAction(action: Int) {
        // Action codes other than 2 and 3 fall through and do nothing.
        when (action) {
            // score help
            3 -> ScoreHelper.openQuestionDialog(this, mSong.SongId, !TextUtils.isEmpty(mSong.score_file), null)
            // lyric font size
            2 -> {
                if (mSelectDialog == null) {
                    // The dialog captures mFontSize at its first creation. Its callback applies
                    // the chosen size to the fragment, but the field keeps its original value.
                    mSelectDialog = LrcSizeDialog(this,mFontSize) { size ->
                        applyFragmentSelection(size)
                    }
                }
                mSelectDialog!!.show()
            }
        }
    }

    /**
     * Used only from the non-MV menu path, so the cast to the music fragment holds.
     */
    private fun applyFragmentSelection(size:Int) {
        (mFragment as QuickSingMusicFragment).applyFontSize(size)
    }

    /**
     * Passes both headset flags through unchanged to the fragment of the current type.
     */
    override fun onBoolPair(paramBoolean1: Boolean, paramBoolean2: Boolean) {
        if (mType == 1) {
            (mFragment as QuickSingMvFragment).onBoolPair(paramBoolean1, paramBoolean2)
        } else {
            (mFragment as QuickSingMusicFragment).onBoolPair(paramBoolean1, paramBoolean2)
        }
    }

    /**
     * super is not called, so the default finish does not happen here. The back press is handled
     * entirely by the fragment.
     */
    override fun onBackPressed() {
        if (mType == 1) {
            (mFragment as QuickSingMvFragment).handleBackPressed()
        } else {
            (mFragment as QuickSingMusicFragment).handleBackPressed()
        }
    }

    companion object {
        const val EXTRA_TYPE = "extra_type"
        const val EXTRA_SONG = "extra_song"
        const val EXTRA_SONG_OFFSET = "extra_songoffset"
        const val EXTRA_END_TIME = "extra_endtime"
        const val EXTRA_SCORE = "extra_score"
        const val EXTRA_CAMERA_ID = "extra_camera_id"
        const val EXTRA_RING_PERIOD_ID = "extra_ring_periodid"
        const val EXTRA_FROM_IS_OPTIONAL = "extra_from_isoptional"
        const val EXTRA_MIN_RING_SCORE = "extra_min_ring_score"
        const val UPDOWN_KEY = "updown_key"
        /**
         * Exposed as a plain static field so Java code can read and write it directly.
         * sRecordEngine and sharedRecordSession below read and write this same slot.
         */
        @JvmField
        var sHolder:AccompanyPlayer?=null
        const val EXTRA_CHALLENGER_ID = "extra_challenger_id"
        /**
         * These aliases share their string with the original key. A value put under either name is
         * read back under the other.
         */
        const val EXTRA_SONG_CHALLENGER_ID = EXTRA_CHALLENGER_ID
        const val EXTRA_START_MS = EXTRA_SONG_OFFSET
        const val EXTRA_END_MS = EXTRA_END_TIME
        const val EXTRA_PERIOD_ID = EXTRA_RING_PERIOD_ID
        const val EXTRA_SONG_PK_PERIOD_ID = EXTRA_RING_PERIOD_ID
        const val EXTRA_MIN_SCORE = EXTRA_MIN_RING_SCORE
        const val EXTRA_SKIP_MULTI_UPLOAD = "extra_skip_multi_upload"
        const val EXTRA_VIDEO_MODE = "extra_video_mode"
        const val EXTRA_RECORD_MODE = "extra_record_mode"
        const val EXTRA_SOURCE = "extra_source"
        const val EXTRA_FROM_MAIN_LIST = "extra_from_main_list"

        /** The recorder kept alive from the record screen into the edit screens (sHolder). */
        @JvmStatic
        var sRecordEngine: AccompanyPlayer?
            get() = sHolder
            set(value) {
                // The setter writes the shared field directly, so it replaces the player seen
                // through all three names.
                sHolder = value
            }

        /**
         * A second alias of the same slot. Assigning through it changes what sRecordEngine and
         * sHolder return.
         */
        @JvmStatic
        var sharedRecordSession: AccompanyPlayer?
            get() = sHolder
            set(value) {
                sHolder = value
            }

    }
}
