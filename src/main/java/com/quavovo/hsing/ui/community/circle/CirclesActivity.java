package com.quavovo.hsing.ui.community.circle;

import androidx.appcompat.app.AppCompatActivity;

/** The list of circles, opened for a purpose ("PURPOSE"). */
public class CirclesActivity extends AppCompatActivity {
}
