/*
 * Function object that replaces the icon and flag of a LiveActivityBean through copy, using its
 * constructor values.
 */
package com.quavovo.hsing.room.shared.drawer

import com.quavovo.hsing.room.live.bean.LiveActivityBean

private class ActivityIconUpdater(
    private val icon: String,
    private val flag: Boolean
) : (LiveActivityBean) -> LiveActivityBean {
    override fun invoke(bean: LiveActivityBean) =
        bean.copy(icon = icon, flag = flag)
}
