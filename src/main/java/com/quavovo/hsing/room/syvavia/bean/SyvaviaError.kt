/*
 * Plain error value with errno, operation code and reason text; the companion holds named errno
 * constants, all prefixed CODE_ENTER.
 */
package com.quavovo.hsing.room.syvavia.bean

data class SyvaviaError(val errno: Int, val operation: Int, val reason: String) {

    companion object {

        const val CODE_ENTER_NET_WORK = 9000006

        const val CODE_ENTER_TIME_OUT = 9000005

        // 房间不存在
        const val CODE_ENTER_NO_ROOM = 9000024

        // 没有可用麦位
        const val CODE_ENTER_NO_SEAT = 9000028
    }
}
