package family

/** The clan a user belongs to: its alias, name, id and the user's guard level in it. */
data class FamilyInfo(
    val alias: String?,
    val name: String,
    val fid: Int,
    val guardLv: Int,
)
