package com.quavovo.hsing.views.popwindow;

import android.os.Bundle;

import com.quavovo.hsing.room.kroom.bean.KRoomDynamicConfig;

/** A K room game's web page, shown as a dialog at the height-to-width ratio its entry sets. */
public class GameWebDialog extends WebDialog {

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** The dialog of the entry's page; a karaoke game page asks for the full screen. */
        public GameWebDialog newInstance(KRoomDynamicConfig.ListBean item) {
            Bundle args = new Bundle();
            args.putString("base_webview_url", item.target_url);
            args.putFloat("ratio", item.getRatio());
            args.putBoolean("closeWhenTouchOutside", item.closeWhenTouchOutside());
            args.putBoolean("extra_full_web", item.isKara());
            GameWebDialog dialog = new GameWebDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
