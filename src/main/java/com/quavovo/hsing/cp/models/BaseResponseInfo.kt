package com.quavovo.hsing.cp.models

/** A CP action's plain result (asking to break, rewarding a break). */
class BaseResponseInfo
