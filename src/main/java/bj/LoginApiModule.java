package bj;

import retrofit2.Retrofit;

/** Builds the LoginApi over the app's Retrofit client. */
public final class LoginApiModule {
    private LoginApiModule() {
    }

    public static LoginApi create(Retrofit retrofit) {
        return retrofit.create(LoginApi.class);
    }
}
