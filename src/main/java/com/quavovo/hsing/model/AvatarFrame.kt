package com.quavovo.hsing.model

import java.io.Serializable

/** The avatar frame a stamp gives. */
class AvatarFrame : Serializable
