package com.quavovo.hsing.model

import java.io.Serializable

/** The labels of an H5 dialog task. */
class Labels : Serializable
