package vi;

import giftapi.GiftService;
import retrofit2.Retrofit;

/** Builds the GiftService over the app's Retrofit client. */
public final class GiftApiModule {
    private GiftApiModule() {
    }

    public static GiftService create(Retrofit retrofit) {
        return retrofit.create(GiftService.class);
    }
}
