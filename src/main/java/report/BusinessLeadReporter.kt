package report

import app.util.Analytics
import com.quavovo.hsing.function.business_lead.model.IBusinessLead

/** Reports the business leads shown to the user. */
class BusinessLeadReporter {
    fun reportShow(lead: IBusinessLead) {
        Analytics.logEventKeyValues("business_lead_show", "scene", lead.scene, "type", lead.type)
    }
}
