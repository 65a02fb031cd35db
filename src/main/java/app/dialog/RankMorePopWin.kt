/*
 * Shows a full-height popup with a dimmed backdrop and a white panel holding a title and a list of
 * reward-history users. The constructor builds everything: it inflates the layout, styles the
 * backdrop and panel, and hands the given list to a private adapter. Each row binds one user's
 * avatar, nickname, score and formatted reward, and tapping a row opens that user's space screen.
 * A click on the backdrop reaches onClick, which dismisses only when the clicked view's id is
 * main_layout.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.adapter.BaseListAdapter
import databinding.ItemRankMoreBinding

import com.hou.ev.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.UserSpaceActivity
import com.quavovo.hsing.model.RewardHistoryUserItem
import com.quavovo.hsing.views.LinearLayoutManagerWrapper
import com.quavovo.hsing.views.popwindow.BasePopWindow

import app.util.ActivityLauncher
import app.util.DimenUtils
import app.util.StringFormatter
import app.util.ViewBackgroundHelper

class RankMorePopWin(activity: Context, private val mTitle: String, private val mItems: ArrayList<RewardHistoryUserItem>) : BasePopWindow(activity), View.OnClickListener {
    init {
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setAnimationStyle(-1)

        val inflate = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView = inflate.inflate(R.layout.rank_more_pop, null)
        // The whole content view becomes a 40% black backdrop with square corners and is
        // registered as the click target for onClick.
        ViewBackgroundHelper.of(contentView).solid(HSingApplication.getColorById(R.color.black_40), 0f)
        contentView.setOnClickListener(this)

        val contentLayout = contentView.findViewById<View>(R.id.content_layout)
        // White fill, rounded 15dp on the two corners given first to corners and square on the
        // other two.
        ViewBackgroundHelper.of(contentLayout).solid(HSingApplication.getColorById(R.color.pure_white), 0f).corners(DimenUtils.dp(15f), DimenUtils.dp(15f), 0F, 0F)

        (contentLayout.findViewById<View>(R.id.title_tv) as TextView).text = mTitle

        val recyclerView = contentLayout.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManagerWrapper(context)
        // The adapter receives the same list instance that was passed to the constructor.
        val after1000SidAdapter = RankMoreAdapter(mItems)
        recyclerView.adapter = after1000SidAdapter
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Only the root content view is registered here, so the popup closes only if that root
        // carries the main_layout id.
        if (v.id == R.id.main_layout) {
            dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private class RankMoreAdapter(private val items: ArrayList<RewardHistoryUserItem>) : BaseListAdapter<RewardHistoryUserItem>() {
        init {
            // The full list is supplied up front, and setHasMore(false) marks that no further data
            // follows.
            setDataList(items)
            setHasMore(false)
        }

        override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            // Inflates with the application context rather than the parent's.
            val from = LayoutInflater.from(HSingApplication.getContext())
            val view = from.inflate(R.layout.item_rank_more, parent, false)
            return RankMoreViewHolder(view)
        }

        override fun getItemType(position: Int): Int {
            // Every row shares one constant view type, which is why onBindItemViewHolder can cast
            // each holder to RankMoreViewHolder.
            return -101
        }

        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            val viewHolder = holder as RankMoreViewHolder
            viewHolder.bind(getItem(position))
        }

        private class RankMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private var binding: ItemRankMoreBinding?
            init {
                binding = ItemRankMoreBinding.bind(view)
            }

            fun bind(item: RewardHistoryUserItem) {
                binding?.headPortrait?.setUserInfo(item.mUserInfo)
                binding?.headPortrait?.setHasRankFrame(false)
                (binding?.nickLayout?.layoutParams as ConstraintLayout.LayoutParams).marginStart = DimenUtils.dpInt(8f)
                binding?.nickLayout?.setUserInfo(item.mUserInfo)
                binding?.scoreView?.text = item.mScore.toString()
                // The award number is formatted into the reward_num string resource.
                binding?.awardView?.text = StringFormatter.format(HSingApplication.getStringById(R.string.reward_num), item.mAward)
                binding?.root?.setOnClickListener { view: View? ->
                    val intent = Intent(HSingApplication.getContext(), UserSpaceActivity::class.java)
                    // The user id travels under the uid extra, and the launch uses the application
                    // context rather than the popup's.
                    intent.putExtra("uid", item.mUid)
                    ActivityLauncher.launch(HSingApplication.getContext(), intent)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }
    }
}
