/*
 * Shows a dialog pinned to the bottom of the window with two paged singing-challenge leaderboards:
 * the current season (tab 0) and all seasons (tab 1). The server sends 20 rows per page. Each tab
 * keeps its own merged list and next start offset. One shared `items` list backs the RecyclerView
 * and is refilled from whichever tab is selected. loadRankPage fetches a page, merges it into that
 * tab's list, and redraws only if that tab is still selected. onClick restyles the tabs through
 * selectTab and replays the cached rows. bindRankItem draws both the list rows and the pinned "my
 * rank" row below the list.
 */
package com.quavovo.hsing.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import app.adapter.BaseListAdapter as BasicLoadMoreRecyclerAdapter
import com.quavovo.hsing.fragment.BasicFragment
import com.quavovo.hsing.model.ChallengerSeasonRank
import com.quavovo.hsing.model.MyChallengerRankList
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.views.HSingTextXView
import databinding.DialogMyChallengerRankBinding
import app.databinding.MyChallengerRankBinding
import net.HttpClient
import image.ImageLoader
import org.json.JSONObject
import hh.ViewUtils
import app.util.Analytics
import app.util.ApiConfig
import app.util.JsonUtils
import app.util.StringFormatter
import app.util.ViewBackgroundHelper

/**
 * Implements View.OnClickListener so that both tab buttons share onClick, which tells them apart
 * by comparing the clicked view with each binding view.
 */
class MyChallengerRankDialog : BasicFragment(), View.OnClickListener {
    private lateinit var binding: DialogMyChallengerRankBinding

    /**
     * Handed to the adapter by setDataList in its init. Every redraw clears and refills this same
     * instance and then calls notifyDataSetChanged.
     */
    private val items = kotlin.collections.ArrayList<ChallengerSeasonRank>()
    /**
     * Merged pages of the all-seasons tab. It stays null until the first successful response for
     * tab 1, and that null is what makes onClick fetch on the first visit.
     */
    private var topRankList: MyChallengerRankList? = null
    /**
     * Merged pages of the current-season tab, null until the first successful tab 0 response.
     */
    private var seasonRankList: MyChallengerRankList? = null

    // 0 = current season tab, 1 = all seasons tab
    private var tabType = 0
    /**
     * Offset sent as "start" for tab 1's next page. It is reset to the merged row count after each
     * page, so it goes 0, then 20, then 40 for full pages.
     */
    private var topRankStart = 0
    /**
     * The same offset for tab 0.
     */
    private var seasonRankStart = 0
    // Tabs with a request still waiting for its response.
    private val loadingTabs = HashSet<Int>()

