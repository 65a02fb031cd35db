package profile

/** A user's singer title and its level. */
data class SingerInfo(
    val singerTitleLv: Int,
    val singerTitle: String,
)
