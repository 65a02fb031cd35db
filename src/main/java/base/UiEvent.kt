package base

/** A one-off thing a screen's view model asks its screen to show or do. */
interface UiEvent
