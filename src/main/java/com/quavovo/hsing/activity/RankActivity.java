/*
 * Shows a RankFragment under a toolbar titled with the rank string. The fragment receives all of
 * the launching intent's extras nested under the key "data", so the "pos" set by Companion.start
 * reaches it inside that bundle.
 */
package com.quavovo.hsing.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.fragment.RankFragment;

import app.util.ActivityLauncher;
import app.util.ToolbarHelper;

public final class RankActivity extends BasicActivity {
    /**
     * The single instance through which callers launch this screen.
     */
    public static final RankActivity.Companion companion = new RankActivity.Companion();

    private void initView() {
        Bundle bundle = new Bundle();
        bundle.putBundle("data", this.getIntent().getExtras());
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        RankFragment fragment = new RankFragment();
        fragment.setArguments(bundle);
        // Places the fragment in frame_layout of activity_base under the tag "RankFragment".
        transaction.add(R.id.frame_layout, fragment, "RankFragment");
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(this.getToolbar(), this, HSingApplication.getResString(R.string.cp_rank),backClickListener);
        this.initView();
    }

    public static final class Companion {
        public final void start(int pos) {
            // Uses the application context so the screen can be launched without an activity at
            // hand; the start goes through ActivityLauncher.
            Intent intent = new Intent(HSingApplication.getContext(), RankActivity.class);
            intent.putExtra("pos", pos);
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent);
        }

        /**
         * Being private, the constructor leaves the static field as the only instance.
         */
        private Companion() {
        }
    }
}
