package com.quavovo.hsing.fragment

import com.quavovo.hsing.model.BossHitDamageMsgBean
import com.quavovo.hsing.model.DuringBossBattleDropMsgBean
import com.quavovo.hsing.model.FriendsSongMenuGiftItem
import com.quavovo.hsing.model.WorldBossHeroRewardMsgBean
import com.quavovo.hsing.model.WorldBossItemDropMsgBean
import uievent.GiftUiEvent

// The gift and world boss events that KRoomFragmentViewModel sends to the K room screen.

/** The room's web page changed, with the tip to show. */
data class WebChangeEvent(val content: String?) : GiftUiEvent

/** The gift panel is to load its gifts again. */
class RefreshGiftEvent : GiftUiEvent

/** The hero's reward of a killed boss. */
data class HeroRewardEvent(val data: WorldBossHeroRewardMsgBean) : GiftUiEvent

/** An item the boss dropped. */
data class ItemDropEvent(val data: WorldBossItemDropMsgBean) : GiftUiEvent

/** A drop during the boss battle. */
data class DuringBattleDropEvent(val data: DuringBossBattleDropMsgBean) : GiftUiEvent

/** The damage of a hit on the boss. */
data class BossHitDamageEvent(val data: BossHitDamageMsgBean) : GiftUiEvent

/** The quick-send button is to show this gift. */
data class QuickGiftEvent(val item: FriendsSongMenuGiftItem) : GiftUiEvent

/** The boss's big view is to show. */
object BossBigViewShow : GiftUiEvent

/** There is no boss: its views are to hide. */
object NoBossEvent : GiftUiEvent

/** The boss appears but its big view went away: the small one shows. */
object BossDisappear : GiftUiEvent

/** The boss battle started or goes on. */
object BossStarted : GiftUiEvent
