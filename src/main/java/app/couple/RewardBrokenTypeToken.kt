package app.couple

import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.cp.models.BaseResponseInfo

/**
 * 奖励离婚申请
 */
class RewardBrokenTypeToken : TypeToken<BaseResponseInfo?>()