    /**
     * Fetches the next page for the given tab at that tab's offset and marks the tab as loading
     * until the callback runs, whatever the outcome. It returns early when the fragment is not
     * added.
     */
    private fun loadRankPage(tab: Int) {
        if (!isAdded) return
        loadingTabs.add(tab)

        // The && terms bind before ||. So the spinner shows for tab 1 only while tab 1 is selected
        // and has no rows yet, and for tab 0 whenever its offset is still 0.
        if (tabType == tab && topRankStart == 0 && tab == 1 || seasonRankStart == 0 && tab == 0)
            binding.loadingView.showLoading()

        // The action name and offset both follow the tab. "num" is the page size, and uid and
        // token come from the application context.
        val params = HashMap<String, Any>()
        params["action"] = if (tab == 0) {
            "SongChallenge.getSeasonRank"
        } else {
            "SongChallenge.getSeasonTopRank"
        }
        params["start"] = if (tab == 0) {
            seasonRankStart
        } else {
            topRankStart
        }
        params["num"] = 20
        params["uid"] = HSingApplication.getContext().uid
        params["token"] = HSingApplication.getContext().token
        HttpClient.request(
            ApiConfig.SERVER_URL,
            params["action"].toString(),
            HttpClient.HttpMethod.GET,
            params,
            object : HttpClient.ApiCallback {
                override fun onResult(statusCode: Int, body: String?, extra: Int, data: Any?) {
                    // The tab leaves loadingTabs before any parsing, so onClick can offer
                    // load-more again even if the body below fails to parse.
                    loadingTabs.remove(tab)
                    // Hidden only for the selected tab, so a late reply for the other tab does not
                    // hide this tab's spinner.
                    if (tabType == tab) binding.loadingView.hideLoading()
                    // A non-200 status or a null body skips the merge but still reaches the redraw
                    // below. If the tab has never loaded, the `!!` there throws and the outer
                    // catch leaves the views as they were.
                    if (statusCode == 200 && body != null) {
                        try {
                            val json = JSONObject(body)
                            if (JsonUtils.isSuccess(json)) {
                                val bodyJson = JsonUtils.getData(json)
                                // Gson fills the row fields. Each row's user_info is then rebuilt
                                // with UserInfo.parseFromJson from the element at the same index
                                // in the raw "rank" array, so row i always pairs with JSON element
                                // i.
                                val rankList =
                                    Gson().fromJson(
                                        bodyJson.toString(),
                                        MyChallengerRankList::class.java,
                                    )
                                if (rankList != null) {
                                    rankList.rank.forEachIndexed { index, rank ->
                                        rank.user_info =
                                            UserInfo.parseFromJson(
                                                bodyJson
                                                    .getJSONArray("rank")
                                                    .getJSONObject(index)
                                                    .getJSONObject("user_info"),
                                            )
                                    }
                                    // The first page becomes the tab's list. Later pages append
                                    // their rows and overwrite my_info and is_last_page with the
                                    // newest page's values.
                                    if (tab == 1) {
                                        if (topRankList == null) {
                                            topRankList = rankList
                                        } else {
                                            topRankList!!.rank.addAll(rankList.rank)
                                            topRankList!!.my_info = rankList.my_info
                                            topRankList!!.is_last_page = rankList.is_last_page
                                        }
                                        topRankStart = topRankList!!.rank.size
                                        // my_info.user_info is rebuilt from the raw JSON in the
                                        // same way as the rows, after the merge, so it belongs to
                                        // the newest page's my_info.
                                        topRankList!!.my_info.user_info =
                                            UserInfo.parseFromJson(
                                                bodyJson
                                                    .getJSONObject("my_info")
                                                    .getJSONObject("user_info"),
                                            )
                                    } else {
                                        if (seasonRankList == null) {
                                            seasonRankList = rankList
                                        } else {
                                            seasonRankList!!.rank.addAll(rankList.rank)
                                            seasonRankList!!.my_info = rankList.my_info
                                            seasonRankList!!.is_last_page = rankList.is_last_page
                                        }
                                        seasonRankStart = seasonRankList!!.rank.size
                                        seasonRankList!!.my_info.user_info =
                                            UserInfo.parseFromJson(
                                                bodyJson
                                                    .getJSONObject("my_info")
                                                    .getJSONObject("user_info"),
                                            )
                                    }
                                }
                            }
                        } catch (_: Exception) {
                        }
                    }

                    // The redraw runs only when the response's tab is still selected. Otherwise
                    // the rows stay cached until onClick switches back. setHasMore re-enables
                    // load-more, which the listener turned off, unless this was the last page.
                    try {
                        if (tabType == 1 && tab == 1) {
                            (
                                binding.recyclerView.adapter as BasicLoadMoreRecyclerAdapter<*>
                            ).setHasMore(
                                !topRankList!!.is_last_page,
                            )
                            items.clear()
                            items.addAll(topRankList!!.rank)
                            binding.recyclerView.adapter?.notifyDataSetChanged()
                            if (items.isEmpty()) {
                                binding.emptyView.showNoData()
                            } else {
                                binding.emptyView.hide()
                            }
                            // The bottom row shows the user's own entry using the same binder as
                            // the list rows.
                            ViewUtils.visible(binding.bottomLayout.root)
                            bindRankItem(
                                binding.bottomLayout,
                                topRankList!!.my_info,
                                true,
                            )
                        } else if (tabType == 0 && tab == 0) {
                            (
                                binding.recyclerView.adapter as BasicLoadMoreRecyclerAdapter<*>
                            ).setHasMore(
                                !seasonRankList!!.is_last_page,
                            )
                            items.clear()
                            items.addAll(seasonRankList!!.rank)
                            binding.recyclerView.adapter?.notifyDataSetChanged()

                            if (items.isEmpty()) {
                                binding.emptyView.showNoData()
                            } else {
                                binding.emptyView.hide()
                            }
                            ViewUtils.visible(binding.bottomLayout.root)
                            bindRankItem(
                                binding.bottomLayout,
                                seasonRankList!!.my_info,
                                false,
                            )
                        }
                    } catch (_: Exception) {
                    }
                }
            },
            0,
            null,
        )
    }

    /**
     * Asks for the selected tab's next page. The offset comes from that tab's start counter.
     */
    private fun onLoadMore() {
        loadRankPage(tabType)
    }

