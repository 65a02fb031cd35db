package cover

import com.quavovo.hsing.model.PersonalCoverSingleBean

/** The personal page's covers, and whether the user is a boy (which picks the default cover). */
data class CoverState(
    val isBoy: Boolean = false,
    val coverList: List<PersonalCoverSingleBean> = emptyList(),
)
