package com.quavovo.hsing.ui.harmony.model;

/** Helpers over harmonies. */
public final class HarmonyKt {

    private HarmonyKt() {
    }

    /** Copies what the server sent for a harmony (from) into the one a list holds (into). */
    public static void replace(Harmony into, Harmony from) {
        if (into == null || from == null) {
            return;
        }
        into.setUid(from.getUid());
        into.setSid(from.getSid());
        into.setStime(from.getStime());
        into.setLocalPath(from.getLocalPath());
        into.setPicked(from.getPicked());
        into.setPraised(from.getPraised());
        into.setPraisednum(from.getPraisednum());
        into.setUserInfo(from.getUserInfo());
        into.setRecommend(from.getRecommend());
    }
}
