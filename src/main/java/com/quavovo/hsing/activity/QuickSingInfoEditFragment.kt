/*
 * Shows a full-screen dialog for editing a quick-sing recording before it is published. The user
 * can set the cover image, write a description with friend mentions, add topics and pick an
 * optional circle. All edits are read from and written to the activity-scoped QuickSingViewModel,
 * so they outlive this fragment. Setup in onActivityCreated runs in a fixed order: arguments, view
 * model, input limit, views, saved topics, then EventBus registration for cover-file events (108)
 * and circle events (10622). addTopicView and removeTopicView keep the topics list and the flexbox
 * children in the same order, and each re-saves the list to the view model.
 */
package com.quavovo.hsing.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.dialog.SearchTopicDialog
import com.quavovo.hsing.fragment.BasicFragment
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.ui.community.MentionFriendListActivity
import com.quavovo.hsing.ui.community.circle.bean.CircleInfo
import com.quavovo.hsing.ui.recorded.QuickSingViewModel
import com.quavovo.hsing.utils.FileUtil
import com.quavovo.hsing.views.TopicView
import com.quavovo.hsing.views.ToastHelper
import databinding.QuickSingInfoEditBinding
import app.event.EventBus
import app.util.ToolbarHelper
import app.util.NavUIHelper
import app.util.Analytics
import app.util.KeyboardUtils
import app.util.UserManager
import app.util.StatusBarUtils
import app.util.ImagePicker
import app.util.StringFormatter
import app.util.ViewBackgroundHelper
import app.util.DimenUtils
import app.util.PreferenceHelper
import util.InputLimiter
import util.BitmapUtil
import hh.ViewUtils
import image.ImageLoader
import image.ImageOptions
import image.ImageLoadListener
import compress.ImageCompressor
import java.io.File
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import input.InputBackCallback
import input.InputWatcher
import input.ResultHolder
import com.hou.ev.R

