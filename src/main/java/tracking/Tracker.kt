package tracking

import app.util.Analytics

/**
 * Reports what the user does with a permission prompt (scene: 1 for notifications) as analytics
 * events: shown, confirmed, settings opened, and back from the settings with it granted.
 */
class Tracker {
    fun logShow(scene: Int, type: Int) = Analytics.logEventKeyValues("permission_prompt_show", "scene", scene, "type", type)

    fun logAction(scene: Int, type: Int) = Analytics.logEventKeyValues("permission_prompt_confirm", "scene", scene, "type", type)

    fun logSettings(scene: Int, type: Int) = Analytics.logEventKeyValues("permission_prompt_settings", "scene", scene, "type", type)

    fun logResume(scene: Int) = Analytics.logEventKeyValues("permission_prompt_granted", "scene", scene)
}
