package com.quavovo.hsing.room.kroom;

/**
 * The K room's mode choice. Only its callback is used: the room layout hears the mode type
 * picked (and asks for that mode) and the mode the room is to change to.
 */
public class KRoomModeDialog {

    public interface ModeCallback {
        void onModeSelected(int type);

        void onChangeRoomMode(int targetMode);
    }
}
