package app.couple

import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.cp.models.BrokenResInfo

/**
 * 同意提交离婚申请
 */
class BrokenResInfoTypeToken : TypeToken<BrokenResInfo>()
