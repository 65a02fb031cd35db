package gk;

import retrofit2.Retrofit;

/** Builds the BackpackApi over the app's Retrofit client. */
public final class BackpackApiModule {
    private BackpackApiModule() {
    }

    public static BackpackApi create(Retrofit retrofit) {
        return retrofit.create(BackpackApi.class);
    }
}
