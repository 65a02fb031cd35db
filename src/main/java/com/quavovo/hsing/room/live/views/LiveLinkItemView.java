/*
 * Draws one seat slot of a live room's link area and keeps it in step with the room's audio/video
 * engine. A seat can appear as an empty slot with an add icon, a user over a video surface, a
 * user's avatar in audio mode, or a mic placeholder when the user has no open video. Callers
 * choose the state through clearSeat, showUserOnSeat, showConnectedUser, startPreview and
 * bindUser. Each of these records the seat index, the bound user and seatMode. Later code reads
 * those fields: the lifecycle observer, which restarts or stops the local preview on ON_START and
 * ON_STOP; the AudioEngine callbacks for users joining or leaving; and onClick, which opens
 * dialogs based on whether the seat is empty, whether the viewer is broadcasting, and whether the
 * seat holds the current user. The view binding is created in onFinishInflate and must exist
 * before any of these run.
 */
package com.quavovo.hsing.room.live.views;

import JNI.pack.LiveRoomJNI;

import audio.AudioEngine;
import engine.AudioEngineDefaults;
import engine.EngineEvent;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import app.coroutines.AppViewModelStoreSupplier;
import app.coroutines.LiveDialogHelperProvider;
import app.coroutines.SharedViewModelFactorySupplier;

import databinding.LiveLinkItemBinding;

import app.util.AppConfig;
import app.util.Logger;
import app.util.ViewBackgroundHelper;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import image.ImageOptions;
import image.ImageLoader;

import com.hou.ev.R;
import com.quavovo.hsing.model.LRoomUserInfo;
import com.quavovo.hsing.room.live.base.LiveDialogHelper;
import com.quavovo.hsing.ui.CharmsView;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.RoundImageView1;

import hh.ViewUtils;

import viewmodels.CpLevelHolder;
import live.viewmodel.LiveLinkViewModel;
import live.viewmodel.LiveSettingViewModel;
import live.viewmodel.LiveViewModel;

/**
 * Serves as its own click listener and its own AudioEngine listener. The click listener is set on
 * the binding root in onFinishInflate. The engine listener is added in both constructors, removed
 * and re-added on attach, and removed on detach.
 */
public final class LiveLinkItemView extends FrameLayout implements View.OnClickListener, AudioEngine.Listener {

    /**
     * The constructors build a ViewModelLazy for each of the four view models, passing the
     * AppViewModelStoreSupplier and SharedViewModelFactorySupplier objects. No lookup happens
     * while the view is being constructed; each view model is resolved on the first getValue call.
     */
    private final Lazy liveViewModel;
    private final Lazy linkViewModel;
    private final Lazy liveSettingViewModel;
    /**
     * Its type is CpLevelHolder, and only its isEmpty result is used here. That result chooses the
     * branch in clearSeat, in the ON_START handler and in onUserJoined.
     */
    private final Lazy connectViewModel;
    /**
     * Set to 1 by the constructors, showUserOnSeat and startPreview, and to 2 by
     * showConnectedUser. updateRtcVisibility is its only reader: it shows rtcView for 1 and hides
     * it for any other value.
     */
    private int seatMode;
    /**
     * Null until clearSeat, showUserOnSeat, showConnectedUser or startPreview runs. The ON_START
     * handler and the video-menu callback unwrap it with checkNotNull, which throws if it is still
     * null.
     */
    private Integer seatIndex;
    /**
     * onClick and the lifecycle observer treat null as an empty seat. Every show method and
     * bindUser set it. onUserLeft clears it for the matching uid, and clearSeat clears it when the
     * connect view model is empty or the bound user is the current uid.
     */
    private LRoomUserInfo userInfo;
    /**
     * Assigned only in onFinishInflate. Any read before that reaches
     * Intrinsics.throwUninitializedPropertyAccessException, which throws, so control never reaches
     * the null assignments that follow those calls.
     */
    private LiveLinkItemBinding binding;
    /**
     * Ensures registerObservers does its work once per instance. The flag is never reset, so
     * detaching and attaching again does not add a second lifecycle observer or a second
     * feeVisible observer.
     */
    private boolean observerAttached;

