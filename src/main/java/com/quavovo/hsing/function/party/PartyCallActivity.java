/*
 * Hosts the party call screen by inflating activity_party_call once the Hilt base's onCreate has
 * run.
 */
package com.quavovo.hsing.function.party;

import android.os.Bundle;

import com.hou.ev.R;

/** The party call screen: shows activity_party_call. */
public class PartyCallActivity extends Hilt_PartyCallActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_call);
    }
}
