package com.quavovo.hsing.function.business_lead.model

/** One entry of the lead settings: which lead type to load, for which scene, after how long. */
class BusinessLead(
    var type: Int = 0,
    var scene: Int = 0,
    var lead_time: Int = 0,
)
