package com.quavovo.hsing.model

import wd.c_2

/**
 * Every field defaults to zero or an empty string, so absent keys still yield a usable instance.
 */
data class ReceiveAwardBean(
    /**任务icon**/
    @field:c_2("icon")
    val icon: String = "",
    /**item编号**/
    @field:c_2("id")
    val id: Int = 0,
    /**数量**/
    @field:c_2("number")
    val number: Int = 0,
    /**已领取数量**/
    @field:c_2("receive_num")
    val receiveNum: Int = 0,
    /**奖励类型**/
    @field:c_2("reward_type")
    val rewardType: Int = 0,
    /**任务名称**/
    @field:c_2("task_name")
    val taskName: String = "",
    /**提示**/
    @field:c_2("tips")
    val tips: String = "",
    /**奖励名称**/
    @field:c_2("reward_name")
    val rewardName : String = ""
)
