package ej;

import retrofit2.Retrofit;

/** Builds the MainApi over the app's Retrofit client. */
public final class MainApiModule {
    private MainApiModule() {
    }

    public static MainApi create(Retrofit retrofit) {
        return retrofit.create(MainApi.class);
    }
}
