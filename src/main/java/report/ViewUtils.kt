package report

import app.util.Analytics

/** Reports the taps on a user space's top function row, on one's own space (self) or another's (other). */
object ViewUtils {
    private fun report(target: String, self: Boolean) =
        Analytics.logEventKeyValues("user_space_top_function_click", "target", target, "self", if (self) 1 else 0)

    fun reportSelfWealthClick() = report("wealth", true)

    fun reportOtherWealthClick() = report("wealth", false)

    fun reportSelfVipClick() = report("vip", true)

    fun reportOtherVipClick() = report("vip", false)

    fun reportSelfNobleClick() = report("noble", true)

    fun reportOtherNobleClick() = report("noble", false)

    fun reportSelfMedalClick() = report("medal", true)

    fun reportOtherMedalClick() = report("medal", false)

    fun reportSelfGiftClick() = report("gift", true)

    fun reportOtherGiftClick() = report("gift", false)
}
