package pi;

/** The key Hilt finds the business-lead view model's factory under: its class name. */
public final class BusinessLeadViewModelKey {
    private BusinessLeadViewModelKey() {
    }

    public static String provide() {
        return "com.quavovo.hsing.function.business_lead.BusinessLeadViewModel";
    }
}
