package com.quavovo.hsing.haloapplication.test

import com.quavovo.hsing.haloapplication.MidaVanBean

/** The server's answer to an upload: the stored file's description as its data. */
typealias UploadResult = MidaVanBean<String>
