/*
 * Hosts a vertically paged ViewPager2 of LiveRoomPrepareFragment pages, telling the selected real
 * page to show its live room and every other page to hide it. In browse mode the backing list
 * holds the real pages plus a copy of the last one at the front and a copy of the first one at the
 * end. Landing on a copy jumps silently to its real twin, so swiping wraps around. Selections are
 * tracked in pageState across onPageSelected and onPageScrollStateChanged, and a settled pager
 * asks the view model for rooms. Those rooms come back through prepareData and rebuild the list
 * around the visible fragment. In start-live mode there is a single page and the page callbacks
 * return early.
 */
package com.quavovo.hsing.room.live

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.databinding.LiveRoomWrapperBinding
import app.event.EventBus
import app.event.EventBus.EventMessage
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.LiveRoomPrepareData
import com.quavovo.hsing.model.RoomBack
import com.quavovo.hsing.room.live.viewmodel.LiveRoomWrapperViewModel
import com.quavovo.hsing.service.MediaService
import com.quavovo.hsing.utils.KRoomHandler
import com.quavovo.hsing.views.ViewPager2Container
import com.quavovo.hsing.views.ViewPagerTipsFrameLayout
import dagger.hilt.android.AndroidEntryPoint
import display.Factory
import kotlinx.coroutines.launch
import live.entry.LiveRoomEntry
import live.entry.LiveRoomService
import hh.ViewUtils
import app.util.Analytics
import common.CountDownHelper
import app.util.DimenUtils
import app.util.ImagePicker
import app.util.Logger
import app.util.PreferenceHelper
import app.util.StatusBarUtils
import app.util.StringFormatter
import app.util.ViewBackgroundHelper

