package fq;

import app.util.PreferenceStore;

import java.util.UUID;

/** The install's id: made once and kept in the preferences. */
public class UuidHelper {

    public static String getUuid() {
        String uuid = PreferenceStore.getInstance().getString("key_uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            PreferenceStore.getInstance().putString("key_uuid", uuid);
        }
        return uuid;
    }
}
