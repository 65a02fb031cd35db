package com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse;

/** The name of the room carousel's view model, the key Hilt finds its factory under. */
public final class SyvaviaMsgAdapter {
    public static String provide() {
        return "com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse.RoomCarouseViewModel";
    }
}
