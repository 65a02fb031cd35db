package com.quavovo.hsing.cp.models

/** The result of sending a CP request. */
class CPReqResultInfo
