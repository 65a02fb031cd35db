package personal

/** The collapsed head of a user space: the user's name and avatar, and its badge (null: none). */
data class UserCoverInfo(
    val userName: String? = null,
    val headUrl: String? = null,
    val liveOrKtv: CpLevelHolder? = null,
)
