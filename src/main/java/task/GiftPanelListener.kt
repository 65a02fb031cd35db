package task

import com.quavovo.hsing.model.TaskBean

/** Hears the user's consumption task; isShowFloat asks for the floating tip over the task. */
interface GiftPanelListener {
    fun onTaskUpdate(taskBean: TaskBean, isShowFloat: Boolean)
}
