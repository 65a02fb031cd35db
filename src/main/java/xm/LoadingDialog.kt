package xm

import app.coroutines.LiveDialogHelperProvider

/** The live room's loading dialog, shown over the room page by the room's dialog helper. */
class LoadingDialog(cancelable: Boolean) {

    fun show() {
        LiveDialogHelperProvider.get().showLoading()
    }

    fun dismiss() {
        LiveDialogHelperProvider.get().dismissLoading()
    }
}
