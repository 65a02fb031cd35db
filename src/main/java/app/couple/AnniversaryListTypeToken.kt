package app.couple

import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.cp.models.AnniversaryListResponse

/**
* 纪念日列表
 */
class AnniversaryListTypeToken : TypeToken<AnniversaryListResponse?>()
