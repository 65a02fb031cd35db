/*
 * Hosts one PropFragment in the base layout under the store title. Its arguments pass on the
 * launch prop_type, which is 0 when the extra is missing, so the fragment starts on that kind.
 */
package com.quavovo.hsing.activity.mall;

import android.os.Bundle;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BasicActivity;
import com.quavovo.hsing.fragment.mall.PropFragment;

import app.util.ToolbarHelper;

/**
 * The store's personality props (extra "prop_type": the kind shown first).
 */
public class PersonalityPropActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.store), backClickListener);
        // The mall's props (prop_whose 1001) of the kind asked for.
        PropFragment fragment = new PropFragment();
        Bundle args = new Bundle();
        args.putInt("prop_type", getIntent().getIntExtra("prop_type", 0));
        args.putInt("prop_whose", 1001);
        fragment.setArguments(args);
        // The fragment is added on every onCreate, without checking for one already in
        // frame_layout.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, fragment).commit();
    }
}
