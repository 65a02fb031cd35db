package com.quavovo.hsing.ui.songfriends;

import android.content.Intent;

/** A part of a work page (a dialog it opened) that takes the results of the pages it started. */
interface ActivityResultDelegate {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** The page goes: the part closes. */
    void dismiss();
}
