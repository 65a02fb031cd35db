/*
 * Draws the singing-score overlay on top of the parent score view: good/great/perfect labels, a
 * combo count, flash frames and pulsing light bars. It also judges each lyric line as scoring
 * passes its end. loadData stores the lyrics and, through setOriginLyricList, each line's pitch
 * milliseconds. onWordJudged then sums the recorded word scores over a line's window and passes
 * them to updateScoreLevel, which sets scoreLevel and combo and starts animators. The animators
 * only write fields such as perfectScale and comboAlpha, and onDraw reads those fields and calls
 * invalidate so it keeps redrawing while a level is shown. In playback, onRecordProgress applies
 * the combo and level passed to it through updateCombo instead of judging.
 */
package com.quavovo.hsing.score

import android.animation.Animator
import android.animation.Keyframe
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import bq.ImageLoadTask
import image.ImageLoader
import com.hou.ev.R
import com.quavovo.hsing.model.LyricObject
import com.quavovo.hsing.model.WaveWord
import hh.ViewUtils
import java.io.File
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import android.animation.AnimatorListenerAdapter as SimpleAnimatorListener
import app.util.Constants
import app.util.DimenUtils
import app.util.Logger

/**
 * 新评分 view
 */
class ScoreDrawView : ScoreBasicView {

	companion object {
		const val MAX_SCORE_LEVEL = 8
	}
	
	private var scoreListener: ScoreListener? = null
	private var lyricList: List<LyricObject>? = null
	private var perfectAlpha = 0f
	private var comboAlpha = 0f
	/**
	 * Frame offset 0..10 from comboIndexAnimator; onDraw draws bitmap key 16 + comboIndex, which
	 * covers the eleven flash frames at keys 16..26.
	 */
	private var comboIndex = 0
	private var lightAlpha = 0f
	private var perfectAnimator: ValueAnimator? = null
	private var alphaAnimator: ValueAnimator? = null
	private var scaleAnimator: ValueAnimator? = null
	private var comboAlphaAnimator: ValueAnimator? = null
	private var comboIndexAnimator: ValueAnimator? = null
	private var pulseAnimator: ValueAnimator? = null
	/**
	 * False from the perfect animator's start until it ends or is cancelled, and false before its
	 * first start; onDraw draws the level label only while it is false, so the label vanishes once
	 * the 1000 ms run finishes.
	 */
	private var perfectAnimRunning = false
	/**
	 * Same pattern for pulseAnimator; the light bars are drawn only while this is false.
	 */
	private var lightAnimRunning = false
	/**
	 * Set by loadData; picks seek over seekWithPitch in rewindTo and makes pause report a score of
	 * 0.
	 */
	private var isReplace = false
	/**
	 * Created by loadData only when isRecord is true, released and cleared by closeLogFile; every
	 * use goes through ?. so with no RecordResult the reporting is skipped.
	 */
	private var recordListener: RecordResult? = null
	private var mListener: RecordEndListener? = null
	/**
	 * Index and line last returned by findLyricEntry, passed back to it so each search starts from
	 * the previous line rather than the list start; shared by onWordJudged and onRecordProgress.
	 */
	private var currentLyricEntry: Pair<Int, LyricObject>? = null
	private var combo = 0    // 连击数
	private var scoreLevel = 0        // 评价 0 无评级 1 good 2 great 3 perfect
	
	/**
	 * Keys: 0..9 digit images, 10 the combo sign, 11..13 the good/great/perfect labels, 14 and 15
	 * the top and bottom light bars, 16..26 the flash frames. Slots stay empty until the
	 * asynchronous load delivers them, so every read is null-checked.
	 */
	private val bitmaps = SparseArray<Bitmap?>()
	private val paint2 = Paint()
	/**
	 * One rect reused by every drawBitmap in onDraw; each draw sets it again before use.
	 */
	private val drawRect = Rect()
	
	private var perfectScale = 1f
	private var comboScale = 1f
	
