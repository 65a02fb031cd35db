/*
 * Feeds a RecyclerView with recommended live-room cards and one banner carousel placed at a fixed
 * slot, with optional blank padding in front of the banner when there are few rooms. The
 * constructor and setRooms call rebuildItems, which fills the inherited dataList with rooms,
 * padding and the banner list. getItemViewType works the layout out again from the room count and
 * banner list. onBindViewHolder then shifts positions past the banner back onto room indexes.
 * TopBannerHolder runs the carousel and its click and display tracking, and LiveRoomSearchHolder
 * draws one room card and sends taps to an OnAnchorClickListener.
 */
package live.recommend

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapter.BannerAdapter
import app.adapter.BaseListAdapter
import app.util.ActivityLauncher
import app.util.AppConfig
import app.util.Analytics
import app.util.DimenUtils
import app.util.EventTracker
import app.util.ViewBackgroundHelper
import image.ImageLoader
import image.ImageOptions
import com.hou.ev.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.ActivityWebActivity
import com.quavovo.hsing.model.Banner
import com.quavovo.hsing.room.live.bean.LiveRoomAnchorInfo
import com.quavovo.hsing.views.AutoScrollViewPager
import com.quavovo.hsing.views.CirclePageIndicator
import com.quavovo.hsing.views.HSingTextXView
import com.quavovo.hsing.views.WrapSVGAImageView
import com.quavovo.hsing.views.live.RtcPreview
import hh.ViewUtils

/**
 * The rooms list is held by reference and read at bind time, so later rebuildItems and bind calls
 * see whatever list was last passed to the constructor or setRooms.
 */
class LiveRoomRecommendAdapter(private var context: Context?, rooms: List<LiveRoomAnchorInfo>, arrayList: ArrayList<Banner>?) : BaseListAdapter<Any>() {
    var isBannerShown: Boolean = false
        private set
    /**
     * Holds the most recent banner holder bound in onBindViewHolder; it stays null until a banner
     * row has been bound.
     */
    var topBannerHolder: TopBannerHolder? = null
        private set
    private val banners: ArrayList<Banner>? = arrayList
    private var anchorClickListener: OnAnchorClickListener? = null
    /**
     * Created on the first banner bind and reused for every later bind, so the carousel keeps one
     * adapter over the banners list.
     */
    private var bannerAdapter: BannerAdapter? = null
    private var rooms: List<LiveRoomAnchorInfo>? = rooms

    /**
     * dataList is set to an empty list first because rebuildItems clears it before filling it.
     */
    init {
        setDataList(ArrayList())
        rebuildItems()
    }

    /**
     * Gives the carousel a 341:114 shape across the screen width minus 10dp on each side. For
     * example, a 1080px screen where 10dp is 30px gives (1080 - 60) * 114 / 341 = 340px after
     * integer division. The cast expects the pager to sit inside a ConstraintLayout, and it throws
     * otherwise.
     */
    private fun resizeAdsPager(autoScrollViewPager: AutoScrollViewPager) {
        val layoutParams: ViewGroup.LayoutParams? = autoScrollViewPager.layoutParams
        val layoutParams2: ConstraintLayout.LayoutParams = layoutParams as ConstraintLayout.LayoutParams
        layoutParams2.height = (DimenUtils.getScreenWidth() - DimenUtils.dp2px(10.0f) * 2) * 114 / 341
        autoScrollViewPager.layoutParams = layoutParams2
    }

    /**
     * Replaces the room source and rebuilds dataList straight away, so item count and positions
     * match the new list.
     */
    fun setRooms(list: List<LiveRoomAnchorInfo>?) {
        this.rooms = list
        rebuildItems()
    }

    fun setOnAnchorClickListener(l: OnAnchorClickListener?) {
        anchorClickListener = l
    }

    /**
     * Decides the type from the room count and banners, not from dataList. With fill-empty on and
     * 2 rooms, positions 2 and 3 are TYPE_EMPTY. Position 4 is TYPE_ADS whenever banners is
     * non-empty, and every other position is TYPE_ITEM.
     */
    override fun getItemViewType(i: Int): Int {
        val size = rooms?.size ?: 0
        if (AppConfig.shouldFillEmptyItems() && size < BANNER_POSITION && size <= i && i < BANNER_POSITION) {
            return TYPE_EMPTY
        }
        if (i == BANNER_POSITION) {
            val arrayList = banners
            if (arrayList != null && arrayList.size > 0) {
                return TYPE_ADS
            }
        }
        return TYPE_ITEM
    }

