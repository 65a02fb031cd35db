/*
 * Creates the live room's new-user dialog, with its config in the arguments under "config".
 */
package com.quavovo.hsing.room.shared.newuser

import androidx.core.os.bundleOf

/** The live room's new-user dialog. */
class LiveNewUserDialog : NewUserDialog() {
    companion object {
        fun newInstance(config: NewUserDialogConfig) = LiveNewUserDialog().apply {
            arguments = bundleOf("config" to config)
        }
    }
}
