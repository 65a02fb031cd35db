package zn;

import app.consumption.ConsumptionService;

/** The common data of the app, through the common calls of the app's API. */
public class CommonRepository {
    private final ConsumptionService api;

    public CommonRepository(ConsumptionService api) {
        this.api = api;
    }
}
