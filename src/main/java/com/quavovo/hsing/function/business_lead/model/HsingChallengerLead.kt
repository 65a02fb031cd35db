package com.quavovo.hsing.function.business_lead.model

/** A song-challenge lead: a song and the score to beat. */
class HsingChallengerLead(
    var headImg: String = "",
    var nick: String = "",
    var song_name: String = "",
    var song_cover: String = "",
    var score: Int = 0,
    override var scene: Int = 0,
    override var type: Int = 0,
    override var leadTime: Int = 0,
) : IBusinessLead