@AndroidEntryPoint
class LiveRoomWrapperActivity(

) : Hilt_LiveRoomWrapperActivity(), ViewPagerTipsFrameLayout.TipsListener,
        EventBus.EventListener, LiveRoomFragment.LiveRoomFragmentListener {

    private lateinit var binding: LiveRoomWrapperBinding
    private lateinit var pager: ViewPager2
    private val viewModel : LiveRoomWrapperViewModel by viewModels()
    /**
     * Adapter data, including the two end copies; the adapter hands out these exact instances.
     */
    private val fragments: ArrayList<LiveRoomPrepareFragment> = ArrayList()
    /**
     * The selected real page; null while an end copy is selected or before the first selection in
     * browse mode.
     */
    private var prepareFragment: LiveRoomPrepareFragment? = null
    private lateinit var container: ViewPager2Container
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var tipsLayout: ViewPagerTipsFrameLayout? = null
    /**
     * first is the last selected position, second marks that the position changed, third marks a
     * selection still waiting for an idle scroll state; null means the next selection is applied
     * at once.
     */
    private var pageState: Triple<Int, Boolean, Boolean>? = null
    private var currentPosition: Int = 0 // sliding page position
    private var startLive: Boolean = false
    /**
     * Anchor uid of the selected page, passed to loadRooms so new rooms are fetched around it.
     */
    private var currentAnchorUid: Int = 0
    /**
     * True until the first rebuild from loaded rooms; it decides where the current fragment is
     * placed and whether a lone page triggers a load.
     */
    private var initialLoad: Boolean = true
    private var roomBack: RoomBack? = null

    private fun observePrepareData() {
        // LiveData delivers only once the activity is STARTED, which is after onCreate has
        // assigned pager.
        viewModel.prepareData.observe(this){
            if (it.isNotEmpty()){
                // The first item of each emitted list is dropped in place, so an empty emission
                // still rebuilds to the current fragment plus its two copies.
                it.removeAt(0)
            }
            val currentPos = pager.currentItem
            rebuildFragments(currentPos, it)
        }
    }

    /**
     * Fills fragments from the intent and returns the pager index to show first.
     */
    private fun initFragments():Int{
        startLive = intent.getBooleanExtra("extra_start_live", true)
        if (startLive) {
            // The page gets the launch extras with the data key cleared and is told to show its
            // room at once, since no page selection runs in this mode.
            val fragment =  LiveRoomPrepareFragment()
            prepareFragment = fragment;
            fragment.arguments = intent.extras?.apply {
                putSerializable(LiveRoomPrepareFragment.getKeyData(), null)
            }
            fragment.setShowLiveRoom(true)
            fragments.add(fragment)
            // No end copies are added here, so the only page is index 0.
            return 0;
        } else {
            val uid = intent.getIntExtra("extra_anchor_uid", 0)
            val prepareDataList = LiveRoomEntry.getInstance().prepareDataList
            // With no cached rooms, initialLoad stays true, and updatePageSelection requests rooms
            // for this lone page.
            if (prepareDataList.isEmpty()) {
                val fragment =  LiveRoomPrepareFragment().apply {
                    arguments = intent.extras?.apply {
                        putSerializable(LiveRoomPrepareFragment.getKeyData(), null)
                        putBoolean(LiveRoomPrepareFragment.getKeyFirstLoad(), true)
                    }
                }
                fragments.add(fragment)
            } else {
                // Example: rids [5,7,9] with uid 7 give [F7,F5,F9], and after the copies
                // [C9,F7,F5,F9,C7].
                prepareDataList.forEach { liveRoomPrepareData ->
                    if (liveRoomPrepareData.rid == uid) {
                        val prepareFragment1 = LiveRoomPrepareFragment().apply {
                            arguments = intent.extras?.apply {
                                putSerializable(LiveRoomPrepareFragment.getKeyData(), liveRoomPrepareData)
                                putBoolean(LiveRoomPrepareFragment.getKeyFirstLoad(), true)
                            }
                        }
                        // The matching room goes to the front and keeps the launch extras plus the
                        // first-load flag.
                        fragments.add(0, prepareFragment1)
                    } else {
                        val prepareFragment1 = LiveRoomPrepareFragment().apply {
                            // Other rooms get fresh bundles, carrying over only extra_from from
                            // the launch intent.
                            arguments = Bundle().apply {
                                putBoolean("extra_start_live", false)
                                putInt("extra_anchor_uid", liveRoomPrepareData.rid)
                                putInt("extra_from", intent.extras?.getInt("extra_from") ?: 0)
                                putSerializable(LiveRoomPrepareFragment.getKeyData(), liveRoomPrepareData)
                            }
                        }
                        fragments.add(prepareFragment1)
                    }
                }

                // The list is already populated, so later rebuilds keep the current fragment in
                // list order.
                initialLoad = false;
            }

            // add copies of the last and the first page at both ends so paging wraps around
            fragments.add(0,  LiveRoomPrepareFragment().apply {
                // apply runs before add, so this copy shares the Bundle of the last real page.
                arguments = fragments.last().arguments
            })
            fragments.add(LiveRoomPrepareFragment().apply {
                // After the front insert, index 1 is the first real page, whose Bundle this copy
                // shares.
                arguments = fragments[1].arguments
            })

            // Index 1 is the first real page.
            return 1;
        }
    }

    /**
     * Item ids come from each fragment instance's hashCode, and containsItem checks the current
     * list. After notifyDataSetChanged, FragmentStateAdapter keeps fragments still in the list and
     * drops the rest.
     */
    inner class ViewPager2Adapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemId(position: Int): Long {
            return fragments[position].hashCode().toLong();
        }

        /**
         * Linear scan; true if any fragment in the list has this id.
         */
        override fun containsItem(itemId: Long): Boolean {
            var result = false;
            fragments.forEach {
                if (itemId == it.hashCode().toLong()) {
                    result = true;
                }
            }
            return result;
        }
    }

    override fun onBackPressed() {
        // If prepareFragment has already been loaded, delegate the back event to liveRoomFragment
        prepareFragment?.liveRoomFragment?.run {
            onBackPressed()
        } ?: run {
            finish()
        }
    }

    //region Activity Lifecycle
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setup(window, false)
        // The -24 passed here matches the message what that onEvent handles.
        EventBus.instance.register(this, -24)

        Logger.log("AppManger onCreate", "LiveRoomWrapperActivity");
        val intent = Intent(MediaService.MusicReceiver.MUSIC_SERVICE);
        HSingApplication.getAppContext().sendBroadcast(intent);

        // Runs before the layout is inflated and before any page is built.
        KRoomHandler.getInstance().closeRoom(true);
        window.attributes.flags = window.attributes.flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        binding = LiveRoomWrapperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (prepareFragment != null) {
            LiveRoomEntry.getInstance().disconnectRoom();
        }
        fragments.clear()
        // Starts from an empty list and no selected page before initFragments fills it.
        prepareFragment = null;
        PreferenceHelper.getInstance().setInLiveRoom(true);
        // The observer is registered here, but its callbacks run only after onCreate finishes.
        observePrepareData()
        currentPosition = initFragments();
        tipsLayout = findViewById(R.id.frame_layout);
        tipsLayout?.mTipsListener = this;
        pager = findViewById(R.id.pager)
        // The adapter is attached only after fragments is filled, so the first layout sees the
        // full list.
        pager.adapter = ViewPager2Adapter(this)
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                if (startLive) {
                    return;
                }
                // The first selection after a reset is applied immediately and marked as handled.
                if (pageState == null) {
                    //onPageSelected is always called before onPageScrollStateChanged
                    updatePageSelection(position)
                    pageState = Triple(position, false, false)
                } else {
                    val triple = pageState;
                    // A selection at the stored position still sets third, so the next idle state
                    // re-applies it.
                    if (triple!!.first != position) {
                        // 不一致，为渐进滚动过程
                        pageState = Triple(position, true, true)
                    } else {
                        pageState = Triple(position, false, true)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (startLive) {
                    return;
                }

                // third is cleared after the update, but second stays set until pageState is
                // reset, so later idle states re-run updatePageSelection for the same position.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (pageState?.second == true || pageState?.third == true) {
                        pageState = Triple(pageState!!.first, pageState!!.second, false);
                        updatePageSelection(pageState!!.first);
                    }
                }

                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Example: settling on item 3 or 6 loads rooms, and so does any list of five
                    // or fewer entries, i.e. three or fewer real pages.
                    if (pager.currentItem % 3 == 0 || fragments.size <= 5) {
                        viewModel.loadRooms(loadMoreCount = 0, anchorUid = currentAnchorUid);
                    }
                }

            }
        }

        pager.registerOnPageChangeCallback(pageChangeCallback!!)

        // Keeps every page attached, so switching pages does not recreate fragments.
        pager.offscreenPageLimit = fragments.size
        pager.setCurrentItem(currentPosition, false)
        container = findViewById(R.id.container)
        // sliding detection hook

        container.mInterceptCallback = SwipeDirectionChooser;

        // Each fragment bean is shown only while the activity is at least STARTED and is consumed
        // right after it is shown.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.fragmentBeans.collect {
                    Factory.show(binding.root,it,viewModel.roomCount<1)
                    viewModel.consumeFragmentBean()
                }
            }
        }

        this.setupBackButton()
    }

    /**
     * Shows the bar for returning to the previous room, if the intent carries one.
     */
    private fun setupBackButton() {
        // Does nothing unless the intent carries extra_room_back.
        val back = intent.getSerializableExtra("extra_room_back")
        if (back!=null){
               this.roomBack = back as RoomBack;
                binding.flBack.visibility = View.VISIBLE;
                // The third callback passed to CountDownHelper hides the bar again.
                CountDownHelper.start(60,this.lifecycleScope,
                    {},
                    {},
                    {
                        binding.flBack.visibility = View.GONE;
                    })
                ViewBackgroundHelper.of(binding.flBack).solid(HSingApplication.getResColor(R.color.black_80),
                    DimenUtils.dpToPx(0f))
                // ellipsize the room name to the width left beside the label
                val textSize = DimenUtils.spToPx(13F).toInt();
                // Example: a 1080 px screen, 20 dp equal to 60 px and a 400 px label template
                // leave 1080 - (120 + 400) = 560 px for the room name.
                val remainLen =DimenUtils.screenWidth() - (DimenUtils.dpToPxInt(20)*2 + StringFormatter.measureText(binding.tvBackContent.paint, HSingApplication.getResString(R.string.room_back_content), textSize));
                val name = StringFormatter.ellipsize(binding.tvBackContent.paint, remainLen.toInt(), back.rName, textSize)
                binding.tvBackContent.text = StringFormatter.format(HSingApplication.getResString(R.string.room_back_content),name);
                binding.flBack.setOnClickListener {
                    ViewUtils.handleClick(binding.flBack);
                    reportGiftNoticeReturnClick();
                    // roomType 1 is handed off as event 6601 with extra_kroom_id; any other type
                    // enters the room through LiveRoomEntry.
                    roomBack?.let { back ->
                        when(back.roomType){
                            1->{
                                val bundle = Bundle().apply {
                                    putInt("extra_kroom_id",back.rid)
                                }
                                val eventMessage = EventMessage(6601)
                                eventMessage.extra=bundle;
                                EventBus.instance.post(eventMessage);
                            }
                            else->{
                                LiveRoomEntry.getInstance().enterRoom(null, back.rid, 0, null);
                            }
                        }
                    }
                }
        }

    }

    private fun reportGiftNoticeReturnClick() {
        val eventMap: MutableMap<String, Any> = HashMap<String, Any>()
        eventMap["return_scene"] = 2
        Analytics.track("gift_notice_return_click",eventMap)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 101 reaches ImagePicker.
        if (requestCode == 101) {
            ImagePicker.onRequestPermissionsResult(grantResults, this);
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is forwarded, whatever its request code.
        ImagePicker.onActivityResult(this, requestCode, resultCode, data);
    }

    override fun onRestart() {
        super.onRestart();
        Log.e("LiveRoomWrapperActivity", "onRestart");
    }

    override fun onResume() {
        super.onResume();
        EventBus.instance.post(EventMessage(-21));
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent);

        // The intent is replaced first, so later reads such as extra_from in rebuildFragments see
        // the new extras.
        setIntent(intent);
        val uid = intent.getIntExtra("extra_anchor_uid", 0)
        val currentArguments = prepareFragment?.requireArguments()
        // -1 when no page is selected, so any incoming uid, even 0, triggers a rebuild.
        val currentUid = currentArguments?.getInt("extra_anchor_uid") ?: -1;

        if (uid != currentUid) {
            val fragment =  LiveRoomPrepareFragment().apply {
                arguments = intent.extras?.apply {
                    putSerializable(LiveRoomPrepareFragment.getKeyData(), null)
                    putBoolean(LiveRoomPrepareFragment.getKeyFirstLoad(), true)
                }
            }
            val position = pager.currentItem;
            initialLoad = true
            // The list becomes [copy, F, copy], all sharing F's arguments, and initialLoad makes
            // updatePageSelection request rooms.
            fragments.clear()
            fragments.add(fragment)
            // add copies of the last and the first page at both ends so paging wraps around
            fragments.add(0, LiveRoomPrepareFragment().apply {
                arguments = fragments.last().arguments
            })
            fragments.add(LiveRoomPrepareFragment().apply {
                arguments = fragments[1].arguments
            })
            pager.offscreenPageLimit = fragments.size
            pager.adapter?.notifyDataSetChanged();
            pageState = null

            // setCurrentItem to the item already shown fires no onPageSelected, so the callback is
            // invoked directly.
            if (position == 1) {
                pageChangeCallback?.onPageSelected(position);
            } else {
                pager.setCurrentItem(1,
                    false);//The reason to set to false is not to animate transition when jumping to the first one
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy();

        // Pairs with the register call in onCreate.
        EventBus.instance.unregister(this);
    }

    //endregion

    //region implements ViewPagerTipsFrameLayout.TipsListener

    override fun onCancel() {
        tipsLayout?.setMHasShowTips(false);
    }

    override fun onConfirm() {
        tipsLayout?.setMHasShowTips(false)

        // Confirming unlocks swiping and animates to the next page.
        pager.setUserInputEnabled(true);
        pager.setCurrentItem(currentPosition + 1, true);
    }
    //endregion

    //region implements EventBus.EventListener
    override fun onEvent(message: EventMessage?) {
        if (message != null && message.what == -24) {
            // A -24 message carries a Boolean that locks or unlocks swiping.
            pager.isUserInputEnabled = (message.value as Boolean)
        }
    }
    //endregion

    //region implements LiveRoomFragmentListener
    override fun onLiveRoomPrepared() {
        // While swiping is locked, this activity is re-attached as listener and the room state is
        // refreshed; otherwise the tips are dismissed.
        if (!pager.isUserInputEnabled) {
            prepareFragment?.liveRoomFragment?.setListener(this);
            prepareFragment?.liveRoomFragment?.refreshState();
        } else {
            tipsLayout?.setMHasShowTips(false);
        }
    }
    //endregion

    @SuppressLint("NotifyDataSetChanged")
    private fun rebuildFragments(currentPos: Int, list: MutableList<LiveRoomPrepareData>) {
        var firstFragment: LiveRoomPrepareFragment? = fragments[currentPos];
        val rids = HashSet<Int>();
        fragments.clear();
        var firstPosition = 0;
        list.forEach {
            // After the current fragment is placed, firstFragment is null and the comparison is
            // against 0, so a repeated rid falls through to the rids check.
            if (it.rid != (firstFragment?.arguments?.getInt("extra_anchor_uid", 0) ?: 0)){
                if (!rids.contains(it.rid)){
                    val prepareFragment1 =  LiveRoomPrepareFragment();
                    prepareFragment1.arguments = Bundle().apply {
                        putBoolean("extra_start_live", false)
                        putInt("extra_anchor_uid", it.rid)
                        putInt("extra_from", intent.extras?.getInt("extra_from") ?: 0)
                        putSerializable(LiveRoomPrepareFragment.getKeyData(), it)
                    }
                    fragments.add(prepareFragment1)
                    rids.add(it.rid)
                }
            }else{
                firstFragment?.let {fragment->
                    if (initialLoad) {
                        // on the first load, keep the current fragment at the front
                        fragments.add(0, fragment);
                        firstPosition = 0; }else { // after a refresh, keep the current fragment in list order
                        fragments.add(fragment);
                        firstPosition = fragments.size - 1;
                    }
                    rids.add(it.rid);
                    firstFragment = null
                }
            }
        }
        // If the current room is not in the new list, it is still kept, at the front.
        firstFragment?.let {
            fragments.add(0, it);
            firstPosition=0;
        }

        fragments.add(0, LiveRoomPrepareFragment().apply {
            // Copies are taken after the list is final, so they mirror the new first and last real
            // pages.
            arguments = fragments.last().arguments
        })
        fragments.add(LiveRoomPrepareFragment().apply {
            arguments = fragments[1].arguments
        })
        pager.offscreenPageLimit = fragments.size
        pager.adapter?.notifyDataSetChanged();
        pageState = null

        // Shifts past the leading copy.
        firstPosition+=1;

        // No page change event fires when the pager already shows this index, so the selection is
        // run by hand.
        if (currentPos == firstPosition) {
            pageChangeCallback?.onPageSelected(currentPos);
        } else { pager.setCurrentItem(firstPosition,
            false);//The reason to set to false is not to play the animation when jumping to the first one
        }

        initialLoad = false
    }

    /**
     * Marks the page at position as selected, hides the room on every other page and remembers the
     * chosen fragment.
     */
    private fun updatePageSelection(position: Int) {
        var pkStateChanged = false
        for ((index, fragment) in fragments.withIndex()) {
            if (position == index) {
                // An end copy never shows a room; the jump below moves on to its real twin.
                if (position == 0 || position == fragments.size - 1) {
                    prepareFragment?.setShowLiveRoom(false)
                    prepareFragment = null
                } else {
                    if (prepareFragment != fragment) {
                        pkStateChanged = true
                        prepareFragment?.setShowLiveRoom(false)
                    }
                    prepareFragment = fragment
                }
            } else {
                fragment.setShowLiveRoom(false)
            }
        }

        // another room got selected: clear the PK state and show that room
        if (pkStateChanged) {
            // Only a change of selected fragment clears pkState and shows the new room.
            LiveRoomService.instance.pkState = null
            currentAnchorUid = prepareFragment?.arguments?.getInt("extra_anchor_uid", 0) ?: 0
            prepareFragment?.setShowLiveRoom(true)
        }

        // jump from the copied end pages to the real ones
        if (position == 0) {
            pageState = null
            pager.setCurrentItem(fragments.size - 2, false)
        } else if (position == fragments.size - 1) {
            pageState = null
            pager.setCurrentItem(1, false)
        }

        // On the initial load, a list of three or fewer entries means only one real page, so more
        // rooms are requested.
        if (initialLoad && fragments.size <= 3) {
            viewModel.loadRooms(0, currentAnchorUid)
        }
    }

}
