package al;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import retrofit2.Converter;
import retrofit2.converter.moshi.MoshiConverterFactory;

/** The body converter of the app's Retrofit client: Moshi, which reads the models' @Json names, Kotlin classes included. */
public final class BodyConverterModule {
    private BodyConverterModule() {
    }

    public static Converter.Factory provide() {
        return MoshiConverterFactory.create(new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build());
    }
}
