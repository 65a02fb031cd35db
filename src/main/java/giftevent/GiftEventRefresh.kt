package giftevent

import uievent.GiftUiEvent

/** Asks the screen to refresh, or to close when it is done. */
object GiftEventRefresh : GiftUiEvent
