package com.quavovo.hsing.ui.recorded;

import com.quavovo.hsing.activity.BasicActivity;

/** The song search screen that the MV upload opens to pick the song it connects to. */
public class SearchActivity extends BasicActivity {
}