    /**
     * Inflates no layout, so the binding stays absent until onFinishInflate runs.
     */
    public LiveLinkItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        liveViewModel = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(LiveViewModel.class),
                AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE);
        linkViewModel = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(LiveLinkViewModel.class),
                AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE);
        liveSettingViewModel = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(LiveSettingViewModel.class),
                AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE);
        connectViewModel = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(CpLevelHolder.class),
                AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE);
        this.seatMode = 1;
        // Registers with the engine singleton immediately, before the view is attached.
        // onAttachedToWindow later removes this listener and adds it again.
        AudioEngine.Companion.getInstance().addListener(this);
    }

    /**
     * Called only by bindUser, in the audio-mode branch for users other than the current one. The
     * video surface is hidden in every case. With a bound user the avatar is shown and loaded with
     * ImageOptions.AVATAR; without one the avatar is hidden too, so the seat shows neither a
     * surface nor an avatar.
     */
    private void refreshAudioAvatar() {
        // The audio will display the avatar
        LiveLinkItemBinding liveLinkItemBinding = binding;
        if (liveLinkItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding = null;
        }
        LiveRtcLinkView liveRtcLinkView = liveLinkItemBinding.rtcView;
        Intrinsics.checkNotNullExpressionValue(liveRtcLinkView, "mBinding.rtcView");
        ViewUtils.hide(liveRtcLinkView);
        if (this.userInfo != null) {
            LiveLinkItemBinding liveLinkItemBinding2 = binding;
            if (liveLinkItemBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding2 = null;
            }
            ImageView imageView = liveLinkItemBinding2.audioAvatar;
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.audioAvatar");
            ViewUtils.show(imageView);
            ImageLoader instance = ImageLoader.getInstance();
            LiveLinkItemBinding liveLinkItemBinding3 = binding;
            if (liveLinkItemBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding3 = null;
            }
            ImageView imageView2 = liveLinkItemBinding3.audioAvatar;
            LRoomUserInfo lRoomUserInfo = this.userInfo;
            instance.load(imageView2, lRoomUserInfo == null ? null : lRoomUserInfo.avatar, ImageOptions.AVATAR);
            return;
        }
        LiveLinkItemBinding liveLinkItemBinding4 = binding;
        if (liveLinkItemBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            liveLinkItemBinding = liveLinkItemBinding4;
        }
        ImageView imageView3 = liveLinkItemBinding.audioAvatar;
        Intrinsics.checkNotNullExpressionValue(imageView3, "mBinding.audioAvatar");
        ViewUtils.hide(imageView3);
    }

    /**
     * Each of the four getters casts its lazy value to the view model class. The first call to a
     * getter triggers that view model's lookup through the suppliers.
     */
    private final LiveLinkViewModel getLinkViewModel() {
        return (LiveLinkViewModel) linkViewModel.getValue();
    }

    private final LiveViewModel getLiveViewModel() {
        return (LiveViewModel) liveViewModel.getValue();
    }

    private final LiveSettingViewModel getLiveSettingViewModel() {
        return (LiveSettingViewModel) liveSettingViewModel.getValue();
    }

    private final CpLevelHolder getConnectViewModel() {
        return (CpLevelHolder) connectViewModel.getValue();
    }

    /**
     * Called from onAttachedToWindow. findLifecycleOwner must return an owner for this view,
     * because getLifecycle is called on the result without a null check. The lifecycle observer
     * and the feeVisible observer are each bound to the owner that findLifecycleOwner returns.
     */
    private final void registerObservers() {
        if (observerAttached) {
            return;
        }
        observerAttached = true;
        LifecycleOwner liveLifecycleOwner = app.coroutines.ViewUtils.findLifecycleOwner(this);
        Lifecycle lifecycle = liveLifecycleOwner.getLifecycle();
        // Acts only while the link view model reports the seat full and a user is bound. In any
        // other state every lifecycle event is ignored.
        final LifecycleEventObserver liveLinkItemObserver = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                Intrinsics.checkNotNullParameter(source, "source");
                Intrinsics.checkNotNullParameter(event, "event");
                if (LiveLinkItemView.this.getLinkViewModel().isSeatFull() && LiveLinkItemView.this.userInfo != null) {
                    // On ON_START, if the bound user is the current uid and has video open, the
                    // local preview is restarted on this seat through startPreview, with isLink
                    // and notifyCallPeerChange both false. For any other user the seat is redrawn
                    // through showUserOnSeat with loading false, but only when the connect view
                    // model is not empty.
                    if (event == Lifecycle.Event.ON_START) {
                        LRoomUserInfo lRoomUserInfo2 = LiveLinkItemView.this.userInfo;
                        boolean isSelf = lRoomUserInfo2 != null && lRoomUserInfo2.uid == ViewUtils.getCurrentUid();
                        if (isSelf) {
                            LRoomUserInfo lRoomUserInfo3 = LiveLinkItemView.this.userInfo;
                            boolean videoOpen = false;
                            if (lRoomUserInfo3 != null) {
                                LRoomUserInfo.KProperty properties = lRoomUserInfo3.getPropers();
                                if (properties != null && properties.isVideoOpen()) {
                                    videoOpen = true;
                                }
                            }
                            if (videoOpen) {
                                Logger.debug("PushPull",
                                        "\u8fde\u9ea6\u7528\u6237\uff0c\u591a\u9ea6\uff0c\u5f00\u542f\u89c6\u9891\uff0c\u56de\u5230\u81ea\u5df1\u9875\u9762");
                                // broadcasting is read when the event arrives, so the restarted
                                // preview uses the viewer's current role rather than the role when
                                // the seat was first shown.
                                boolean broadcasting = LiveLinkItemView.this.getLiveViewModel().getBroadcasting();
                                Integer num = LiveLinkItemView.this.seatIndex;
                                // seatIndex must have been set by an earlier clearSeat or show
                                // call; checkNotNull throws otherwise.
                                Intrinsics.checkNotNull(num);
                                int intValue = num.intValue();
                                LRoomUserInfo lRoomUserInfo5 = LiveLinkItemView.this.userInfo;
                                Intrinsics.checkNotNull(lRoomUserInfo5);
                                LiveLinkItemView.this.startPreview(false, broadcasting, intValue, lRoomUserInfo5, false);
                            }
                        } else if (!LiveLinkItemView.this.getConnectViewModel().isEmpty()) {
                            LRoomUserInfo lRoomUserInfo6 = LiveLinkItemView.this.userInfo;
                            Intrinsics.checkNotNull(lRoomUserInfo6);
                            Integer num = LiveLinkItemView.this.seatIndex;
                            Intrinsics.checkNotNull(num);
                            // The Integer is unboxed into showUserOnSeat's int parameter.
                            // showUserOnSeat also resets seatMode to 1 and registers a fresh
                            // remote view for this uid with the engine.
                            LiveLinkItemView.this.showUserOnSeat(lRoomUserInfo6, num, false);
                        }
                    } else if (event == Lifecycle.Event.ON_STOP) {
                        LRoomUserInfo lRoomUserInfo7 = LiveLinkItemView.this.userInfo;
                        boolean isSelf = lRoomUserInfo7 != null && lRoomUserInfo7.uid == ViewUtils.getCurrentUid();
                        if (isSelf) {
                            LRoomUserInfo lRoomUserInfo8 = LiveLinkItemView.this.userInfo;
                            boolean videoOpen = false;
                            if (lRoomUserInfo8 != null) {
                                LRoomUserInfo.KProperty properties = lRoomUserInfo8.getPropers();
                                if (properties != null && properties.isVideoOpen()) {
                                    videoOpen = true;
                                }
                            }
                            if (videoOpen) {
                                Logger.debug("PushPull",
                                        "\u8fde\u9ea6\u7528\u6237\uff0c\u591a\u9ea6\uff0c\u5f00\u542f\u89c6\u9891\uff0c\u8fdb\u5165\u5176\u4ed6\u9875\u9762");
                                // Stopping here pairs with the ON_START branch above, which
                                // restarts the preview through startPreview when the page starts
                                // again.
                                AudioEngine.Companion.getInstance().stopVideo();
                            }
                        }
                    }
                }
            }
        };
        // An androidx observer added to a lifecycle that is already started receives the events up
        // to the current state. ON_START can therefore arrive right away on the first attach.
        lifecycle.addObserver(liveLinkItemObserver);
        // LiveData.observe delivers the latest feeVisible value, if one has been set, once the
        // owner is active. bindUser can therefore run soon after attach when a user is already
        // bound.
        getLiveViewModel().getFeeVisible().observe(app.coroutines.ViewUtils.findLifecycleOwner(this),
                value -> onAudioModeChanged(this, value));
    }

    /**
     * Ignores the observed value; bindUser re-reads feeVisible itself and treats null as false.
     * With no user bound nothing happens, so an empty seat keeps its placeholder.
     */
    private static final void onAudioModeChanged(LiveLinkItemView view, Boolean value) {
        // Rebind the current user whenever the audio mode changes
        LRoomUserInfo info = view.userInfo;
        if (info != null) {
            Intrinsics.checkNotNull(info);
            view.bindUser(info);
        }
    }

    /**
     * Shared by showUserOnSeat, showConnectedUser and startPreview to draw what every occupied
     * seat has: the nickname, the bottom mask, the seat label and the charm badge. It does not
     * change the visibility of the nickname or the seat label; each caller shows them afterwards.
     */
    private final void bindUserInfo(LRoomUserInfo info, int index) {
        LiveLinkItemBinding liveLinkItemBinding = binding;
        if (liveLinkItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding = null;
        }
        // Show user nickname
        liveLinkItemBinding.tvNick.setText(info.nick);
        // Dark gradient mask over the seat
        ViewBackgroundHelper.Builder helperBuilder = ViewBackgroundHelper.builder;
        LiveLinkItemBinding liveLinkItemBinding2 = binding;
        if (liveLinkItemBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding2 = null;
        }
        View view = liveLinkItemBinding2.viewMask;
        Intrinsics.checkNotNullExpressionValue(view, "mBinding.viewMask");
        // The mask gradient runs top to bottom from the black_0 colour to the black_40 colour. The
        // trailing numeric arguments go to the builder as written.
        helperBuilder.on(view)
                .gradient(new int[]{ViewUtils.getColor(R.color.black_0), ViewUtils.getColor(R.color.black_40)},
                        GradientDrawable.Orientation.TOP_BOTTOM, 0, 0.0f, 0, 0);
        // Seat label
        bindSeatLabel(index);
        // When charms are not enabled, the charm view keeps whatever visibility it already had;
        // clearSeat is where it gets hidden.
        if (AppConfig.isCharmsVisible()) {
            // Charm value starts at 0
            LiveLinkItemBinding liveLinkItemBinding3 = binding;
            if (liveLinkItemBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding3 = null;
            }
            CharmsView charmsView = liveLinkItemBinding3.charmsView;
            Intrinsics.checkNotNullExpressionValue(charmsView, "mBinding.charmsView");
            ViewUtils.show(charmsView);
            setCharmValue("0");
        }
    }

    /**
     * Called only from stopRemoteVideo. For example, after showConnectedUser sets seatMode to 2, a
     * later bindUser that reaches stopRemoteVideo keeps the video surface hidden. After
     * showUserOnSeat or startPreview, the same path shows it.
     */
    private final void updateRtcVisibility() {
        if (this.seatMode == 1) {
            LiveLinkItemBinding liveLinkItemBinding = binding;
            if (liveLinkItemBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding = null;
            }
            LiveRtcLinkView liveRtcLinkView = liveLinkItemBinding.rtcView;
            Intrinsics.checkNotNullExpressionValue(liveRtcLinkView, "mBinding.rtcView");
            ViewUtils.show(liveRtcLinkView);
        } else {
            LiveLinkItemBinding liveLinkItemBinding2 = binding;
            if (liveLinkItemBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding2 = null;
            }
            LiveRtcLinkView liveRtcLinkView2 = liveLinkItemBinding2.rtcView;
            Intrinsics.checkNotNullExpressionValue(liveRtcLinkView2, "mBinding.rtcView");
            ViewUtils.hide(liveRtcLinkView2);
        }
    }

    /**
     * Seat 0 shows the live_anchor string resource. Any other index is written as its decimal
     * number, so index 3 reads "3".
     */
    private final void bindSeatLabel(int index) {
        if (index == 0) {
            LiveLinkItemBinding liveLinkItemBinding = binding;
            if (liveLinkItemBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding = null;
            }
            liveLinkItemBinding.tvSeat.setText(
                    ViewUtils.getString(R.string.live_anchor));
        } else {
            LiveLinkItemBinding liveLinkItemBinding2 = binding;
            if (liveLinkItemBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding2 = null;
            }
            liveLinkItemBinding2.tvSeat.setText(String.valueOf(index));
        }
        ViewBackgroundHelper.Builder helperBuilder = ViewBackgroundHelper.builder;
        LiveLinkItemBinding liveLinkItemBinding3 = binding;
        if (liveLinkItemBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding3 = null;
        }
        HSingTextXView hSingTextXView = liveLinkItemBinding3.tvSeat;
        Intrinsics.checkNotNullExpressionValue(hSingTextXView, "mBinding.tvSeat");
        // Re-applies the label background on every call: a black_40 stroke of width 0.0f, and a
        // radius of dp(4) in the fourth radius argument only, with the other three at zero.
        helperBuilder.on(hSingTextXView)
                .stroke(ViewUtils.getColor(R.color.black_40), 0.0f)
                .radius(0.0f, 0.0f, 0.0f, ViewUtils.dp(4));
    }

    /**
     * Reached from bindUser when the user has open video or is the living uid, and from
     * updateLinkHolder for the living uid. The engine is called only for a bound user other than
     * the current uid. For the current user, or when no user is bound, only views change.
     */
    private final void stopRemoteVideo() {
        // Shows the video surface and unmutes the remote video of another user
        updateRtcVisibility();
        LiveLinkItemBinding liveLinkItemBinding = binding;
        if (liveLinkItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding = null;
        }
        ImageView imageView = liveLinkItemBinding.audioAvatar;
        Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.audioAvatar");
        ViewUtils.hide(imageView);

        LRoomUserInfo lRoomUserInfo = this.userInfo;
        if (lRoomUserInfo != null && lRoomUserInfo.uid != ViewUtils.getCurrentUid()) {
            // Uses the bound user's uid, so the engine resumes video for the user this seat shows.
            AudioEngine.Companion.getInstance().setRemoteVideoMuted(lRoomUserInfo.uid, false);
            LiveLinkItemBinding liveLinkItemBinding2 = binding;
            if (liveLinkItemBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding2 = null;
            }
            ImageView imageView2 = liveLinkItemBinding2.audioAvatar;
            Intrinsics.checkNotNullExpressionValue(imageView2, "mBinding.audioAvatar");
            ViewUtils.hide(imageView2);
        }
    }

    /**
     * Called when the user has no open video and is not the living uid: from bindUser and
     * showUserOnSeat in that case, and from startPreview in that case or when notifyCallPeerChange
     * is set. It re-tests the living uid itself. For the living host, the placeholder is hidden
     * and stopRemoteVideo restores the surface.
     */
    private final void updateLinkHolder() {
        LRoomUserInfo lRoomUserInfo = this.userInfo;
        // With userInfo null this test is false, so the placeholder branch runs and passes a null
        // avatar to the image loader.
        boolean isLivingHost = lRoomUserInfo != null && lRoomUserInfo.uid == getLiveViewModel().getLivingUid();
        if (isLivingHost) {
            LiveLinkItemBinding liveLinkItemBinding = binding;
            if (liveLinkItemBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding = null;
            }
            ConstraintLayout constraintLayout = liveLinkItemBinding.linkHolder.clHolder;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "mBinding.linkHolder.clHolder");
            ViewUtils.hide(constraintLayout);
            stopRemoteVideo();
        } else {
            // Show the holder with the user's avatar
            LiveLinkItemBinding liveLinkItemBinding2 = binding;
            if (liveLinkItemBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding2 = null;
            }
            // In the placeholder branch only the round mic image stays visible inside the holder.
            // The add icon and the description are hidden, and the surface and audio avatar
            // outside the holder are hidden as well.
            ConstraintLayout constraintLayout2 = liveLinkItemBinding2.linkHolder.clHolder;
            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "mBinding.linkHolder.clHolder");
            ViewUtils.show(constraintLayout2);
            LiveLinkItemBinding liveLinkItemBinding3 = binding;
            if (liveLinkItemBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding3 = null;
            }
            ImageView imageView = liveLinkItemBinding3.linkHolder.ivAdd;
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.linkHolder.ivAdd");
            ViewUtils.hide(imageView);
            LiveLinkItemBinding liveLinkItemBinding4 = binding;
            if (liveLinkItemBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding4 = null;
            }
            HSingTextXView hSingTextXView = liveLinkItemBinding4.linkHolder.tvDesc;
            Intrinsics.checkNotNullExpressionValue(hSingTextXView, "mBinding.linkHolder.tvDesc");
            ViewUtils.hide(hSingTextXView);
            LiveLinkItemBinding liveLinkItemBinding5 = binding;
            if (liveLinkItemBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding5 = null;
            }
            RoundImageView1 roundImageView = liveLinkItemBinding5.linkHolder.ivMic;
            Intrinsics.checkNotNullExpressionValue(roundImageView, "mBinding.linkHolder.ivMic");
            ViewUtils.show(roundImageView);
            LiveLinkItemBinding liveLinkItemBinding6 = binding;
            if (liveLinkItemBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding6 = null;
            }
            LiveRtcLinkView liveRtcLinkView = liveLinkItemBinding6.rtcView;
            Intrinsics.checkNotNullExpressionValue(liveRtcLinkView, "mBinding.rtcView");
            ViewUtils.hide(liveRtcLinkView);
            LiveLinkItemBinding liveLinkItemBinding7 = binding;
            if (liveLinkItemBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding7 = null;
            }
            ImageView imageView2 = liveLinkItemBinding7.audioAvatar;
            Intrinsics.checkNotNullExpressionValue(imageView2, "mBinding.audioAvatar");
            ViewUtils.hide(imageView2);
            ImageLoader instance = ImageLoader.getInstance();
            LiveLinkItemBinding liveLinkItemBinding8 = binding;
            if (liveLinkItemBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding8 = null;
            }
            RoundImageView1 roundImageView2 = liveLinkItemBinding8.linkHolder.ivMic;
            LRoomUserInfo lRoomUserInfo2 = this.userInfo;
            // Loads the avatar with ImageOptions.MIC into the placeholder's round image, not into
            // audioAvatar.
            instance.load(roundImageView2, lRoomUserInfo2 == null ? null : lRoomUserInfo2.avatar, ImageOptions.MIC);
        }
    }

    /**
     * Does the same setup as the two-argument constructor and also passes defStyleAttr to
     * FrameLayout. A field added to one constructor needs the same initialisation in the other.
     */
    public LiveLinkItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.liveViewModel = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(LiveViewModel.class),
                AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE);
        this.linkViewModel = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(LiveLinkViewModel.class),
                AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE);
        this.liveSettingViewModel = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(LiveSettingViewModel.class),
                AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE);
        this.connectViewModel = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(CpLevelHolder.class),
                AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE);
        this.seatMode = 1;
        AudioEngine.Companion.getInstance().addListener(this);
    }

    /**
     * Puts the seat into its empty state for the given index. Both branches end with the same
     * reset. The surface, nickname, mask, audio avatar, description, mic image and charm view are
     * hidden, and the nickname text is emptied. The seat label and the add icon are shown, and the
     * charm value goes back to "0".
     */
    public final void clearSeat(int seatIndex) {
        this.seatIndex = seatIndex;
        bindSeatLabel(seatIndex);
        LiveLinkItemBinding liveLinkItemBinding = binding;
        if (liveLinkItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding = null;
        }
        ConstraintLayout constraintLayout = liveLinkItemBinding.linkHolder.clHolder;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "mBinding.linkHolder.clHolder");
        ViewUtils.show(constraintLayout);
        // When the connect view model is empty, the seat forgets its user and gets the empty
        // background drawable. Otherwise only the current user's own entry is released: its remote
        // view is set to null in the engine and userInfo is dropped. Another user's userInfo is
        // kept, so onUserLeft can still match that uid later and onClick still treats the seat as
        // occupied.
        if (getConnectViewModel().isEmpty()) {
            this.userInfo = null;
            LiveLinkItemBinding liveLinkItemBinding2 = binding;
            if (liveLinkItemBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding2 = null;
            }
            liveLinkItemBinding2.linkHolder.clHolder.setBackgroundResource(R.drawable.ic_rtmp_multi_empty_bg);
        } else {
            // Release the current user's own view
            LRoomUserInfo lRoomUserInfo = this.userInfo;
            if (lRoomUserInfo != null && lRoomUserInfo.uid == ViewUtils.getCurrentUid()) {
                AudioEngine.Companion companion = AudioEngine.Companion;
                LRoomUserInfo lRoomUserInfo2 = this.userInfo;
                companion.getInstance().setRemoteView(null, lRoomUserInfo2 == null ? 0L : lRoomUserInfo2.uid);
                this.userInfo = null;
            }
            LiveLinkItemBinding liveLinkItemBinding3 = binding;
            if (liveLinkItemBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding3 = null;
            }
            // In the non-empty case the holder background is removed rather than replaced with the
            // empty drawable.
            liveLinkItemBinding3.linkHolder.clHolder.setBackground(null);
        }

        LiveLinkItemBinding liveLinkItemBinding4 = binding;
        if (liveLinkItemBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding4 = null;
        }
        LiveRtcLinkView liveRtcLinkView = liveLinkItemBinding4.rtcView;
        Intrinsics.checkNotNullExpressionValue(liveRtcLinkView, "mBinding.rtcView");
        ViewUtils.hide(liveRtcLinkView);
        LiveLinkItemBinding liveLinkItemBinding5 = binding;
        if (liveLinkItemBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding5 = null;
        }
        HSingTextXView hSingTextXView = liveLinkItemBinding5.tvSeat;
        Intrinsics.checkNotNullExpressionValue(hSingTextXView, "mBinding.tvSeat");
        ViewUtils.show(hSingTextXView);
        LiveLinkItemBinding liveLinkItemBinding6 = binding;
        if (liveLinkItemBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding6 = null;
        }
        liveLinkItemBinding6.tvNick.setText("");
        LiveLinkItemBinding liveLinkItemBinding7 = binding;
        if (liveLinkItemBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding7 = null;
        }
        HSingTextXView hSingTextXView2 = liveLinkItemBinding7.tvNick;
        Intrinsics.checkNotNullExpressionValue(hSingTextXView2, "mBinding.tvNick");
        ViewUtils.hide(hSingTextXView2);
        LiveLinkItemBinding liveLinkItemBinding8 = binding;
        if (liveLinkItemBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding8 = null;
        }
        View view = liveLinkItemBinding8.viewMask;
        Intrinsics.checkNotNullExpressionValue(view, "mBinding.viewMask");
        ViewUtils.hide(view);
        LiveLinkItemBinding liveLinkItemBinding9 = binding;
        if (liveLinkItemBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding9 = null;
        }
        ImageView imageView = liveLinkItemBinding9.audioAvatar;
        Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.audioAvatar");
        ViewUtils.hide(imageView);
        LiveLinkItemBinding liveLinkItemBinding10 = binding;
        if (liveLinkItemBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding10 = null;
        }
        ImageView imageView2 = liveLinkItemBinding10.linkHolder.ivAdd;
        Intrinsics.checkNotNullExpressionValue(imageView2, "mBinding.linkHolder.ivAdd");
        ViewUtils.show(imageView2);
        LiveLinkItemBinding liveLinkItemBinding11 = binding;
        if (liveLinkItemBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding11 = null;
        }
        HSingTextXView hSingTextXView3 = liveLinkItemBinding11.linkHolder.tvDesc;
        Intrinsics.checkNotNullExpressionValue(hSingTextXView3, "mBinding.linkHolder.tvDesc");
        ViewUtils.hide(hSingTextXView3);
        LiveLinkItemBinding liveLinkItemBinding12 = binding;
        if (liveLinkItemBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding12 = null;
        }
        RoundImageView1 roundImageView = liveLinkItemBinding12.linkHolder.ivMic;
        Intrinsics.checkNotNullExpressionValue(roundImageView, "mBinding.linkHolder.ivMic");
        ViewUtils.hide(roundImageView);
        LiveLinkItemBinding liveLinkItemBinding13 = binding;
        if (liveLinkItemBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding13 = null;
        }
        CharmsView charmsView = liveLinkItemBinding13.charmsView;
        Intrinsics.checkNotNullExpressionValue(charmsView, "mBinding.charmsView");
        ViewUtils.hide(charmsView);
        setCharmValue("0");
    }

    /**
     * Redraws a user who is already placed. It does not touch seatIndex or seatMode, and it
     * neither creates nor registers a remote view in the engine; showUserOnSeat does that.
     * feeVisible is read as audioMode, with null treated as false.
     */
    public final void bindUser(LRoomUserInfo user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.userInfo = user;
        Boolean audioMode = ViewUtils.getValueNotNull(getLiveViewModel().getFeeVisible(), Boolean.FALSE);

        boolean isSelf = user.uid == ViewUtils.getCurrentUid();
        boolean isLiving = user.uid == getLiveViewModel().getLivingUid();
        LRoomUserInfo.KProperty properties = user.getPropers();
        boolean videoOpen = properties != null && properties.isVideoOpen();
        Intrinsics.checkNotNullExpressionValue(audioMode, "audioMode");
        // Three cases, checked in order. In audio mode for anyone but the current user, the holder
        // is hidden and the audio avatar is drawn. Otherwise, with no open video and not the
        // living uid, the mic placeholder comes from updateLinkHolder. In every other case the
        // surface comes from stopRemoteVideo. For example, with audio mode on, the current user
        // with video open fails the first test as self, fails the second because video is open,
        // and so takes the third branch, which for self changes only views.
        if (audioMode && !isSelf) {
            LiveLinkItemBinding liveLinkItemBinding = binding;
            if (liveLinkItemBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding = null;
            }
            ConstraintLayout constraintLayout = liveLinkItemBinding.linkHolder.clHolder;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "mBinding.linkHolder.clHolder");
            ViewUtils.hide(constraintLayout);
            refreshAudioAvatar();
        } else if (!videoOpen && !isLiving) {
            updateLinkHolder();
        } else {
            stopRemoteVideo();
        }
    }

    /**
     * Places a user on a video seat: it sets seatMode to 1, registers a new remote view for the
     * uid and unmutes its video. With loading true, the surface is shown but the holder stays
     * visible with the loading text and mic image. With loading false, the surface and mask show
     * and the holder is hidden.
     */
    public final void showUserOnSeat(LRoomUserInfo user, int seatIndex, boolean loading) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.seatMode = 1;
        this.seatIndex = seatIndex;
        this.userInfo = user;
        bindUserInfo(user, seatIndex);
        LiveLinkItemBinding liveLinkItemBinding = binding;
        if (liveLinkItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding = null;
        }
        HSingTextXView hSingTextXView = liveLinkItemBinding.tvSeat;
        Intrinsics.checkNotNullExpressionValue(hSingTextXView, "mBinding.tvSeat");
        ViewUtils.show(hSingTextXView);
        LiveLinkItemBinding liveLinkItemBinding2 = binding;
        if (liveLinkItemBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding2 = null;
        }
        HSingTextXView hSingTextXView2 = liveLinkItemBinding2.tvNick;
        Intrinsics.checkNotNullExpressionValue(hSingTextXView2, "mBinding.tvNick");
        ViewUtils.show(hSingTextXView2);
        if (loading) {
            LiveLinkItemBinding liveLinkItemBinding3 = binding;
            if (liveLinkItemBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding3 = null;
            }
            LiveRtcLinkView liveRtcLinkView = liveLinkItemBinding3.rtcView;
            Intrinsics.checkNotNullExpressionValue(liveRtcLinkView, "mBinding.rtcView");
            ViewUtils.show(liveRtcLinkView);
            LiveLinkItemBinding liveLinkItemBinding4 = binding;
            if (liveLinkItemBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding4 = null;
            }
            View view = liveLinkItemBinding4.viewMask;
            Intrinsics.checkNotNullExpressionValue(view, "mBinding.viewMask");
            ViewUtils.hide(view);
            LiveLinkItemBinding liveLinkItemBinding5 = binding;
            if (liveLinkItemBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding5 = null;
            }
            ConstraintLayout constraintLayout = liveLinkItemBinding5.linkHolder.clHolder;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "mBinding.linkHolder.clHolder");
            ViewUtils.show(constraintLayout);
            LiveLinkItemBinding liveLinkItemBinding6 = binding;
            if (liveLinkItemBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding6 = null;
            }
            HSingTextXView hSingTextXView3 = liveLinkItemBinding6.linkHolder.tvDesc;
            Intrinsics.checkNotNullExpressionValue(hSingTextXView3, "mBinding.linkHolder.tvDesc");
            ViewUtils.show(hSingTextXView3);
            LiveLinkItemBinding liveLinkItemBinding7 = binding;
            if (liveLinkItemBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding7 = null;
            }
            liveLinkItemBinding7.linkHolder.tvDesc.setText(
                    ViewUtils.getString(R.string.loading));
            LiveLinkItemBinding liveLinkItemBinding8 = binding;
            if (liveLinkItemBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding8 = null;
            }
            RoundImageView1 roundImageView = liveLinkItemBinding8.linkHolder.ivMic;
            Intrinsics.checkNotNullExpressionValue(roundImageView, "mBinding.linkHolder.ivMic");
            ViewUtils.show(roundImageView);
            LiveLinkItemBinding liveLinkItemBinding9 = binding;
            if (liveLinkItemBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding9 = null;
            }
            ImageView imageView = liveLinkItemBinding9.linkHolder.ivAdd;
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.linkHolder.ivAdd");
            ViewUtils.hide(imageView);
        } else {
            LiveLinkItemBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding2 = null;
            }
            LiveRtcLinkView liveRtcLinkView2 = binding2.rtcView;
            Intrinsics.checkNotNullExpressionValue(liveRtcLinkView2, "mBinding.rtcView");
            ViewUtils.show(liveRtcLinkView2);
            LiveLinkItemBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding3 = null;
            }
            View view2 = binding3.viewMask;
            Intrinsics.checkNotNullExpressionValue(view2, "mBinding.viewMask");
            ViewUtils.show(view2);
            LiveLinkItemBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding4 = null;
            }
            ConstraintLayout constraintLayout2 = binding4.linkHolder.clHolder;
            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "mBinding.linkHolder.clHolder");
            ViewUtils.hide(constraintLayout2);
        }
        AudioEngine.Companion companion = AudioEngine.Companion;
        AudioEngine instance = companion.getInstance();
        LiveLinkItemBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding5 = null;
        }
        // createView(false) builds the view that is handed to the engine for this uid. This step
        // runs for every user, the current one included, before the audio-mode test below.
        instance.setRemoteView(binding5.rtcView.createView(false), user.uid);
        companion.getInstance().setRemoteVideoMuted(user.uid, false);
        Boolean audioMode = ViewUtils.getValueNotNull(getLiveViewModel().getFeeVisible(), Boolean.FALSE);
        boolean isSelf = user.uid == ViewUtils.getCurrentUid();
        boolean isLiving = user.uid == getLiveViewModel().getLivingUid();
        LRoomUserInfo.KProperty properties = user.getPropers();
        boolean videoOpen = properties != null && properties.isVideoOpen();
        Intrinsics.checkNotNullExpressionValue(audioMode, "audioMode");
        // Tests the same conditions as bindUser, but here the engine is also told which texture
        // mode to use. Audio mode for another user calls setRemoteTextureView with true and shows
        // the avatar. No open video and not the living uid calls only updateLinkHolder, with no
        // texture-mode call. Any other case calls setRemoteTextureView with false and hides the
        // avatar. Each branch logs the uid under the videoImpl tag.
        if (audioMode && !isSelf) {
            Logger.debug("videoImpl", "setRemoteTextureView uid:" + user.uid + " \u97f3\u9891");
            companion.getInstance().setRemoteTextureView(user.uid, true);
            ImageLoader instance2 = ImageLoader.getInstance();
            LiveLinkItemBinding binding6 = this.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding6 = null;
            }
            ImageView imageView = binding6.audioAvatar;
            LRoomUserInfo lRoomUserInfo = this.userInfo;
            // The avatar is read from the field, which holds user here because it was assigned at
            // the start of the method.
            instance2.load(imageView, lRoomUserInfo == null ? null : lRoomUserInfo.avatar, ImageOptions.AVATAR);
            LiveLinkItemBinding liveLinkItemBinding10 = this.binding;
            if (liveLinkItemBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding10 = null;
            }
            ImageView imageView2 = liveLinkItemBinding10.audioAvatar;
            Intrinsics.checkNotNullExpressionValue(imageView2, "mBinding.audioAvatar");
            ViewUtils.show(imageView2);
        } else if (!videoOpen && !isLiving) {
            Logger.debug("videoImpl", "setRemoteTextureView uid:" + user.uid + " \u4ec5\u97f3\u9891");
            updateLinkHolder();
        } else {
            Logger.debug("videoImpl", "setRemoteTextureView uid:" + user.uid + " \u97f3\u89c6\u9891");
            companion.getInstance().setRemoteTextureView(user.uid, false);
            LiveLinkItemBinding liveLinkItemBinding11 = this.binding;
            if (liveLinkItemBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding11 = null;
            }
            ImageView imageView3 = liveLinkItemBinding11.audioAvatar;
            Intrinsics.checkNotNullExpressionValue(imageView3, "mBinding.audioAvatar");
            ViewUtils.hide(imageView3);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The engine listener is dropped on detach, so it is registered again here once.
        AudioEngine.Companion.getInstance().removeListener(this);
        AudioEngine.Companion.getInstance().addListener(this);
        // Guarded by observerAttached, so only the first attach registers the lifecycle observer
        // and the feeVisible observer.
        registerObservers();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching undoes only the engine listener. The lifecycle and feeVisible observers stay
        // registered with the owner found on the first attach.
        AudioEngine.Companion.getInstance().removeListener(this);
        super.onDetachedFromWindow();
    }

    /**
     * onFinishInflate runs when this view is inflated from XML. An instance built directly in code
     * never gets a binding, and the first binding read in any other method would then throw.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With attachToParent true, the inflated layout is added as a child of this FrameLayout.
        // Taps land on that root, and its click listener is this view.
        LiveLinkItemBinding inflate = LiveLinkItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            inflate = null;
        }
        inflate.getRoot().setOnClickListener(this);
    }

    /**
     * Ignores clicks unless this view is VISIBLE. On an empty seat, a broadcasting viewer gets the
     * link apply list; anyone else gets the link state dialog only when turnCallList is true, with
     * null counting as false. On an occupied seat, a broadcasting viewer sees the mini profile.
     * Otherwise the current user's own seat opens the video menu, and another user's seat opens
     * the mini profile.
     */
    @Override
    public void onClick(View view) {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        if (this.userInfo == null) {
            if (getLiveViewModel().getBroadcasting()) {
                LiveDialogHelper liveDialogHelper = LiveDialogHelperProvider.getLiveDialogHelper();
                liveDialogHelper.showLinkApplyList();
            } else {
                Boolean linkModeOpen = ViewUtils.getValueNotNull(getLinkViewModel().getTurnCallList(), Boolean.FALSE);
                Intrinsics.checkNotNullExpressionValue(linkModeOpen, "mLinkViewModel.linkModeOpen.getValueNotNull(false)");
                if (linkModeOpen) {
                    // Link mode is on
                    LiveDialogHelper liveDialogHelper2 = LiveDialogHelperProvider.getLiveDialogHelper();
                    liveDialogHelper2.showLinkState();
                }
            }
        } else {
            if (getLiveViewModel().getBroadcasting()) {
                LiveDialogHelper liveDialogHelper3 = LiveDialogHelperProvider.getLiveDialogHelper();
                LRoomUserInfo lRoomUserInfo = this.userInfo;
                if (lRoomUserInfo == null) {
                    return;
                }
                liveDialogHelper3.showMiniProfile(lRoomUserInfo);
                return;
            }
            LRoomUserInfo lRoomUserInfo2 = this.userInfo;
            boolean isSelf = lRoomUserInfo2 != null && lRoomUserInfo2.uid == ViewUtils.getCurrentUid();
            if (isSelf) {
                LRoomUserInfo lRoomUserInfo1 = this.userInfo;
                LRoomUserInfo.KProperty properties;
                int enableVideo;
                // The video menu state comes from _call_list_enable_video, taken as 1 when the
                // user has no properties. For example, 1 gives videoState 0, while 0 or any other
                // value besides 1 gives videoState 1, and missing properties give 0.
                if (lRoomUserInfo1 != null && (properties = lRoomUserInfo1.getPropers()) != null) {
                    enableVideo = properties._call_list_enable_video;
                } else {
                    enableVideo = 1;
                }
                int videoState = enableVideo != 1 ? 1 : 0;
                // Opens the own video and restarts the preview on this seat
                final class VideoOpenAction extends Lambda implements Function0 {
                    VideoOpenAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        openVideo();
                        return Unit.INSTANCE;
                    }

                    public final void openVideo() {
                        // userInfo and seatIndex are read when the callback runs, not when the
                        // menu opened. If onUserLeft or clearSeat has cleared userInfo in between,
                        // the checkNotNull below throws.
                        LRoomUserInfo lRoomUserInfo = LiveLinkItemView.this.userInfo;
                        if (lRoomUserInfo != null) {
                            LRoomUserInfo.KProperty properties = lRoomUserInfo.getPropers();
                            if (properties != null) {
                                properties.setVideoOpen();
                            }
                        }

                        boolean broadcasting = LiveLinkItemView.this.getLiveViewModel().getBroadcasting();
                        Integer num = LiveLinkItemView.this.seatIndex;
                        Intrinsics.checkNotNull(num);
                        int intValue = num.intValue();
                        LRoomUserInfo lRoomUserInfo2 = LiveLinkItemView.this.userInfo;
                        Intrinsics.checkNotNull(lRoomUserInfo2);

                        // Makes the same startPreview call as the ON_START handler, with the
                        // viewer's broadcasting flag as it is at callback time.
                        LiveLinkItemView.this.startPreview(false, broadcasting, intValue, lRoomUserInfo2, false);
                    }
                }

                LiveDialogHelper seatDialogHelper = LiveDialogHelperProvider.getLiveDialogHelper();
                // The current uid is passed as the menu's uid; on this path it matches the seat's
                // uid, since isSelf was true.
                int uid = ViewUtils.getCurrentUid();
                seatDialogHelper.showVideoMenu(uid, videoState, new VideoOpenAction());
                return;
            }
            LiveDialogHelper liveDialogHelper4 = LiveDialogHelperProvider.getLiveDialogHelper();
            LRoomUserInfo lRoomUserInfo3 = this.userInfo;
            if (lRoomUserInfo3 == null) {
                return;
            }
            liveDialogHelper4.showMiniProfile(lRoomUserInfo3);
        }
    }

    /**
     * Always returns false, so touches are never taken away from children. The inflated root
     * receives taps, and its click listener routes them to onClick.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        return false;
    }

    /**
     * Draws a user without a video surface and sets seatMode to 2, so a later stopRemoteVideo
     * keeps rtcView hidden. No engine call is made: no remote view is registered or unmuted for
     * this uid.
     */
    public final void showConnectedUser(LRoomUserInfo user, int seatIndex) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.seatMode = 2;
        this.seatIndex = seatIndex;
        this.userInfo = user;
        bindUserInfo(user, seatIndex);

        LiveLinkItemBinding liveLinkItemBinding = binding;
        LiveLinkItemBinding liveLinkItemBinding2 = null;
        if (liveLinkItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding = null;
        }
        LiveRtcLinkView liveRtcLinkView = liveLinkItemBinding.rtcView;
        Intrinsics.checkNotNullExpressionValue(liveRtcLinkView, "mBinding.rtcView");
        ViewUtils.hide(liveRtcLinkView);
        LiveLinkItemBinding liveLinkItemBinding3 = binding;
        if (liveLinkItemBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding3 = null;
        }
        HSingTextXView hSingTextXView = liveLinkItemBinding3.tvSeat;
        Intrinsics.checkNotNullExpressionValue(hSingTextXView, "mBinding.tvSeat");
        ViewUtils.show(hSingTextXView);
        LiveLinkItemBinding liveLinkItemBinding4 = binding;
        if (liveLinkItemBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding4 = null;
        }
        HSingTextXView hSingTextXView2 = liveLinkItemBinding4.tvNick;
        Intrinsics.checkNotNullExpressionValue(hSingTextXView2, "mBinding.tvNick");
        ViewUtils.show(hSingTextXView2);
        LiveLinkItemBinding liveLinkItemBinding5 = binding;
        if (liveLinkItemBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding5 = null;
        }
        View view = liveLinkItemBinding5.viewMask;
        Intrinsics.checkNotNullExpressionValue(view, "mBinding.viewMask");
        ViewUtils.show(view);
        LiveLinkItemBinding liveLinkItemBinding6 = binding;
        if (liveLinkItemBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding6 = null;
        }
        ConstraintLayout constraintLayout = liveLinkItemBinding6.linkHolder.clHolder;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "mBinding.linkHolder.clHolder");
        ViewUtils.hide(constraintLayout);

        Boolean audioMode = ViewUtils.getValueNotNull(getLiveViewModel().getFeeVisible(), Boolean.FALSE);

        Intrinsics.checkNotNullExpressionValue(audioMode, "mLiveViewModel.audioMode\u2026en.getValueNotNull(false)");
        // In audio mode the avatar is loaded and shown. Otherwise the seat shows only the
        // nickname, the seat label and the mask.
        if (audioMode) {
            ImageLoader instance = ImageLoader.getInstance();
            LiveLinkItemBinding liveLinkItemBinding7 = binding;
            if (liveLinkItemBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding7 = null;
            }
            ImageView imageView = liveLinkItemBinding7.audioAvatar;
            LRoomUserInfo lRoomUserInfo = this.userInfo;
            instance.load(imageView, lRoomUserInfo == null ? null : lRoomUserInfo.avatar, ImageOptions.AVATAR);
            LiveLinkItemBinding liveLinkItemBinding8 = binding;
            if (liveLinkItemBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                liveLinkItemBinding2 = liveLinkItemBinding8;
            }
            ImageView imageView2 = liveLinkItemBinding2.audioAvatar;
            Intrinsics.checkNotNullExpressionValue(imageView2, "mBinding.audioAvatar");
            ViewUtils.show(imageView2);
        } else {
            LiveLinkItemBinding liveLinkItemBinding9 = binding;
            if (liveLinkItemBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                liveLinkItemBinding2 = liveLinkItemBinding9;
            }
            ImageView imageView3 = liveLinkItemBinding2.audioAvatar;
            Intrinsics.checkNotNullExpressionValue(imageView3, "mBinding.audioAvatar");
            ViewUtils.hide(imageView3);
        }
    }

    /**
     * Starts the local camera preview on this seat and sets seatMode to 1. The surface and mask
     * are shown and the holder and audio avatar hidden. A new texture from createView(true) is
     * then passed to startVideoPreview together with isLink, broadcasting, the peer count and the
     * resolution.
     */
    public final void startPreview(boolean isLink, boolean broadcasting, int seatIndex, LRoomUserInfo user, boolean notifyCallPeerChange) {
        Intrinsics.checkNotNullParameter(user, "user");
        Logger.debug("videoImpl",
                "LiveLinkItemView startPreview uid:" + user.uid + ",seat:" + seatIndex);
        this.seatMode = 1;
        this.seatIndex = seatIndex;
        // For the living uid with properties, _call_list_enable_video is set to 1 on the passed
        // object before drawing. This also changes the videoState that onClick later derives for
        // this user. getPropers is called again for the write; the test only guards against null.
        if (user.uid == getLiveViewModel().getLivingUid() && user.getPropers() != null) {
            user.getPropers()._call_list_enable_video = 1;
        }
        this.userInfo = user;
        bindUserInfo(user, seatIndex);

        LiveLinkItemBinding liveLinkItemBinding = binding;
        if (liveLinkItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding = null;
        }
        HSingTextXView hSingTextXView = liveLinkItemBinding.tvSeat;
        Intrinsics.checkNotNullExpressionValue(hSingTextXView, "mBinding.tvSeat");
        ViewUtils.show(hSingTextXView);
        LiveLinkItemBinding liveLinkItemBinding2 = binding;
        if (liveLinkItemBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding2 = null;
        }
        HSingTextXView hSingTextXView2 = liveLinkItemBinding2.tvNick;
        Intrinsics.checkNotNullExpressionValue(hSingTextXView2, "mBinding.tvNick");
        ViewUtils.show(hSingTextXView2);
        LiveLinkItemBinding liveLinkItemBinding3 = binding;
        if (liveLinkItemBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding3 = null;
        }
        LiveRtcLinkView liveRtcLinkView = liveLinkItemBinding3.rtcView;
        Intrinsics.checkNotNullExpressionValue(liveRtcLinkView, "mBinding.rtcView");
        ViewUtils.show(liveRtcLinkView);
        LiveLinkItemBinding liveLinkItemBinding4 = binding;
        if (liveLinkItemBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding4 = null;
        }
        View view = liveLinkItemBinding4.viewMask;
        Intrinsics.checkNotNullExpressionValue(view, "mBinding.viewMask");
        ViewUtils.show(view);
        LiveLinkItemBinding liveLinkItemBinding5 = binding;
        if (liveLinkItemBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding5 = null;
        }
        ConstraintLayout constraintLayout = liveLinkItemBinding5.linkHolder.clHolder;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "mBinding.linkHolder.clHolder");
        ViewUtils.hide(constraintLayout);
        LiveLinkItemBinding liveLinkItemBinding6 = binding;
        if (liveLinkItemBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding6 = null;
        }
        ImageView imageView = liveLinkItemBinding6.audioAvatar;
        Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.audioAvatar");
        ViewUtils.hide(imageView);

        AudioEngine engine = AudioEngine.Companion.getInstance();

        LiveLinkItemBinding liveLinkItemBinding7 = binding;
        if (liveLinkItemBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding7 = null;
        }
        TextureView textureView = liveLinkItemBinding7.rtcView.createView(true);
        // Peer count falls back to 3, and resolution to 720, when their LiveData values are null.
        // Both are read on each call, so a change takes effect at the next preview.
        Integer peerCount = ViewUtils.getValueNotNull(getLinkViewModel().getPeerCount(), 3);
        Intrinsics.checkNotNullExpressionValue(peerCount, "mLinkViewModel.curLinkMa\u2026ViewModel.LINK_MAX_NUM_3)");
        int intValue = peerCount.intValue();
        Integer livePx = ViewUtils.getValueNotNull(getLiveSettingViewModel().getLivePx(), 720);
        Intrinsics.checkNotNullExpressionValue(livePx, "mLiveSettingViewModel.cu\u2026vePx.getValueNotNull(720)");
        engine.startVideoPreview(textureView, isLink, broadcasting, intValue, livePx.intValue());
        boolean isLiving = user.uid == getLiveViewModel().getLivingUid();
        LRoomUserInfo.KProperty properties = user.getPropers();
        boolean videoOpen = properties != null && properties.isVideoOpen();
        // updateLinkHolder runs when the user has no open video and is not the living uid, or
        // whenever notifyCallPeerChange is set. For example, notify true for the living uid enters
        // updateLinkHolder, which takes its host branch and, with seatMode 1, keeps the surface
        // visible.
        if ((!videoOpen && !isLiving) || notifyCallPeerChange) {
            updateLinkHolder();
        }
        if (notifyCallPeerChange) {
            // Sent after the view update, with the user's uid and 0 as the second argument.
            LiveRoomJNI.changeCallPeerInfo(user.uid, 0);
        }
    }

    /**
     * Needs the binding. bindUserInfo, when charms are enabled, and clearSeat both reset the value
     * to "0" through this method.
     */
    public final void setCharmValue(String value) {
        LiveLinkItemBinding liveLinkItemBinding = binding;
        if (liveLinkItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            liveLinkItemBinding = null;
        }
        liveLinkItemBinding.charmsView.setCharmValue(value);
    }

    /**
     * This callback and the other engine callbacks forward to AudioEngineDefaults with this view
     * as the listener. Only onUserJoined and onUserLeft add seat logic after that call.
     */
    @Override
    public void onUidReceived(long uid) {
        AudioEngineDefaults.onUidReceived(this, uid);
    }

    @Override
    public void onStatusChanged(EngineEvent event) {
        AudioEngineDefaults.onStatusChanged(this, event);
    }

    @Override
    public void onUserJoined(int uid) {
        AudioEngineDefaults.onUserJoined(this, uid);
        LRoomUserInfo mUserInfo = this.userInfo;
        // Compares the joined uid with the bound user. uid 0 never passes, and nothing changes
        // while the connect view model is empty. On a match the surface and mask show and the
        // holder hides, the same layout showUserOnSeat gives with loading false.
        boolean isCurrentUser = (mUserInfo != null && uid == mUserInfo.uid);
        if (isCurrentUser && uid != 0 && !getConnectViewModel().isEmpty()) {
            LiveLinkItemBinding liveLinkItemBinding = binding;
            if (liveLinkItemBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding = null;
            }
            LiveRtcLinkView liveRtcLinkView = liveLinkItemBinding.rtcView;
            Intrinsics.checkNotNullExpressionValue(liveRtcLinkView, "mBinding.rtcView");
            ViewUtils.show(liveRtcLinkView);
            LiveLinkItemBinding liveLinkItemBinding2 = binding;
            if (liveLinkItemBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding2 = null;
            }
            View view = liveLinkItemBinding2.viewMask;
            Intrinsics.checkNotNullExpressionValue(view, "mBinding.viewMask");
            ViewUtils.show(view);
            LiveLinkItemBinding liveLinkItemBinding3 = binding;
            if (liveLinkItemBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                liveLinkItemBinding3 = null;
            }
            ConstraintLayout constraintLayout = liveLinkItemBinding3.linkHolder.clHolder;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "mBinding.linkHolder.clHolder");
            ViewUtils.hide(constraintLayout);
        }
    }

    @Override
    public void onPairEvent(int type, int reason) {
        AudioEngineDefaults.onPairEvent(this, type, reason);
    }

    @Override
    public void onUserLeft(long uid) {
        // Runs the default handler first. For the bound uid, the engine's remote view is released
        // and userInfo is dropped. onClick then treats the seat as empty and the lifecycle
        // observer stops acting. The visible widgets stay as they are until clearSeat or a show
        // call redraws them.
        AudioEngineDefaults.onUserLeft(this, uid);
        LRoomUserInfo mUserInfo = this.userInfo;
        if (mUserInfo != null && uid == mUserInfo.uid) {
            // Passes null and the leaving uid, the same release clearSeat performs for the current
            // user.
            AudioEngine.Companion.getInstance().setRemoteView(null, uid);
            this.userInfo = null;
        }
    }

    @Override
    public void onTextReceived(String s) {
        AudioEngineDefaults.onTextReceived(this, s);
    }

    @Override
    public void onStateChanged(AudioEngine.Status status) {
        AudioEngineDefaults.onStateChanged(this, status);
    }

    @Override
    public void onCodeReceived(int code) {
        AudioEngineDefaults.onCodeReceived(this, code);
    }

    @Override
    public void onReconnected() {
        AudioEngineDefaults.onReconnected(this);
    }

    @Override
    public void onStatusMessage(AudioEngine.Status status, String message) {
        AudioEngineDefaults.onStatusMessage(this, status, message);
    }

    /**
     * Both arguments are passed on unchanged.
     */
    @Override
    public void onLiveLinkRefresh(int i, int i2) {
        AudioEngineDefaults.onLiveLinkRefresh(this, i, i2);
    }

    @Override
    public void onRequestToken() {
        AudioEngineDefaults.onRequestToken(this);
    }

    @Override
    public void onLiveConnectQuit(int quitFrom, int subType) {
        AudioEngineDefaults.onLiveConnectQuit(this, quitFrom, subType);
    }
}
