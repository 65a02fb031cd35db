package com.quavovo.hsing.room.live.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The view an audience's rtmp stream of the live plays in.
 */
class LiveRtmpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
