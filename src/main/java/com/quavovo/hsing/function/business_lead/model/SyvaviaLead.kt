package com.quavovo.hsing.function.business_lead.model

/** A voice-game lead: the room and the avatars of players waiting in it. */
class SyvaviaLead(
    var headImgs: List<String> = emptyList(),
    override var scene: Int = 0,
    override var type: Int = 0,
    override var leadTime: Int = 0,
) : IBusinessLead {
    var roomId: Long = 0
}
