package app.util;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * The app's server addresses and layout-direction settings. The API server's address is read
 * once, when the class loads, from the system property "hsing.api.url" (its root, ending in "/"),
 * so a run or a test points the app at its server by setting it first.
 */
public final class ApiConfig {
    public static final String API_URL_PROPERTY = "hsing.api.url";
    private static final String DEFAULT_API_URL = "http://api.example/";

    /** The API server's root; Retrofit's base URL. */
    public static final String SERVER_ROOT = System.getProperty(API_URL_PROPERTY, DEFAULT_API_URL);
    /** The entry of the API's actions ("index.php?action=..."). */
    public static final String baseUrl = SERVER_ROOT + "index.php";
    public static final String BASE_URL = baseUrl;

    public static final String CHANNEL = "hsing";

    public static final String HTTP_REGISTER_PHONE_ACCOUNT = SERVER_ROOT + "account/register";
    public static final String RESET_PWD = SERVER_ROOT + "account/resetPwd";
    public static final String URL_SET_UID_PW = SERVER_ROOT + "account/setUidPw";
    public static final String BIND_PHONE = SERVER_ROOT + "account/bindPhone";

    /** Help pages opened in the web view from the rank and wealth screens. */
    public static final String QUESTION_PAGE_URL = SERVER_ROOT + "h5/question";
    public static final String RANK_REWARD_QUESTION_URL = SERVER_ROOT + "h5/rankRewardQuestion";
    public static final String WEALTH_LEVEL_URL = SERVER_ROOT + "h5/wealthLevel";

    /** The URL a K room's web dialog opens to have the room's data loaded again. */
    public static final String URL_KROOM_RELOAD = SERVER_ROOT + "h5/kroomReload";

    private ApiConfig() {
    }

    /** True when the current locale is written right to left. */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