	/**
	 * Starts all bitmap loads and builds the animators once; the same animators are restarted for
	 * every judgment rather than recreated.
	 */
	constructor(context: Context, set: AttributeSet?) : super(context, set) {
		loadBitmap(0, R.drawable.record_score_0)
		loadBitmap(1, R.drawable.record_score_1)
		loadBitmap(2, R.drawable.record_score_2)
		loadBitmap(3, R.drawable.record_score_3)
		loadBitmap(4, R.drawable.record_score_4)
		loadBitmap(5, R.drawable.record_score_5)
		loadBitmap(6, R.drawable.record_score_6)
		loadBitmap(7, R.drawable.record_score_7)
		loadBitmap(8, R.drawable.record_score_8)
		loadBitmap(9, R.drawable.record_score_9)
		loadBitmap(10, R.drawable.record_score_x)
		
		loadBitmap(11, R.drawable.good)
		loadBitmap(12, R.drawable.great)
		loadBitmap(13, R.drawable.perfect)
		
		loadBitmap(16, R.drawable.perfect_1)
		loadBitmap(17, R.drawable.perfect_2)
		loadBitmap(18, R.drawable.perfect_3)
		loadBitmap(19, R.drawable.perfect_4)
		loadBitmap(20, R.drawable.perfect_5)
		loadBitmap(21, R.drawable.perfect_6)
		loadBitmap(22, R.drawable.perfect_7)
		loadBitmap(23, R.drawable.perfect_8)
		loadBitmap(24, R.drawable.perfect_9)
		loadBitmap(25, R.drawable.perfect_10)
		loadBitmap(26, R.drawable.perfect_11)
		
		loadBitmap(14, R.drawable.perfect_light_top)
		loadBitmap(15, R.drawable.perfect_light_bottom)
		
		initAnimators()
	}
	
	/**
	 * Releases the RecordResult, then cancels the animators; pulseAnimator is only cancelled,
	 * while cancelAnimators also strips the other five of their listeners.
	 */
	override fun closeLogFile() {
		super.closeLogFile()
		if (recordListener != null) {
			recordListener!!.release()
			recordListener = null
		}
		cancelAnimators()
		pulseAnimator?.cancel()
	}
	
	private fun cancelAnimators() {
		if (perfectAnimator != null) {
			perfectAnimator!!.cancel()
			perfectAnimator!!.removeAllUpdateListeners()
			perfectAnimator!!.removeAllListeners()
		}
		if (alphaAnimator != null) {
			alphaAnimator!!.cancel()
			alphaAnimator!!.removeAllUpdateListeners()
			alphaAnimator!!.removeAllListeners()
		}
		if (scaleAnimator != null) {
			scaleAnimator!!.cancel()
			scaleAnimator!!.removeAllUpdateListeners()
			scaleAnimator!!.removeAllListeners()
		}
		if (comboAlphaAnimator != null) {
			comboAlphaAnimator!!.cancel()
			comboAlphaAnimator!!.removeAllUpdateListeners()
			comboAlphaAnimator!!.removeAllListeners()
		}
		if (comboIndexAnimator != null) {
			comboIndexAnimator!!.cancel()
			comboIndexAnimator!!.removeAllUpdateListeners()
			comboIndexAnimator!!.removeAllListeners()
		}
	}
	
	/**
	 * Adds the current combo and level to the parent's progress values; degree goes into the
	 * listener's totalScoreMs slot.
	 */
	override fun onScoreChanged(curPos: Int, speed: Int, degree: Int) {
		scoreListener?.onScore(curPos, speed, combo, scoreLevel, degree)
	}
	
	/**
	 * When not recording, the end listener is told at once; otherwise the score goes to the
	 * RecordResult, as 0 in replace mode, and onRecordEnd comes later through the setOnFinished
	 * callback set in loadData.
	 */
	override fun pause() {
		super.pause()
		if (recordListener == null) {
			mListener?.onRecordEnd()
		} else {
			if (isReplace) {
				recordListener?.updateScore(0)
			} else {
				recordListener?.updateScore(score)
			}
		}
	}
	
	/**
	 * combo starts at -1, but the first rated line always differs from scoreLevel 0, so
	 * updateScoreLevel sets combo to 1 rather than incrementing from -1.
	 */
	override fun reset() {
		scoreLevel = 0
		combo = -1
		super.reset()
	}
	
