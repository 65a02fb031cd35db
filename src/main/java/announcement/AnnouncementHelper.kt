/*
 * Writes the text of a live room's full-screen announcement into the caller's
 * SpannableStringBuilder and sets up the views around it, with one builder per kind of message.
 * Each builder first sets the text's start margin through reserveStart. It then appends either raw
 * content or a string resource filled by appendFormat, and shows or hides pictures through
 * showImage. The builder, the layout params and the views are the caller's and are changed in
 * place. When a builder takes a listener, the caller reads the finished text from onContentReady,
 * which may arrive later, from the image loader.
 */
package announcement

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.LayoutAnnouncementBinding
import app.util.DimenUtils
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.TreasureResult
import com.quavovo.hsing.room.live.bean.LiveMsgItem
import image.ImageLoadCallback
import image.ImageLoader
import image.ImageOptions

/**
 * Builds the text of the live room's full-screen announcement for each kind of message: the
 * names and gift in gold, the message's picture in the announcement's icon. The builders of a
 * gift notice and a nobility upgrade put a picture into the text, so they hand the text to their
 * listener once the picture has loaded (or failed to).
 */
object AnnouncementHelper {

    /** Names longer than this are cut and end with an ellipsis. */
    private const val MAX_NICK = 10

    /**
     * Receives the finished text: it is the same builder the caller passed in, not a copy.
     */
    interface OnContentReadyListener {
        fun onContentReady(ssb: SpannableStringBuilder)
    }

    /** Example: "abcdefghijkl" gives "abcdefghij…"; null gives "". */
    @JvmStatic
    fun formatNick(name: String?): String {
        if (name == null) return ""
        return if (name.length > MAX_NICK) name.substring(0, MAX_NICK) + "…" else name
    }

    fun buildTreasure(builder: SpannableStringBuilder, params: ConstraintLayout.LayoutParams, obj: Any?,
                      icon: ImageView, container: ConstraintLayout) {
        reserveStart(params, 0)
        // Anything but a TreasureResult leaves the text empty and the icon as it was, with the
        // margin already set to 0.
        val result = obj as? TreasureResult ?: return
        // Passing null for gold leaves the whole text uncoloured.
        appendFormat(builder, R.string.announce_treasure, null, formatNick(result.nick), result.gift_name ?: "", result.gift_num)
        showImage(icon, result.gift_icon)
    }

    fun buildBossNotice(builder: SpannableStringBuilder, params: ConstraintLayout.LayoutParams, content: String?,
                        bossComeBlack: Boolean, bossCover: String?, container: ConstraintLayout) {
        reserveStart(params, 0)
        // The content is used as sent, with no names cut or coloured.
        builder.append(content ?: "")
    }

    fun buildBossEscape(builder: SpannableStringBuilder, params: ConstraintLayout.LayoutParams, content: String?,
                        isBossWin: Boolean, container: ConstraintLayout) {
        reserveStart(params, 0)
        builder.append(content ?: "")
    }

    fun buildBossCoin(builder: SpannableStringBuilder, params: ConstraintLayout.LayoutParams, content: String?,
                      avatar: String?, giftUrl: String?, container: ConstraintLayout, binding: LayoutAnnouncementBinding) {
        reserveStart(params, 0)
        builder.append(content ?: "")
        // Each view hides itself when its URL is missing, so a message may show the avatar, the
        // gift, both or neither.
        showImage(binding.ivFullAnnounce, avatar)
        showImage(binding.ivGiftLogo, giftUrl)
    }

    fun buildBossRank(builder: SpannableStringBuilder, params: ConstraintLayout.LayoutParams, content: String?,
                      avatar: String?, container: ConstraintLayout, binding: LayoutAnnouncementBinding) {
        reserveStart(params, 0)
        builder.append(content ?: "")
        showImage(binding.ivFullAnnounce, avatar)
    }

    fun buildActiveBigAward(builder: SpannableStringBuilder, item: LiveMsgItem, params: ConstraintLayout.LayoutParams,
                            gold: ForegroundColorSpan, binding: LayoutAnnouncementBinding) {
        reserveStart(params, 0)
        appendFormat(builder, R.string.announce_big_award, gold, nickOf(item), item.giftName ?: "")
        showImage(binding.ivGiftLogo, item.giftUrl)
    }

    fun buildDailyRecharge(builder: SpannableStringBuilder, item: LiveMsgItem, params: ConstraintLayout.LayoutParams,
                           gold: ForegroundColorSpan, binding: LayoutAnnouncementBinding) {
        reserveStart(params, 0)
        // Only the name is gold; the content follows after a space, uncoloured, and a missing name
        // leaves the text starting with that space.
        appendGold(builder, nickOf(item), gold)
        builder.append(" ").append(item.content ?: "")
    }

