/*
 * Shows the live room's audience in a panel anchored to the bottom of the screen: a title with the
 * online count, and below it a LiveContributeAudienceFragment placed into the fl_users container.
 * The count comes from the user-number LiveData of LiveRoomViewModel2. That view model is resolved
 * lazily through the store and factory suppliers given to ViewModelLazy, not from this fragment's
 * own store. onCreateView inflates the layout and keeps the title view. onViewCreated then starts
 * observing and adds the child fragment, and onStart sizes and places the dialog window.
 */
package com.quavovo.hsing.room.live.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.fragment.BasicFragment;
import com.quavovo.hsing.views.HSingTextXView;

import app.coroutines.AppViewModelStoreSupplier;
import app.coroutines.SharedViewModelFactorySupplier;

import kotlin.Lazy;
import kotlin.Unit;

import live.viewmodel.LiveRoomViewModel2;

import app.util.StringFormatter;
import app.util.ViewBackgroundHelper;
import app.util.DimenUtils;

import kotlin.jvm.functions.Function1;

public final class LiveRoomUsersDialog extends BasicFragment {
    private HSingTextXView audienceCountView;
    private LinearLayout rootLayout;
    /**
     * Resolved on the first getViewModel call, not in the constructor.
     */
    private final Lazy viewModel;

    public LiveRoomUsersDialog() {
        this.viewModel = new ViewModelLazy<LiveRoomViewModel2>(Reflection.getOrCreateKotlinClass(LiveRoomViewModel2.class), AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE);
    }

    private final LiveRoomViewModel2 getViewModel() {
        return (LiveRoomViewModel2) this.viewModel.getValue();
    }

    /**
     * Rewrites the title with the formatted online count on each change. Observing with the view
     * lifecycle owner removes the observer when the view is destroyed, so the callback never
     * writes to a title from an old layout.
     */
    private final void observeOnlineCount() {
        LiveData liveData = this.getViewModel().getUserNumber();
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        final class OnlineCountCallback extends Lambda implements Function1 {
            OnlineCountCallback() {
                super(1);
            }

            public final void invoke(Integer total) {
                TextView countView = LiveRoomUsersDialog.access$getAudienceCountView$p(LiveRoomUsersDialog.this);
                // Skips the update when the layout had no tv_title view.
                if (countView != null) {
                    countView.setText(StringFormatter.format(HSingApplication.getResString(com.hou.ev.R.string.online_audience_d), total));
                }
            }

            @Override
            public Object invoke(Object value) {
                invoke((Integer) value);
                return Unit.INSTANCE;
            }
        }
        Function1 callback = new OnlineCountCallback();
        liveData.observe(lifecycleOwner, value -> invokeCallback(callback, value));
    }

    /**
     * Adapts the LiveData observer to the Function1 callback; the parameter check throws if the
     * callback is null.
     */
    private static final void invokeCallback(Function1 callback, Object value) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    /**
     * Passes user_type 2 to the audience fragment. It replaces whatever fragment fl_users holds,
     * so a second call swaps the list instead of stacking another one.
     */
    private final void showAudienceFragment() {
        Bundle args = new Bundle();
        args.putInt("user_type", 2);
        LiveContributeAudienceFragment fragment = new LiveContributeAudienceFragment();
        fragment.setArguments(args);
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "childFragmentManager.beginTransaction()");
        transaction.replace(com.hou.ev.R.id.fl_users, fragment);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // With attachToRoot false, inflate returns the inflated layout itself, and the fragment
        // manager adds it to the container. The lookups below find the layout's children through it.
        View view = inflater.inflate(com.hou.ev.R.layout.dialog_live_room_users, container, false);
        HSingTextXView titleView = (HSingTextXView) view.findViewById(com.hou.ev.R.id.tv_title);
        this.audienceCountView = titleView;
        LinearLayout layout = (LinearLayout) view.findViewById(com.hou.ev.R.id.ll_root);
        this.rootLayout = layout;
        ViewBackgroundHelper.Builder builder = ViewBackgroundHelper.builder;
        // Throws if the layout has no ll_root view, before any background is applied.
        Intrinsics.checkNotNull(layout);
        ViewBackgroundHelper helper = builder.of(layout).setBackground(HSingApplication.getResColor(com.hou.ev.R.color.color_fafafa), DimenUtils.dp2px(10.0F));
        float radius = DimenUtils.dp2px(10.0F);
        helper.setCornerRadii(radius, DimenUtils.dp2px(10.0F), 0.0F, 0.0F);
        return view;
    }

    @Override
    public void onStart() {
        // Each step below reads getDialog again, so a fragment shown without a dialog skips every
        // window change.
        super.onStart();
        Dialog dialog = this.getDialog();
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }

        // full width, 62.5% of the screen height
        if (window != null) {
            // For example, a 2400-pixel-high screen gives a 1500-pixel-high window; the int cast
            // drops any fraction.
            window.setLayout(-1, (int) (DimenUtils.getScreenHeight() * 0.625F));
        }

        dialog = this.getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }

        if (window != null) {
            // A transparent window background lets the corners painted on the root layout show
            // through.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        dialog = this.getDialog();
        WindowManager.LayoutParams attributes;
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                attributes = dialogWindow.getAttributes();
            } else {
                attributes = null;
            }
        } else {
            attributes = null;
        }

        // The attributes object is changed in place and then written back with setAttributes, so
        // the bottom gravity takes effect.
        if (attributes != null) {
            attributes.gravity = Gravity.BOTTOM;
        }

        dialog = this.getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }

        if (window != null) {
            window.setAttributes(attributes);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the title view that the observer writes to already exists.
        this.observeOnlineCount();
        this.showAudienceFragment();
    }

    /**
     * Lets the nested callback class read the private title field.
     */
    public static final HSingTextXView access$getAudienceCountView$p(LiveRoomUsersDialog $this) {
        return $this.audienceCountView;
    }
}
