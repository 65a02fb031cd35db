/*
 * Immutable record of a type, uid and scene, with an overridable show timestamp.
 */
package com.quavovo.hsing.datacenter.bean

data class BusinessLeadBean(
    val type: Int,
    val uid: Int,
    val scene: Int,
    var showTime: Long = System.currentTimeMillis(),
)
