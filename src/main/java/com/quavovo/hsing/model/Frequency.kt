/*
 * Serializable counts of days and times, plus nullable interval, lastTime and showTimes.
 */
package com.quavovo.hsing.model

import java.io.Serializable

data class Frequency(var days : Long, var times : Long, var interval : Long?, var lastTime : Long?, var showTimes : Long?):Serializable
