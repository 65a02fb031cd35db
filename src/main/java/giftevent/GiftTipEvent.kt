package giftevent

import gift.GiftEvent

/** A tip to send gifts, answered by the task diversion guide. */
class GiftTipEvent : GiftEvent()
