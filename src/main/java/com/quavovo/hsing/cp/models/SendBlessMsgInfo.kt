package com.quavovo.hsing.cp.models

/** The result of sending a blessing to a couple; errorMsg carries the server's error, if any. */
class SendBlessMsgInfo {
    var errorMsg: String? = null
}
