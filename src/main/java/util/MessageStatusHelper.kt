package util

import com.quavovo.hsing.model.IMMessage

/** Which messages arriving in an open chat take the status "seen" (7) before they are shown. */
class MessageStatusHelper private constructor() {

    /** A received message that is not read yet (read 2) is seen as it arrives. */
    fun shouldSetStatus(message: IMMessage?): Boolean =
        message != null && !message.isSent && message.read == 2

    companion object {
        private val instance = MessageStatusHelper()

        @JvmStatic
        fun get(): MessageStatusHelper = instance
    }
}
