/*
 * Serializable single-field value holding one Int queue.
 */
package com.quavovo.hsing.room.syvavia.bean

import java.io.Serializable

data class SyvaviaGrapLimit(val queue: Int): Serializable
