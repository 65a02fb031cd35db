package gift

/** An event of the user's gifts that the room's quick gift and guides react to. */
open class GiftEvent
