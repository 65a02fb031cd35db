/*
 * Binds each SyvaviaUser to a seat cell sized for six across. The cell shows graped and great
 * icons, plays an SVGA animation while singing or on great, and shows a placeholder avatar for an
 * empty seat (uid 0). Every state is set both ways on each bind because cells are recycled.
 */
package app.ralmenix

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SyvaviaSeatBinding
import image.ImageLoader
import image.ImageOptions
import hh.ViewUtils
import app.util.DimenUtils
import app.util.ViewBackgroundHelper
import hl.BindingHolder
import hl.RecordAdapter
import com.hou.ev.R
import com.quavovo.hsing.room.syvavia.bean.SyvaviaUser

class SyvaviaSeatAdapter : RecordAdapter<SyvaviaUser>(R.layout.syvavia_item_seat_view) {

    /** Hears a tap on a seat, with its user and position. */
    var onSeatClick: ((SyvaviaUser, Int) -> Unit)? = null

    override fun onConvert(item: SyvaviaUser, holder: BindingHolder, pos: Int) {
        super.onConvert(item, holder, pos)
        // pos is captured at bind time, so the tap reports the position this cell held when last
        // bound.
        holder.itemView.setOnClickListener { onSeatClick?.invoke(item, pos) }
        val bind = holder.binding as SyvaviaSeatBinding
        // 是否已抢唱
        if (item.hasGraped) {
            ViewUtils.show(bind.ivGraped)
        } else {
            ViewUtils.hide(bind.ivGraped)
        }
        // 是否已点亮灯泡
        if (item.hasGreat) {
            ViewUtils.show(bind.ivLampSmall)
        } else {
            // Stopping here clears an animation left from the seat this recycled cell last showed;
            // the singing branch below can still start one.
            bind.svgaView.stopAnimation()
            ViewUtils.hide(bind.ivLampSmall)
        }
        // 是否正在演唱
        if (item.isSinging) {
            // 开始演唱动效
            bind.svgaView.stopAnimation()
            // Singing takes precedence over great: its asset runs with setLoops(0), while a
            // great-only seat replays its asset with setLoops(1).
            bind.svgaView.setLoops(0)
            bind.svgaView.playAsset("baiguangbo.svga")
        } else {
            // 当前位上用户的点亮动画
            if (item.hasGreat) {
                bind.svgaView.stopAnimation()
                bind.svgaView.setLoops(1)
                bind.svgaView.playAsset("svga/syvavia/syvavia_great_seat.svga")
            }
        }
        if (item.uid == 0) {
            // 位上没人
            bind.ivAvatar.setImageResource(R.drawable.ic_syvavia_empty_seat)
            bind.ivAvatar.clearBorder()
            ViewUtils.hide(bind.tvNick)
            ViewUtils.hide(bind.tvSeat)
        } else {
            // 位上有人
            ImageLoader.getInstance().load(bind.ivAvatar, item.avatar, ImageOptions.DEFAULT)
            bind.ivAvatar.setBorder(1.0f, ViewUtils.getColor(R.color.pure_white_40))
            bind.tvSeat.text = "${pos + 1}"
            bind.tvNick.text = item.nick
            ViewUtils.show(bind.tvNick)
            ViewUtils.show(bind.tvSeat)
            ViewBackgroundHelper.DEFAULT
                .attach(bind.tvSeat)
                .setBorder(ViewUtils.getColor(R.color.pure_white_20), ViewUtils.dimen(360))
        }
        // 动态更新宽高
        bind.svgaView.layoutParams = (bind.svgaView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The width is a sixth of the screen minus 20dp, and the animation view is square. For
            // example, a 1080px screen where dp(20f) is 60px gives 1020 / 6 = 170px.
            width =  (DimenUtils.getScreenWidth() - DimenUtils.dp(20f)) / 6
            height = width
        }

        bind.seatContainer.layoutParams = (bind.seatContainer.layoutParams as RecyclerView.LayoutParams).apply {
            width =  (DimenUtils.getScreenWidth() - DimenUtils.dp(20f)) / 6
        }
    }
}