class QuickSingInfoEditFragment : BasicFragment(), View.OnClickListener, EventBus.EventListener,
    SearchTopicDialog.TopicChangeListener, TopicView.TopicViewListener {
    private lateinit var binding: QuickSingInfoEditBinding

    private lateinit var viewModel: QuickSingViewModel

    /**
     * Read from the "type" argument. 1 gives a 96:69 cover and a 540x960 image picker; any other
     * value gives a square 480 picker.
     */
    private var type = 0

    private var topicDialog: SearchTopicDialog? = null

    private var circleInfo: CircleInfo? = null
    /**
     * Loaded from preferences in restoreTopics. When true, opening the topic dialog passes it the
     * song's musicId as its source type.
     */
    private var fromTopicAccompanies = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // topics is an instance field and restoreTopics re-adds saved topics from the view model,
        // so entries left by an earlier call on this instance are dropped first.
        topics.clear()
        type = requireArguments().getInt("type")
        // Scoped to the activity, so this fragment shares state with whatever else in that
        // activity gets the same view model.
        viewModel = ViewModelProvider(requireActivity()).get(QuickSingViewModel::class.java)
        limitInputLength()
        initViews()
        restoreTopics()
        // Registers only after initViews, because onEvent writes to binding views and
        // updateCircleView.
        EventBus.getDefault().register(this, 108, 10622)
    }

    private fun limitInputLength() {
        InputLimiter(binding.etDes).apply(5, 12)
    }

    /**
     * Returns at once on null. Otherwise the bitmap is written to head_temp.jpg, then compressed
     * into the cover file named coverName().jpg, and the result is displayed. Only the compress
     * step moves to the IO dispatcher; saveBitmap runs in lifecycleScope's default context.
     */
    private fun initHeadImg(b: Bitmap?) {
        if (b == null) return
        lifecycleScope.launch {
            val temp = BitmapUtil.saveBitmap(FileUtil.converPath() + "/head_temp.jpg", b)
            val compress = withContext(Dispatchers.IO) {
                ImageCompressor.Builder().maxPixels(1166400)
                    .fileName("${viewModel.coverName()}.jpg")
                    .outputDir(FileUtil.converPath())
                    .build()
                    .compress(HSingApplication.getContext(), File(temp))
            }
            // If compression returns null, nothing is displayed and ivHead keeps whatever it
            // showed before.
            compress?.let {
                ImageLoader.getInstance()
                    .display(
                        binding.ivHead,
                        ImageOptions.Builder().scaleType(ImageView.ScaleType.CENTER_CROP).skipCache(true).file(it)
                            .build()
                    )
            }
        }
    }

    private fun initViews() {
        val toolbar = binding.toolbarLayout.findViewById<Toolbar>(R.id.real_tool_bar)
        toolbar.setPadding(0, StatusBarUtils.getStatusBarHeight(requireActivity()), 0, 0)
        ToolbarHelper.setupWithIconAndStyle(
            toolbar,
            requireActivity(),
            ViewUtils.getString(R.string.quick_sing_edit),
            ResourcesCompat.getDrawable(resources, R.drawable.selector_ab_back_btn, null),
            ::onBackClick,
            0
        )

        // @ 朋友
        ViewBackgroundHelper.of(binding.tvAtFriend).solid(HSingApplication.getResColor(R.color.color_f4f4f4), DimenUtils.dp2px(12f))
        binding.tvAtFriend.setOnClickListener(::onMentionClick)

        if (type == 1) {
            // With "h,96:69" the constraint layout derives the height from the width, so a
            // 960-wide view becomes 690 tall.
            val lp = binding.ivBg.layoutParams as ConstraintLayout.LayoutParams
            lp.dimensionRatio = "h,96:69"
            binding.ivBg.layoutParams = lp
        }

        // A cover from an earlier edit is reused if present. Otherwise a placeholder is shown
        // while the user's avatar loads, and initHeadImg compresses the avatar into this same
        // path, so later opens find the file.
        val headImg = FileUtil.converPath() + "/" + viewModel.coverName() + ".jpg"
        val file = File(headImg)
        if (file.exists()) {
            ImageLoader.getInstance().display(
                binding.ivHead,
                ImageOptions.Builder().scaleType(ImageView.ScaleType.CENTER_CROP).file(file).build()
            )
        } else {
            binding.ivHead.setImageResource(R.drawable.default_bg_publish)
            val user = UserManager.getInstance().getUserInfo()
            val options = ImageOptions.Builder().url(user.headImg).build()
            ImageLoader.getInstance().load(options, object : ImageLoadListener {
                override fun onLoaded(bitmap: Bitmap, url: String) {
                    initHeadImg(bitmap)
                }
            })
        }
        // Picks between two hint formats: one with the song name only, and one that also includes
        // the formatted extra description.
        if (viewModel.useDesc2Hint()) {
            val hint = String.format(
                ViewUtils.getString(R.string.quick_sing_desc2_s),
                viewModel.song()!!.songName,
                viewModel.formatDescExtra(viewModel.descExtra())
            )
            binding.etDes.hint = hint
        } else {
            val hint = String.format(
                ViewUtils.getString(R.string.quick_sing_desc_s),
                viewModel.song()!!.songName
            )
            binding.etDes.hint = hint
        }
        binding.setClickHandler(this)
        // song() must be non-null by this point; each !! here throws otherwise.
        binding.tvSongName.text = viewModel.song()!!.songName
        binding.tvSinger.text = String.format(
            Locale.US,
            ViewUtils.getString(R.string.singer_s),
            UserManager.getInstance().getUserInfo().nick
        )
        binding.tvOrgSinger.text = String.format(
            Locale.US,
            ViewUtils.getString(R.string.orgsinger_s),
            viewModel.song()!!.singer
        )

        // Attached before the setText below, so restoring the saved description also runs
        // onDescriptionChanged, which sets the counter and writes the text back to the view model.
        binding.etDes.addTextChangedListener(object : InputWatcher(binding.etDes) {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let { onDescriptionChanged(it) }
            }
        })
        ViewBackgroundHelper.of(binding.etDesCl).solid(HSingApplication.getResColor(R.color.pure_white), DimenUtils.dip2px(6f))
        binding.etDes.setText(viewModel.description() ?: "")

        // Here canPublish only decides whether the confirm button gets the gradient or the grey
        // background.
        if (requireArguments().getBoolean("canPublish")) {
            ViewBackgroundHelper.of(binding.confirm).gradient(
                intArrayOf(
                    ViewUtils.getColor(R.color.zhuti_jianbian_start),
                    ViewUtils.getColor(R.color.zhuti_jianbian_end)
                ), GradientDrawable.Orientation.LEFT_RIGHT,
                0, ViewUtils.dp(19), 0, 0
            )
        } else {
            ViewBackgroundHelper.of(binding.confirm).solid(ViewUtils.getColor(R.color.color_dedede), ViewUtils.dp(19))
        }
        ViewBackgroundHelper.of(binding.tvAddTopic).solid(ViewUtils.getColor(R.color.color_f4f4f4), ViewUtils.dp(12))
        binding.clearCircle.setOnClickListener(::onClearCircleClickWithoutPost)
        binding.selectCircle.setOnClickListener(::onSelectCircleClick)
        // updateCircleView also sets clearCircle's listener again, to onClearCircleClick.
        updateCircleView()
    }

    private fun restoreTopics() {
        val topics = viewModel.savedTopics()
        if (!topics.isNullOrEmpty()) {
            // Topics are stored as "#a#b". For example, "#pop#rock" splits into "", "pop", "rock";
            // the empty piece is dropped and two topic views are added.
            topics.split("#").filter { it.length > 0 }.forEach { addTopicView(it) }
        }
        val topic =
            PreferenceHelper.getInstance().getString("key_topic_current", "")
        fromTopicAccompanies = PreferenceHelper.getInstance().getBoolean("key_from_topicaccompanies", false)
        if (!topic.isNullOrEmpty()) {
            val first = PreferenceHelper.getInstance().getLong("key_topic_time", 0L)
            val second = System.currentTimeMillis() - first
            // The preference topic is added only if its timestamp is set and under 3,600,000 ms
            // old. For example, a topic saved 30 minutes ago gives 1,800,000 and is added.
            // onTopicAdded skips it if it is already present.
            if (first != 0L && second < 3600000L) {
                onTopicAdded(topic)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = QuickSingInfoEditBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The state-loss variant lets the dismiss go through even after state has been saved.
        topicDialog?.dismissAllowingStateLoss()
        topicDialog = null
        binding.unbind()
        // Paired with the register call in onActivityCreated, so events stop reaching a fragment
        // whose binding is unbound.
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // This assumes the fragment is shown as a dialog, whose window then fills the screen.
        StatusBarUtils.setStatusBarMode(dialog!!.window, true)
        // Set after super.onStart, when the dialog window exists, so the window fills both
        // dimensions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    @SensorsDataInstrumented
    private fun onBackClick(v: View?) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onMentionClick(view: View) {
        val intent = Intent(requireContext(), MentionFriendListActivity::class.java)
        intent.action = "action_mention_friend_list"
        mentionLauncher.launch(intent)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Passed to parseMention for every mention span inserted into the description.
     */
    private val backCallback = InputBackCallback(true)
    /**
     * Registered as a field initializer, so it happens at construction, before the fragment
     * reaches STARTED, as the Activity Result API requires.
     */
    private val mentionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onMentionResult(result)
        }

    private fun onMentionResult(result: ActivityResult) {
        // A result without data inserts nothing.
        val data = result.data
        if (data != null) {
            val userInfo = data.getSerializableExtra("mention_friend") as UserInfo
            val mention = ResultHolder.getMentionUids(binding.etDes.text)
            // Each friend can be mentioned at most once. The uids are read from the mention spans
            // already in the description.
            if (mention.contains(userInfo.uid)) {
                ToastHelper.show(
                    requireContext(),
                    HSingApplication.getResString(R.string.already_mention_this_friend)
                )
                return
            }

            // The trailing space sits inside the mention tag, so it becomes part of the parsed
            // span. The span is inserted at the cursor position.
            val text = "<html><mention uid=${userInfo.uid}>@${userInfo.nick} </mention></html>"
            val start = binding.etDes.selectionStart
            binding.etDes.editableText.insert(start, ResultHolder.parseMention(text, backCallback))
        }
    }

    private fun onDescriptionChanged(s: CharSequence) {
        val str = s.toString()
        // The view model stores the HTML form from toHtmlText rather than the plain string, so
        // mention spans can be rebuilt from it.
        val string = ResultHolder.toHtmlText(binding.etDes.text)
        viewModel.updateDescription(string)
        val length = StringFormatter.countChars(str)
        // The display shows countChars halved against 400, and turns red past 800. For example, a
        // count of 802 shows "401/400" in red, while 800 shows "400/400" in the default colour.
        binding.tvCount.setText((length / 2).toString() + "/400")
        if (length > 800) {
            binding.tvCount.setTextColor(HSingApplication.getResColor(R.color.font_red))
        } else {
            binding.tvCount.setTextColor(-0x555556)
        }
    }

    override fun onEvent(event: EventBus.EventMessage) {
        if (isDetached) return
        // A non-null, existing file is compressed into the cover path and displayed the same way
        // initHeadImg does it. Any other file is ignored.
        if (event.what == 108) {
            val file = event.data as File?
            if (file != null && file.exists()) {
                lifecycleScope.launch {
                    val compress = withContext(Dispatchers.IO) {
                        ImageCompressor.Builder()
                            .maxPixels(1166400)
                            .fileName("${viewModel.coverName()}.jpg")
                            .outputDir(FileUtil.converPath())
                            .build()
                            .compress(HSingApplication.getContext(), file)
                    }
                    compress?.let {
                        ImageLoader.getInstance().display(
                            binding.ivHead,
                            ImageOptions.Builder().scaleType(ImageView.ScaleType.CENTER_CROP).skipCache(true).file(it)
                                .build()
                        )
                    }
                }
            }
        }
        if (event.what == 10622) {
            // A null payload clears the circle, and updateCircleView then shows the empty view.
            val circle = event.data as CircleInfo?
            circleInfo = circle
            updateCircleView()
        }
    }

    /**
     * Kept in the same order as the TopicView children of flexbox; updateTopicsText serializes it
     * for the view model.
     */
    private val topics = ArrayList<String>()

    private fun addTopicView(topic: String) {
        val view = TopicView(requireActivity())
        view.topic = topic
        view.setCallback(this)
        binding.flexbox.addView(view)
        topics.add(topic)
        // The add-topic button is hidden once three or more topics are shown. Topics added through
        // restoreTopics or the dialog still go through here and are not capped.
        if (topics.size >= 3) {
            ViewUtils.hide(binding.tvAddTopic)
        }
        updateTopicsText()
    }

    private fun removeTopicView(topic: String) {
        topics.remove(topic)
        // Every flexbox child is cast to TopicView. Only the first view with a matching topic is
        // released and removed.
        for (childView in binding.flexbox.children) {
            val view = childView as TopicView
            if (view.topic != topic) continue
            view.release()
            binding.flexbox.removeView(childView)
            break
        }
        if (topics.size < 3) {
            ViewUtils.show(binding.tvAddTopic)
        }
        updateTopicsText()
    }

    private fun updateCircleView() {
        binding.clearCircle.setOnClickListener(::onClearCircleClick)
        // Only a non-null circle is posted from here. Clearing posts null in onClearCircleClick
        // itself, while onClearCircleClickWithoutPost leaves the live data unchanged.
        if (circleInfo != null) {
            viewModel.circleLiveData().postValue(circleInfo)
            binding.circleEmptyView.visibility = View.GONE
            binding.circleInfoView.visibility = View.VISIBLE
            binding.circleName.text = circleInfo?.name
        } else {
            binding.circleEmptyView.visibility = View.VISIBLE
            binding.circleInfoView.visibility = View.GONE
        }
    }

    /**
     * Empty topics are skipped. For example, ["pop", "rock"] becomes "#pop#rock", the form
     * restoreTopics splits back apart.
     */
    private fun updateTopicsText() {
        val sb = StringBuilder()
        for (topic in topics) {
            if (!TextUtils.isEmpty(topic)) {
                sb.append("#").append(topic)
            }
        }
        viewModel.saveTopics(sb.toString())
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (v === binding.tvAddTopic) {
            Analytics.track("click_chorusReleasePage_addTopic", null)
            // One dialog instance is reused. Each open re-adds every current topic and the
            // listener before showing it.
            if (topicDialog == null) {
                topicDialog = SearchTopicDialog()
            }
            if (viewModel.song() != null && fromTopicAccompanies) {
                topicDialog?.setSourceType(viewModel.song()?.musicId ?: 0)
            }
            for (s in topics) {
                topicDialog?.addTopic(s)
            }
            topicDialog?.setListener(this)
            topicDialog?.show(requireActivity().supportFragmentManager.beginTransaction(), "SearchTopicDialog")
        } else if (v === binding.confirm) {
            // Publishing is signalled only by setting publishAction on the shared view model to 1.
            viewModel.publishAction().value = 1
        } else if (v === binding.ivClose || v === binding.ivHead) {
            // Both pickers are given coverName().jpg as the file name, the same name the
            // compression steps write to.
            if (type == 1) {
                ImagePicker.chooseImage(
                    requireActivity(),
                    "${viewModel.coverName()}.jpg",
                    540,
                    960
                )
            } else {
                ImagePicker.chooseSquareImage(
                    requireActivity(),
                    "${viewModel.coverName()}.jpg",
                    480
                )
            }
        }
        // Runs for every click, including views that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onClearCircleClick(v: View) {
        // Clears the circle and also posts null to the view model's circle live data.
        circleInfo = null
        viewModel.circleLiveData().postValue(null)
        updateCircleView()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onClearCircleClickWithoutPost(v: View?) {
        circleInfo = null
        updateCircleView()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onSelectCircleClick(v: View) {
        // Only opens the circle list with purpose 1; this method sets no circle itself.
        NavUIHelper.openCirclesByPurpose(1)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the fragment pauses, for example when the picker or mention
        // list opens.
        KeyboardUtils.hideKeyboard(binding.etDes)
    }

    override fun onTopicAdded(topic: String) {
        // Duplicate topics are ignored, so the same text never appears twice in topics or flexbox.
        if (!topics.contains(topic)) {
            addTopicView(topic)
        }
    }

    override fun onTopicSelected(topicView: TopicView, enabled: Boolean) {
    }

    override fun onTopicCancel() {
    }

    override fun onTopicDelete(clv: TopicView) {
        KeyboardUtils.hideKeyboard(clv)
        val topic = clv.topic
        removeTopicView(topic)
        // Also unselects the topic in the dialog, if one exists, so the dialog stays in step with
        // the removed chip.
        topicDialog?.unselectTopic(clv.topic)
    }

    override fun onTopicRemoved(topic: String) {
        // The contains check makes this a no-op for topics already removed, for example by
        // onTopicDelete. Otherwise topicDialog must be set, since the !! throws when it is null.
        if (topics.contains(topic)) {
            removeTopicView(topic)
            topicDialog!!.unselectTopic(topic)
        }
    }

    companion object {
        /**
         * onActivityCreated reads both keys back. "type" is read with getInt, so a missing key
         * gives 0.
         */
        fun newInstance(type: Int, canPublish: Boolean): QuickSingInfoEditFragment {
            val fragment = QuickSingInfoEditFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putBoolean("canPublish", canPublish)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied in onCreate, before the dialog is built, so Dialog_FullScreen takes
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
    }
}
