package com.quavovo.hsing.cp.models

/** A blessing message sent to a couple. */
class MsgBlessInfo
