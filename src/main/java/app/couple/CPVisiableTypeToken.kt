package app.couple

import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.cp.models.CPVisiableInfo

/**
* 设置CP关系可见
 */
class CPVisiableTypeToken : TypeToken<CPVisiableInfo?>()
