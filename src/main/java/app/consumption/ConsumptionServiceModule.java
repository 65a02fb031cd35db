package app.consumption;

import ir.d_2;

import retrofit2.Retrofit;

public final class ConsumptionServiceModule implements ks.a_2 {

    /**
     * Each call builds a new service from the given Retrofit, then passes it through d_2.d.
     */
    public static ConsumptionService provideConsumptionService(Retrofit retrofit) {
        return d_2.d(ConsumptionServiceFactory.INSTANCE.createService(retrofit));
    }
}