    fun buildWelcomeNovice(builder: SpannableStringBuilder, item: LiveMsgItem, params: ConstraintLayout.LayoutParams,
                           gold: ForegroundColorSpan, binding: LayoutAnnouncementBinding) {
        reserveStart(params, 0)
        appendFormat(builder, R.string.announce_welcome_novice, gold, nickOf(item))
    }

    fun buildNoviceFirstGift(builder: SpannableStringBuilder, item: LiveMsgItem, params: ConstraintLayout.LayoutParams,
                             gold: ForegroundColorSpan, binding: LayoutAnnouncementBinding) {
        reserveStart(params, 0)
        appendFormat(builder, R.string.announce_novice_first_gift, gold, nickOf(item), item.giftName ?: "")
        showImage(binding.ivGiftLogo, item.giftUrl)
    }

    /** The coupon card shows beside the text. */
    fun buildPrivateCoupon(builder: SpannableStringBuilder, params: ConstraintLayout.LayoutParams, card: View,
                           coinNum: Int, sendType: Int, obj: Any?, container: ConstraintLayout, nick: String) {
        // The card's width is kept clear at the start and the card is shown; nothing in this
        // object hides it again.
        reserveStart(params, 108)
        card.visibility = View.VISIBLE
        // No gold span is passed, so the nick stays uncoloured.
        appendFormat(builder, R.string.announce_private_coupon, null, nick, coinNum)
    }

    fun buildGiftAnchor(builder: SpannableStringBuilder, params: ConstraintLayout.LayoutParams, gold: ForegroundColorSpan,
                        giftName: String?, coinNum: Int, nick: String, icon: ImageView, container: ConstraintLayout) {
        reserveStart(params, 38)
        appendFormat(builder, R.string.announce_gift_anchor, gold, nick, giftName ?: "", coinNum)
    }

    fun buildAccumulationGift(context: Context, builder: SpannableStringBuilder, params: ConstraintLayout.LayoutParams,
                              gold: ForegroundColorSpan, nick: String, coinNum: Int, giftName: String?, giftNum: Int,
                              giftUrl: String?, icon: ImageView, container: ConstraintLayout) {
        reserveStart(params, 92)
        // The nick and gift name are coloured, while giftNum and coinNum are Ints, which
        // appendFormat leaves plain; a missing gift name becomes empty and is also left plain.
        appendFormat(builder, R.string.announce_accumulation_gift, gold, nick, giftName ?: "", giftNum, coinNum)
        showImage(icon, giftUrl)
    }

    fun buildGiftPkRight(context: Context, builder: SpannableStringBuilder, params: ConstraintLayout.LayoutParams,
                         gold: ForegroundColorSpan, nick: String, coinNum: Int, giftId: Int, icon: ImageView,
                         container: ConstraintLayout) {
        reserveStart(params, 92)
        appendFormat(builder, R.string.announce_gift_pk_right, gold, nick, coinNum)
    }

    fun buildRoomCoupon(context: Context, builder: SpannableStringBuilder, params: ConstraintLayout.LayoutParams,
                        content: String?, preview: String?, icon: ImageView, container: ConstraintLayout) {
        reserveStart(params, 0)
        builder.append(content ?: "")
        showImage(icon, preview)
    }

    /** The text ends with the new member's avatar; the listener gets it once the avatar is in. */
    fun buildNobleUpgrade(context: Context, builder: SpannableStringBuilder, params: ConstraintLayout.LayoutParams,
                          gold: ForegroundColorSpan, nick: String?, nobility: Int?, avatar: String?, icon: ImageView,
                          container: ConstraintLayout, listener: OnContentReadyListener) {
        reserveStart(params, 0)
        // A missing nobility is filled in as 0.
        appendFormat(builder, R.string.announce_noble_upgrade, gold, formatNick(nick), nobility ?: 0)
        appendPictureThen(builder, avatar, icon, listener)
    }

    fun buildSpeakFull(builder: SpannableStringBuilder, params: ConstraintLayout.LayoutParams, content: String?,
                       icon: ImageView, container: ConstraintLayout) {
        reserveStart(params, 72)
        // Unlike the others, this text also stops 72dp short of the end.
        params.marginEnd = DimenUtils.dp2px(72f)
        builder.append(content ?: "")
    }

