/*
 * Animates floating praise images that rise from a bottom corner of a container inside this view.
 * addPraise loads a bitmap on the IO dispatcher from a resource id, a File or a URL string and
 * wraps it in an ImageView. On every fifth own praise it uses a round image of the current user's
 * avatar instead. It measures the view and hands it to animateView. animateView runs an
 * AnimatorSet that combines a pop-in scale and fade from the shared keyframe holders with a
 * randomized Bezier path from buildMoveAnimator. The listener adds the view to the container when
 * the set starts and removes it when it ends, while otherCount rises and falls with praises from
 * others.
 */
package com.quavovo.hsing.room.live.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import android.animation.AnimatorListenerAdapter as SimpleAnimatorListener
import com.hou.ev.R
import com.quavovo.hsing.views.RoundImageView1
import databinding.ViewLivePraiseBinding
import image.ImageLoader
import image.ImageOptions
import JNI.pack.LiveRoomJNI
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import hh.ViewUtils
import app.util.ApiConfig
import util.BezierEvaluator

class LivePraiseView : ConstraintLayout {

    private val binding: ViewLivePraiseBinding
    private val scaleXHolder: PropertyValuesHolder
    private val scaleYHolder: PropertyValuesHolder
    private val alphaHolder: PropertyValuesHolder

    /**
     * Readable from outside but changed only here: addPraise increments it after starting an image
     * for someone else's praise, and the animation listener decrements it.
     */
    var otherCount = 0
        private set
    /**
     * Counts own praises only; addPraise bumps it before launching the coroutine, and its value
     * modulo 5 decides when the avatar is shown.
     */
    private var praiseCount = 0

    /**
     * The seed is fixed, so each instance draws the same sequence of control points and end
     * positions.
     */
    private val randomizer = Random(12)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewLivePraiseBinding.inflate(LayoutInflater.from(getContext()), this, true)
        clipChildren = false

