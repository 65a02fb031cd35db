package profile

/** A user's id and the alias id shown in its place when set (0: none). */
data class IdInfoState(
    val uid: Int,
    val aliasUid: Int,
)
