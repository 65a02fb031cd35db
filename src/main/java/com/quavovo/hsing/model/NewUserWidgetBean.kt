/*
 * Holds an immutable record whose defaults allow construction without arguments.
 */
package com.quavovo.hsing.model

data class NewUserWidgetBean(
    val icon: String = "",
    val leftTime: Long = 0,
    val awardTasks: List<AwardTaskBean> = emptyList()
)
