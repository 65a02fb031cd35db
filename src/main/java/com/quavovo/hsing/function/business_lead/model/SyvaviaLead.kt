package com.quavovo.hsing.function.business_lead.model

/** A voice-game lead: the avatars of players waiting in the room. */
class SyvaviaLead(
    var headImgs: List<String> = emptyList(),
    override var scene: Int = 0,
    override var type: Int = 0,
    override var leadTime: Int = 0,
) : IBusinessLead