    /**
     * Each branch matches a type from getItemViewType. The banner branch uses banners!!, which is
     * only reached when TYPE_ADS was chosen and banners was therefore non-empty.
     */
    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (i == TYPE_ADS) {
            val inflate: View = LayoutInflater.from(HSingApplication.getInstance()).inflate(R.layout.include_home_ads, group, false)
            inflate.setPaddingRelative(0, DimenUtils.dp2px(6.0f), 0, DimenUtils.dp2px(6.0f))
            return TopBannerHolder(inflate, banners!!)
        } else if (i == TYPE_EMPTY) {
            // Empty slots are a bare View with no layout, so they take no visible space.
            val view = View(HSingApplication.getInstance())
            val emptyHolder: BaseListAdapter.EmptyHolder = BaseListAdapter.EmptyHolder(view)
            return emptyHolder
        } else {
            val inflate2 = LayoutInflater.from(context).inflate(R.layout.item_live_room_recommend, group, false)
            return LiveRoomSearchHolder(inflate2)
        }
    }

    /**
     * Both BaseListAdapter hooks hand off to the RecyclerView overrides, so the same creation and
     * binding logic serves either entry point.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int) = onCreateViewHolder(parent, viewType)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) = onBindViewHolder(holder, position)

    /**
     * Attaches the shared adapter, links the indicator to the pager and restarts auto-scroll each
     * time the banner row is bound. The jump to page 0 happens only when there is more than one
     * page.
     */
    private fun bindTopBanner(viewHolder: RecyclerView.ViewHolder?, bannerAdapter: BannerAdapter) {
        (viewHolder as TopBannerHolder).bannerLayout.setVisibility(View.VISIBLE)
        viewHolder!!.viewPager.setAdapter(bannerAdapter)
        viewHolder.indicator.setViewPager(viewHolder.viewPager)
        viewHolder.indicator.requestLayout()
        if (bannerAdapter.getCount() > 1) {
            viewHolder!!.viewPager.setCurrentItem(0, false)
        }
        viewHolder.viewPager.startAutoScroll(5000)
    }

    /**
     * Banner rows get the lazily built BannerAdapter with corner radius 10. Empty rows are left
     * unbound, and room rows are mapped back to a room index.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        var roomIndex = position
        if (getItemViewType(position) == TYPE_ADS) {
            if (bannerAdapter == null) {
                bannerAdapter = BannerAdapter(banners, false)
                bannerAdapter!!.setCornerRadius(10)
            }
            bindTopBanner(viewHolder!!, bannerAdapter!!)
            topBannerHolder = viewHolder as TopBannerHolder
            return
        }
        if (getItemViewType(position) != TYPE_EMPTY) {
            // the banner occupies a slot, so later positions map to the previous room
            if (!banners.isNullOrEmpty() && roomIndex > BANNER_POSITION) {
                // For example, with 6 rooms and banners present, position 5 becomes index 4, the
                // fifth room, because position 4 holds the banner.
                roomIndex--
            }
            // Any position that still falls past the room list is left unbound.
            if (rooms != null && roomIndex < rooms!!.size) {
                (viewHolder as LiveRoomSearchHolder).bind(rooms!!.get(roomIndex), anchorClickListener)
            }
        }
    }

    /**
     * Builds dataList so its size and order match what getItemViewType reports. Rooms come first.
     * The banner list goes in at BANNER_POSITION only when there are at least 4 rooms, or when
     * fill-empty padding brings 1 to 3 rooms up to 4.
     */
    fun rebuildItems() {
        dataList.clear()
        if (rooms != null && !rooms!!.isEmpty()) {
            dataList.addAll(rooms!!)
        }
        var bannerAdded = true
        val size = if (rooms == null) 0 else rooms!!.size
        // The first branch covers fill-empty off, no rooms, or at least 4 rooms. With 0 rooms and
        // fill-empty on, nothing is padded and no banner is added.
        if (!AppConfig.shouldFillEmptyItems() || size < 1 || size >= BANNER_POSITION) {
            val arrayList = banners
            // With 3 rooms and fill-empty off, the banner is skipped because index 4 would be past
            // the end of the list.
            if (arrayList == null || arrayList.isEmpty() || size < BANNER_POSITION) {
                bannerAdded = false
            } else {
                dataList.add(BANNER_POSITION, banners)
            }
        } else {
            // pad with placeholders so the banner lands at BANNER_POSITION
            for (i2 in 0 until BANNER_POSITION - size) {
                dataList.add(Object())
            }
            if (banners.isNullOrEmpty()) {
                bannerAdded = false
            } else {
                dataList.add(BANNER_POSITION, banners)
            }
        }
        // Records whether the banner list was actually put into dataList.
        isBannerShown = bannerAdded
    }

    /**
     * Keeps its own reference to the banner list so page-change and click callbacks can index it.
     * The pager is resized and starts auto-scrolling as soon as the holder is created.
     */
    inner class TopBannerHolder(v: View, bannerList: ArrayList<Banner>) : RecyclerView.ViewHolder(v) {
        val bannerLayout: View
        val indicator: CirclePageIndicator
        val viewPager: AutoScrollViewPager
        val banners: ArrayList<Banner>

        init {
            this.bannerLayout = v.findViewById<View>(R.id.new_ads_banner_layout)
            this.viewPager = v.findViewById<View>(R.id.ads_viewpager) as AutoScrollViewPager
            this.indicator = v.findViewById<CirclePageIndicator>(R.id.ads_viewpagerindicator)
            this.banners = bannerList
            resizeAdsPager(viewPager)
            this.viewPager.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // Logs a one-time display event for the selected banner's id. Page indexes at or
                // past the banner count are ignored.
                override fun onPageSelected(i: Int) {
                    if (i >= banners.size) {
                        return
                    }
                    EventTracker.logAdDisplayOnce(banners.get(i).mId)
                }
            })
            this.viewPager.setOnPageClickListener { pager, i -> onBannerClick(pager, i) }
            this.viewPager.startAutoScroll(5000)
        }

        /**
         * Ignores indexes outside the banner list. The report source is written onto the banner
         * before it is used, so both the app-URL path and the web-page extras carry it.
         */
        private fun onBannerClick(autoScrollViewPager: AutoScrollViewPager?, i: Int) {
            if (this.banners != null && this.banners.size > i) {
                val banner = banners.get(i)
                banner.mReportFrom = "直播页中部"
                // If goToAppUrl returns false, the banner opens in ActivityWebActivity, with its
                // name as the title and its link as the URL.
                if (!banner.goToAppUrl()) {
                    val intent = Intent(HSingApplication.getInstance(), ActivityWebActivity::class.java)
                    intent.putExtra("extra_object", banner)
                    intent.putExtra("extra_report_from", banner.mReportFrom)
                    intent.putExtra("actionbar_title", banner.mName)
                    intent.putExtra("base_webview_url", banner.mLink)
                    ActivityLauncher.startActivity(HSingApplication.getInstance(), intent)
                }
                // Click events are logged whether the banner opened in the app or on a web page.
                EventTracker.logAdsClick(2)
                EventTracker.logAdClick(banner.mId)
            }
        }
    }

    /**
     * Finds every child view once, in init. bind then fills those views for one room and stores
     * the room and listener for the click handler.
     */
    open class LiveRoomSearchHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        private var ivAnim: WrapSVGAImageView? = null
        private val ivPK: ImageView
        private var ivRoomCover: ImageView? = null
        private var ivRoomRankPic: ImageView? = null
        private var ivTag: ImageView? = null
        private var lyLiveAnim: View? = null
        private var lyRoot: ViewGroup? = null
        private var maskRoomLiveInfo: View? = null
        private var redPacketTag: ImageView? = null
        var roomInfo: LiveRoomAnchorInfo? = null
            private set
        private var clickListener: OnAnchorClickListener? = null
        var rtcPreview: RtcPreview? = null
            private set
        private val tvRoomLiveTag: TextView
        private val tgFocus: TextView
        private var tgRoomLiveTag: TextView? = null
        private var tvRoomLiveDesc: HSingTextXView? = null
        private var tvRoomLiveNum: HSingTextXView? = null
        private var uprankTag: ImageView? = null
        private var clTag: View? = null
        private var tvTag: HSingTextXView? = null

        init {
            this.ivPK = convertView.findViewById<ImageView>(R.id.iv_pk)
            this.tvRoomLiveTag = convertView.findViewById<TextView>(R.id.tvLiveTag)
            this.tgFocus = convertView.findViewById<TextView>(R.id.tvFocus)
            this.rtcPreview = convertView.findViewById<RtcPreview>(R.id.rtcPreview)
            this.lyRoot = convertView.findViewById<ViewGroup>(R.id.lyRoot)
            this.ivRoomCover = convertView.findViewById<ImageView>(R.id.iv_live_room_cover)
            this.tvRoomLiveDesc = convertView.findViewById<HSingTextXView>(R.id.tv_live_room_desc)
            this.tvRoomLiveNum = convertView.findViewById<HSingTextXView>(R.id.tv_live_room_num)
            this.maskRoomLiveInfo = convertView.findViewById<View>(R.id.mask_live_room)
            this.clTag = convertView.findViewById<View>(R.id.clTag)
            this.ivTag = convertView.findViewById<ImageView>(R.id.ivTag)
            this.tvTag = convertView.findViewById<HSingTextXView>(R.id.tvTag)
            this.redPacketTag = convertView.findViewById<ImageView>(R.id.room_red_packet_tag_iv)
            this.uprankTag = convertView.findViewById<ImageView>(R.id.room_uprank_tag_iv)
            this.ivRoomRankPic = convertView.findViewById<ImageView>(R.id.iv_live_rank_cover)
            this.ivAnim = convertView.findViewById<WrapSVGAImageView>(R.id.ivAnim)
            this.lyLiveAnim = convertView.findViewById<View>(R.id.ly_live_anim)
            this.tgRoomLiveTag = convertView.findViewById<TextView>(R.id.live_tv)
        }

        @SensorsDataInstrumented
        private fun onCardClick(roomInfo: LiveRoomAnchorInfo?, view: View?) {
            if (this.clickListener != null) {
                this.clickListener!!.onAnchorClick(roomInfo)
            }
            val objArr: Array<Any?> = arrayOf<Any?>("mod_type", 62, "modeID", 0, "tab_name", HSingApplication.getStringById(R.string.live))
            Analytics.track("click_Partytab", *objArr)
            if (roomInfo?.anchor_info?.is_focus == true) {
                com.quavovo.hsing.LiveFocusReporter.onFollowedRoomClick()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Every optional view is shown or hidden in each branch, so a recycled card never keeps
         * the tags of the room it showed before.
         */
        fun bind(liveRoomAnchorInfo: LiveRoomAnchorInfo?, onAnchorClickListener: OnAnchorClickListener?) {
            var z: Boolean
            this.roomInfo = liveRoomAnchorInfo
            this.clickListener = onAnchorClickListener
            // The cover URL is also the image request tag.
            val imageOptions: ImageOptions = ImageOptions.Builder().scaleType(ImageView.ScaleType.CENTER_CROP).crossFade(true).placeholder(R.drawable.ic_placeholder_live_room).tag(liveRoomAnchorInfo?.anchor_info?.cover).build()
            ImageLoader.getInstance().displayImage(this.ivRoomCover!!, liveRoomAnchorInfo?.anchor_info?.cover, imageOptions)
            ViewBackgroundHelper.with(this.maskRoomLiveInfo!!).setGradient(intArrayOf(Color.parseColor("#59000000"), Color.parseColor("#00000000")), GradientDrawable.Orientation.BOTTOM_TOP, 0, 0.0f, 0, 0).setCornerRadii(0.0f, 0.0f, DimenUtils.dp2px(9.0f), DimenUtils.dp2px(9.0f))
            ViewBackgroundHelper.with(this.lyLiveAnim!!).setSolid(HSingApplication.getColorById(R.color.accent_color), ViewUtils.dp(25))
            this.ivAnim?.playAsset("kroom_playing_loading.svga")
            this.tgRoomLiveTag?.setText(HSingApplication.getStringById(R.string.live))
            this.tvRoomLiveNum?.setText(liveRoomAnchorInfo?.anchor_info?.live_onlines.toString())
            this.tvRoomLiveDesc?.setText(liveRoomAnchorInfo?.anchor_info?.live_title)
            // The listener captures this room, so a tap reports the room from the latest bind.
            this.itemView.setOnClickListener { view -> onCardClick(liveRoomAnchorInfo, view) }

            if (liveRoomAnchorInfo?.anchor_info?.is_live == 1) {
                this.clTag?.setVisibility(View.VISIBLE)
                this.tvTag?.setText(liveRoomAnchorInfo?.anchor_info?.tag_title)
                ImageLoader.getInstance().load(this.ivTag, liveRoomAnchorInfo?.anchor_info?.tag_img)
            } else {
                this.clTag?.setVisibility(View.GONE)
            }
            // Only one badge is shown, checked in order: anchor red packet, then room red packet,
            // then bean tag. When none applies the badge is hidden and its drawable cleared.
            if (liveRoomAnchorInfo?.anchor_info?.gptag_anchor == 1) {
                this.redPacketTag?.setVisibility(View.VISIBLE)
                this.redPacketTag?.setImageResource(R.drawable.anchor_hongbao_icon)
            } else if (liveRoomAnchorInfo?.anchor_info?.gptag == 1) {
                this.redPacketTag?.setVisibility(View.VISIBLE)
                this.redPacketTag?.setImageResource(R.drawable.live_hongbao_icon)
            } else if (liveRoomAnchorInfo?.anchor_info?.show_bean_tag == 1) {
                this.redPacketTag?.setVisibility(View.VISIBLE)
                this.redPacketTag?.setImageResource(R.drawable.ic_bean_live_room)
            } else {
                this.redPacketTag?.setVisibility(View.GONE)
                this.redPacketTag?.setImageDrawable(null)
            }
            this.ivPK.setVisibility(if (liveRoomAnchorInfo?.anchor_info?.show_pk_tag == 1) View.VISIBLE else View.GONE)
            bindAnchorFrame(liveRoomAnchorInfo, true)
            val imageView: ImageView? = this.uprankTag
            if (liveRoomAnchorInfo?.anchor_info?.raise == 1) {
                z = true
            } else {
                z = false
            }
            // 0 and 8 are the values of View.VISIBLE and View.GONE.
            imageView?.setVisibility(if (z) 0 else 8)
            if (liveRoomAnchorInfo?.anchor_info?.text_tags.isNullOrEmpty()) {
                this.tvRoomLiveTag.setVisibility(View.GONE)
            } else {
                this.tvRoomLiveTag.setVisibility(View.VISIBLE)
                // Only the first text tag is shown, formatted into the include string.
                this.tvRoomLiveTag.setText(String.format(HSingApplication.getStringById(R.string.include), liveRoomAnchorInfo!!.anchor_info!!.text_tags!![0]))
            }
            if (liveRoomAnchorInfo?.anchor_info?.is_focus == true) {
                ViewUtils.show(this.tgFocus)
                ViewBackgroundHelper.with(this.tgFocus).setSolid(ViewUtils.getColor(R.color.zhuti_jianbian_start), ViewUtils.dp(50))
            } else {
                ViewUtils.hide(this.tgFocus)
            }
        }

        /**
         * The rank frame shows only when isFrame is true and anchor_aframe is non-empty. A null or
         * empty frame, or isFrame false, hides it.
         */
        fun bindAnchorFrame(liveRoomAnchorInfo: LiveRoomAnchorInfo?, isFrame: Boolean) {
            if (isFrame) {
                val anchorAframe: String? = liveRoomAnchorInfo?.anchor_info?.anchor_aframe
                if (anchorAframe == null || anchorAframe.length == 0) {
                    this.ivRoomRankPic?.let { ViewUtils.hide(it) }
                } else {
                    this.ivRoomRankPic?.let { ViewUtils.show(it) }
                    ImageLoader.getInstance().load(this.ivRoomRankPic, anchorAframe)
                }
            } else {
                this.ivRoomRankPic?.let { ViewUtils.hide(it) }
            }
        }

        /**
         * Shows or hides only the live-animation container. The SVGA playback started in bind is
         * not touched.
         */
        fun setAnimVisible(animVisible: Boolean) {
            if (animVisible) {
                this.lyLiveAnim?.setVisibility(View.VISIBLE)
            } else {
                this.lyLiveAnim?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Called from the card click handler with the room that was last bound to that card.
     */
    interface OnAnchorClickListener {
        fun onAnchorClick(liveRoomAnchorInfo: LiveRoomAnchorInfo?)
    }

    companion object {
        /**
         * BANNER_POSITION is the list index the banner takes. The three TYPE values are distinct
         * view-type keys used by getItemViewType and onCreateViewHolder.
         */
        val BANNER_POSITION: Int = 4
        const val MAX_ITEMS: Int = 8
        val TYPE_ADS: Int = 0
        private val TYPE_ITEM: Int = 1
        private val TYPE_EMPTY: Int = 2
    }
}
