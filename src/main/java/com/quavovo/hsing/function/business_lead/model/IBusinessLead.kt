package com.quavovo.hsing.function.business_lead.model

/**
 * A lead that the repository publishes: the scene picks the slot, the type the card, and the lead
 * time (seconds) the delay before it shows.
 */
interface IBusinessLead {
    var scene: Int
    var type: Int
    var leadTime: Int
}