    /**
     * Binds one rank entry onto a row binding, for both recycled list rows and the pinned bottom
     * row. isAll is true on the all-seasons tab and changes only how a top-level title is written.
     */
    private fun bindRankItem(
        binding: MyChallengerRankBinding,
        item: ChallengerSeasonRank,
        isAll: Boolean,
    ) {
        binding.root.setOnClickListener {
            onRankItemClick(item)
        }

        try {
            // rank is text. Values up to 3 get the drawable named ic_challenger_rank_N, looked up
            // by name, and an empty number label. A non-numeric rank makes toInt throw, and the
            // catch then shows the raw text with no badge.
            if (item.rank.toInt() <= 3) {
                binding.sixthText.text = ""
                binding.badge1.setBackgroundResource(
                    requireActivity().resources.getIdentifier(
                        "ic_challenger_rank_${item.rank.toInt()}",
                        "drawable",
                        HSingApplication.getInstance().packageName,
                    ),
                )
            } else {
                binding.badge1.background = null
                binding.sixthText.text = item.rank
            }
        } catch (exception: Exception) {
            binding.badge1.background = null
            binding.sixthText.text = item.rank
        }

        // The avatar is allowed to show VIP and identity marks before the user is set on it.
        binding.avatar.setSupportVip(true)
        binding.avatar.setSupportIdentity(true)
        binding.avatar.setUserInfo(item.user_info)

        // The nickname is drawn in white at 16dp.
        binding.nickLayout.setDefaultColor(ViewUtils.getColor(R.color.pure_white))
        binding.nickLayout.getNickTextView().setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
        )
        binding.nickLayout.setUserInfoNickOnly(item.user_info)

        // titleText shows the battle count. fourthText shows the win rate with a percent sign, so
        // 57 becomes "57%".
        binding.titleText.text = item.pk_times.toString()
        binding.fourthText.text =
            StringFormatter.format(
                "%d%%",
                item.win_rate,
            )

        ImageLoader.getInstance().load(
            binding.icon,
            item.level_info.lv_icon,
        )