    /** The text ends with the gift's picture; the listener gets it once the picture is in. */
    fun buildGiftNotice(builder: SpannableStringBuilder, params: ConstraintLayout.LayoutParams, gold: ForegroundColorSpan,
                        notice: LiveMsgItem.GiftNotice?, icon: ImageView, container: ConstraintLayout,
                        listener: OnContentReadyListener) {
        reserveStart(params, 0)
        // Without a notice the text stays empty. appendPictureThen still runs, and with no URL it
        // hands the builder straight to the listener.
        if (notice != null) {
            appendFormat(builder, R.string.announce_gift_notice, gold, formatNick(notice.nick), formatNick(notice.to_nick),
                notice.gift_name ?: "", notice.gift_num)
        }
        appendPictureThen(builder, notice?.gift_icon, icon, listener)
    }

    /**
     * The text starts after the message's leading picture or card: dp wide, 0 for none. This is the
     * width the scroll leaves out (LiveFullScaleAnnouncementView.computeScrollRatio).
     */
    private fun reserveStart(params: ConstraintLayout.LayoutParams, dp: Int) {
        params.marginStart = DimenUtils.dp2px(dp.toFloat())
    }

    /**
     * Prefers the sender's nick from fromUser and falls back to userName when fromUser or its nick
     * is null; if both are absent the result is an empty string.
     */
    private fun nickOf(item: LiveMsgItem): String = formatNick(item.fromUser?.nick ?: item.userName)

    private fun appendGold(builder: SpannableStringBuilder, text: String, gold: ForegroundColorSpan) {
        // wrap gives a fresh span each time: one span object can mark only one range of a Spanned,
        // and setting it again would move it away from the earlier text.
        builder.append(text, CharacterStyle.wrap(gold), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Appends the string resource filled with args; with gold given, every string arg is shown in
     * gold. Example: "%1$s sent %2$s" with ("Ann", "Rose") gives "Ann sent Rose", both names gold.
     */
    private fun appendFormat(builder: SpannableStringBuilder, resId: Int, gold: ForegroundColorSpan?, vararg args: Any) {
        // Spans are placed relative to this, since the builder may already hold text from earlier
        // appends.
        val start = builder.length
        builder.append(HSingApplication.getInstance().getString(resId, *args))
        if (gold == null) return
        for ((i, arg) in args.withIndex()) {
            // Numbers and empty strings are skipped; an empty string would only give a zero-length
            // span.
            if (arg !is String || arg.isEmpty()) continue
            // Formats again with only this arg swapped for a NUL character, working on a copy so
            // args stays intact; the NUL lands where the arg starts, and only its first use is
            // found. Trace for "%1$s sent %2$s" with ("Ann", "Rose"): at i=1 the string is "Ann
            // sent " then NUL, the index is 9, and Rose is coloured from start+9 to start+13.
            val pos = HSingApplication.getInstance().getString(resId, *arrayOf<Any>(*args).also { it[i] = "\u0000" }).indexOf('\u0000')
            val at = if (pos < 0) -1 else start + pos
            // A resource that doesn't use this arg has no NUL, so the arg is left uncoloured.
            if (at < 0) continue
            builder.setSpan(CharacterStyle.wrap(gold), at, at + arg.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun showImage(view: ImageView, url: String?) {
        // A null or empty URL hides the view rather than leaving an older picture showing in it.
        if (url.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        ImageLoader.getInstance().load(view, url)
    }

    /**
     * Loads the picture, puts it at the end of the text at the text's height and hands the text to
     * the listener; without a picture, or when it fails to load, the text goes as it is.
     */
    private fun appendPictureThen(builder: SpannableStringBuilder, url: String?, icon: ImageView,
                                  listener: OnContentReadyListener) {
        // The picture goes into the text rather than into the icon view, so the icon is hidden in
        // every case.
        icon.visibility = View.GONE
        if (url.isNullOrEmpty()) {
            listener.onContentReady(builder)
            return
        }
        ImageLoader.getInstance().load(ImageOptions.Builder().url(url).build(), object : ImageLoadCallback.Callback {
            override fun onStart(path: String) {}

            override fun onLoaded(bitmap: Bitmap, path: String) {
                // ImageSpan sizes itself by the drawable's bounds, so they are set to a 20dp
                // square; without bounds the picture would take no room.
                val size = DimenUtils.dp2px(20f)
                val drawable = BitmapDrawable(icon.resources, bitmap)
                drawable.setBounds(0, 0, size, size)
                val start = builder.length
                // A space serves as the character the ImageSpan draws over.
                builder.append(" ")
                builder.setSpan(ImageSpan(drawable), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                listener.onContentReady(builder)
            }

            override fun onError(path: String) {
                // A failed load still hands over the text, without the picture, so the
                // announcement is not held back.
                listener.onContentReady(builder)
            }
        })
    }
}
