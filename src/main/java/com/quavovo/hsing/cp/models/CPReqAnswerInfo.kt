package com.quavovo.hsing.cp.models

/** The result of answering a CP request. */
class CPReqAnswerInfo
