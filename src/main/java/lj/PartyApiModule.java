package lj;

import retrofit2.Retrofit;

/** Builds the PartyApi over the app's Retrofit client. */
public final class PartyApiModule {
    private PartyApiModule() {
    }

    public static PartyApi create(Retrofit retrofit) {
        return retrofit.create(PartyApi.class);
    }
}
