package toast

import uievent.GiftUiEvent

/** Asks the screen to show a toast with this message. */
data class GiftToast(val message: String?) : GiftUiEvent
