/*
 * Provider that hands out ConsumptionService instances. It resolves a Retrofit from its injected
 * provider and delegates building to ConsumptionServiceFactory.
 */
package app.consumption;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;
import javax.inject.Provider;

public final class ConsumptionServiceModule implements Provider<ConsumptionService> {
    /**
     * Source of the Retrofit used for every service this module provides.
     */
    private final Provider<Retrofit> retrofitProvider;

    public ConsumptionServiceModule(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ConsumptionService get() {
        // The Retrofit provider is consulted on every get, not at construction; whether the same
        // Retrofit comes back depends on that provider.
        return provideConsumptionService(retrofitProvider.get());
    }

    /**
     * Each call builds a new service from the given Retrofit, then passes it through Preconditions.checkNotNullFromProvides.
     */
    public static ConsumptionService provideConsumptionService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ConsumptionServiceFactory.INSTANCE.createService(retrofit));
    }
}