	/**
	 * The RecordResult is moved before the parent rewinds; outside replace mode it also needs the
	 * pitch list, so with no pitch list nothing is sent to it.
	 */
	override fun rewindTo(position: Long) {
		if (isReplace) {
			recordListener?.seek(position)
		} else {
			if (mPitchList != null) {
				recordListener?.seekWithPitch(position, mPitchList!!)
			}
		}
		super.rewindTo(position)
	}
	
	override fun loadData(pitchFile: File?, isReplace: Boolean, isRecord: Boolean, lyricMarkList: LinkedList<LyricObject>, speed: Int, startTime: Long, endTime: Long) {
		super.loadData(pitchFile, isReplace, isRecord, lyricMarkList, speed, startTime, endTime)
		this.isReplace = isReplace
		if (isRecord) {
			// The constant passed selects the replace or the record result output.
			recordListener = RecordResult(if (isReplace) Constants.ReplaceScoreResult else Constants.RecordScoreResult)
		}
		// Reached only when a RecordResult exists; its finish callback hands completion to
		// mListener.
		recordListener?.setOnFinished {
			Log.e("QuickSingMvFragment", "mListener =" + mListener)
			mListener?.onRecordEnd()
		}
		if (!isReplace) {
			// A startTime of -1 means the beginning and is sent as 0.
			recordListener?.setPosition((if (startTime == -1L) 0L else startTime).toInt(), POSTION_MAX, POSTION_MIN)
		}
		// Totals are only computed if mPitchList is already non-null at this point.
		setOriginLyricList(lyricMarkList)
	}
	
