package app.util;

/** Names of the files the app keeps under its files folder, and the web pages it opens. */
public final class Constants {
    private Constants() {
    }

    /** The judgements of a recording, written by the score view. */
    public static final String RecordScoreResult = "record_score_result";

    /** The judgements of a replaced take, written by the score view. */
    public static final String ReplaceScoreResult = "replace_score_result";

    /** The web pages that the navigation helper opens, on the API server. */
    public static final String URL_EARNING = ApiConfig.SERVER_ROOT + "h5/earning";
    public static final String WEB_EARNING_CENTER = ApiConfig.SERVER_ROOT + "h5/earningCenter";
    public static final String URL_BE_VIP = ApiConfig.URL_BE_VIP;
    public static final String WEB_CONTRACT = ApiConfig.SERVER_ROOT + "h5/contract";
    public static final String URL_SINGER_SIGN = ApiConfig.SERVER_ROOT + "h5/singerSign";
    public static final String URL_PERSONALITY_MALL = ApiConfig.SERVER_ROOT + "h5/personalityMall";
    public static final String WEB_CIRCLE_NOTIFICATIONS = ApiConfig.SERVER_ROOT + "h5/circleNotifications";
    public static final String WEB_CIRCLE_RULES = ApiConfig.SERVER_ROOT + "h5/circleRules";
    public static final String WEB_GROUP_UP = ApiConfig.SERVER_ROOT + "h5/groupUp";
    public static final String WEB_BIRTHDAY_CARD_PAGE = ApiConfig.SERVER_ROOT + "h5/birthdayCard";
    public static final String WEB_BIRTHDAY_GIFT_PAGE = ApiConfig.SERVER_ROOT + "h5/birthdayGift";
    public static final String URL_HELP_CENTER = ApiConfig.SERVER_ROOT + "h5/helpCenter";
    public static final String URL_BISHANG = ApiConfig.SERVER_ROOT + "h5/bishang";
    public static final String WEB_PLANET_KARA = ApiConfig.SERVER_ROOT + "h5/planetKara";
    public static final String WEB_NOBLE = ApiConfig.NOBLE_URL;
    public static final String URL_REPORT_WORK = ApiConfig.URL_REPORT_WORK;
    /** These two carry a query already: callers append "&..." to them. */
    public static final String URL_ACCESS_TASK = ApiConfig.SERVER_ROOT + "h5/accessTask?source=app";
    public static final String URL_RECHARGE = ApiConfig.payUrl;
}
