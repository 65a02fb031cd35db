package giftchain

/** The gift task that a step of the gift chain gives: its step's order. */
class GiftTask(val order: Int)
