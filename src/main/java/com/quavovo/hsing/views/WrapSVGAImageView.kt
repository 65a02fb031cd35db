package com.quavovo.hsing.views

import android.content.Context
import android.util.AttributeSet
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.coroutines.ResultCallback
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL

/**
 * An SVGA view that loads its animation from the app's assets or a URL, plays it at once or when
 * auto-play is on, and tells an end listener when a finite animation ends. loadImage shows a
 * plain image, or an animation for a .svga URL.
 */
open class WrapSVGAImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : SVGAImageView(context, attrs, defStyleAttr) {
    private var autoPlay = true
    private var animationEndListener: ResultCallback<Boolean>? = null
    private var stepToFirst = false

    init {
        super.setCallback(EndCallback(null))
    }

    override fun setCallback(callback: SVGACallback?) {
        super.setCallback(EndCallback(callback))
    }

    /** When on, a finished animation goes back to its first frame. */
    fun setStepToFirst(stepToFirst: Boolean) {
        this.stepToFirst = stepToFirst
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun setAnimationEndListener(listener: ResultCallback<Boolean>?) {
        animationEndListener = listener
    }

    /** Loads an asset; it plays when auto-play is on. */
    fun loadAsset(assetName: String) = decodeAsset(assetName, autoPlay, 0.0)

    /** Loads an asset and plays it. */
    fun playAsset(assetName: String) = decodeAsset(assetName, true, 0.0)

    /** Loads an asset and plays it from the given fraction (0..1) of its frames. */
    fun playAssetFrom(assetName: String, percentage: Double) = decodeAsset(assetName, true, percentage)

    /** Loads an animation from a URL; the placeholder shows until it is ready. */
    fun loadUrl(url: String?, placeholderRes: Int) {
        if (placeholderRes != 0) setImageResource(placeholderRes)
        decodeUrl(url, null)
    }

    /**
     * Shows the image at url: a .svga URL is played as an animation, any other is loaded as a
     * picture (round when circle is set). The callback hears whether it loaded.
     */
    @JvmOverloads
    fun loadImage(url: String?, placeholderRes: Int = 0, circle: Boolean = false, callback: ((Boolean) -> Unit)? = null) {
        if (placeholderRes != 0) setImageResource(placeholderRes)
        if (url.isNullOrEmpty()) {
            callback?.invoke(false)
            return
        }
        if (url.endsWith(".svga")) {
            decodeUrl(url, callback)
            return
        }
        var request = Glide.with(this).load(url)
        if (circle) request = request.transform(CircleCrop())
        if (placeholderRes != 0) request = request.placeholder(placeholderRes).error(placeholderRes)
        request = request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                callback?.invoke(false)
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                callback?.invoke(true)
                return false
            }
        })
        request.into(this)
    }

    /** Plays the speaking animation of a voice effect (svga/voice_effect_N.svga). */
    fun playVoiceEffect(voiceEffect: Int) = playAsset("svga/voice_effect_$voiceEffect.svga")

    fun stopPlay() = stopAnimation(true)

    private fun decodeUrl(url: String?, callback: ((Boolean) -> Unit)?) {
        if (url.isNullOrEmpty()) return
        val u = try {
            URL(url)
        } catch (e: MalformedURLException) {
            callback?.invoke(false)
            return
        }
        SVGAParser(context).decodeFromURL(u, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                post {
                    show(videoItem, autoPlay, 0.0)
                    callback?.invoke(true)
                }
            }

            override fun onError() {
                post { callback?.invoke(false) }
            }
        }, null)
    }

    private fun decodeAsset(assetName: String, play: Boolean, percentage: Double) {
        val input = try {
            context.assets.open(assetName)
        } catch (e: IOException) {
            return
        }
        SVGAParser(context).decodeFromInputStream(input, assetName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) = show(videoItem, play, percentage)

            override fun onError() {}
        }, true, null, null)
    }

    private fun show(videoItem: SVGAVideoEntity, play: Boolean, percentage: Double) {
        setImageDrawable(SVGADrawable(videoItem))
        if (!play) return
        if (percentage > 0) stepToFrame((videoItem.frames * percentage).toInt(), true) else startAnimation()
    }

    private inner class EndCallback(private val inner: SVGACallback?) : SVGACallback {
        override fun onPause() {
            inner?.onPause()
        }

        override fun onFinished() {
            if (stepToFirst) stepToFrame(0, false)
            inner?.onFinished()
            animationEndListener?.onResult(true)
        }

        override fun onRepeat() {
            inner?.onRepeat()
        }

        override fun onStep(frame: Int, percentage: Double) {
            inner?.onStep(frame, percentage)
        }
    }
}
