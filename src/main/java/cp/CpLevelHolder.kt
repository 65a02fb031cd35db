package cp

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hou.ev.R
import com.quavovo.hsing.cp.models.CPInfo
import com.quavovo.hsing.views.WrapSVGAImageView
import image.ImageLoader
import image.ImageOptions

/**
 * The couple (CP) card of a user space, over the card's root view: both avatars, the house's text,
 * picture and animation, and the intimacy with the user looking at it.
 */
class CpLevelHolder(private val root: View) {
    private val leftAvatar: ImageView? = root.findViewById(R.id.iv_cp_left_avatar)
    private val rightAvatar: ImageView? = root.findViewById(R.id.iv_cp_right_avatar)
    private val infoText: TextView? = root.findViewById(R.id.tv_cp_info)
    private val intimacyText: TextView? = root.findViewById(R.id.tv_cp_intimacy)
    private val houseSvga: WrapSVGAImageView? = root.findViewById(R.id.svga_cp_house)
    private val houseBg: ImageView? = root.findViewById(R.id.iv_cp_bg)

    fun getRootView(): View = root

    fun setCardVisibility(visibility: Int) {
        root.visibility = visibility
    }

    fun setIntimacyVisibility(visibility: Int) {
        intimacyText?.visibility = visibility
    }

    /**
     * Shows the couple of info; without a couple (cp_id 0) the card hides. Once bound, onAction
     * runs (the page's refresh of the own card, which sets the card's tap). type 1 is the card on
     * another user's space, which also shows the intimacy text.
     */
    fun bind(info: CPInfo, type: Int, onAction: () -> Unit) {
        if (!info.isSelfHasCP) {
            setCardVisibility(View.GONE)
            return
        }
        setCardVisibility(View.VISIBLE)
        val base = info.baseInfo
        setLeftAvatar(base.left_avatar, false)
        setRightAvatar(base.right_avatar, false)
        setInfoText(base.houseBaseInfoString)
        setSvga(base.house.info_svga, true)
        setBackground(base.house.info_bg)
        if (type == 1) intimacyText?.text = getIntimacyText(info.exp)
        onAction()
    }

    /** circle false keeps the picture's own shape. */
    fun setLeftAvatar(url: String?, circle: Boolean) = loadAvatar(leftAvatar, url, circle)

    fun setRightAvatar(url: String?, circle: Boolean) = loadAvatar(rightAvatar, url, circle)

    fun setInfoText(text: String?) {
        infoText?.text = text ?: ""
    }

    /** autoPlay true plays the animation as soon as it is loaded. */
    fun setSvga(url: String?, autoPlay: Boolean) {
        val view = houseSvga ?: return
        view.setAutoPlay(autoPlay)
        view.loadUrl(url, 0)
    }

    fun setBackground(url: String?) {
        val view = houseBg ?: return
        if (url.isNullOrEmpty()) view.setImageDrawable(null) else ImageLoader.getInstance().load(view, url)
    }

    private fun loadAvatar(view: ImageView?, url: String?, circle: Boolean) {
        if (view == null) return
        val options = if (circle) ImageOptions.AVATAR else ImageOptions.DEFAULT
        ImageLoader.getInstance().display(view, url ?: "", options)
    }

    companion object {
        /** The intimacy as shown on the card, e.g. 1520 gives "1520". */
        @JvmStatic
        fun getIntimacyText(exp: Int): String = exp.toString()
    }
}
