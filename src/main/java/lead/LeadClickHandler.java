package lead;

import business.lead.repo.BusinessLeadRepository;

import com.quavovo.hsing.function.business_lead.model.IBusinessLead;

/** What a click on a lead does besides opening its target: the lead is used up for today. */
public final class LeadClickHandler {

    public void handle(IBusinessLead lead) {
        BusinessLeadRepository.getInstance().consume(lead.getScene(), lead.getType());
    }
}
