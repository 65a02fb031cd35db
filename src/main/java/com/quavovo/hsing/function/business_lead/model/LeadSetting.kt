package com.quavovo.hsing.function.business_lead.model

/** The answer of NewUserGuide.getConfig. */
class LeadSetting(
    var list: List<BusinessLead> = emptyList(),
)
