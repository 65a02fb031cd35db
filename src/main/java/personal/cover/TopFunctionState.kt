package personal.cover

/** The top function row of a user space: wealth, noble, VIP, gift and medal entries. */
data class TopFunctionState(
    val richLv: Int = 0,
    val nobleType: Int = 0,
    val isVip: Boolean = false,
    val vipLevel: Int = 0,
    val giftNum: Int = 0,
    val giftImgUrl: String = "",
    val medalNum: Int = 0,
    val medalImgUrl: String = "",
)
