package common

import base.UiEvent

/** Asks the screen to show a toast. */
class ToastEvent(val message: String) : UiEvent
