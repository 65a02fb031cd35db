/*
 * Lets the user buy a mall item or send it to someone. The item and display mode arrive through an
 * overridden setArguments, and onActivityCreated gets an activity-scoped MallViewModel before
 * building the screen for that mode. BUY_AND_SEND shows two tabs over a pager holding a
 * BuyFragment and a SendFragment. ONLY_BUY and ONLY_SEND each add a single child fragment. The
 * selected index (0 for buy, 1 for send) is posted to the view model's giftCount, and
 * onPageSelected and onTabClick keep the tabs and the pager in step.
 */
package com.quavovo.hsing.fragment.mall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.fragment.BasicLazyLoadFragment
import com.quavovo.hsing.model.MallProp
import com.quavovo.hsing.views.SpaceTabLayout2
import databinding.MallBuyAndSendBinding
import app.viewmodel.MallViewModel
import adapter.TabAdapter
import app.util.ChallengerPagerAdapter
import app.util.DimenUtils
import app.util.ResourceProvider
import androidx.fragment.app.Fragment
import java.util.ArrayList
import hh.ViewUtils

class MallBuyAndSendFragment : BasicLazyLoadFragment(),
    View.OnClickListener, ViewPager.OnPageChangeListener,
    SpaceTabLayout2.OnTabClickListener {
    /**
     * Obtained from the activity's ViewModelProvider, so child fragments and the activity can
     * share the same giftCount and price.
     */
    private var viewModel: MallViewModel? = null

    private var binding: MallBuyAndSendBinding? = null
    private var tabAdapter: TabAdapter? = null

    // 展示的形式
    private var showType = BuyOrSendType.BUY_AND_SEND
    private var mallProp: MallProp? = null
    /**
     * Holds the selected tab index, which is also the value posted to giftCount.
     */
    private var currentPosition = 0

    //商品的的价格
    private var selectedPrice: MallProp.Price? = null
    private var pagerAdapter: ChallengerPagerAdapter? = null
    private var fragments: ArrayList<Fragment>? = null
    private var buyFragment: BuyFragment? = null
    private var sendFragment: SendFragment? = null
    private var lastPosition = -1
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_mall_buy_and_send, container, false)
        // Binds the view that was already inflated, so the binding and the returned view are the
        // same tree.
        binding = DataBindingUtil.bind(view)
        return view
    }

    override fun onVisibleChanged(isVisible: Boolean) {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireActivity() makes the view model shared across the activity rather than private to
        // this fragment.
        viewModel = ViewModelProvider(requireActivity()).get(MallViewModel::class.java)
        setupByType()

    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
        }

    }

    /**
     * Reads the item from "prop" and the mode from SHOW_TYPE_KEY each time arguments are set, so
     * both are ready before onActivityCreated calls setupByType.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        mallProp = args?.getSerializable("prop") as MallProp?
        showType = args?.getSerializable(SHOW_TYPE_KEY) as BuyOrSendType
    }

    private fun setupByType() {
        when (showType) {
            BuyOrSendType.BUY_AND_SEND -> {
                binding?.z?.let { vab -> ViewUtils.gone(vab) }
                binding?.y?.let { vab -> ViewUtils.visible(vab) }
                setupTabLayout()
                setupViewPager()
            }
            BuyOrSendType.ONLY_BUY -> {
                // Posts 0, the same value the buy tab's index produces in BUY_AND_SEND mode, so
                // observers of giftCount see the same buy signal in both layouts.
                viewModel?.giftCount?.postValue(0)
                // A null price list leaves the price null. The view model gets the first price
                // without any user choice.
                selectedPrice = mallProp?.price_list?.get(0)
                viewModel?.price?.postValue(selectedPrice) // 拿到价格
                binding?.z?.let { vab -> ViewUtils.visible(vab) }
                binding?.C?.text = HSingApplication.getAppString(R.string.buy_now)
                binding?.y?.let { vab -> ViewUtils.gone(vab) }

                // Child fragments read the item under "mall_pro", not the "prop" key this fragment
                // reads. The extra "from" value is set only for this buy path.
                val fragment = BuyFragment()
                val bundle = Bundle()
                bundle.putSerializable("mall_pro", mallProp)
                bundle.putSerializable(SHOW_TYPE_KEY, showType)
                bundle.putSerializable("from", 1)
                fragment.arguments = bundle

                // The single child is added into fl_buy_or_send with no ViewPager in this mode.
                childFragmentManager.beginTransaction()
                    .add(R.id.fl_buy_or_send, fragment, "BuyFragment")
                    .commit()

            }
            BuyOrSendType.ONLY_SEND -> {
                // Posts 1, matching the send tab's index in BUY_AND_SEND mode.
                viewModel?.giftCount?.postValue(1)
                selectedPrice = mallProp?.price_list?.get(0)
                viewModel?.price?.postValue(selectedPrice) // 拿到价格

                binding?.z?.let { vab -> ViewUtils.visible(vab) }
                binding?.C?.text = HSingApplication.getAppString(R.string.mall_send_friend)
                binding?.y?.let { vab -> ViewUtils.gone(vab) }

                // This gets the same bundle keys as the buy path, without "from".
                val fragment = SendFragment()
                val bundle = Bundle()
                bundle.putSerializable("mall_pro", mallProp)
                bundle.putSerializable(SHOW_TYPE_KEY, showType)
                fragment.arguments = bundle

                childFragmentManager.beginTransaction()
                    .add(R.id.fl_buy_or_send, fragment, "BuyFragment")
                    .commit()
            }
        }
    }

    private fun setupViewPager() {
        fragments = ArrayList()

        val bundle = Bundle()
        bundle.putSerializable("mall_pro", mallProp)
        bundle.putSerializable(SHOW_TYPE_KEY, showType)

        buyFragment = BuyFragment()
        buyFragment!!.arguments = bundle
        fragments!!.add(buyFragment!!)

        sendFragment = SendFragment()
        val sendBundle = Bundle()
        sendBundle.putSerializable("mall_pro", mallProp)
        sendBundle.putSerializable(SHOW_TYPE_KEY, showType)
        sendFragment?.arguments = sendBundle
        fragments!!.add(sendFragment!!)

        // The pager uses childFragmentManager, so both pages belong to this fragment.
        pagerAdapter = ChallengerPagerAdapter(childFragmentManager, fragments)

        // With the limit set to the page count (2), both pages stay alive while the user switches
        // tabs.
        binding?.E?.offscreenPageLimit = fragments!!.size
        binding?.E?.addOnPageChangeListener(this)
        binding?.E?.adapter = pagerAdapter
        // currentPosition is 0 at this point, so the pager opens on the buy page, matching the tab
        // set below.
        binding?.E?.currentItem = currentPosition

    }

    private fun setupTabLayout() {
        // The second tab's label depends on whether the item is a CP item.
        val second = if (mallProp?.isCp()!!) {
            ResourceProvider.getInstance().getString(R.string.mall_send_cp)
        } else ResourceProvider.getInstance().getString(R.string.mall_send_friend)
        val array = arrayOf(ResourceProvider.getInstance().getString(R.string.buy_now), second)
        tabAdapter = TabAdapter(array, DimenUtils.dp2px(46f))
        binding?.B?.apply {
            setTabLayoutBackgroundColor(HSingApplication.getAppColor(R.color.color_fafafa))
            setOnTabClickListener(this@MallBuyAndSendFragment)
            setHasPadding(false)
            setTabTextStyle(R.style.TabTextStyleMall)
            // Two equal-width tabs, one per pager page.
            setAverageTab(2)
            setLineWidth(-1)
            setAdapter(tabAdapter)
            currentItem = 0
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    /**
     * A swipe updates the tab and posts the new index to giftCount, so the view model always holds
     * the visible page's index.
     */
    override fun onPageSelected(position: Int) {
        currentPosition = position
        binding?.B?.currentItem = position

        viewModel?.giftCount?.postValue(currentPosition)

    }

    /**
     * Setting the pager's item here also fires onPageSelected when the page actually changes,
     * which repeats the same update with the same index.
     */
    override fun onTabClick(index: Int) {
        currentPosition = index
        binding?.E?.currentItem = index
        binding?.B?.currentItem = index
        viewModel?.giftCount?.postValue(currentPosition)

    }


    /**
     * The enum is passed through Bundles with putSerializable, which enums support by default.
     */
    enum class BuyOrSendType(private val code: Int) {
        ONLY_BUY(1), ONLY_SEND(2), BUY_AND_SEND(3)
    }

    /**
     * showType exposes the private key, so callers can put the mode into the Bundle this fragment
     * reads.
     */
    companion object {
        private const val SHOW_TYPE_KEY = "show_type"
        val showType: String
            get() = SHOW_TYPE_KEY
    }
}
