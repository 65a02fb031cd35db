package com.quavovo.hsing.function.business_lead.model

/** A KTV room lead: the room, its host and the users singing there. */
class KtvLead(
    var headImg: String = "",
    var nick: String = "",
    var users: List<User> = emptyList(),
    override var scene: Int = 0,
    override var type: Int = 0,
    override var leadTime: Int = 0,
) : IBusinessLead {
    var rid: Int = 0
    class User(var headImg: String = "")
}
