package com.quavovo.hsing.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A vertical LinearLayoutManager for the app's lists. */
open class LinearLayoutManagerWrapper(context: Context) : LinearLayoutManager(context)
