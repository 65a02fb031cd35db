/*
 * Lets the user edit one of three auto-reply texts (welcome, follow thanks or gift thanks),
 * selected by the KEY_CUSTOM_TYPE extra, which also sets the toolbar title and input hint. A
 * "done" view added to the toolbar saves the text. When the source type is 0, it posts the field
 * to the server through StageAssistViewModel inside a MainScope coroutine; otherwise it passes the
 * text directly to LiveRoomJNI.changeRoomInfo. On success, the text goes back to the caller under
 * KEY_CUSTOM_MSG with RESULT_OK and the activity finishes. onDestroy cancels the scope, which
 * stops any pending server save.
 */
package com.quavovo.hsing.room.live.ui

import JNI.pack.LiveRoomJNI
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import databinding.ActivityLiveAutoResponseBinding
import com.hou.ev.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.BasicActivity
import com.quavovo.hsing.views.ToastHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import live.viewmodel.StageAssistViewModel
import app.util.ToolbarHelper
import app.util.DimenUtils

class AutoResponseActivity: BasicActivity() {
    /**
     * Created on first use and scoped to this activity through ViewModelProvider.
     */
    val viewModel by lazy { this.run {
        ViewModelProvider(this).get(StageAssistViewModel::class.java)
    } }
    lateinit var binding: ActivityLiveAutoResponseBinding
    lateinit var tvSave: TextView
    var type: Int? = 0
    private var subType: Int? = 0
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_auto_response)
        // A missing extra falls back to TYPE_WELCOME; an unknown value keeps the welcome title and
        // hint set just below.
        type = intent?.getIntExtra(KEY_CUSTOM_TYPE, TYPE_WELCOME)
        // A value of 0 makes onSaveClick save through the server; any other value saves locally
        // through the JNI call.
        subType = intent?.getIntExtra(StageAssistActivity.KEY_SOURCE_TYPE, 0)
        var id = R.string.custom_welcome_msg
        var hint = R.string.custom_welcome_msg_hint
        when(type) {
            TYPE_WELCOME -> {
                id = R.string.custom_welcome_msg
                hint = R.string.custom_welcome_msg_hint
            }
            TYPE_FOLLOW -> {
                id = R.string.custom_focus_thx
                hint = R.string.custom_focus_thx_hint
            }
            TYPE_GIFT -> {
                id = R.string.custom_gift_thx
                hint = R.string.custom_gift_thx_hint
            }
        }
        ToolbarHelper.setupToolbar(toolbar, this, HSingApplication.getStringById(id), backClickListener)
        // Must run before the next lines touch tvSave, which is lateinit and assigned inside
        // initOptionMenu.
        initOptionMenu()
        binding.etContent.hint = HSingApplication.getStringById(hint)
        tvSave.isActivated = binding.etContent.text.toString().isNotEmpty()
        binding.tvCount.text = "0/30"
        binding.etContent.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 30; typing "hello" displays "5/30". The save
                // view is activated only while the text is non-empty.
                binding.tvCount.text = "${s.toString().length}/30"
                tvSave.isActivated = s.toString().isNotEmpty()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
    fun initOptionMenu() {
        // Inflated without a parent, so the layout params, with END gravity and a 15dp end margin,
        // are passed explicitly when it is added to the toolbar.
        tvSave = layoutInflater.inflate(R.layout.textview_option_save, null) as TextView
        val fmLp = Toolbar.LayoutParams(
            Toolbar.LayoutParams.WRAP_CONTENT,
            DimenUtils.dpToPx(22.5f)
        )
        fmLp.gravity = Gravity.END
        fmLp.marginEnd = (DimenUtils.dpToPx(15.0f))
        toolbar?.addView(tvSave, fmLp)
        tvSave.text = HSingApplication.getStringById(R.string.done)
        tvSave.setOnClickListener(this::onSaveClick)
    }
    @SensorsDataInstrumented
    private fun onSaveClick(view: View) {
        if (subType == 0) {/*网络请求 来自服务器*/
            scope.launch {
                // Holds only the key for the current type; for an unrecognized type the map is
                // sent empty. On this path the text is sent whatever its length, including empty.
                val p = HashMap<String, Any?>()
                when (type) {
                    TYPE_WELCOME -> p["welcome_join"] = binding.etContent.text.toString()
                    TYPE_FOLLOW -> p["follow_thanks"] = binding.etContent.text.toString()
                    TYPE_GIFT -> p["gift_thanks"] = binding.etContent.text.toString()
                }
                val result = viewModel.changeFieldControlInfo(p)
                // Success requires both a non-null response_data and its success flag. Otherwise
                // the server's message is shown if one exists; if not, nothing is shown and the
                // screen stays open.
                if (null != result?.response_data && result.response_data!!.success) {
                    val intent = Intent()
                    intent.putExtra(KEY_CUSTOM_MSG, binding.etContent.text.toString())
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    val msg = result?.response_status?.message ?: ""
                    if (msg.isNotEmpty()) {
                        ToastHelper.show(HSingApplication.getInstance(), msg)
                    }
                }
            }
        } else {
            // On the local path, empty text does nothing and the screen stays open.
            if (binding.etContent.text.toString().isNotEmpty()) {
                when (type) {
                    // Each branch puts the text in its own type's string slot with a 1 beside it;
                    // all other string slots get "" and all other numeric slots get -1.
                    TYPE_WELCOME -> LiveRoomJNI.changeRoomInfo(binding.etContent.text.toString(), 1,-1,"",-1,-1,"",-1,-1,-1)
                    TYPE_FOLLOW -> LiveRoomJNI.changeRoomInfo("",-1,-1,binding.etContent.text.toString(),1,-1,"",-1,-1,-1)
                    TYPE_GIFT -> LiveRoomJNI.changeRoomInfo("",-1,-1,"",-1,-1,binding.etContent.text.toString(),1,-1,-1)
                }

                val intent = Intent()
                intent.putExtra(KEY_CUSTOM_MSG, binding.etContent.text.toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        // On the server path this runs before the launched coroutine finishes, because launch
        // returns without waiting.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    companion object {
        /**
         * Values for the KEY_CUSTOM_TYPE extra; they choose the title, hint, server field and JNI
         * slot.
         */
        val TYPE_WELCOME = 0
        val TYPE_FOLLOW = 1
        val TYPE_GIFT = 2
        val KEY_CUSTOM_TYPE: String = "key_custom_type"
        val KEY_CUSTOM_MSG: String = "key_custom_msg"
        const val DEFAULT_CODE = 8
    }
}
