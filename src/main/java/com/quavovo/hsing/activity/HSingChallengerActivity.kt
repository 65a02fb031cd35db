/*
 * Hosts a swipeable deck of sing-challenge cards, loaded page by page from the server and extended
 * by challengers published through the view model's flow. The parallel `challengers` and
 * `fragments` lists are filled together, and the pager adapter is given the `fragments` list
 * itself. `loadRecommendList` fills the deck, `initViewPager` wires paging, analytics and further
 * loading, and `ChallengerPageTransformer` scales and fades the neighbouring cards. Event-bus
 * messages drive the publish progress bar, the result dialog and badge dialogs, with a badge held
 * back until any open result dialog is dismissed. Guides, tooltips and analytics run on first
 * visits and at destroy, gated by flags and counters in `PreferenceStore`.
 */
package com.quavovo.hsing.activity

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.hou.ev.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.dialog.ChallengerBadgeDialog
import com.quavovo.hsing.dialog.ChallengerRankDialog
import com.quavovo.hsing.dialog.ChallengerResultDialog
import com.quavovo.hsing.dialog.ChallengerSearchDialog
import com.quavovo.hsing.dialog.MyChallengerDialog
import com.quavovo.hsing.dialog.MyChallengerRankDialog
import com.quavovo.hsing.dialog.NewRemindDialog
import com.quavovo.hsing.fragment.HSingChallengerFragment
import com.quavovo.hsing.model.ChallengerLevel
import com.quavovo.hsing.model.ChallengerResult
import com.quavovo.hsing.model.ChallengerUploadResult
import com.quavovo.hsing.model.HSingChallenger
import com.quavovo.hsing.model.IMMessage
import com.quavovo.hsing.model.Medal
import com.quavovo.hsing.model.MySong
import com.quavovo.hsing.model.Song
import com.quavovo.hsing.model.SongFriendsCircleItem
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.views.ConfirmDialog
import com.quavovo.hsing.views.MVEditSoundEffectView
import com.quavovo.hsing.views.ToastHelper
import databinding.ActivityHsingChallengerActivityBinding
import app.event.ChatMessageListener
import app.event.EventBus
import app.event.ImMessageDispatcher
import hh.ViewUtils
import java.util.Locale
import kotlinx.coroutines.launch
import net.HttpClient
import org.json.JSONObject
import app.dialog.PopupAnchor
import app.dialog.TipConfig as TooltipConfig
import app.dialog.TooltipPopup
import app.util.Analytics
import app.util.ApiConfig
import app.util.ChallengerPagerAdapter
import app.util.DimenUtils
import app.util.JsonUtils
import app.util.Logger
import app.util.NavUIHelper
import app.util.PreferenceStore
import app.util.ProfileSource
import app.util.ResourceProvider
import app.util.StatusBarUtils
import app.util.StringFormatter
import app.util.ViewBackgroundHelper
import app.viewmodel.ChallengerViewModel

/**
 * Registers itself as click handler, event-bus listener and chat listener; the last two
 * registrations are made in `onCreate` and removed in `onDestroy`.
 */
class HSingChallengerActivity : BasicActivity(), View.OnClickListener, EventBus.EventListener, ChatMessageListener {

	private lateinit var binding: ActivityHsingChallengerActivityBinding

	private lateinit var model: ChallengerViewModel

	/**
	 * Kept index-aligned with `challengers`: every add or insert puts the same card at the same
	 * index in both lists.
	 */
	private val fragments = ArrayList<Fragment>()

	/**
	 * Same order as `fragments`; `observeChallengers` searches it by music id to find a card's
	 * pager index.
	 */
	private val challengers = ArrayList<HSingChallenger>()

	private var pageTransformer: ViewPager.PageTransformer? = null

	/**
	 * 0 means idle, 1 means a request is in flight, and 2 means a page came back with fewer than
	 * 20 items, so no further page is requested.
	 */
	private var loadState = 0

	/**
	 * Offset sent as `start`; 0 also marks the first response, which hides the loading view and
	 * runs the guide logic.
	 */
	private var startIndex = 0

