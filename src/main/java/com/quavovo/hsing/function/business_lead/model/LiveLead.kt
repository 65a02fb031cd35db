package com.quavovo.hsing.function.business_lead.model

/** A live-room lead: the anchor whose room a click enters. */
class LiveLead(
    var uid: Int = 0,
    var headImg: String = "",
    override var scene: Int = 0,
    override var type: Int = 0,
    override var leadTime: Int = 0,
) : IBusinessLead
