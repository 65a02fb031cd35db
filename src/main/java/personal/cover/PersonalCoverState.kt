package personal.cover

import com.quavovo.hsing.model.PersonalCoverSingleBean

/** The cover pager of a user space: still loading, the covers, and the avatar shown when there are none. */
data class PersonalCoverState(
    val isLoading: Boolean = false,
    val covers: List<PersonalCoverSingleBean> = emptyList(),
    val avatar: String? = null,
)
