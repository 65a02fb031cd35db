package app.couple

import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.cp.models.CPReqAnswerInfo

//==CP表白==//
class CPReqAnswerTypeToken : TypeToken<CPReqAnswerInfo?>()