	/**
	 * Called once the deck has its first cards, either from `onCreate` for a passed-in challenger
	 * or after the first page or flow item arrives.
	 */
	private fun initViewPager() {
		ViewUtils.show(binding.songViewPager)
		binding.songViewPager.setOverScrollListener { left ->
			if (left) {
				// A left overscroll happens at the first card; the toast shows at most once,
				// because the flag is cleared right after.
				if (PreferenceStore.getInstance().getBoolean("key_show_challenger_over_scroll", true)) {
					ToastHelper.showToast(this, ViewUtils.getString(R.string.no_history_song))
					PreferenceStore.getInstance().putBoolean("key_show_challenger_over_scroll", false)
				}
			}

			if (!left) {
				// A right overscroll on the last card opens the no-more dialog only when the view
				// model reports no further recommendations.
				if (binding.songViewPager.getCurrentItem() == (fragments.size - 1)) {
					if (model.isNoMoreRecommend()) {
						showNoMoreDialog()
					}
				}
			}
		}
		// The adapter holds this same list, so later inserts show up after `notifyDataSetChanged`.
		binding.songViewPager.setAdapter(ChallengerPagerAdapter(supportFragmentManager, fragments))
		pageTransformer = ChallengerPageTransformer()
		binding.songViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrollStateChanged(state: Int) {
				// `pendingRefresh` is set before programmatic jumps; once that scroll settles, the
				// transforms are applied again after layout so the reordered pages get the right
				// scale and alpha.
				if (state == ViewPager.SCROLL_STATE_IDLE && pendingRefresh) {
					pendingRefresh = false
					postPageTransform()
				}
			}

			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
			}

