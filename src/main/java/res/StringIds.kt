package res

/** The string resource with this id, read through the application. */
val Int.id2Str: String
    get() = ResUtils.getString(this)

/** The string resource with this id (the same as id2Str). */
val Int.resStr: String
    get() = ResUtils.getString(this)
