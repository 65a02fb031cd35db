/*
 * Shows a full-screen bottom dialog where the user searches topics, browses a default topic list
 * and keeps up to three selected topics in a horizontal strip. Data flows from
 * SearchHotTopicViewModel, which is obtained from the host activity, through two LiveData streams
 * into the shared hotTopics list. showTopics appends to that list, and callers clear it first when
 * a fresh result should replace it. Typing updates keyword, and onRefresh resets offset to -1 and
 * then either reloads the default list or requests the first search page of 20, while onLoadMore
 * asks for the next 20. Selections made through addHotTopic and onRemoveTopic also notify
 * TopicChangeListener, and all view setup runs in onActivityCreated, after onCreateView has set
 * binding.
 */
package com.quavovo.hsing.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HotTopicAdapter
import app.adapter.SelectedTopicAdapter
import app.dialog.TopicBottomSheetDialog
import app.databinding.PopSearchTopicBinding
import app.util.AppConfig
import app.util.DimenUtils
import app.util.StringFormatter
import app.util.ViewBackgroundHelper
import com.hou.ev.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.HotTopic
import com.quavovo.hsing.mvvm.viewmodels.SearchHotTopicViewModel
import com.quavovo.hsing.views.TopicView
import com.quavovo.hsing.views.ToastHelper
import dagger.hilt.android.AndroidEntryPoint
import listener.LoadMoreListener
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

@AndroidEntryPoint
/**
 * 搜索话题弹窗
 */
