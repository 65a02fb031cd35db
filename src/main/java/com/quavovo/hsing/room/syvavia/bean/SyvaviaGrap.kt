/*
 * Serializable single-field value holding one Int pushSid.
 */
package com.quavovo.hsing.room.syvavia.bean

import java.io.Serializable

data class SyvaviaGrap(val pushSid: Int): Serializable
