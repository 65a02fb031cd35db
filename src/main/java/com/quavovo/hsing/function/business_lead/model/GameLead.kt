package com.quavovo.hsing.function.business_lead.model

/** A game lead: the game and some of its players. */
class GameLead(
    var icon: String = "",
    var name: String = "",
    var users: List<User> = emptyList(),
    override var scene: Int = 0,
    override var type: Int = 0,
    override var leadTime: Int = 0,
) : IBusinessLead {
    class User(var headImg: String = "")
}
