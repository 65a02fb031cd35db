package app.personal.detail

import com.quavovo.hsing.model.UserIdentification
import family.FamilyInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import profile.IdInfoState
import profile.SingerInfo

/**
 * The header of a user space: the identifications shown, whether the rank entry shows, the recent
 * medal pictures, the clan, the singer title and the ids.
 */
data class KRoomManager(
    val showMedalList: ImmutableList<UserIdentification> = persistentListOf(),
    val isShowRank: Boolean = false,
    val userLabel: List<String> = emptyList(),
    val familyInfo: FamilyInfo? = null,
    val singerInfo: SingerInfo? = null,
    val idInfoState: IdInfoState? = null,
)
