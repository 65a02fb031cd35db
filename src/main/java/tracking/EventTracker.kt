package tracking

import app.util.Analytics

/**
 * Reports what the user does with a screen's prompt to turn notifications on: the action (2: its
 * button tapped) and the screen it was on (the scene).
 */
class EventTracker {
    fun report(action: Int, scene: Int) =
        Analytics.logEventKeyValues("notify_prompt_event", "action", action, "scene", scene)
}