	/**
	 * 推算歌词总分数
	 */
	fun setOriginLyricList(list: List<LyricObject>?) {
		// For each lyric line, adds up how many milliseconds of pitch segments overlap it into
		// totalScoreMs. This is the denominator of updateScoreLevel. Each line's total is counted
		// afresh, so running this again on the same objects (loadData, then its caller) gives the
		// same totals.
		lyricList = list
		// With no pitch list or a null list, only lyricList is stored and each line keeps its
		// previous totalScoreMs.
		if (mPitchList != null && null != list) {
			val it = list.iterator()
			// 下一句歌词从这里开始查找音高
			var i = 0
			while (it.hasNext()) {
				val word = it.next()
				word.endtime = word.begintime + word.timeLine // 保存歌词结束时间
				word.totalScoreMs = 0
				Logger.d("setOriginLyricList", "start:${word.begintime},end:${word.endtime},lrc:${word.lrc}")
				val pitchCount = mPitchList!!.size
				// Resuming at i only gives correct totals when mPitchList is ordered by start
				// time, because segments before i are never examined again for later lines.
				for (j in i until pitchCount) {
					val pitchWord = mPitchList!![j]
					val pitchStart = pitchWord.startTime
					val lyricStart = word.begintime
					val pitchEnd = pitchWord.lastTime
					
					if (pitchStart < lyricStart && pitchEnd > lyricStart) { // 音高段跨过这句歌词的开始点
						word.totalScoreMs += pitchEnd - lyricStart
					} else {
						if (pitchStart >= lyricStart && pitchEnd <= word.endtime) {//　这一段音高都在这句歌词内
							word.totalScoreMs += pitchEnd - pitchStart
						} else {
							if (pitchStart < word.endtime && pitchEnd > lyricStart) {
								word.totalScoreMs += word.endtime - pitchStart
							} else if (pitchStart > word.endtime) {	// 当前这句判断下一句
								// The first segment starting after the line ends stops this line's
								// scan, and the next line resumes from it; a segment starting
								// exactly at endtime is skipped without stopping.
								i = j
								break
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Fills slot key asynchronously; on failure or cancellation the slot stays empty and onDraw
	 * skips that image.
	 */
	private fun loadBitmap(key: Int, resId: Int) {
		ImageLoader.getInstance().loadResource(resId, object : ImageLoadTask.Callback {
			override fun onLoaded(bitmap: Bitmap, s: String?) {
				bitmaps.put(key, bitmap)
			}
			
			override fun onFailed(s: String?) {
			}
			
			override fun onCancelled(s: String?) {
			}
			
		})
	}
	
	/**
	 * The holders are read through animatedValue, so their property names are labels only. The
	 * scale curve starts at 1.3, dips to 0.96 at 100 ms and settles at 1 by 300 ms of the 1000 ms
	 * run.
	 */
	private fun initAnimators() {
		val propertyValuesHolder = PropertyValuesHolder.ofKeyframe("scaleX",
			Keyframe.ofFloat(0f, 1.3f),
			Keyframe.ofFloat(0.1f, 0.96f),
			Keyframe.ofFloat(0.3f, 1f),
			Keyframe.ofFloat(1f, 1f)
		)
		// Label alpha: fades in over the first 100 ms, holds until 800 ms and is gone by 900 ms.
		val propertyValuesHolder2 = PropertyValuesHolder.ofKeyframe("alpha",
			Keyframe.ofFloat(0f, 0f),
			Keyframe.ofFloat(0.1f, 1f),
			Keyframe.ofFloat(0.8f, 1f),
			Keyframe.ofFloat(0.9f, 0f),
			Keyframe.ofFloat(1f, 0f)
		)
		// Combo alpha: same fade-in and hold, but fades out over the last 200 ms.
		val propertyValuesHolder3 = PropertyValuesHolder.ofKeyframe("alpha",
			Keyframe.ofFloat(0f, 0f),
			Keyframe.ofFloat(0.1f, 1f),
			Keyframe.ofFloat(0.8f, 1f),
			Keyframe.ofFloat(1f, 0f)
		)
		// Light alpha goes 0, 0.6, 1; with the infinite REVERSE repeat below it swings between 0
		// and 1 every second.
		val propertyValuesHolder4 = PropertyValuesHolder.ofKeyframe("alpha",
			Keyframe.ofFloat(0f, 0f),
			Keyframe.ofFloat(0.5f, 0.6f),
			Keyframe.ofFloat(1f, 1f)
		)
		perfectAnimator = ValueAnimator.ofPropertyValuesHolder(propertyValuesHolder)
		perfectAnimator?.duration = 1000
		perfectAnimator?.addUpdateListener { animation -> perfectScale = animation.animatedValue as Float }
		perfectAnimator?.addListener(object : SimpleAnimatorListener() {
			override fun onAnimationCancel(animation: Animator) {
				perfectAnimRunning = true
			}
			
			override fun onAnimationEnd(animation: Animator) {
				perfectAnimRunning = true
			}
			
			override fun onAnimationStart(animation: Animator) {
				perfectAnimRunning = false
			}
		})
		
		alphaAnimator = ValueAnimator.ofPropertyValuesHolder(propertyValuesHolder2)
		alphaAnimator?.duration = 1000
		alphaAnimator?.addUpdateListener { animation -> perfectAlpha = animation.animatedValue as Float }
		
		// Reuses the label's scale holder, so the combo pops in step with the label.
		scaleAnimator = ValueAnimator.ofPropertyValuesHolder(propertyValuesHolder)
		scaleAnimator?.duration = 1000
		scaleAnimator?.addUpdateListener { animation -> comboScale = animation.animatedValue as Float }
		
		comboAlphaAnimator = ValueAnimator.ofPropertyValuesHolder(propertyValuesHolder3)
		comboAlphaAnimator?.duration = 1000
		comboAlphaAnimator?.addUpdateListener { animation -> comboAlpha = animation.animatedValue as Float }
		
		// Steps 0..10 over 400 ms, selecting the flash frames in onDraw.
		comboIndexAnimator = ValueAnimator.ofInt(0, 10)
		comboIndexAnimator?.duration = 400
		comboIndexAnimator?.addUpdateListener { animation -> comboIndex = animation.animatedValue as Int }
		
		pulseAnimator = ValueAnimator.ofPropertyValuesHolder(propertyValuesHolder4)
		pulseAnimator?.duration = 1000
		pulseAnimator?.setRepeatCount(ValueAnimator.INFINITE)
		pulseAnimator?.setRepeatMode(ValueAnimator.REVERSE)
		pulseAnimator?.addUpdateListener { animation -> lightAlpha = animation.animatedValue as Float }
		pulseAnimator?.addListener(object : SimpleAnimatorListener() {
			override fun onAnimationCancel(animation: Animator) {
				lightAnimRunning = true
			}
			
			override fun onAnimationEnd(animation: Animator) {
				lightAnimRunning = true
			}
			
			override fun onAnimationStart(animation: Animator) {
				lightAnimRunning = false
			}
		})
	}
	
	/**
	 * Resets the drawn values so label and combo start hidden at normal size, then starts only
	 * animators not already started; one mid-run keeps its progress. With canStart false all five
	 * are cancelled and the reset values remain, so both alphas stay 0.
	 */
	private fun restartAnimations(canStart: Boolean) {
		perfectScale = 1f // 初始化
		perfectAlpha = 0f
		comboScale = 1f
		comboAlpha = 0f
		comboIndex = 0
		if (canStart) {
			if (!perfectAnimator!!.isStarted) {
				perfectAnimator?.start()
			}
			if (!alphaAnimator!!.isStarted) {
				alphaAnimator?.start()
			}
			if (!scaleAnimator!!.isStarted) {
				scaleAnimator?.start()
			}
			if (!comboAlphaAnimator!!.isStarted) {
				comboAlphaAnimator?.start()
			}
			if (!comboIndexAnimator!!.isStarted) {
				comboIndexAnimator?.start()
			}
		} else {
			perfectAnimator?.cancel()
			alphaAnimator?.cancel()
			scaleAnimator?.cancel()
			comboAlphaAnimator?.cancel()
			comboIndexAnimator?.cancel()
		}
	}
	
	private fun getBitmap(index: Int): Bitmap? {
		return bitmaps[index]
	}
	
	/**
	 * Levels 1..3 map to keys 11..13; any other level gives null and no label is drawn.
	 */
	private fun getPerfectBitmap(): Bitmap? {
		var bitmap: Bitmap? = null
		when (scoreLevel) {
			1 -> bitmap = bitmaps[11]
			2 -> bitmap = bitmaps[12]
			3 -> bitmap = bitmaps[13]
		}
		return bitmap
	}
	
	/**
	 * 获取分数规则
	 */
	private fun updateScoreLevel(totalScoreMs: Int, totalScoreMs2: Int) {
		val progress = totalScoreMs.toFloat() / totalScoreMs2
		val level = if (progress >= 0.7f) {
			3
		} else if (progress >= 0.6f) {
			2
		} else if (progress >= 0.5f) {
			1
		} else {
			0
		}
		// A level-0 line hides the overlay animations; since scoreLevel then becomes 0, the next
		// rated line restarts combo at 1.
		if (level == 0) {
			restartAnimations(false)
			combo = 1
		} else {
			if (scoreLevel == level) {
				++combo
			} else {
				combo = 1
			}
			// The light bars pulse only from the tenth consecutive perfect line on; any other
			// rated line stops them and zeroes lightAlpha.
			if (combo >= 10 && level == 3) {
				if (!pulseAnimator!!.isStarted) {
					pulseAnimator?.start()
				}
			} else {
				lightAlpha = 0f
				pulseAnimator?.cancel()
			}
			restartAnimations(true)   // 高亮 + 1 次 ，数字 + 1
		}
		scoreLevel = level
	}
	
	/**
	 * 更新评价
	 *
	 * @param newCombo      连击
	 * @param newScoreLevel 评级
	 */
	private fun updateCombo(newCombo: Int, newScoreLevel: Int) {
		if (newScoreLevel != 0) {
			if (newCombo >= 10 && newScoreLevel == 3) {
				if (!pulseAnimator!!.isStarted) {
					pulseAnimator?.start()
				}
			} else {
				lightAlpha = 0f
				pulseAnimator?.cancel()
			}
			if (combo != newCombo || scoreLevel != newScoreLevel) {
				restartAnimations(true)      // 高亮 + 1 次 ，数字 + 1
			}
			combo = newCombo
			scoreLevel = newScoreLevel
		}
	}
	
	/**
	 * what == -2 is ignored. findLyricEntry returns null only for an empty list, so with any
	 * lyrics the supplied values are applied and the found entry is kept for later searches.
	 */
	override fun onRecordProgress(what: Int, combo: Int, scoreLevel: Int, position: Long) {
		if (what != -2) {
			if (null != lyricList) {
				
				currentLyricEntry = findLyricEntry(currentLyricEntry, lyricList!!, position)
				if (null != currentLyricEntry) {
					updateCombo(combo, scoreLevel)
				}
			}
		}
	}
	
	/**
	 * While scoreLevel is 0 nothing is drawn and no redraw is requested; otherwise invalidate at
	 * the end keeps frames coming so the animator fields show.
	 */
	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		if (scoreLevel == 0) {
			return
		}
		// draw pitch result
		// 画评分
		val perfectBitmap = getPerfectBitmap()
		val pw = DimenUtils.dp2px(87f)
		val ph = DimenUtils.dp2px(28f)
		val wwT = DimenUtils.dp2px(8f)
		// At level 3 the label sits 15 dp below the top padding when a combo count is shown (combo
		// > 1) and 24 dp below otherwise, leaving room for the combo row at 39 dp.
		if (scoreLevel == 3) {
			if (perfectBitmap != null && !perfectAnimRunning) {
				val cw = width - pw - wwT
				var ch = 0
				val b = combo > 1
				if (b) {
					ch = mTopPadding + DimenUtils.dp2px(15f)
				} else {
					ch = mTopPadding + DimenUtils.dp2px(24f)
				}
				drawRect.set(cw, ch, cw + pw, ch + ph)
				
				canvas.save()
				// Scaling about the rect's centre makes the pop grow from the middle rather than
				// the top-left corner.
				canvas.scale(perfectScale, perfectScale, drawRect.left + drawRect.width() / 2f, drawRect.top + drawRect.height() / 2f)
				paint2.alpha = (perfectAlpha * 255).toInt()
				canvas.drawBitmap(perfectBitmap, null, drawRect, paint2)
				canvas.restore()
				//画combo:图标+数字
				if (b) {
					val comboSign = getBitmap(10) //draw comboSign
					if (comboSign != null) {
						val comboWidth = DimenUtils.dp2px(16f)
						val comboHeight = DimenUtils.dp2px(21f)
						// Combo sign: 16x21 dp ending 57 dp from the right edge; the digits follow
						// from width1.
						val x = (width - DimenUtils.dp2px(16f) - DimenUtils.dp2px(57f))
						val width1 = x + comboWidth
						val x2 = (mTopPadding + DimenUtils.dp2px(39f))
						drawRect.set(x, x2, width1, x2 + comboHeight)
						canvas.save()
						canvas.scale(comboScale, comboScale, drawRect.left + drawRect.width() / 2f, drawRect.top + drawRect.height() / 2f)
						
						paint2.alpha = (comboAlpha * 255).toInt()
						canvas.drawBitmap(comboSign, null, drawRect, paint2)
						canvas.restore()
						if (combo < 10) {
							val numBitmap = getBitmap(combo + 0)
							if (numBitmap != null) {
								val bp5f = DimenUtils.dp2px(15f)
								val bp2f = DimenUtils.dp2px(21f)
								drawRect.set(width1, x2, width1 + bp5f, x2 + bp2f)
								
								canvas.save()
								canvas.scale(comboScale, comboScale, drawRect.left + drawRect.width() / 2f, drawRect.top + drawRect.height() / 2f)
								paint2.alpha = (comboAlpha * 255).toInt()
								canvas.drawBitmap(numBitmap, null, drawRect, paint2)
								canvas.restore()
							}
						} else {
							// Example: combo 23 draws digit 2 then 3. A digit 1 is 12 dp wide
							// instead of 15, and the second digit is drawn 1 dp higher.
							val index1 = combo / 10
							val index2 = combo % 10
							val numBitmap1 = getBitmap(index1 + 0)
							val numBitmap2 = getBitmap(index2 + 0)
							if (numBitmap1 != null && numBitmap2 != null) {
								val bp7f = if ((index1 == 1)) DimenUtils.dp2px(12f) else DimenUtils.dp2px(15f)
								val bp5f = DimenUtils.dp2px(21f)
								val bp8f = if ((index2 == 1)) DimenUtils.dp2px(12f) else DimenUtils.dp2px(15f)
								val bp2f = DimenUtils.dp2px(21f)
								drawRect.set(width1, x2, width1 + bp7f, x2 + bp5f)
								canvas.save()
								canvas.scale(comboScale, comboScale, drawRect.left + drawRect.width() / 2f, drawRect.top + drawRect.height() / 2f)
								paint2.alpha = (comboAlpha * 255).toInt()
								canvas.drawBitmap(numBitmap1, null, drawRect, paint2)
								canvas.restore()
								val rx1 =  DimenUtils.dp2px(1f)
								drawRect.set(width1 + bp7f, x2 - rx1, width1 + bp7f + bp8f, x2 - rx1 + bp2f)
								canvas.save()
								canvas.scale(comboScale, comboScale, drawRect.left + drawRect.width() / 2f, drawRect.top + drawRect.height() / 2f)
								paint2.alpha = (comboAlpha * 255).toInt()
								canvas.drawBitmap(numBitmap2, null, drawRect, paint2)
								canvas.restore()
							}
						}
					}
				}
				//画闪光
				val difference = getBitmap(16 + comboIndex)
				difference?.apply {
					val lightWidth = DimenUtils.dp2px(72f)
					val lightHeight = DimenUtils.dp2px(62f)
					val left = this@ScoreDrawView.width - lightWidth - DimenUtils.dp2px(15f)
					val top = mTopPadding + DimenUtils.dp2px(8f)
					drawRect.set(left, top, left + lightWidth, top + lightHeight)
					paint2.alpha = 255
					canvas.drawBitmap(difference, null, drawRect, paint2)
				}
			}
			
			//画炫光,上下栏
			if (combo >= 10 && !lightAnimRunning) {
				val lightTop = getBitmap(14)
				val lightBottom = getBitmap(15)
				if (lightTop != null && lightBottom != null) {
					paint2.alpha = (lightAlpha * 255).toInt()
					drawRect.set(0, mTopPadding, width, ViewUtils.dp(34))
					canvas.drawBitmap(lightTop, null, drawRect, paint2)
					
					drawRect.set(0, height - ViewUtils.dp(34), width, height)
					canvas.drawBitmap(lightBottom, null, drawRect, paint2)
				}
			}
		} else {
			// Levels 1 and 2 show only the label, at the no-combo position.
			if (perfectBitmap != null && !perfectAnimRunning) {
				
				val cw = width - pw - DimenUtils.dp2px(8f)
				val ch = mTopPadding + DimenUtils.dp2px(24f)
				drawRect.set(cw, ch, cw + pw, ch + ph)
				//画评价文字
				canvas.save()
				canvas.scale(perfectScale, perfectScale, drawRect.left + drawRect.width() / 2f, drawRect.top + drawRect.height() / 2f)
				paint2.alpha = (perfectAlpha * 255).toInt()
				canvas.drawBitmap(perfectBitmap, null, drawRect, paint2)
				canvas.restore()
			}
		}
		invalidate()
	}
	
	/**
	 * Judges a lyric line when a pitch time just past its end arrives, then always forwards the
	 * judgment to the RecordResult; the combo and level sent stay 0 unless a line was judged here
	 * with a nonzero level.
	 */
	override fun onWordJudged(what: Byte, level: Byte, score_degree: Short, pitchTime: Long, recordList: CopyOnWriteArrayList<WaveWord>) {
		var combo: Byte = 0
		var scoreLevel: Byte = 0
		if (null != lyricList) {
			currentLyricEntry = findLyricEntry(currentLyricEntry, lyricList!!, pitchTime)
			if (null != currentLyricEntry) {
				// findLyricEntry moves to the next line once the current one has ended, so the
				// line just finished is the one before the current entry. Only once the last line
				// has ended is the current entry itself judged.
				val judgedIndex = if (currentLyricEntry!!.first == lyricList!!.size - 1 && pitchTime >= currentLyricEntry!!.second.endtime) {
					currentLyricEntry!!.first
				} else {
					currentLyricEntry!!.first - 1
				}
				val lyricObject = lyricList!!.getOrNull(judgedIndex)
				if (null != lyricObject) {
					val end = lyricObject.endtime
					// The scoring window starts at the end time of the line before the judged
					// one, or at 0 when there is no such line.
					val start = lyricList!!.getOrNull(judgedIndex - 1)?.endtime ?: 0L
					
					// Only pitch times from end to end + 19 ms trigger judging. Example: with end
					// 5000, pitchTime 5012 judges and 5025 does not.
					if (end == pitchTime || pitchTime in (end + 1)..(end + 19)) {
						var totalScore = 0
						// Walks recorded words from newest to oldest, summing the score of any
						// word that crosses start, lies within start..end, or crosses end. The
						// walk stops at the first non-matching word that ended before start, which
						// relies on recordList being in time order.
						for (index in recordList.size-1 downTo 0) {
							val word = recordList[index]
							val pitchScoreStart = word.startTime
							totalScore += when {
								// last1
								pitchScoreStart < start && word.lastTime > start -> word.score
								// lastCurrent
								pitchScoreStart >= start && word.lastTime <= end -> word.score
								// currentNext
								pitchScoreStart < end && word.lastTime > end -> word.score
								else -> {
									if (word.lastTime < start) break
									else continue
								}
							}
						}
						// The denominator is the same line's total built by setOriginLyricList.
						updateScoreLevel(totalScore, lyricObject.totalScoreMs.toInt())
						scoreLevel = this.scoreLevel.toByte()
						// Combo is reported only with a nonzero level; a level-0 judgment sends
						// combo 0.
						if (scoreLevel > 0) {
							combo = this.combo.toByte()
						}
					}
				}
			}
		}
		recordListener?.onJudged(pitchTime.toInt(), what, level, score_degree, scoreLevel, combo)
	}
	
	private fun findLyricEntry(previous: Pair<Int, LyricObject>?, lyricList: List<LyricObject>, position: Long): Pair<Int, LyricObject>? {
		val first = if ((lyricList.isEmpty())) null else lyricList.first()
		if (previous == null || (first != null && position < first.begintime)) {
			return if (null != first) Pair(0, first) else null
		}
		var index = previous.first
		val range = if (previous.second.begintime > position) {
			index downTo 0
		} else {
			index until lyricList.size
		}
		index = range.first
		val e = range.last
		val step = range.step
		// Skips an empty progression; the loop then walks index toward e by step, bounds-checking
		// each read.
		if (step > 0 && index <= e || step < 0 && e <= index) {
			while (true) {
				if (index < lyricList.size) {
					val lyricObject = lyricList[index]
					val begin = lyricObject.begintime
					if (position < lyricObject.endtime && begin <= position) {
						return Pair(index, lyricObject)
					}
				}
				if (index == e) {
					break
				}
				index += step
			}
		}
		// 当前句已结束时切到下一句
		if (position >= previous.second.endtime && previous.first != lyricList.size - 1) {
			val next = previous.first + 1
			if (next < lyricList.size) {
				return Pair(next, lyricList[next])
			}
		}
		return previous
	}
	
	fun setOnScoreListener(listener: ScoreListener) {
		this.scoreListener = listener
	}
	
	interface ScoreListener {
		/**
		 * @param curPos            当前进度
		 * @param speed             当前速度
		 * @param combo             当前连击数
		 * @param stage             当前分级
		 */
		fun onScore(curPos: Int, speed: Int, combo: Int, stage: Int, totalScoreMs: Int)
	}
	
	fun setRecordEndListener(listener: RecordEndListener) {
		this.mListener = listener
	}
	
	/**
	 * Called from pause when not recording, otherwise from the RecordResult's finish callback.
	 */
	fun interface RecordEndListener {
		fun onRecordEnd()
	}
	
	/**
	 * lyricList must already be set by loadData or setOriginLyricList with a non-null list,
	 * otherwise the !! throws NullPointerException.
	 */
	fun getLyricList(): List<LyricObject> {
		return lyricList!!
	}
}
