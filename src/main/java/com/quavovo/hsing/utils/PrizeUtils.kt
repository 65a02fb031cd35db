package com.quavovo.hsing.utils

/** The prizes of a reward list. */
object PrizeUtils {

    /** One prize: its name, amount, picture and type; prizes sort by type. */
    data class PrizeItem(val name: String, val amount: Int, val url: String, val type: Int) : Comparable<PrizeItem> {
        override fun compareTo(other: PrizeItem): Int = type.compareTo(other.type)
    }
}