class SearchTopicDialog : Hilt_SearchTopicDialog, View.OnClickListener, Animation.AnimationListener,
    HotTopicAdapter.OnHotTopicClickListener, LoadMoreListener, TextWatcher,
    SelectedTopicAdapter.OnTopicActionListener {

    companion object {
        const val MAX_COUNT = 8
    }

    /**
     * Set in onCreateView; since it is lateinit, any use before that throws.
     */
    private lateinit var binding: PopSearchTopicBinding
    /**
     * Kept across view recreations so onCreateView can hand back the already inflated layout
     * instead of inflating again.
     */
    private var rootView: View? = null
    /**
     * Assigned in onActivityCreated from the activity's ViewModelProvider, so it is shared with
     * the host activity; observeViewModel, onRefresh and onLoadMore need it assigned first.
     */
    private lateinit var searchViewModel: SearchHotTopicViewModel

    // 热门或者搜索话题
    private var hotTopicAdapter: HotTopicAdapter? = null
    // 已选话题
    private var selectedTopicAdapter: SelectedTopicAdapter? = null

    private var bottomSheetDialog: TopicBottomSheetDialog? = null
    private var listener: TopicChangeListener? = null
    //来源
    private var sourceType = 0

    /**
     * Backing list handed to the hot topic adapter; it is emptied for each new query and appended
     * to page by page.
     */
    private var hotTopics: MutableList<HotTopic> = ArrayList()
    //搜索关键字
    private var keyword: String = ""

    //分页偏移，-1 表示从头加载
    private var offset = -1

    //选中的话题
    private var selectedTopics = ArrayList<String>()

    // 为 true 时加载社区话题，否则加载热门歌曲话题
    private var isSearch = false

    constructor() : super() {

    }

    /**
     * true makes the default list load community topics; the no-argument constructor leaves it
     * false, which loads hot song topics for sourceType.
     */
    constructor(isSearch: Boolean) {
        this.isSearch = isSearch
    }

    /**
     * Hides the keyboard for whichever view in the dialog has focus; with no focused view nothing
     * happens, and dialog!! requires the dialog to exist already.
     */
    private fun hideSoftInput() {
        val v = dialog!!.currentFocus
        if (v != null) {
            val imm: InputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                v.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Returns quietly while the dialog or its window is missing; otherwise it stretches the window
     * over the whole screen, anchored at the bottom, with dimming at zero so the window background
     * set in onStart gives any tint.
     */
    private fun setupWindow() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return

        val params = window.attributes

        params.flags =
            params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND or WindowManager.LayoutParams.FLAG_FULLSCREEN
        // Make the dialog take up the full width
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Make the dialog take up the full height
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Align bottom of the dialog to bottom of the screen
        params.gravity = Gravity.BOTTOM
        params.dimAmount = 0f
        window.attributes = params
    }

    private fun setupHotTopicList() {
        // The adapter receives the same hotTopics instance, so later clear and addAll calls on
        // hotTopics are what it shows once notified.
        hotTopicAdapter = HotTopicAdapter(hotTopics)
        hotTopicAdapter?.setLoadMoreListener(this)
        hotTopicAdapter?.setOnTopicClickListener(this)
        binding.rvTopic.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        binding.rvTopic.layoutManager = layoutManager
        binding.rvTopic.adapter = hotTopicAdapter
    }

    private fun setupSelectedTopicList() {
        selectedTopicAdapter = SelectedTopicAdapter(selectedTopics)
        selectedTopicAdapter?.setMode(1)
        binding.rvSelected.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvSelected.layoutManager = layoutManager
        binding.rvSelected.adapter = selectedTopicAdapter
        selectedTopicAdapter?.setListener(this)
    }

    private fun showTopics(topics: List<HotTopic>) {
        binding.rvTopic.visibility = View.VISIBLE
        binding.viewEmpty.visibility = View.GONE
        if (TextUtils.isEmpty(keyword)) {
            hotTopicAdapter?.setLoadMoreEnabled(false)
            // 热门话题样式
            hotTopicAdapter?.setShowType(1)
        } else {
            // A full page enables load-more and a short page disables it: 20 search results keep
            // paging on, 13 turn it off.
            val canLoadMore = topics.size == 20
            hotTopicAdapter?.setLoadMoreEnabled(canLoadMore)
            // 搜索结果样式
            hotTopicAdapter?.setShowType(0)
        }
        hotTopics.addAll(topics)
        hotTopicAdapter?.setData(hotTopics)
        hotTopicAdapter?.notifyDataSetChanged()
    }

    /**
     * Starts the first load of the default list and observes its results; each emission clears
     * hotTopics first, so a new default list replaces the old one, and a null or empty list goes
     * to updateEmptyState.
     */
    private fun observeViewModel() {
        if (isSearch) {
            searchViewModel.getCommunityTopicsTopic()
        } else {
            searchViewModel.getHotSongTopic(sourceType)
        }
        searchViewModel.hotTopicListLiveData.observe(this) { hotTopic ->
            hotTopics.clear()
            if (hotTopic == null || hotTopic.size == 0) {
                updateEmptyState()
            } else {
                showTopics(hotTopic)
            }
        }
    }

    override fun onAddTopic() {

    }

    /**
     * Ignores duplicates and tells neither the listener nor the selected adapter about the added
     * topic.
     */
    fun addTopic(topic: String) {
        if (selectedTopics.contains(topic)) return
        selectedTopics.add(topic)
    }

    /**
     * offset -1 means the first page came back empty, so the empty view replaces the list; a
     * larger offset means a later page was empty, so the loaded items stay and load-more is turned
     * off.
     */
    fun updateEmptyState() {
        if (offset == -1) {
            binding.viewEmpty.visibility = View.VISIBLE
            binding.rvTopic.visibility = View.GONE
        } else {
            binding.viewEmpty.visibility = View.GONE
            binding.rvTopic.visibility = View.VISIBLE
            hotTopicAdapter?.setLoadMoreEnabled(false)
            hotTopicAdapter?.notifyDataSetChanged()
        }
    }

    fun setListener(listener: TopicChangeListener?) {
        this.listener = listener
    }

    /**
     * 设置来源
     */
    fun setSourceType(sourceType: Int) {
        this.sourceType = sourceType
    }

    /** The host removed the topic: it is no longer selected here, and the listener is not told. */
    fun unselectTopic(topic: String) {
        // remove returns false for a topic that is not selected, in which case nothing is redrawn.
        if (!selectedTopics.remove(topic)) return
        selectedTopicAdapter?.setTopics(selectedTopics)
        selectedTopicAdapter?.notifyDataSetChanged()
    }

    /**
     * Called from the selected strip; unlike unselectTopic it notifies the listener, and only for
     * a topic that is actually selected.
     */
    override fun onRemoveTopic(topic: String) {
        if (!selectedTopics.contains(topic)) return
        selectedTopics.remove(topic)
        listener?.onTopicRemoved(topic)
        selectedTopicAdapter?.setTopics(selectedTopics)
        selectedTopicAdapter?.notifyDataSetChanged()
    }

    /**
     * Clearing the text runs onTextChanged, which switches back to the default list if a keyword
     * was set. At most three topics can be selected, so a fourth attempt shows a toast and changes
     * nothing. The listener hears of a new topic before it is added to the list.
     */
    override fun addHotTopic(topic: HotTopic) {
        binding.edtSearch.setText("");
        hideSoftInput()
        if (selectedTopics.size >= 3) {
            ToastHelper.showToast(context, HSingApplication.getResString(R.string.topic_limit_tips))
            return
        }
        if (selectedTopics.contains(topic.topic)) return
        listener?.onTopicAdded(topic.topic)
        selectedTopics.add(topic.topic)
        selectedTopicAdapter?.setTopics(selectedTopics)
        selectedTopicAdapter?.notifyDataSetChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.edtSearch.setText("")
        binding.edtSearch.textAlignment = View.TEXT_ALIGNMENT_VIEW_START

        hotTopics.clear()
        ViewBackgroundHelper.of(binding.clTopic).solid(
            HSingApplication.getResColor(
                R.color.pure_white
            ), 0f
        )
            .corners(DimenUtils.dpToPxF(17f), DimenUtils.dpToPxF(17f), 0f, 0f)
        ViewBackgroundHelper.of(binding.clEdt).solid(
            HSingApplication.getResColor(
                R.color.color_f0f0f0
            ), DimenUtils.dpToPxF(17f)
        )
        searchViewModel =
            ViewModelProvider(requireActivity()).get(SearchHotTopicViewModel::class.java)
        // Only the first page, where offset is -1, clears hotTopics; later pages append to the
        // items already shown.
        searchViewModel.searchTopicLiveData.observe(viewLifecycleOwner) {
            if (offset == -1) {
                hotTopics.clear()
            }
            if (it == null) {
                updateEmptyState();
            } else {
                if (it.list == null || it.list?.size == 0) {
                    updateEmptyState()
                } else {
                    showTopics(it.list!!)
                }
            }
        }
        binding.edtSearch.addTextChangedListener(this)
        binding.edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (
                    actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || (null != event && KeyEvent.KEYCODE_ENTER == event.keyCode && KeyEvent.ACTION_DOWN == event.action)
                ) {
                    hideSoftInput()
                }
                // Returning false leaves the default editor action handling in place after the
                // keyboard is hidden.
                return false
            }

        })
        // Each typed or pasted chunk is rejected whole, by returning an empty string, if it
        // contains any listed punctuation, is a newline, is a single space while long input is
        // off, or matches TopicView.EMOJI. Otherwise only the length limit below applies, and
        // returning null accepts the chunk unchanged.
        binding.edtSearch
            .filters = arrayOf(
            //过滤空格
            // 过滤表情
            InputFilter { source, start, end, dest, dstart, dend ->
                val emoji = TopicView.EMOJI.matcher(source)
                val pattern: Pattern =
                    Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]")
                val matcher: Matcher = pattern.matcher(source.toString())
                if (matcher.find()) {
                    return@InputFilter ""
                }
                if (source.toString().contentEquals("\n")) return@InputFilter ""
                if (!AppConfig.isLongInputAllowed() && source == " ") return@InputFilter ""
                if (emoji.find()) {
                    return@InputFilter ""
                }
                var maxLength = 15
                if (AppConfig.isLongInputAllowed()) {
                    maxLength = 40
                }
                val keep =
                    maxLength - (dest.length - (dend - dstart))
                if (keep <= 0) {
                    ""
                } else if (keep >= end - start) {
                    null
                } else {
                    var newEnd: Int = start + keep
                    // Dropping a trailing high surrogate keeps a surrogate pair from being split;
                    // if that leaves no chars, nothing is inserted.
                    if (Character.isHighSurrogate(source[newEnd - 1])) {
                        if (--newEnd == start) {
                            return@InputFilter ""
                        }
                    }
                    source.subSequence(start, newEnd)
                }
            }
        )

        binding.rvTopic.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only vertical scrolling hides the keyboard, so the list is not covered while the
                // user browses.
                if (dy == 0) {
                    return
                }
                hideSoftInput()
                if (binding.rvTopic
                        .canScrollVertically(-1)
                ) {
                    return
                }
            }
        })
        // The adapters are created before observeViewModel starts loading, so the first result has
        // somewhere to go.
        setupHotTopicList()
        setupSelectedTopicList()
        observeViewModel()
        // Reset on dismiss so reopening starts from an empty query; clearing the text also runs
        // onTextChanged.
        dialog?.setOnDismissListener {
            binding.edtSearch.setText("")
            hotTopics.clear()
        }
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setOnCancelListener {
            dismiss()
        }
    }

    override fun onAnimationEnd(animation: Animation?) {

    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationStart(animation: Animation?) {
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // A click is only reported to the analytics helper; no other action follows.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.KRoomModeDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The 575dp height passed here matches the height that onStart applies to
        // design_bottom_sheet.
        bottomSheetDialog =
            TopicBottomSheetDialog(requireContext(), theme, DimenUtils.dpToPx(575f))
        return bottomSheetDialog!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // On reuse the earlier layout is detached from its old parent first, because a view can
        // have only one parent, and its existing binding is fetched back.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.pop_search_topic, container, false
            )
            rootView = binding.root
        } else {
            val parent = rootView!!.parent as ViewGroup
            parent.removeView(rootView)
            binding = DataBindingUtil.getBinding<PopSearchTopicBinding>(rootView!!)!!
        }
        return rootView!!
    }

    /**
     * Only search results page. The first search request covers 0 to 19, so the first call moves
     * offset from -1 to 19 and asks for 20 to 39, and the next moves it to 39 and asks for 40 to
     * 59.
     */
    override fun onLoadMore() {
        if (keyword.isNotEmpty()) {
            offset += 20
            searchViewModel.searchTopic(
                keyword, sourceType,
                offset + 1,
                offset + 20
            )
        }

    }

    override fun onResume() {
        super.onResume()
        binding.edtSearch?.textAlignment =
            View.TEXT_ALIGNMENT_VIEW_START
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog and its window exist by then.
        setupWindow()
        val dialog = dialog

        if (dialog != null) {
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet.layoutParams.height = DimenUtils.dpToPx(575f)
        }
        if (dialog != null) {
            dialog.window?.setBackgroundDrawableResource(R.color.black_40)
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * When the ASCII limit is on and StringFormatter.getASCLength gives more than 20, the text is
     * cut to 20, written back and the cursor moved to the end. Each accepted change clears the
     * list and reloads from the first page.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val searchText = s.toString()
        // Returns early when nothing changed, including the nested call caused by setText below.
        if (keyword == searchText) return
        if (AppConfig.isAsciiLengthLimited()) {
            if (StringFormatter.getASCLength(searchText) > 20) {
                keyword = StringFormatter.subASCString(searchText, 20)
                binding.edtSearch.setText(keyword)
                binding.edtSearch.setSelection(keyword.length)
            } else {
                keyword = searchText
            }
        } else {
            keyword = searchText
        }
        hotTopics.clear()
        onRefresh()
    }

    /**
     * Resets paging to the start. An empty keyword shows the hot title and reloads the default
     * list; any other keyword requests the first search page, 0 to 19.
     */
    private fun onRefresh() {
        offset = -1
        if (keyword.isEmpty()) {
            binding.tvHotTitle.visibility = View.VISIBLE
            if (isSearch) {
                searchViewModel.getCommunityTopicsTopic()
            } else {
                searchViewModel.getHotSongTopic(sourceType)
            }
        } else {
            binding.tvHotTitle.visibility = View.GONE
            searchViewModel.searchTopic(
                keyword, sourceType,
                offset + 1,
                offset + 20
            )
        }
    }

    /**
     * Tells the host about selections made inside this dialog; addTopic and unselectTopic never
     * call it.
     */
    interface TopicChangeListener {
        fun onTopicRemoved(topic: String)
        fun onTopicAdded(topic: String)
    }
}
