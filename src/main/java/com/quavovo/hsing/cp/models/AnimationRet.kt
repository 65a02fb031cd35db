package com.quavovo.hsing.cp.models

/** Whether a CP animation is due, as the server answers the check. */
class AnimationRet
