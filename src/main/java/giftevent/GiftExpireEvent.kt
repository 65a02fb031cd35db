package giftevent

import gift.GiftEvent

/** Some of the user's pack gifts are about to expire. */
class GiftExpireEvent : GiftEvent()
