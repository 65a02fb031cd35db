package leadreport;

import com.quavovo.hsing.function.business_lead.model.IBusinessLead;

import app.util.Analytics;

/** Reports that a business lead popup was shown. */
public class LeadReporter {
    public void report(IBusinessLead lead) {
        Analytics.logEvent("lead_show", lead.getScene(), lead.getType());
    }
}
