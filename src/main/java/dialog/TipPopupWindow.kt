package dialog

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

/**
 * A full-screen popup window over an activity, the host of a tip (the room's leave tip is shown
 * as a web page over it).
 */
class TipPopupWindow(activity: Activity) : PopupWindow(
    FrameLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
)
