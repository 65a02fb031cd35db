package app.util;

import com.google.gson.Gson;
import com.quavovo.hsing.model.KRoomNewUserInviteInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The user's flags and marks (what was shown, bound, entered), in the same preferences file as
 * PreferenceStore.
 */
public class PreferenceHelper extends PreferenceStore {

    private static final PreferenceHelper sInstance = new PreferenceHelper();
    public static final PreferenceHelper instance = sInstance;

    private PreferenceHelper() {
        super("hsing");
    }

    public static PreferenceHelper getInstance() {
        return sInstance;
    }

    public static PreferenceHelper instance() {
        return sInstance;
    }

    /** A switch of the server: 0 leaves the default, above 0 turns the entry on, below 0 off. */
    public boolean isEntryEnabled(boolean def, int entry) {
        return entry == 0 ? def : entry > 0;
    }

    public boolean isEnabled(boolean def, int entry) {
        return isEntryEnabled(def, entry);
    }

    /** True once for each new version of the function entry that the server announces. */
    public boolean checkFunctionEntryRedDot(boolean def, int entryVersion) {
        if (entryVersion <= 0) {
            return def;
        }
        return getInt("key_function_entry_seen", 0) < entryVersion;
    }

    public void markLoggedIn() {
        putBoolean("key_logged_in", true);
        putInt("key_open_count", getOpenCount() + 1);
    }

    public int getOpenCount() {
        return getInt("key_open_count", 0);
    }

    public void markDraftSaved() {
        putBoolean("key_draft_saved", true);
    }

    public void setBoundPhone(String phone) {
        putString("key_bound_phone", phone);
    }

    public boolean isPhoneBound() {
        return !getString("key_bound_phone", "").isEmpty();
    }

    public boolean isAccountBound() {
        return isPhoneBound() || getBoolean("has_uid_pw", false);
    }

    /** Marks the user's info as to be loaded again from the server. */
    public void refreshUserInfo() {
        putBoolean("key_pending_user_info", true);
    }

    public boolean isPendingUserInfo() {
        return getBoolean("key_pending_user_info", false);
    }

    public void clearPendingUserInfo() {
        putBoolean("key_pending_user_info", false);
    }

    public void setInLiveRoom(boolean in) {
        putBoolean("key_in_live_room", in);
    }

    public boolean hasShownLiveRoom() {
        return getBoolean("key_in_live_room", false);
    }

    /** The live preview guide opens by itself until it has been shown once (setShowGuidePreview). */
    public boolean shouldAutoShowLive() {
        return getBoolean("key_show_guide_preview", true);
    }

    public void setKRoomEntered(boolean entered) {
        putBoolean("key_kroom_entered", entered);
    }

    public boolean isMiniKroomHidden() {
        return getBoolean("key_mini_kroom_hidden", false);
    }

    public void setShowHarmonyGuide(boolean show) {
        putBoolean("key_show_harmony_guide", show);
    }

    public boolean isShowHarmonyGuide() {
        return getBoolean("key_show_harmony_guide", true);
    }

    /** Whether the new user's gift guide is still to pop up on the home page. */
    public boolean isShowNewUserGiftGuide() {
        return getBoolean("key_show_new_user_gift_guide", true);
    }

    public void onShownNewUserGiftGuide() {
        putBoolean("key_show_new_user_gift_guide", false);
    }

    /** Whether the anchor's screen-slide tips are still to be shown in the live room. */
    public boolean needShowScreenTips() {
        return getBoolean("key_show_screen_tips", true);
    }

    public void setScreenTipsShown() {
        putBoolean("key_show_screen_tips", false);
    }

    public void setShowGuidePreview(boolean show) {
        putBoolean("key_show_guide_preview", show);
    }

    /** The user's labels, comma-separated ids. */
    public void setUserLabels(String labels) {
        putString("key_user_labels", labels);
    }

    private Set<String> userLabels() {
        String labels = getString("key_user_labels", "");
        return new HashSet<>(Arrays.asList(labels.split(",")));
    }

    /** True when the user has every label of the list. */
    public boolean matchesMust(List<Integer> must) {
        if (must == null) {
            return true;
        }
        Set<String> labels = userLabels();
        for (Integer id : must) {
            if (!labels.contains(String.valueOf(id))) {
                return false;
            }
        }
        return true;
    }

    /** True when the user has none of the labels of the list. */
    public boolean matchesExclude(List<Integer> exclude) {
        if (exclude == null) {
            return true;
        }
        Set<String> labels = userLabels();
        for (Integer id : exclude) {
            if (labels.contains(String.valueOf(id))) {
                return false;
            }
        }
        return true;
    }

    public void saveNewUserInviteInfo(String json) {
        putString("key_new_user_invite", json);
    }

    /** The invitation kept for the main screen, once: it is dropped when read. */
    public KRoomNewUserInviteInfo getNewUserInviteInfo() {
        String json = getString("key_new_user_invite", null);
        if (json == null) {
            return null;
        }
        remove("key_new_user_invite");
        try {
            return new Gson().fromJson(json, KRoomNewUserInviteInfo.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
