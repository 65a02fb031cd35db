package uievent

/** A one-shot event that a view model sends to its screen (toasts, refreshes, openings). */
interface GiftUiEvent
