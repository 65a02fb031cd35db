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

    /** The property naming the scheme of the cloud storage's upload URLs (a stand-in on plain http sets it). */
    public static final String UPLOAD_SCHEME_PROPERTY = "hsing.upload.scheme";

    /** The upload URLs' scheme with its "://": "https://" unless the property names another; read at each call. */
    public static String uploadScheme() {
        return System.getProperty(UPLOAD_SCHEME_PROPERTY, "https") + "://";
    }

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

    /** The web pages that import an accompaniment from a link or from the phone. */
    public static final String URL_IMPORT_LINK = SERVER_ROOT + "h5/importLink";
    public static final String URL_IMPORT_PHONE = SERVER_ROOT + "h5/importPhone";


    /** The API's action entry under the other names the callers use. */
    public static final String API_HOST = baseUrl;
    public static final String API_URL = baseUrl;
    public static final String URL_API = baseUrl;
    public static final String SERVER_URL = baseUrl;
    /** The API server's host name, for the DNS check. */
    public static final String transServerHost = java.net.URI.create(SERVER_ROOT).getHost();

    /** Web pages opened in the web view or a web dialog. */
    public static final String webPageUrl = SERVER_ROOT + "h5/index";
    public static final String PROFILE_WEB_URL = SERVER_ROOT + "h5/profile";
    public static final String REPORT_URL = SERVER_ROOT + "h5/report";
    public static final String URL_REPORT_WORK = SERVER_ROOT + "h5/reportWork";
    public static final String URL_BE_VIP = SERVER_ROOT + "h5/beVip";
    public static final String VIP_PAGE_URL = SERVER_ROOT + "h5/vip";
    public static final String VIP_CENTER_URL = SERVER_ROOT + "h5/vipCenter?source=app";
    public static final String NOBLE_URL = SERVER_ROOT + "h5/noble";
    public static final String NOBLE_PAGE_URL = NOBLE_URL;
    public static final String GOLD_BEANS_TASKS_URL = SERVER_ROOT + "h5/goldBeansTasks";
    public static final String LIVE_COVER_HELP_URL = SERVER_ROOT + "h5/liveCoverHelp";
    public static final String GIFT_CHALLENGE_RULE_URL = SERVER_ROOT + "h5/giftChallengeRule";
    public static final String URL_HSING_CHALLENGER_ILL = SERVER_ROOT + "h5/challengerRule";
    public static final String URL_SYVAVIA_RANK = SERVER_ROOT + "h5/syvaviaRank";
    public static final String worldBossUrl = SERVER_ROOT + "h5/worldBoss";
    public static final String giftUpgradeUrl = SERVER_ROOT + "h5/upgradeGift";
    public static final String giftUpgradeDetailUrl = SERVER_ROOT + "h5/upgradeGiftDetail";
    public static final String WEB_UPGRADE_GIFT = giftUpgradeUrl;
    public static final String WEB_UPGRADE_GIFT_DETAIL = giftUpgradeDetailUrl;
    public static final String WEB_TRAVEL_GIFT = SERVER_ROOT + "h5/travelGift";
    public static final String WEB_TRAVEL_GIFT_DETAIL = SERVER_ROOT + "h5/travelGiftDetail";
    public static final String WEB_GUARD_GIFT = SERVER_ROOT + "h5/guardGift";
    public static final String WEB_TACIT_ENTRANCE = SERVER_ROOT + "h5/tacitEntrance";
    public static final String WEB_TACIT_CROWN_DETAIL = SERVER_ROOT + "h5/tacitCrownDetail";
    public static final String WEB_TURNTABLE = SERVER_ROOT + "h5/turntable";
    /** These carry a query already: callers append "&..." (or the uid) to them. */
    public static final String WEB_DRAW = SERVER_ROOT + "h5/draw?source=app";
    public static final String payUrl = SERVER_ROOT + "h5/recharge?source=app";
    public static final String VIP_URL = SERVER_ROOT + "h5/vip?source=app";
    public static final String verifyUrl = SERVER_ROOT + "h5/verify?uid=";
    /** Medal pictures: the medal id and the size ("/middle.png") are appended. */
    public static final String MEDAL_URL = SERVER_ROOT + "medal/";
    public static final String MEDAL_IMAGE_URL = MEDAL_URL;

    /**
     * The app's working files (recordings, accompaniments, lyrics, scores), under the process's
     * temporary folder (on Android, the app's own cache folder). Folders end with "/".
     */
    public static final String cacheDir = dir(System.getProperty("java.io.tmpdir") + "/hsing/");
    public static final String MEDIA_DIR = dir(cacheDir + "media/");
    public static final String musicDir = dir(cacheDir + "music/");
    public static final String mvDir = dir(cacheDir + "mv/");
    public static final String MySong = dir(cacheDir + "mysong/");
    public static final String WORKS_DIR = dir(cacheDir + "works/");
    public static final String LYRIC_DIR = dir(cacheDir + "lyric/");
    public static final String LYRIC_MARK_DIR = dir(cacheDir + "lyricMark/");
    public static final String PCM_DIR = dir(cacheDir + "pcm/");
    public static final String RECORD_DIR = dir(cacheDir + "record/");
    public static final String RECORD_PCM_FILE = RECORD_DIR + "record.pcm";
    public static final String ACCOMPANY_PCM_FILE = RECORD_DIR + "accompany.pcm";
    public static final String ACCOMPANY_PCM = ACCOMPANY_PCM_FILE;
    public static final String ORIGINAL_PCM = RECORD_DIR + "original.pcm";
    public static final String pcmPath = RECORD_PCM_FILE;
    public static final String tempPcmPath = RECORD_DIR + "temp.pcm";
    public static final String audioFile = RECORD_DIR + "audio.pcm";
    public static final String VOLUME_INFO_PATH = RECORD_DIR + "volume.info";
    public static final String SCORE_FILE_PATH = RECORD_DIR + "score.hsing";
    public static final String scoreFilePath = SCORE_FILE_PATH;
    public static final String SCORE_FILE_COPY_PATH = RECORD_DIR + "score_copy.hsing";
    public static final String WAV_PATH = RECORD_DIR + "record.wav";
    public static final String WAV_COPY_PATH = RECORD_DIR + "record_copy.wav";
    public static final String AI_REPAIR_PATH = RECORD_DIR + "ai_repair.wav";
    public static final String MIX_PATH = RECORD_DIR + "mix.m4a";
    public static final String MUSIC_PATH = RECORD_DIR + "music.m4a";
    public static final String VOICE_PATH = RECORD_DIR + "voice.m4a";
    public static final String ORIGIN_MUSIC_PATH = RECORD_DIR + "origin_music.m4a";
    public static final String ORIGIN_VOICE_PATH = RECORD_DIR + "origin_voice.m4a";
    public static final String VIDEO_PATH = RECORD_DIR + "video.mp4";
    public static final String COVER_PATH = RECORD_DIR + "cover.jpg";

    /** Where the upload screen was opened from ("extra_from", as the ordinal). */
    public enum EntranceType {
        RECORD_EDIT, DRAFT
    }

    private static String dir(String path) {
        new java.io.File(path).mkdirs();
        return path;
    }

    private ApiConfig() {
    }

    /** True when the current locale is written right to left. */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isRtlLayout() {
        return isRtl();
    }

    /** True in the home market (the device's country is China). */
    public static boolean isDomestic() {
        return !AppConfig.isOverseas();
    }
}
