package app.couple

import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.cp.models.SendBlessMsgInfo

/**
* 表白送祝福
 */
class SendBlessMsgTypeToken : TypeToken<SendBlessMsgInfo?>()