        // Scale pops from 0 to 1.2 within the first 8% of the 2000 ms animator (160 ms), then
        // eases linearly down to 0.7 by the end.
        scaleXHolder = PropertyValuesHolder.ofKeyframe(
            "scaleX",
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.08f, 1.2f),
            Keyframe.ofFloat(1f, 0.7f)
        )
        scaleYHolder = PropertyValuesHolder.ofKeyframe(
            "scaleY",
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.08f, 1.2f),
            Keyframe.ofFloat(1f, 0.7f)
        )
        // Alpha falls linearly from fully opaque to fully transparent over the whole 2000 ms.
        alphaHolder = PropertyValuesHolder.ofKeyframe(
            "alpha",
            Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(1f, 0f)
        )
    }

    /**
     * Performs the same setup as the two-argument constructor, for inflation with a default style
     * attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, i: Int) : super(context, attrs, i) {
        binding = ViewLivePraiseBinding.inflate(LayoutInflater.from(getContext()), this, true)
        clipChildren = false

        scaleXHolder = PropertyValuesHolder.ofKeyframe(
            "scaleX",
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.08f, 1.2f),
            Keyframe.ofFloat(1f, 0.7f)
        )
        scaleYHolder = PropertyValuesHolder.ofKeyframe(
            "scaleY",
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.08f, 1.2f),
            Keyframe.ofFloat(1f, 0.7f)
        )
        alphaHolder = PropertyValuesHolder.ofKeyframe(
            "alpha",
            Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(1f, 0f)
        )
    }

    /**
     * Turns the evaluated curve point into the view's position. In RTL the half-width offset is
     * subtracted as well, since view x is always the left edge.
     */
    private fun updatePosition(view: View, valueAnimator: ValueAnimator) {
        val pointF = valueAnimator.animatedValue as PointF
        if (ApiConfig.isRtl()) {
            view.x = pointF.x - view.measuredWidth / 2f
        } else {
            view.x = pointF.x - view.measuredWidth / 2f
        }
        // The vertical offset also uses half the measured width, so for a square view the
        // evaluated point becomes its center.
        view.y = pointF.y - view.measuredWidth / 2f
    }

    /**
     * Runs the combined animation for an already measured view. The listener decides when the view
     * is in the container, adding it on start and removing it on cancel or end, and lowers
     * otherCount for praises from others.
     */
    private fun animateView(
        view: View,
        isSelfAnimation: Boolean,
        isAddAvatarToPraiseView: Boolean
    ) {
        val set = buildFadeScaleAnimator(view)
        set.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                Log.e("LivePraiseView", "onAnimationStart")
                // Avatars get a 30 dp square, matching the exact measure done in addPraise; other
                // images get 38 dp.
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                if (isAddAvatarToPraiseView) {
                    layoutParams.height = ViewUtils.dp2px(30)
                    layoutParams.width = ViewUtils.dp2px(30)
                } else {
                    layoutParams.height = ViewUtils.dp2px(38)
                    layoutParams.width = ViewUtils.dp2px(38)
                }


                val width = binding.praiseContainer.width
                val height = binding.praiseContainer.height
                val f: Float
                val x: Float
                if (ApiConfig.isRtl()) {
                    f = (width / 2).toFloat()
                    x = ViewUtils.dp2pxF(27 * 2)
                } else {
                    f = width.toFloat()
                    x = ViewUtils.dp2pxF(27)
                }
                // This is the same start point buildMoveAnimator uses, so the view sits at the
                // path's origin during the 160 ms before movement begins. For example, in LTR with
                // a width of 1080 px and 27 dp equal to 81 px, the center x is 999.
                val pointF = PointF(f - x, height - view.measuredHeight / 2f)
                view.x = pointF.x - view.measuredWidth / 2f
                view.y = pointF.y - view.measuredWidth / 2f
                binding.praiseContainer.addView(view, layoutParams)
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                binding.praiseContainer.removeView(view)
                Log.e("LivePraiseView", "onAnimationCancel")
                if (!isSelfAnimation) {
                    otherCount--
                }
            }

            // Removing the view here keeps finished images from piling up in the container.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.praiseContainer.removeView(view)
                Log.e("LivePraiseView", "onAnimationEnd")
                if (!isSelfAnimation) {
                    otherCount--
                }
            }
        })
        set.start()
    }

    /**
     * 构建一个放大-缩小-消失的动画
     */
    private fun buildFadeScaleAnimator(view: View): AnimatorSet {
        val fadeScaleAnimator =
            ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder, alphaHolder)
        // The move animator's 160 ms delay plus its 1840 ms duration ends at the same moment as
        // these 2000 ms.
        fadeScaleAnimator.duration = 2000
        fadeScaleAnimator.interpolator = LinearInterpolator()
        // With the pivot at bottom center, the image grows and shrinks from its bottom edge rather
        // than its middle.
        view.pivotX = view.measuredWidth / 2f
        view.pivotY = view.measuredHeight.toFloat()

        val set = AnimatorSet()
        val moveAnimator = buildMoveAnimator(view)
        set.playTogether(fadeScaleAnimator, moveAnimator)
        set.setTarget(view)
        return set
    }

    /**
     * 构建一个贝塞尔曲线路径的动画
     */
    private fun buildMoveAnimator(view: View): ValueAnimator {
        val width = binding.praiseContainer.width
        val height = binding.praiseContainer.height
        view.pivotX = view.measuredWidth / 2f
        view.pivotY = view.measuredHeight.toFloat()

        // nextInt needs a positive container size; addPraise returns early when the width or
        // height is 0.
        val randomWidth = randomizer.nextInt(width).toFloat()
        // If the first control x falls outside the middle half of the width, the second is drawn
        // from that middle half. For example, width 400 and randomWidth 350 (above 300) give
        // nextInt(200) + 100, in [100, 300). Otherwise it is drawn from the full width again.
        val randomWidth2 = if (randomWidth > width * 0.75f || randomWidth < width * 0.25f) {
            randomizer.nextInt(width / 2) + width * 0.25f
        } else {
            randomizer.nextInt(width).toFloat()
        }

        val f : Float ; val x : Float
        // In RTL the start is 54 dp left of the horizontal middle; in LTR it is 27 dp in from the
        // right edge.
        if (ApiConfig.isRtl()) {
            f = (width / 2).toFloat()
            x = ViewUtils.dp2pxF(27 * 2)
        } else {
            f = width.toFloat()
            x = ViewUtils.dp2pxF(27)
        }
        val start = PointF(f - x, height - view.measuredHeight / 2f)
        // The first control point lies in the upper half of the container and the second in the
        // lower half. The path ends at a random x on the top edge, where y is 0.
        val control0 = PointF(randomWidth, randomizer.nextInt(height / 2).toFloat())
        val control1 = PointF(
            randomWidth2, (randomizer.nextInt(height / 2) + height / 2).toFloat()
        )
        val end = PointF(randomizer.nextInt(width).toFloat(), 0f)

        // BezierEvaluator gets both control points and yields a PointF for each frame from start
        // to end, which updatePosition applies to the view.
        val valueAnimator =
            ValueAnimator.ofObject(BezierEvaluator(control0, control1), start, end)
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener { updatePosition(view, it) }
        valueAnimator.duration = 1840
        // The 160 ms delay lets the scale keyframe reach its 1.2 peak before the image starts
        // moving.
        valueAnimator.startDelay = 160
        return valueAnimator
    }

    /**
     * 动画入口函数
     */
    fun addPraise(scope: CoroutineScope, res: Any, isSelfAnimation: Boolean = true) {
        Log.e("LivePraiseView", "addPraise--$res")
        // The count is raised synchronously, before the coroutine runs, so the 5th, 10th and later
        // own calls pick the avatar.
        if (isSelfAnimation) {
            praiseCount++
        }
        scope.launch {
            val width = binding.praiseContainer.width
            val height = binding.praiseContainer.height
            // A container that has not been laid out has zero size, so the praise is dropped even
            // though praiseCount was already raised.
            if (width == 0 || height == 0) {
                return@launch
            }
            var picture: Any = res
            // 自己每点赞5次，飘出一次自己的头像
            val isAddAvatarToPraiseView : Boolean =
                (isSelfAnimation && praiseCount % 5 == 0)
            // If the user info lookup returns null, the original res is kept.
            if (isAddAvatarToPraiseView) {
                LiveRoomJNI.getUserInfo(LiveRoomJNI.getMyUid())?.let {
                    picture = it.avatar
                }
            }
            // The load is synchronous on the IO dispatcher, so the bitmap is ready once
            // withContext returns. Any picture type other than Int, File or String gives null, and
            // the ImageView is still animated with no image.
            val bitmap: Bitmap? = withContext(Dispatchers.IO) {
                when (picture) {
                    is Int -> {
                        return@withContext ImageLoader.getInstance().loadBitmap(
                            ImageOptions.Builder()
                                .resId(picture as Int)
                                .syncLoad(true)
                                .build()
                        )
                    }
                    is File -> {
                        return@withContext ImageLoader.getInstance().loadBitmap(
                            ImageOptions.Builder()
                                .file(picture as File)
                                .syncLoad(true)
                                .build()
                        )
                    }
                    is String -> {
                        return@withContext ImageLoader.getInstance().loadBitmap(
                            ImageOptions.Builder()
                                .url(picture as String)
                                .syncLoad(true)
                                .build()
                        )
                    }
                    else -> null
                }
            }
            Log.e("LivePraiseView", "bitmap=$bitmap")

            if (isAddAvatarToPraiseView) {
                val imageView = RoundImageView1(context)
                imageView.setBorder(1f, ViewUtils.getColor(R.color.pure_white))
                imageView.setImageBitmap(bitmap)
                // The avatar is measured at exactly 30 dp square first, because the pivots and
                // positions come from the measured size.
                val avatarSpec = View.MeasureSpec.makeMeasureSpec(ViewUtils.dp2px(30), View.MeasureSpec.EXACTLY)
                imageView.measure(avatarSpec, avatarSpec)
                animateView(imageView, isSelfAnimation,true)
            } else {
                val imageView = ImageView(context)
                imageView.setImageBitmap(bitmap)
                // A spec of 0 means UNSPECIFIED, so the ImageView measures to its bitmap's
                // intrinsic size.
                imageView.measure(0, 0)
                animateView(imageView, isSelfAnimation,false)
            }

            // Counted only after animateView has started the set.
            if (!isSelfAnimation) {
                otherCount++
            }
        }
    }
}
