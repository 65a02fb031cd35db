/*
 * Serializable wrapper holding one list of SyvaviaRank entries and nothing else.
 */
package com.quavovo.hsing.room.syvavia.bean

import java.io.Serializable

data class SyvaviaEnd(val rank: List<SyvaviaRank>): Serializable
