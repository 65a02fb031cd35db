package al;

import nk.NetworkEnvironment;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** The app's Retrofit client: the API server's base URL over the app's OkHttp client, its body converter and its call wrapper. */
public final class ApiClientModule {
    private ApiClientModule() {
    }

    public static Retrofit provide(OkHttpClient client, NetworkEnvironment environment,
            Converter.Factory converterFactory, CallAdapter.Factory callAdapterFactory, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .build();
    }
}