        // Rows are recycled, so the star views are reset to the non-top layout first. Without the
        // reset, a row that last showed a top-level star count would keep it.
        ViewUtils.gone(binding.starNum)
        ViewUtils.visible(binding.star1)
        ViewUtils.visible(binding.star2)
        ViewUtils.visible(binding.star3)
        // A top-level entry shows one lit star plus the star count as a number. On the all-seasons
        // tab, the title becomes "title×times", with a null times count written as 0: a title T
        // reached 3 times reads "T×3".
        if (item.level_info.is_top_lv == 1) {
            if (isAll) {
                val topLvTimes = item.level_info.top_lv_times ?: 0
                binding.thirdText.text =
                    StringFormatter.format(
                        "%s×%d",
                        item.level_info.lv_title,
                        topLvTimes,
                    )
            } else {
                binding.thirdText.text = item.level_info.lv_title
            }
            binding.star1.setBackgroundResource(R.drawable.ic_challenger_star)
            ViewUtils.gone(binding.star2)
            ViewUtils.gone(binding.star3)
            ViewUtils.visible(binding.starNum)
            binding.starNum.text = item.level_info.lv_stars.toString()
        } else {
            binding.thirdText.text = item.level_info.lv_title
            // Below the top level, three stars show the count: under 1 lights none, up to 1 lights
            // one, up to 2 lights two, and anything higher lights all three. For example, lv_stars
            // = 2 lights star1 and star2.
            if (item.level_info.lv_stars < 1) {
                binding.star1.setBackgroundResource(R.drawable.ic_challenger_star_gary)
                binding.star2.setBackgroundResource(R.drawable.ic_challenger_star_gary)
                binding.star3.setBackgroundResource(R.drawable.ic_challenger_star_gary)
            } else if (item.level_info.lv_stars <= 1) {
                binding.star1.setBackgroundResource(R.drawable.ic_challenger_star)
                binding.star2.setBackgroundResource(R.drawable.ic_challenger_star_gary)
                binding.star3.setBackgroundResource(R.drawable.ic_challenger_star_gary)
            } else if (item.level_info.lv_stars <= 2) {
                binding.star1.setBackgroundResource(R.drawable.ic_challenger_star)
                binding.star2.setBackgroundResource(R.drawable.ic_challenger_star)
                binding.star3.setBackgroundResource(R.drawable.ic_challenger_star_gary)
            } else {
                binding.star1.setBackgroundResource(R.drawable.ic_challenger_star)
                binding.star2.setBackgroundResource(R.drawable.ic_challenger_star)
                binding.star3.setBackgroundResource(R.drawable.ic_challenger_star)
            }
        }
    }

    /**
     * Opens the user card for the row's uid as a child dialog. The third argument is passed
     * through unchanged.
     */
    private fun onRankItemClick(item: ChallengerSeasonRank) {
        ChallengerUserCardDialog
            .newInstance(
                item.user_info.uid,
                null,
                "賽季榜用戶信息熱區",
            ).show(
                childFragmentManager,
                "ChallengerUserCardDialog",
            )
    }

    /**
     * Sets up the views, the adapter and the first request, in that order. selectTab(0) runs
     * before loadRankPage(0), so tabType is 0 when the reply arrives and the redraw fires. The
     * adapter must exist before that reply, because the callback casts recyclerView.adapter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.emptyView.setNoDataText(HSingApplication.getResString(R.string.no_data))
        binding.emptyView.setTextColor(
            HSingApplication.getResColor(R.color.pure_white_80),
        )

        ViewBackgroundHelper
            .with(binding.tabLayout)
            .solid(
                ViewUtils.getColor(R.color.pure_white_20),
                ViewUtils.dpToPxFloat(15.5),
            )

        binding.currSeason.setOnClickListener(this)
        binding.allSeason.setOnClickListener(this)
        // Sets tabType to 0 and styles the current-season button as selected before any data
        // exists.
        selectTab(0)

        ViewBackgroundHelper
            .with(binding.bottomLayout.bottomLayout)
            .gradient(
                intArrayOf(
                    Color.parseColor("#900EFF"),
                    Color.parseColor("#712BFF"),
                ),
                GradientDrawable.Orientation.LEFT_RIGHT,
                0,
                0f,
                0,
                0,
            )

        // Gives the bottom row's rank label a fixed 62dp width.
        binding.bottomLayout.sixthText.layoutParams.width = ViewUtils.dpToPx(62)

        ViewBackgroundHelper
            .with(binding.root)
            .solid(
                Color.parseColor("#482ACC"),
                0f,
            ).corners(
                ViewUtils.dpToPxFloat(15),
                ViewUtils.dpToPxFloat(15),
                0f,
                0f,
            )

        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.recyclerView.setAdapter(
            object : BasicLoadMoreRecyclerAdapter<ChallengerSeasonRank>() {
                // Hands over the shared list that every redraw refills.
                init {
                    setDataList(items)
                }

                override fun onCreateItemViewHolder(
                    group: ViewGroup,
                    viewType: Int,
                ): RecyclerView.ViewHolder {
                    val binding =
                        MyChallengerRankBinding.inflate(
                            LayoutInflater.from(HSingApplication.getInstance()),
                            group,
                            false,
                        )
                    return Holder(binding)
                }

                // All rows share one view type.
                override fun getItemType(position: Int) = -101

                inner class Holder(
                    val binding: MyChallengerRankBinding,
                ) : RecyclerView.ViewHolder(binding.root)

                override fun onBindItemViewHolder(
                    holder: RecyclerView.ViewHolder,
                    position: Int,
                ) {
                    /**
                     * Every holder comes from onCreateItemViewHolder, which only returns Holder.
                     * isAll is read from tabType at bind time, so rows rebound after a tab switch
                     * use the new tab's title format.
                     */
                    val holder = holder as Holder
                    val binding = holder.binding
                    val item = getItem(position)
                    ViewUtils.gone(binding.shadow)
                    bindRankItem(binding, item, tabType == 1)
                    binding.executePendingBindings()
                }
            },
        )
        (
            binding.recyclerView.adapter as BasicLoadMoreRecyclerAdapter<*>
        ).setLoadMoreListener {
            // Load-more is on from the start. Asking turns it off until the response sets it again
            // from is_last_page, so a last row bound twice before the page comes asks it once.
            (binding.recyclerView.adapter as BasicLoadMoreRecyclerAdapter<*>).setHasMore(false)
            onLoadMore()
        }
        (
            binding.recyclerView.adapter as BasicLoadMoreRecyclerAdapter<*>
        ).setHasMore(true)
        binding.recyclerView.hasFixedSize()

        // Only the current-season tab is fetched up front. The all-seasons tab is fetched on its
        // first click.
        loadRankPage(0)

        binding.executePendingBindings()

        // Records that the leaderboard popup was shown.
        Analytics.trackEvent("display_Kicking_SeasonList_popup")
    }

    /**
     * Only records the tab and restyles the two buttons. The selected button gets a white
     * 15.5dp-radius pill, purple 15dp semibold text; the other gets a transparent background and
     * lighter 14dp regular text. Callers refill the list themselves.
     */
    private fun selectTab(tab: Int) {
        tabType = tab

        if (tab == 0) {
            ViewBackgroundHelper
                .with(binding.currSeason)
                .solid(
                    ViewUtils.getColor(R.color.pure_white),
                    ViewUtils.dpToPxFloat(15.5),
                )
            binding.currSeason.setTextColor(Color.parseColor("#712BFF"))
            binding.currSeason.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                15f,
            )
            binding.currSeason.setTextWight(HSingTextXView.FontWeight.SEMIBOLD)

            binding.allSeason.setBackgroundColor(
                ViewUtils.getColor(R.color.transparent),
            )
            binding.allSeason.setTextColor(Color.parseColor("#AB98FF"))
            binding.allSeason.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                14f,
            )
            binding.allSeason.setTextWight(HSingTextXView.FontWeight.REGULAR)
        } else {
            binding.currSeason.setBackgroundColor(
                ViewUtils.getColor(R.color.transparent),
            )
            binding.currSeason.setTextColor(Color.parseColor("#AB98FF"))
            binding.currSeason.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                14f,
            )
            binding.currSeason.setTextWight(HSingTextXView.FontWeight.REGULAR)

            ViewBackgroundHelper
                .with(binding.allSeason)
                .solid(
                    ViewUtils.getColor(R.color.pure_white),
                    ViewUtils.dpToPxFloat(15.5),
                )
            binding.allSeason.setTextColor(Color.parseColor("#712BFF"))
            binding.allSeason.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                15f,
            )
            binding.allSeason.setTextWight(HSingTextXView.FontWeight.SEMIBOLD)
        }
    }

    /**
     * Switches tabs and rebuilds the list from that tab's cache.
     */
    override fun onClick(v: View?) {
        if (v == binding.currSeason) {
            selectTab(0)
            items.clear()
            // The current-season tab never fetches here. If it has no data yet, the list stays
            // empty, and the request started in onActivityCreated fills it when it returns while
            // tab 0 is selected.
            if (seasonRankList == null) {
                ViewUtils.gone(binding.bottomLayout.root)
            } else {
                // Load-more is offered only when more pages exist and no tab 0 request is pending.
                // That way, returning while a page is in flight does not request the same offset
                // twice.
                binding.loadingView.hideLoading()
                (
                    binding.recyclerView.adapter as BasicLoadMoreRecyclerAdapter<*>
                ).setHasMore(
                    !seasonRankList!!.is_last_page && 0 !in loadingTabs,
                )
                items.addAll(seasonRankList!!.rank)
                binding.recyclerView.adapter?.notifyDataSetChanged()
                bindRankItem(
                    binding.bottomLayout,
                    seasonRankList!!.my_info,
                    false,
                )
            }
            if (items.isEmpty()) {
                binding.emptyView.showNoData()
            } else {
                binding.emptyView.hide()
            }
        } else if (v == binding.allSeason) {
            Analytics.trackEvent("Click_Kicking_SeasonList_tab")
            selectTab(1)
            items.clear()
            // The first visit to the all-seasons tab fetches page one. tabType is already 1, so
            // the spinner condition in loadRankPage holds.
            if (topRankList == null) {
                loadRankPage(tabType)
                ViewUtils.gone(binding.bottomLayout.root)
            } else {
                (
                    binding.recyclerView.adapter as BasicLoadMoreRecyclerAdapter<*>
                ).setHasMore(
                    !topRankList!!.is_last_page && 1 !in loadingTabs,
                )
                // Cached rows are replayed with the same pending-request check as tab 0.
                items.addAll(topRankList!!.rank)
                binding.recyclerView.adapter?.notifyDataSetChanged()
                bindRankItem(
                    binding.bottomLayout,
                    topRankList!!.my_info,
                    true,
                )
            }
            // The empty view follows the refilled list, so a first visit shows no-data until the
            // response redraws.
            if (items.isEmpty()) {
                binding.emptyView.showNoData()
            } else {
                binding.emptyView.hide()
            }
        }
    }

    /**
     * Assigns the lateinit binding, which every other method reads. That makes this the first
     * method of the class that has to run.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DataBindingUtil.inflate<DialogMyChallengerRankBinding>(
                layoutInflater,
                R.layout.dialog_my_challenger_rank,
                container,
                false,
            )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is full width and 500dp tall. The transparent background lets the root's
        // rounded top corners show.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(500))
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        val wlp: WindowManager.LayoutParams? =
            dialog?.window?.getAttributes()
        // Anchors the window to the bottom edge and dims what lies behind it by 70%.
        wlp?.gravity = Gravity.BOTTOM
        wlp?.dimAmount = 0.7f
        dialog?.window?.setAttributes(wlp)
    }
}
