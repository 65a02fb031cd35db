package com.quavovo.hsing.function.business_lead.model

/** A family lead: the family, its head and some members. */
class ClanLead(
    var headImg: String = "",
    var nick: String = "",
    var users: List<User> = emptyList(),
    override var scene: Int = 0,
    override var type: Int = 0,
    override var leadTime: Int = 0,
) : IBusinessLead {
    var clanId: Int = 0
    class User(var headImg: String = "")
}
