package yk;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.util.ApiConfig;

/** The headers every API call carries: the app's channel and the user's language. */
public final class HeaderSource {

    public Map<String, String> headers() {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("channel", ApiConfig.CHANNEL);
        headers.put("lang", Locale.getDefault().toLanguageTag());
        return headers;
    }
}
