package taskbubble

import uievent.GiftUiEvent

/** Asks the screen to show the task-center bubble. */
object ShowTaskBubbleEvent : GiftUiEvent
