package binding

/** Whether a screen's request is under way: true shows its loading indicator, false hides it. */
class LoadingState(val isLoading: Boolean)
