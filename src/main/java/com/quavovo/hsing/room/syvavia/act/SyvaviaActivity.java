/*
 * Companion.start puts RID and FROM into an Intent and launches SyvaviaActivity from the
 * application context. onCreate keeps the screen on, applies the status bar setting, initializes
 * the SyvaviaController instance and reads the extras. It then inflates ActivityGrapsingBinding,
 * tells NewMsgActivity the room was entered and adds SyvaviaFragment. Back presses and resumes are
 * routed to SyvaviaViewModel, which is obtained lazily from this activity's ViewModelStore.
 */
package com.quavovo.hsing.room.syvavia.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.NewMsgActivity;
import com.quavovo.hsing.room.syvavia.gragment.SyvaviaFragment;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaViewModel;

import databinding.ActivityGrapsingBinding;

import app.syvavia.SyvaviaController;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import app.util.ActivityLauncher;
import app.util.StatusBarUtils;

/**
 * Full-screen host for the syvavia room. RID and FROM arrive as intent extras and are handed
 * unchanged to SyvaviaFragment.
 */
public final class SyvaviaActivity extends Hilt_SyvaviaActivity {
    public static final SyvaviaActivity.Companion Companion = new SyvaviaActivity.Companion((DefaultConstructorMarker) null);

    /** Companion.start, for Kotlin callers (which can't reach the Companion field by its name). */
    public static void start(long rid, int from) {
        Companion.start(rid, from);
    }
    public static final int $stable = 8;
    private ActivityGrapsingBinding binding;
    private int from;
    private SyvaviaFragment syvaviaFragment;
    private long rid;
    /**
     * Resolved on the first getViewModel() call with the wrapped default factory; the
     * ViewModelStore keeps the same instance across configuration changes.
     */
    private final Lazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SyvaviaViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());

    private final SyvaviaViewModel getViewModel() {
        return (SyvaviaViewModel) this.viewModel.getValue();
    }

    private final void setupFragment() {
        SyvaviaFragment fragment = new SyvaviaFragment();
        this.syvaviaFragment = fragment;
        fragment.setArguments(getIntent().getExtras());
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.add(R.id.flSyvavia, this.syvaviaFragment, "SyvaviaFragment");
        // commit() is asynchronous, so the fragment is attached when the main thread runs the
        // transaction, not before setupFragment returns.
        beginTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the back key alone does not finish the activity
        // here.
        getViewModel().exitRoom();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 0x80: keep the screen on
        Window window = getWindow();
        window.getAttributes().flags = window.getAttributes().flags | 128;
        StatusBarUtils.setLightStatusBar(getWindow(), false);
        // Runs before setupFragment, so init has been called by the time the fragment is created.
        SyvaviaController.companion.getInstance().init();
        // Absent extras read as 0 for both RID and FROM.
        this.rid = getIntent().getLongExtra("RID", 0);
        this.from = getIntent().getIntExtra("FROM", 0);
        ActivityGrapsingBinding inflate = ActivityGrapsingBinding.inflate(getLayoutInflater());
        setContentView(inflate.getRoot());
        this.binding = inflate;
        NewMsgActivity.Companion.onRoomEntered();
        setupFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including the first one after onCreate.
        getViewModel().onFragmentShow();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(long rid, int from) {
            Intent intent = new Intent(HSingApplication.getAppContext(), SyvaviaActivity.class);
            intent.putExtra("RID", rid);
            intent.putExtra("FROM", from);
            // Both the Intent and the launch use the application context, so start needs no
            // context from its caller.
            ActivityLauncher.launch(HSingApplication.getAppContext(), intent);
        }
    }
}
