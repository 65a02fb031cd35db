package com.quavovo.hsing.views;

/** What a dialog button's listener can do with its dialog. */
public interface DialogHandle {
    void dismiss();

    void cancel();
}
