/*
 * Stateless singleton that turns a Retrofit instance into a ConsumptionService proxy and fails
 * fast on a null argument or a null result.
 */
package app.consumption;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class ConsumptionServiceFactory {

    public static final ConsumptionServiceFactory INSTANCE = new ConsumptionServiceFactory();

    private ConsumptionServiceFactory() {
    }

    public final ConsumptionService createService(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object service = retrofit.create(ConsumptionService.class);
        // The proxy is null-checked before the cast, so a null would fail here rather than later
        // at a call site.
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(ConsumptionService::class.java)");
        return (ConsumptionService) service;
    }
}
