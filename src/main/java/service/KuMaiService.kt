package service

import com.quavovo.hsing.haloapplication.MidaVanBean
import com.quavovo.hsing.haloapplication.test.Factory
import com.quavovo.hsing.haloapplication.test.UploadResult
import nk.ApiResult
import upload.UploadRequest

/** The network calls of the network test screen. */
interface KuMaiService {

    /** The three parameters of the POST test call. */
    data class CpRequest(val param1: String, val param2: String, val param3: String)

    /** A page (from 0) of the test entries (GET). */
    suspend fun fetchPage(page: Int): ApiResult<MidaVanBean<Factory>>

    /** Sends the request's parameters (POST) and answers what the server made of them. */
    suspend fun getSelfCp(request: CpRequest): ApiResult<MidaVanBean<String>>

    /** Uploads the file, reporting the bytes sent as it goes. */
    suspend fun upload(request: UploadRequest): ApiResult<UploadResult>
}
