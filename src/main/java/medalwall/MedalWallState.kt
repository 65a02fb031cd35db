package medalwall

import com.quavovo.hsing.model.UserIdentification
import family.FamilyInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** The medal wall of the personal page: clan, singer title, recent medal pictures and identifications. */
data class MedalWallState(
    val familyInfo: FamilyInfo? = null,
    val singerTitle: String = "",
    val singerTitleLv: Int = 0,
    val medals: ImmutableList<String> = persistentListOf(),
    val identifications: ImmutableList<UserIdentification> = persistentListOf(),
)
