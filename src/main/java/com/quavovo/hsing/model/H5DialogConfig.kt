/*
 * Groups the popup task list with its general and optional per-event frequency settings.
 */
package com.quavovo.hsing.model

import java.io.Serializable

data class H5DialogConfig(
    /**弹窗配置列表*/
    val conf_list: List<H5Config>,
    /**频率设置*/
    val frequency: Frequency,
    /**事件频率设置*/
    val event_frequency: EventFrequency?
):Serializable{
}
