/*
 * Gson-mapped task award entry, with @field:SerializedName putting each key on the backing field
 * that Gson reads.
 */
package com.quavovo.hsing.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use,
 * and keys missing from the JSON then keep these defaults.
 */
data class ReceiveAwardBean(
    /**任务icon**/
    @field:SerializedName("icon")
    val icon: String = "",
    /**item编号**/
    @field:SerializedName("id")
    val id: Int = 0,
    /**数量**/
    @field:SerializedName("number")
    val number: Int = 0,
    /**已领取数量**/
    @field:SerializedName("receive_num")
    val receiveNum: Int = 0,
    /**奖励类型**/
    @field:SerializedName("reward_type")
    val rewardType: Int = 0,
    /**任务名称**/
    @field:SerializedName("task_name")
    val taskName: String = "",
    /**提示**/
    @field:SerializedName("tips")
    val tips: String = "",
    /**奖励名称**/
    @field:SerializedName("reward_name")
    val rewardName : String = ""
)
