package panels

/** Hears the result of a gift that a panel sent: 0 for success, else the server's code. */
fun interface GiftSendCallback {
    fun onSendResult(result: Int, giftId: Int)
}
