package com.quavovo.hsing.ui.harmony;

import androidx.appcompat.app.AppCompatActivity;

/** The rank of picked harmonies. */
public class HarmonyPickRankActivity extends AppCompatActivity {
}