			// Direction comes from comparing with the previous index, and the counters accumulate
			// over the activity's life. Calls that set `currentItem` also land here when they
			// change the page.
			override fun onPageSelected(position: Int) {
				when {
					lastPosition > position -> {
						swipeLeftCount++
						val map = HashMap<String, Any>()

						// Buckets the running count as 1, 2–3, 4–10 or more than 10; for example,
						// the fourth left swipe reports the 4–10 bucket.
						map["swipe_number"] = when (swipeLeftCount) {
							1 -> "等于1次"
							in 2..3 -> "等于2或3次"
							in 4..10 -> "大于等于4次小于等于10次"
							else -> "大於10次"
						}
						Analytics.trackEvent("singpkgame_swipeleft_card", map)
					}

					lastPosition < position -> {
						swipeRightCount++
						val map = HashMap<String, Any>()

						map["swipe_number"] = when (swipeRightCount) {
							1 -> "等于1次"
							in 2..3 -> "等于2或3次"
							in 4..10 -> "大于等于4次小于等于10次"
							else -> "大於10次"
						}
						Analytics.trackEvent("singpkgame_swiperight_card", map)
					}
				}
				lastPosition = position

				// load the next page once the user is halfway through the loaded cards
				if (position >= (binding.songViewPager.adapter!!.count / 2)) {
					if (loadState == 0) {
						loadRecommendList()
					}
				}
			}
		})

		binding.songViewPager.setPageTransformer(false, pageTransformer)
		binding.songViewPager.setOffscreenPageLimit(4)
		binding.songViewPager.currentItem = 0
	}

	/**
	 * Requests 20 cards from `startIndex`; setting `loadState` to 1 first keeps `onPageSelected`
	 * from starting a second request while this one runs.
	 */
	private fun loadRecommendList() {
		val mStart = System.currentTimeMillis()
		loadState = 1

		val params = HashMap<String, Any>()
		params["action"] = "SongChallenge.getRecommendList"
		params["uid"] = HSingApplication.getContext().uid
		params["token"] = HSingApplication.getContext().token
		params["start"] = startIndex
		params["num"] = 20

		HttpClient.request(ApiConfig.URL_API, "SongChallenge.getRecommendList", HttpClient.HttpMethod.GET, params, object : HttpClient.ApiCallback {
			override fun onResult(status: Int, result: String?, request: Int, extra: Any?) {
				// Runs on the first page whether or not the request succeeded, so the loading view
				// is hidden even on failure.
				if (startIndex == 0) {
					ViewUtils.hide(binding.loadingLayout)

					// the guide is shown on the first visit and again on the fifth
					val start = PreferenceStore.getInstance().getLong("key_show_challenger_guide", 0L)
					if (start != 0L && start != 4L) {
						showFirstVisitGuide()
						model.getGuideState().value = true to false
					} else {
						ViewUtils.show(binding.guide)
						model.getGuideState().value = false to true
					}
					// The counter grows on every first-page response, so the full guide shows only
					// when the stored count is 0 or 4.
					PreferenceStore.getInstance().putLong("key_show_challenger_guide", start + 1)

					val map = HashMap<String, Any>()
					map["time_ms"] = System.currentTimeMillis() - mStart
					Analytics.trackEvent("singpkpage_request_success", map)
				}
				// A non-200 status, a null body or a parse exception only sends a failure event;
				// the deck is left as it was.
				if (status == 200 && result != null) {
					try {
						val json = JSONObject(result)
						if (JsonUtils.isSuccess(json)) {
							val jsonData = JsonUtils.getData(json)

							if (startIndex == 0) {
								if (jsonData.has("challenge_result")) {
									val chResult = Gson().fromJson(jsonData.optString("challenge_result"), ChallengerResult::class.java)
									ChallengerResultDialog.newInstanceFromResult(chResult).show(supportFragmentManager, "ChallengerResultDialog")
									ToastHelper.showToast(this@HSingChallengerActivity, ViewUtils.getString(R.string.last_time_challenger_fail))
								}
							}

							val ary = jsonData.optJSONArray("list")
							ary?.let {
								for (i in 0 until ary.length()) {
									val data = ary.getJSONObject(i)
									// Each item needs `music_info` and `my_info` objects; a
									// missing one throws and drops the rest of the page through
									// the catch below.
									val song = Song.parseToSong(data.getJSONObject("music_info"))

									// `my_level_info` is read from the page-level data, so every
									// card on the page gets the same level object.
									val ch = HSingChallenger(song,
											mScore = data.getJSONObject("my_info").optInt("score"),
											mRank = data.getJSONObject("my_info").optInt("rank"),
											my_level_info = Gson().fromJson(jsonData.optString("my_level_info"), ChallengerLevel::class.java)
									)
									if (data.has("rival_info")) {
										val songFriend = SongFriendsCircleItem.parseSongFriendsItemFromJson(data.getJSONObject("rival_info").getJSONObject("song_info"), true)
										ch.song = songFriend
										val user = UserInfo.parseFromJson(data.getJSONObject("rival_info").getJSONObject("user_info"))
										ch.user = user

										ch.rank = data.getJSONObject("rival_info").optInt("rank")
										ch.level_info = Gson().fromJson(data.getJSONObject("rival_info").optString("level_info"), ChallengerLevel::class.java)
									}

									challengers.add(ch)
									fragments.add(HSingChallengerFragment.newInstance(ch))
								}
								// A short page, for example 7 items, sets `loadState` to 2, which
								// the reset below leaves in place, so no further pages are loaded.
								if (ary.length() != 20) {
									loadState = 2
								}
							}

							// An invisible pager means the deck has not been set up yet; otherwise
							// the new cards are appended and the transforms are reapplied once the
							// pager has laid them out.
							if (fragments.isNotEmpty() && binding.songViewPager.getVisibility() == View.INVISIBLE) {
								initViewPager()
							} else {
								binding.songViewPager.adapter?.notifyDataSetChanged()
								postPageTransform()
							}
							// The server offset counts only recommended cards. It advances by the
							// number of cards in this page, so cards added any other way are left
							// out.
							startIndex += ary?.length() ?: 0
						}
					} catch (e: Exception) {
						Analytics.trackEvent("singpk_pageload_fail", null)
					}
				} else {
					Analytics.trackEvent("singpk_pageload_fail", null)
				}
				// Only an in-flight state returns to idle, so 2 stays and a failed request leaves
				// the state at 0, ready for a retry on the next page change.
				if (loadState == 1) loadState = 0
			}
		}, 0, null)
	}

	/**
	 * Posting waits until the pager has handled the adapter change before the transforms are
	 * recomputed.
	 */
	private fun postPageTransform() {
		binding.songViewPager.post { applyPageTransforms() }
	}

	/**
	 * Swipe counters behind the swipe-bucket analytics; they are never reset while the activity
	 * lives.
	 */
	private var swipeLeftCount = 0
	private var swipeRightCount = 0
	private var lastPosition = 0

	/**
	 * Set before a programmatic page change and cleared when the scroll next goes idle.
	 */
	private var pendingRefresh = false

	/**
	 * Fades and shrinks the cards beside the centred card: at offset 0 the scale is 1 and alpha 1,
	 * and beyond one page the scale is narrow/full width and alpha 0.6.
	 */
	class ChallengerPageTransformer : ViewPager.PageTransformer {
		/**
		 * The full card width is the screen width minus 52 dp; the narrow width is 24 dp less than
		 * that.
		 */
		private val pageWidth = DimenUtils.getScreenWidth() - ViewUtils.dp2pxF(52)
		private val narrowPageWidth = pageWidth - ViewUtils.dp2px(24)

		/**
		 * `position` is the page's offset from the centre, measured in page widths.
		 */
		override fun transformPage(page: View, position: Float) {
			when {
				position < -1 -> {
					page.scaleX = narrowPageWidth / pageWidth
					page.scaleY = page.scaleX
					page.alpha = 0.6f
				}

				// A linear blend between the two ends: at position 0.5 the scale is 1 − 12 dp /
				// pageWidth and alpha 0.8, which meets the outer branches exactly at ±1.
				position <= 1 -> {
					if (position < 0) {
						page.scaleX = (pageWidth + (pageWidth - narrowPageWidth) * position) / pageWidth
						page.scaleY = page.scaleX
						page.alpha = 1 + 0.4f * position
					} else {
						page.scaleX = (pageWidth - (pageWidth - narrowPageWidth) * position) / pageWidth
						page.scaleY = page.scaleX
						page.alpha = 1 - 0.4f * position
					}
				}

				else -> {
					page.scaleX = narrowPageWidth / pageWidth
					page.scaleY = page.scaleX
					page.alpha = 0.6f
				}
			}
		}
	}

	private var hasInitialChallenger = false

	/**
	 * Each branch opens a dialog or acts on one view; the tracking call after the `when` runs for
	 * every click.
	 */
	@SensorsDataInstrumented
	override fun onClick(v: View) {
		when (v) {
			binding.back -> {
				finish()
			}
			binding.search -> {
				ChallengerSearchDialog().show(supportFragmentManager, "ChallengerSearchDialog")
				Analytics.trackEvent("click_singpkgame_homepage_searchentrance", null)
			}
			binding.profile -> {
				MyChallengerDialog().show(supportFragmentManager, "MyChallengerDialog")
				Analytics.trackEvent("click_singpkgame_profile", null)
			}
			// Dismissing the full guide flags the guide state and then offers the one-time
			// season-rank tooltip.
			binding.guide -> {
				ViewUtils.hide(binding.guide)
				model.getGuideState().postValue(true to true)
				showFirstVisitGuide()
			}
			binding.seasonRank -> {
				MyChallengerRankDialog().show(supportFragmentManager, "MyChallengerRankDialog")
			}
			binding.rule -> {
				NavUIHelper.openWebDialogInManager(ApiConfig.URL_HSING_CHALLENGER_ILL)
				Analytics.trackClick("Click_Kicking_rulesbt")
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v)
	}

	/**
	 * While the guide overlay is visible, back closes the guide through its click handler instead
	 * of finishing the activity.
	 */
	override fun onBackPressed() {
		if (binding.guide.visibility == View.VISIBLE) {
			binding.guide.performClick()
		} else {
			super.onBackPressed()
		}
	}

	/**
	 * Listeners and the flow collector are set up before the layout, so the content view must be
	 * set before the collector can run.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		EventBus.getInstance().register(this, 10659, 10660, 10661, 10775, 10668)
		ImMessageDispatcher.getInstance().registerChatListener(this)
		// `observeChallengers` runs before `setContentView`, but its collection starts only once
		// the lifecycle reaches STARTED, which is after `onCreate` has set `binding`.
		model = ViewModelProvider(this).get(ChallengerViewModel::class.java)
		observeChallengers()

		binding = DataBindingUtil.setContentView(this, R.layout.activity_hsing_challenger_activity)
		// Sets the title bar's top margin to the status bar height, so the bar sits below the
		// status bar.
		val lp = binding.titleBar.layoutParams as RelativeLayout.LayoutParams
		lp.topMargin = StatusBarUtils.getStatusBarHeight(applicationContext)

		binding.back.setOnClickListener(this)
		ViewBackgroundHelper.of(binding.root)
				.gradient(intArrayOf(Color.parseColor("#5B39F7"), Color.parseColor("#3605A2")),
						GradientDrawable.Orientation.TOP_BOTTOM, 0, 0f, 0, 0)
		ViewBackgroundHelper.of(binding.search).solid(Color.parseColor("#668A78F8"), ViewUtils.dp2pxF(16))

		binding.profile.setOnClickListener(this)
		binding.search.setOnClickListener(this)

		binding.guideSvga.playAsset("svga/challenger_guide.svga")
		binding.guide.setOnClickListener(this)

		binding.seasonRank.setOnClickListener(this)
		binding.rule.setOnClickListener(this)

		// The extra is a Pair whose first element is the challenger. It becomes the first card;
		// the server offset counts only recommended cards, so it leaves this one out.
		val extarData = intent.getSerializableExtra("extar_challenger") as? Pair<*, *>
		// The cast fails with an exception if the first element is present but is not a
		// `HSingChallenger`.
		val pairData = extarData?.first as HSingChallenger?
		pairData?.let {
			hasInitialChallenger = true
			challengers.add(pairData)
			fragments.add(HSingChallengerFragment.newInstance(pairData))
			initViewPager()

			// The card is still added when `song_status` is 1; only a toast reports that it cannot
			// be played.
			if (pairData.song_status == 1) {
				ToastHelper.showToast(this, ViewUtils.getString(R.string.can_not_play_this_work))
			}
		}
		// The recommendation request runs in every case, so a passed-in card is followed by
		// recommended ones.
		binding.loadingSvga.playAsset("room_loading.svga")
		loadRecommendList()
	}

	/**
	 * Applies the page transformer to every page the pager currently holds, so scale and alpha are
	 * correct without a scroll. For example, with a client width of 1000, `left` at 1500 and
	 * `scrollX` at 1000, the position is 0.5.
	 */
	private fun applyPageTransforms() {
		for (i in 0 until binding.songViewPager.childCount) {
			val child = binding.songViewPager.getChildAt(i)
			// Decor children such as tab strips are skipped, because only real pages are scaled.
			val lp = child.layoutParams as ViewPager.LayoutParams
			if (!lp.isDecor) {
				val clientWidth = binding.songViewPager.measuredWidth - binding.songViewPager.paddingLeft - binding.songViewPager.paddingRight
				// This is float division, so a partly scrolled page keeps its fractional
				// position. A page offset by exactly one client width gives 1.
				val position = (child.left - binding.songViewPager.scrollX).toFloat() / clientWidth
				pageTransformer?.transformPage(child, position.toFloat())
			}
		}
	}

	/**
	 * Skipped while finishing, because the call can arrive through a delayed post after the user
	 * has left.
	 */
	private fun showSeasonRankTip() {
		if (isFinishing) return
		val config = TooltipConfig(
				PopupAnchor.TOP,
				-1L,
				-2,
				R.drawable.bg_norma_ill_theme,
				true,
				-ViewUtils.dp2px(26),
				ViewUtils.getString(R.string.season_rank),
				15f,
				ViewUtils.getColor(R.color.pure_white),
				Rect(DimenUtils.dp2px(11), DimenUtils.dp2px(8), DimenUtils.dp2px(11), DimenUtils.dp2px(8)),
				false, false)

		// The popup is kept in `seasonTip` so that `onPause` or `onDestroy` can dismiss it.
		val tip = TooltipPopup(this, config)
		seasonTip = tip
		tip.showAsDropDown(binding.seasonRank, ViewUtils.dp2px(19.5), ViewUtils.dp2px(2.5), Gravity.TOP or Gravity.END)
	}

	private var seasonTip: TooltipPopup? = null

	/**
	 * Shows the tooltip at most once per install; the flag is cleared as soon as the tip is
	 * scheduled.
	 */
	private fun showFirstVisitGuide() {
		if (PreferenceStore.getInstance().getBoolean("key_first_visit_hsing_challenger", true)) {
			binding.seasonRank.postDelayed({ showSeasonRankTip() }, 100L)
			PreferenceStore.getInstance().putBoolean("key_first_visit_hsing_challenger", false)
		}
	}

	/**
	 * The tooltip is dismissed before `super.onDestroy`; after that, playback is stopped, both
	 * listeners are removed and the visit analytics are sent.
	 */
	override fun onDestroy() {
		seasonTip?.dismiss()
		super.onDestroy()
		HSingApplication.getContext()?.mediaService?.stopPlay()
		EventBus.getInstance().unregister(this)

		ImMessageDispatcher.getInstance().unregisterChatListener(this)

		val dt = HashMap<String, Any?>()
		dt["entrance_source"] = intent.getStringExtra("extar_form") ?: "其他"
		// A missing stored time reads as −1, so the difference is larger than one day and the flag
		// is false; the visit counts as first-day only within 86,400,000 ms (24 hours) of the
		// stored time.
		dt["is_firstday_visit"] = System.currentTimeMillis() - PreferenceStore.getInstance().getLong("key_save_first_show_challenger", -1L) <= 86400000L
		// Seconds since the activity object was created, because `openTime` is set when the field
		// is initialized.
		dt["tiguanpage_duration"] = (System.currentTimeMillis() - openTime) / 1000
		Analytics.trackEvent("display_singpkgame_homepage", dt)
	}

	override fun onChatCount(count: Int) {
	}

	private var openTime = System.currentTimeMillis()

	private var resultDialog: ChallengerResultDialog? = null
	private var pendingMedal: Medal? = null

	/**
	 * Builds the published-song analytics event from the `MySong` carried by a successful publish
	 * message.
	 */
	private fun trackSongPublished(song: MySong) {
		val params = HashMap<String, Any>()
		params["accompanyName"] = song.SongName
		params["accompanyID"] = song.mMusicId
		params["songlistID"] = song.dataType.toString()
		// A negative score leaves `song_rates` out; the string is parsed with `Integer.valueOf`,
		// so it must be numeric.
		if (!TextUtils.isEmpty(song.mScore)) {
			val iScore = Integer.valueOf(song.mScore)
			if (iScore >= 0) {
				params["song_rates"] = StringFormatter.getScoreLevel(Integer.valueOf(song.mScore))
			}
		}
		params["accompanyLength"] = song.accompanyDuration / 1000
		params["songLength"] = song.songTime / 1000

		// The label depends on `type` (0 or any other value) and `mode` (3, 2, 1 or any other
		// value); for example, type 0 with mode 1 gives the MP3 chorus label.
		if (song.type == 0) {        //mp3
			when (song.mode) {
				3 -> params["songType"] = "MP3快唱"
				2 -> params["songType"] = "MP3合唱底板"
				1 -> params["songType"] = "MP3合唱"
				else -> params["songType"] = "MP3独唱"
			}
		} else {                            //mv
			when (song.mode) {
				3 -> params["songType"] = "MV快唱"
				2 -> params["songType"] = "MV合唱底板"
				1 -> params["songType"] = "MV合唱"
				else -> params["songType"] = "MV独唱"
			}
		}

		// `mSoundEffect` indexes `effectStrs` directly, so it has to be a valid index into that
		// array.
		params["soundEffectName"] = HSingApplication.getStringById(MVEditSoundEffectView.effectStrs[song.mSoundEffect])
		params["templateID"] = song.tid
		params["humanVolume"] = (song.mHumanVolumn * 100).toInt()
		params["accompVolume"] = (song.mMusicVolumn * 100).toInt()
		params["isAISoundRepair"] = song.isAISoundRepair
		params["isWholeSongRefinement"] = song.isWholeSongRefinement

		// `challengerRank` is checked first; only then does a present challenger split on whether
		// it has a user.
		params["singpkgame_type"] = when {
			song.challengerRank -> {
				"欢唱踢榜"
			}
			song.challenger != null -> {
				if (song.challenger!!.user == null) {
					"欢唱演唱"
				} else {
					"欢唱踢馆"
				}
			}
			else -> {
				"其他"
			}
		}

		// A null or non-numeric `timeSpan` yields a null key, which leaves `clickSingSource` out
		// unless the map holds a null key.
		if (ProfileSource.sourceMap.containsKey(song.timeSpan?.toLongOrNull())) {
			params["clickSingSource"] = ProfileSource.sourceMap[song.timeSpan?.toLongOrNull()]!!.name
		}

		Analytics.trackEvent("songReleasedSucceeded", params)
	}

	/**
	 * Dispatches on `what` for the five codes registered in `onCreate`; other codes and null
	 * messages are ignored.
	 */
	override fun onEvent(msg: EventBus.EventMessage?) {
		if (isFinishing) return

		// Starts a publish: the progress layout appears at 0%.
		if (msg != null && msg.what == 10659) {
			ViewUtils.show(binding.progressLayout)

			binding.progressText.setText(String.format(Locale.US, ResourceProvider.getInstance().getText(R.string.publish_song_d), 0))
		} else if (msg != null && msg.what == 10660) {
			// Example: a progress of 0.25 gives 35, 0.75 gives 85 and 1.0 gives 100; the cap below
			// bounds values above 1.0.
			val process = msg.data as Float
			// the first half of the upload fills 70% of the bar, the second half the remaining 30%
			var progress = (if (process < 0.5f) {
				process / 0.5f * 0.7f
			} else {
				(process - 0.5f) / 0.5f * 0.3f + 0.7f
			} * 100).toInt()

			if (progress > 100) {
				progress = 100
			}

			binding.progressBar.setProgress(progress)
			binding.progressText.setText(String.format(Locale.US, ResourceProvider.getInstance().getText(R.string.publish_song_d), progress))
		} else if (msg != null && msg.what == 10661) {
			ViewUtils.hide(binding.progressLayout)
			// Only a success that was neither cancelled nor failed reads the upload result; any
			// other outcome shows the "saved but not published" toast.
			if (!msg.cancelled && !msg.failed && msg.success) {
				ToastHelper.showToast(this, ViewUtils.getString(R.string.present_success))

				val pairIn = msg.data as SongFriendsCircleItem?
				val sfcItem = msg.result as ChallengerUploadResult
				// Status 1 refetches the challenger for the published item through the view model;
				// status 2 shows the server's message; other values show nothing.
				if (sfcItem.join_status == 1) {
					if (pairIn != null) {
						model.fetchSongChallenger(pairIn.id, true, ViewUtils.getString(R.string.refresh_fail))
					} else {
						ToastHelper.showToast(this, ViewUtils.getString(R.string.refresh_fail))
					}
				} else if (sfcItem.join_status == 2) {
					ToastHelper.showToast(this, sfcItem.msg)
				}

				// The analytics run for every successful publish, whatever the join status.
				val song = msg.extra as MySong
				trackSongPublished(song)
			} else {
				ToastHelper.showToast(this, ViewUtils.getString(R.string.public_fail_but_save))
			}
		} else if (msg != null && msg.what == 10775) {
			// The dismiss listener shows any badge queued while this dialog was open, then clears
			// the queue.
			resultDialog = ChallengerResultDialog.newInstance(msg.target as HSingChallenger, -1, 0, true, msg.text as String?)
			resultDialog!!.setOnDismissListener {
				val medal = pendingMedal
				if (medal != null) {
					ChallengerBadgeDialog.getInstance(medal).show(supportFragmentManager, "ChallengerBadgeDialog")
				}
				pendingMedal = null
			}
			resultDialog!!.show(supportFragmentManager, "ChallengerResultDialog")

		} else if (msg != null && msg.what == 10668) {
			val medal = msg.result as Medal
			// Only achievement type 9 is handled. A new badge replaces any queued one and is shown
			// right away when no result dialog is showing.
			if (medal.achievementType == 9) {
				pendingMedal = null
				// wait for the result dialog to close before showing the badge
				if (resultDialog?.isShowing == true) {
					pendingMedal = medal
				} else {
					ChallengerBadgeDialog.getInstance(medal).show(supportFragmentManager, "ChallengerBadgeDialog")
				}
			}
		}
	}

	/**
	 * The positive button opens the search dialog, so the user can find songs after the
	 * recommendations run out.
	 */
	private fun showNoMoreDialog() {
		ConfirmDialog(this).apply {
			setContentGravity(Gravity.CENTER)
			setContent(ResourceProvider.getInstance().getText(R.string.no_more_recom_song))
			setNegativeButton(ResourceProvider.getInstance().getText(R.string.cancel)) { dialog, which -> dialog.cancel() }
			setPositiveButton(ResourceProvider.getInstance().getText(R.string.confirm)) { dialog, which -> ChallengerSearchDialog().show(supportFragmentManager, "ChallengerSearchDialog") }
		}.show()
	}

	/**
	 * `onPause` runs before `onDestroy` when finishing, so the tooltip goes away as soon as
	 * leaving starts.
	 */
	override fun onPause() {
		super.onPause()
		// The tooltip is dismissed here when the activity is finishing, and otherwise at destroy,
		// so it does not outlive the window.
		if (isFinishing) {
			seasonTip?.dismiss()
		}
	}

	/**
	 * The callback's thread is not fixed here. `lifecycleScope` runs the block on the main
	 * dispatcher and drops it once the activity is destroyed.
	 */
	override fun onChatMessage(message: IMMessage?) {
		lifecycleScope.launch {
			// Only type 91 messages with popup type 1 or 2 raise the rule-notice dialog.
			if (message != null && message.type == 91) {
				if (message.popup_type == 1 || message.popup_type == 2) {
					NewRemindDialog.newInstance(ViewUtils.getString(R.string.rule_notify), message.body, ViewUtils.getString(R.string.call_helper), "Click_Kicking_Violation_popup_iknow").show(supportFragmentManager, "NewRemindDialog")
					Analytics.trackEvent("display_Kicking_Violation_popup", null)
				}
			}
		}
	}

	/**
	 * Collects pairs of (challenger, show-rank flag) while the activity is at least STARTED.
	 * Collection restarts on each start and is cancelled on each stop.
	 */
	fun observeChallengers() {
		val flow = model.getChallengerFlow()
		val state = Lifecycle.State.STARTED
		lifecycleScope.launch {
			repeatOnLifecycle(state) {
				Logger.d("collectIn", "Start collecting ${this@HSingChallengerActivity} $state...")

				flow.collect { value ->
					val challenger = value.first ?: return@collect
					// The current fragment gets the first chance to close its own rank dialog for
					// this song; a new rank dialog is opened only when it reports that it had
					// none.
					if (value.second == true) {
						val fragment = fragments[binding.songViewPager.currentItem] as HSingChallengerFragment
						if (!fragment.dismissRankDialog(challenger.music.musicId)) {
							ChallengerRankDialog.newInstance(challenger.music, true).show(supportFragmentManager, "ChallengerRankDialog")
						}
					}
					// an already loaded song is replaced in place and scrolled to
					for (i in 0 until challengers.size) {
						// Only the `challengers` entry is swapped here. The fragment at that index
						// stays, and the pager just jumps to it.
						val ch = challengers[i]
						if (challenger.music.musicId == ch.music.musicId) {
							challengers.removeAt(i)
							challengers.add(i, challenger)
							if (binding.songViewPager.currentItem != i) {
								pendingRefresh = true
								binding.songViewPager.currentItem = i
							}
							return@collect
						}
					}

					// Inserts after the current card, or at 0 when the deck is empty. For example,
					// with the current item at 3, the new card goes to index 4 and the pager moves
					// to 4.
					val hasOtherFragments = if (fragments.isEmpty()) 0 else 1
					fragments.add(binding.songViewPager.currentItem + hasOtherFragments, HSingChallengerFragment.newInstance(challenger))
					challengers.add(binding.songViewPager.currentItem + hasOtherFragments, challenger)
					if (binding.songViewPager.visibility == View.INVISIBLE) {
						initViewPager()
					} else {
						binding.songViewPager.adapter?.notifyDataSetChanged()
					}
					pendingRefresh = true
					// `pendingRefresh` is set first so the transforms are reapplied once this jump
					// settles.
					binding.songViewPager.currentItem += hasOtherFragments
				}
			}
		}
	}
}
