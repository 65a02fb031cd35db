package oj;

import retrofit2.Retrofit;

/** Builds the PersonalApi over the app's Retrofit client. */
public final class PersonalApiModule {
    private PersonalApiModule() {
    }

    public static PersonalApi create(Retrofit retrofit) {
        return retrofit.create(PersonalApi.class);
    }
}
