/*
 * Shows the live-room settings screen and routes the user to the cover, block list, stage assist,
 * manager and resolution screens. Role 400 sees only block list and manager, which open directly
 * on click. For other roles a click shows a non-cancelable loading dialog and asks the settings
 * view model for base info. The observed response either toasts an error or passes a status code
 * to handleStatus, which opens the screen remembered in lastClickedId. The resolution label is
 * loaded from the view model on create and can be replaced by the result of the resolution picker.
 */
package com.quavovo.hsing.room.live.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.activity.BasicActivity;
import com.quavovo.hsing.mvvm.net.ApiResponse;
import com.quavovo.hsing.room.live.bean.LiveBaseInfo;
import com.quavovo.hsing.room.live.LiveRoomConfig.Resolution;
import com.quavovo.hsing.views.LoadingDialog;
import com.quavovo.hsing.views.ToastHelper;

import databinding.ActivityLiveSettingBinding;

import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.coroutines.ViewModelStoreHolder;

import live.entry.LiveRoomService;

import hh.ViewUtils;

import live.viewmodel.LiveLinkViewModel;
import live.viewmodel.LiveSettingViewModel;

import app.util.ToolbarHelper;

public final class LiveSettingActivity extends BasicActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate; most accesses re-check it and throw an uninitialized-property
     * exception if it is still null.
     */
    private ActivityLiveSettingBinding binding;

    /**
     * View id of the last accepted click. onClick sets it, and handleStatus reads it when the
     * asynchronous status response arrives to decide which screen to open.
     */
    private int lastClickedId;

    /**
     * Caller role from the "role" extra, defaulting to 10; the value 400 switches to the reduced
     * menu with direct navigation.
     */
    private int role = 10;
    private int roomId;
    /**
     * Ordinal of a Resolution constant. It is set from the server response (clamped to the last
     * ordinal) or from the picker result.
     */
    private int resolution;
    /**
     * Value of the "from" extra, forwarded to the child screens opened from handleStatus.
     */
    private int source;
    /**
     * True until the picker returns a result. While true, resolution responses may update the
     * label; afterwards they are ignored, so the user's choice stays.
     */
    private boolean initialResolution = true;

    /**
     * Taken from the live room service's store owner only when a room is joined, so it is shared
     * with that room. It stays null otherwise, which skips the link-count check on the label.
     */
    private LiveLinkViewModel liveLinkViewModel;

    /**
     * Resolved on the first getViewModel call from this activity's store and default factory. The
     * extras producer receives null, so the activity's default extras are used.
     */
    private final kotlin.Lazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(LiveSettingViewModel.class),
            new LiveSettingActivity$ViewModelStoreProducer(this),
            new LiveSettingActivity$ViewModelFactoryProducer(this),
            new LiveSettingActivity$CreationExtrasProducer(null, this));
    /**
     * Built on first access; the isShowing check in onClick is enough to create it even if it
     * never shows.
     */
    private final kotlin.Lazy loadingDialog$delegate = LazyKt
            .lazy(new LoadingDialogInit());

    private final LoadingDialog getLoadingDialog() {
        return (LoadingDialog) this.loadingDialog$delegate.getValue();
    }

    final class LoadingDialogInit extends Lambda<LoadingDialog> implements Function0<LoadingDialog> {
        LoadingDialogInit() {
            super(0);
        }

        @Override
        public final LoadingDialog invoke() {
            LoadingDialog dialog = new LoadingDialog(LiveSettingActivity.this);
            // Neither back nor outside taps close it. For non-400 roles only the base-info
            // callback dismisses it, and while it shows onClick ignores clicks.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

    private final LiveSettingViewModel getViewModel() {
        return (LiveSettingViewModel) this.viewModel.getValue();
    }

    /**
     * The static bridges below let the local callback classes in onCreate read and write this
     * activity's private state.
     */
    public static final int pixelHeightOf(LiveSettingActivity activity, int type) {
        return activity.toPixelHeight(type);
    }

    public static final void handleStatusOf(LiveSettingActivity activity, int status) {
        activity.handleStatus(status);
    }

    public static final void setResolution(LiveSettingActivity activity, int type) {
        activity.resolution = type;
    }

    public static final ActivityLiveSettingBinding getBinding(LiveSettingActivity activity) {
        return activity.binding;
    }

    public static final boolean isInitialResolution(LiveSettingActivity activity) {
        return activity.initialResolution;
    }

    public static final LiveLinkViewModel getLiveLinkViewModel(LiveSettingActivity activity) {
        return activity.liveLinkViewModel;
    }

    public static final LoadingDialog getLoadingDialogOf(LiveSettingActivity activity) {
        return activity.getLoadingDialog();
    }

    public static final int getResolution(LiveSettingActivity activity) {
        return activity.resolution;
    }

    /**
     * Adapts a Kotlin function to a LiveData observer. The callback is checked for null before the
     * emitted value is forwarded.
     */
    private static final void invokeStatusObserver(Function1 callback, Object value) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    private static final void invokeResolutionObserver(Function1 callback, Object value) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    /**
     * Maps a Resolution ordinal to a pixel height: PX720 gives 720, PX480 gives 480 and PX360
     * gives 360. Any other ordinal, PX0 included, falls back to 720.
     */
    private final int toPixelHeight(int type) {
        return type == Resolution.PX720.ordinal() ? 720 : type == Resolution.PX480.ordinal() ? 480 : type == Resolution.PX360.ordinal() ? 360 : 720;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the resolution picker started in handleStatus, is handled. A null
        // intent leaves both the value and the label as they were.
        if (data != null && requestCode == 1) {
            // Clearing the flag stops later resolution responses from overwriting the picked
            // value. A missing "type" extra selects ordinal 0.
            this.initialResolution = false;
            this.resolution = data.getIntExtra("type", 0);
            ActivityLiveSettingBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }
            // The label text comes from the picker's "px" extra, not from the ordinal.
            binding.tvResolution.setText(data.getStringExtra("px"));
        }

    }

    /**
     * Acts on the status code from the base-info response. Code 1 opens the screen for the last
     * clicked row; 2 and 3 show the anchor-ban toast, 4 a no-permission toast and 5 a bind-phone
     * toast. Codes 6 to 8 show the audit toast, and any other code does nothing. The labelled
     * blocks only let cases 2, 3 and 6 to 8 reach the shared toasts after the switch.
     */
    private final void handleStatus(int status) {
        label62:
        {
            label58:
            {
                switch (status) {
                    case 1:
                        int eid = this.lastClickedId;
                        ActivityLiveSettingBinding binding = this.binding;
                        ActivityLiveSettingBinding checkedBinding = null;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            binding = null;
                        }

                        // Rows are compared in order and the first matching id opens its screen;
                        // an id matching none of them does nothing.
                        if (eid == binding.layoutCover.getId()) {
                            this.startActivity((new Intent(this, LiveCoverActivity.class)).putExtra("from", this.source));
                            return;
                        }

                        binding = this.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            binding = null;
                        }

                        if (eid == binding.layoutBlackList.getId()) {
                            // The block list needs the room id as well as the source.
                            this.startActivity(((new Intent(this, BlackBlockActivity.class)).putExtra("rid", this.roomId)).putExtra("from", this.source));
                            return;
                        }

                        binding = this.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            binding = null;
                        }

                        if (eid == binding.layoutStageAssist.getId()) {
                            this.startActivity((new Intent(this, StageAssistActivity.class)).putExtra("from", this.source));
                            return;
                        }

                        binding = this.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            binding = null;
                        }

                        if (eid == binding.layoutManager.getId()) {
                            // The manager screen also receives the caller role.
                            this.startActivity(((new Intent(this, LiveManagerActivity.class)).putExtra("role", this.role).putExtra("rid", this.roomId)).putExtra("from", this.source));
                            return;
                        }

                        binding = this.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        } else {
                            checkedBinding = binding;
                        }

                        if (eid == checkedBinding.layoutResolution.getId()) {
                            // Started for a result with request code 1 and the current ordinal, so
                            // onActivityResult can apply the chosen resolution.
                            this.startActivityForResult((new Intent(this, LivePxSettingActivity.class)).putExtra("type", this.resolution).putExtra("from", this.source), 1);
                            return;
                        }

                        return;
                    case 2:
                        break;
                    case 3:
                        break label58;
                    case 4:
                        ToastHelper.show(this, ViewUtils.getString(R.string.live_no_permission_tip));
                        return;
                    case 5:
                        ToastHelper.show(this, ViewUtils.getString(R.string.live_bind_phone_tip));
                        return;
                    case 6:
                    case 7:
                    case 8:
                        break label62;
                    default:
                        return;
                }

                // Reached by case 2, which breaks out of the switch only.
                ToastHelper.show(this, ViewUtils.getString(R.string.live_anchor_ban));
                return;
            }

            // Reached by case 3 through break label58.
            ToastHelper.show(this, ViewUtils.getString(R.string.live_anchor_ban));
            return;
        }

        // Reached by cases 6, 7 and 8 through break label62.
        ToastHelper.show(this, ViewUtils.getString(R.string.live_anchor_audit_tip));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be stored here, before any listener or row visibility below reads it.
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_live_setting);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.l\u2026ut.activity_live_setting)");
        this.binding = (ActivityLiveSettingBinding) contentBinding;
        LiveRoomService.Companion companion = LiveRoomService.Companion;
        // Only a joined room supplies the link view model. The non-null check throws if the
        // service reports joined without a store owner.
        if (companion.getInstance().isJoined()) {
            ViewModelStoreHolder storeOwner = companion.getInstance().getViewModelStoreOwner();
            Intrinsics.checkNotNull(storeOwner);
            ViewModelProvider provider = new ViewModelProvider(storeOwner);
            this.liveLinkViewModel = provider.get(LiveLinkViewModel.class);
        }

        ToolbarHelper.setup(getToolbar(), this, R.string.live_setting, backClickListener);
        // The "role" extra defaults to 10, while "rid" and "from" default to 0.
        this.role = getIntent().getIntExtra("role", 10);
        this.roomId = getIntent().getIntExtra("rid", 0);
        this.source = getIntent().getIntExtra("from", 0);
        ActivityLiveSettingBinding binding = this.binding;
        ActivityLiveSettingBinding checkedBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        // Registers this activity as the binding's click listener; the lifecycle owner lets the
        // binding observe LiveData.
        binding.setClickListener(this);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        binding.setLifecycleOwner(this);
        // Role 400 hides the cover, stage assist and resolution rows. It registers no observers
        // and makes no resolution request, because its clicks navigate directly in onClick.
        if (this.role == 400) {
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            binding.layoutCover.setVisibility(View.GONE);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            binding.layoutBlackList.setVisibility(View.VISIBLE);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            binding.layoutStageAssist.setVisibility(View.GONE);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            binding.layoutManager.setVisibility(View.VISIBLE);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                checkedBinding = binding;
            }

            checkedBinding.layoutResolution.setVisibility(View.GONE);
        } else {
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            binding.layoutCover.setVisibility(View.VISIBLE);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            binding.layoutBlackList.setVisibility(View.VISIBLE);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            binding.layoutStageAssist.setVisibility(View.VISIBLE);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }

            binding.layoutManager.setVisibility(View.VISIBLE);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                checkedBinding = binding;
            }

            checkedBinding.layoutResolution.setVisibility(View.VISIBLE);
            // Base-info responses drive navigation. The loading dialog shown in onClick is
            // dismissed first, then the payload is checked.
            LiveData statusData = this.getViewModel().getBaseInfoLiveData();
            final class StatusCallback extends Lambda implements Function1 {
                StatusCallback() {
                    super(1);
                }

                public final void onResponse(ApiResponse<LiveBaseInfo> it) {
                    LiveSettingActivity.getLoadingDialogOf(LiveSettingActivity.this).dismiss();
                    // A null payload shows the response message instead of navigating.
                    if (it.response_data == null) {
                        ToastHelper.show(LiveSettingActivity.this, it.response_status.message);
                    } else {
                        // A present payload hands its status to handleStatus, which uses
                        // lastClickedId to pick the screen.
                        LiveSettingActivity.handleStatusOf(LiveSettingActivity.this, it.response_data.getStatus());
                    }

                }

                @Override
                public Object invoke(Object p1) {
                    this.onResponse((ApiResponse) p1);
                    return Unit.INSTANCE;
                }
            }
            Function1 statusCallback = new StatusCallback();
            statusData.observe(this, value -> invokeStatusObserver(statusCallback, value));
            // Resolution responses update the label only while initialResolution is true.
            LiveData settingsData = this.getViewModel().getResolutionInfoLiveData();
            final class ResolutionCallback extends Lambda implements Function1 {
                ResolutionCallback() {
                    super(1);
                }

                public final void onResponse(ApiResponse<JsonObject> it) {
                    if (LiveSettingActivity.isInitialResolution(LiveSettingActivity.this)) {
                        JsonObject resObj;
                        if ((resObj = it.response_data) != null) {
                            Intrinsics.checkNotNull(resObj);
                            // A payload without the "live_resolution" key leaves the ordinal at
                            // its current value and the label untouched.
                            if (resObj.has("live_resolution")) {
                                LiveSettingActivity.setResolution(LiveSettingActivity.this, it.response_data.get("live_resolution").getAsInt());
                                // Values at or past the number of Resolution constants are clamped
                                // to the last ordinal. Negative values are not clamped; they match
                                // no label branch below, so the label stays unchanged.
                                if (LiveSettingActivity.getResolution(LiveSettingActivity.this) >= Resolution.values().length) {
                                    LiveSettingActivity.setResolution(LiveSettingActivity.this, Resolution.values().length - 1);
                                }

                                int res = LiveSettingActivity.getResolution(LiveSettingActivity.this);
                                // PX0 is labelled 720, consistent with the 720 fallback in
                                // toPixelHeight.
                                boolean is720 = res == Resolution.PX720.ordinal() || res == Resolution.PX0.ordinal();
                                int stringId;
                                if (is720) {
                                    stringId = R.string.px_720;
                                    LiveSettingActivity.getBinding(LiveSettingActivity.this).tvResolution.setText(stringId);
                                } else if (res == Resolution.PX360.ordinal()) {
                                    stringId = R.string.px_360;
                                    LiveSettingActivity.getBinding(LiveSettingActivity.this).tvResolution.setText(stringId);
                                } else if (res == Resolution.PX480.ordinal()) {
                                    stringId = R.string.px_480;
                                    LiveSettingActivity.getBinding(LiveSettingActivity.this).tvResolution.setText(stringId);
                                }

                                // This cap changes only the label; the stored ordinal is
                                // untouched, so the picker still receives it. Example: PX720 with
                                // 3 linked users gives a height of 720, which is above 480, so the
                                // label reads 480. With 2 users it stays 720. The count helper is
                                // given 1 as its default.
                                if (LiveRoomService.Companion.getInstance().isJoined() && LiveSettingActivity.getLiveLinkViewModel(LiveSettingActivity.this) != null) {
                                    LiveLinkViewModel link = LiveSettingActivity.getLiveLinkViewModel(LiveSettingActivity.this);
                                    Intrinsics.checkNotNull(link);
                                    Integer linkCount = ViewUtils.getValueOrDefault(link.getCurrentLinkCount(), 1);
                                    Intrinsics.checkNotNullExpressionValue(linkCount, "mLiveLinkViewModel!!.cur\u2026                        )");
                                    // with more than two linked users, the resolution is capped at 480p
                                    if (linkCount > 2 && LiveSettingActivity.pixelHeightOf(LiveSettingActivity.this, LiveSettingActivity.getResolution(LiveSettingActivity.this)) > 480) {
                                        ActivityLiveSettingBinding binding = LiveSettingActivity.getBinding(LiveSettingActivity.this);
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            binding = null;
                                        }

                                        binding.tvResolution.setText(R.string.px_480);
                                    }
                                }
                            }
                        }

                    }

                }

                @Override
                public Object invoke(Object p1) {
                    this.onResponse((ApiResponse) p1);
                    return Unit.INSTANCE;
                }
            }
            Function1 resolutionCallback = new ResolutionCallback();
            settingsData.observe(this, value -> invokeResolutionObserver(resolutionCallback, value));
            // Starts the resolution request whose response feeds the label observer registered
            // above.
            this.getViewModel().loadLivePx();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int id;
        if (!this.getLoadingDialog().isShowing()) {
            id = v.getId();
            // Stored before the request so handleStatus can tell later which row started it.
            this.lastClickedId = id;
            // Role 400 opens the block list or manager at once, with no "from" extra; any other id
            // does nothing.
            if (this.role == 400) {
                ActivityLiveSettingBinding binding = this.binding;
                ActivityLiveSettingBinding checkedBinding = null;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    binding = null;
                }

                if (id == binding.layoutBlackList.getId()) {
                    this.startActivity((new Intent(this, BlackBlockActivity.class)).putExtra("rid", this.roomId));
                } else {
                    binding = this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    } else {
                        checkedBinding = binding;
                    }

                    if (id == checkedBinding.layoutManager.getId()) {
                        this.startActivity((new Intent(this, LiveManagerActivity.class)).putExtra("role", this.role).putExtra("rid", this.roomId));
                    }
                }
            } else {
                // For any other role, whichever row was tapped, the dialog is shown and base info
                // is requested; navigation waits for handleStatus.
                this.getLoadingDialog().show();
                this.getViewModel().getLiveBaseInfo();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
