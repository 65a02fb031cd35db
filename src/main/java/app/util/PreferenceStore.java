package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavovo.hsing.HSingApplication;

/** The app's settings, kept in the shared preferences file "hsing". */
public class PreferenceStore {

    private static final PreferenceStore sInstance = new PreferenceStore("hsing");

    private final String fileName;

    protected PreferenceStore(String fileName) {
        this.fileName = fileName;
    }

    public static PreferenceStore getInstance() {
        return sInstance;
    }

    public static PreferenceStore instance() {
        return sInstance;
    }

    public static PreferenceStore preferences() {
        return sInstance;
    }

    protected SharedPreferences prefs() {
        return HSingApplication.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public float getFloat(String key, float def) {
        return prefs().getFloat(key, def);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    /** Stores a value by its type: Boolean, Integer, Long, Float, or else its text. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    public void remove(String key) {
        if (key != null) {
            prefs().edit().remove(key).apply();
        }
    }

    public float getVoiceVolume() {
        return getFloat("key_voice_volume", 0.5f);
    }

    public float getMusicVolume() {
        return getFloat("key_music_volume", 0.5f);
    }

    public float getAccompanyVolume() {
        return getFloat("key_accompany_volume", 0.5f);
    }

    public float getGuideSongVolume() {
        return getFloat("key_guide_song_volume", 0.5f);
    }

    public int getCountryCode() {
        return getInt("key_country_code", 0);
    }

    public void setCountryCode(int code) {
        putInt("key_country_code", code);
    }

    public boolean isSongMigrated() {
        return getBoolean("key_song_migrated", false);
    }

    public void setSongMigrated(boolean migrated) {
        putBoolean("key_song_migrated", migrated);
    }

    /** True while a gift for the user waits to be received. */
    public boolean hasGift() {
        return getBoolean("key_has_gift", false);
    }

    /** The key of whether the score of the user's first song in a room was set up. */
    public String getInitScoreKey(int uid) {
        return "key_init_score_" + uid;
    }

    /** The key of whether the user shows the score while singing. */
    public String getScoreStatusKey(int uid) {
        return "key_score_status_" + uid;
    }

    /** The key of how often the user's score was shown to the others. */
    public String getShowOtherKey(int uid) {
        return "key_show_other_" + uid;
    }
}
