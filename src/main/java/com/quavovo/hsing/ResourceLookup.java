package com.quavovo.hsing;

/** Drawables named by a prefix and a level or kind ("noble_3", "level_sss"); 0 when there is none. */
public class ResourceLookup {

    public static int getId(String prefix, int index) {
        return getIdWithSuffix(prefix, String.valueOf(index));
    }

    public static int getIdWithSuffix(String prefix, String suffix) {
        HSingApplication app = HSingApplication.getInstance();
        return app.getResources().getIdentifier(prefix + suffix, "drawable", app.getPackageName());
    }
}
