package app.couple

import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.cp.models.CheckCPInfo

/**
* 检查cp情侣关系
 */
class CheckCPInfoTypeToken : TypeToken<CheckCPInfo?>()
