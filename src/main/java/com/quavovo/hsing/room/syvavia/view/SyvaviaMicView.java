/*
 * Shows one seat's singer: avatar, nickname, a follow icon and a lyric strip that is timed by a
 * song's range. onFinishInflate builds the binding and must run before any setter or getter,
 * because each binding read throws while it is unset. setUser fills the avatar and nickname, then
 * decides whether the follow icon and the lyric strip are visible. setSong resets the offset and
 * rebuilds the lyrics, setPlayOffset moves the offset, and getMillisecond reports song start plus
 * offset to the lyric drawer. While attached, the view is registered on the event bus for 10778,
 * and that event reveals the follow icon.
 */
package com.quavovo.hsing.room.syvavia.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;

import app.coroutines.ActivityStoreSupplier;
import app.coroutines.ViewModelFactorySupplier;
import app.databinding.SyvaviaMicBinding;
import app.event.EventBus;
import app.syvavia.SyvaviaController;
import hh.ViewUtils;
import app.util.DimenUtils;
import app.util.RoomManager;
import app.util.ViewBackgroundHelper;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.model.PlayMsObj;
import com.quavovo.hsing.room.syvavia.bean.SyvaviaSong;
import com.quavovo.hsing.room.syvavia.bean.SyvaviaUser;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaViewModel;
import com.quavovo.hsing.views.HeadPortraitView;
import com.quavovo.hsing.views.LyricDrawer;
import com.quavovo.hsing.views.UserNickTextView;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * The view is its own click listener, event-bus listener and lyric-drawer callback, so each of
 * these paths reads the fields below.
 */
public final class SyvaviaMicView extends ConstraintLayout implements View.OnClickListener, EventBus.EventListener, LyricDrawer.DrawerCallback {
    /**
     * Assigned once in onFinishInflate, and every read below checks it first.
     */
    private SyvaviaMicBinding binding;
    /**
     * Last user given to setUser; while it is null, taps on the avatar and the follow icon do
     * nothing.
     */
    private SyvaviaUser user;
    /**
     * Read only for its start time in getMillisecond; while it is null the start counts as 0.
     */
    private SyvaviaSong song;
    /**
     * Added to the song start in getMillisecond; setSong puts it back to 0 and setPlayOffset
     * replaces it.
     */
    private long playOffset;
    private final Lazy syvaviaViewModel;

    /**
     * Constructor used for XML inflation; it delegates with defStyleAttr 0, so the view-model lazy
     * is created in the three-argument constructor.
     */
    public SyvaviaMicView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Exposes the avatar view; calling it before onFinishInflate throws.
     */
    public final HeadPortraitView getHpv() {
        HeadPortraitView hpv;
        SyvaviaMicBinding syvaviaMicBinding = this.binding;
        if (syvaviaMicBinding == null) {
            // This call throws, so the null assignment after it never runs and the code that
            // follows only sees a non-null binding; every guard in this class has the same shape.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            syvaviaMicBinding = null;
        }
        hpv = syvaviaMicBinding.hpvMic;
        Intrinsics.checkNotNullExpressionValue(hpv, "binding.hpvMic");
        return hpv;
    }

    private final SyvaviaViewModel getSyvaviaViewModel() {
        return (SyvaviaViewModel) this.syvaviaViewModel.getValue();
    }

    /**
     * Styles the inflated children: it loads the mic animation, limits the lyric view to one line,
     * gives the lyric strip a gradient and strokes the nickname.
     */
    private final void setupViews(SyvaviaMicBinding syvaviaMicBinding) {
        SyvaviaMicBinding syvaviaMicBinding2 = binding;
        SyvaviaMicBinding syvaviaMicBinding3 = null;
        if (syvaviaMicBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            syvaviaMicBinding2 = null;
        }
        syvaviaMicBinding2.svgaMic.loadAsset("svga/syvavia/syvavia_mic.svga");
        syvaviaMicBinding2 = this.binding;
        if (syvaviaMicBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            syvaviaMicBinding2 = null;
        }
        // One visible line here; showLyrics later also sets the drawer's own max lines to 3.
        syvaviaMicBinding2.lyricView.setShowLines(1);
        ViewBackgroundHelper.Builder builder = ViewBackgroundHelper.builder;
        SyvaviaMicBinding syvaviaMicBinding4 = this.binding;
        if (syvaviaMicBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            syvaviaMicBinding4 = null;
        }
     ConstraintLayout view = syvaviaMicBinding4.rlLyricAudience;
        Intrinsics.checkNotNullExpressionValue(view, "binding.rlLyricAudience");
        // Three-stop gradient whose first and last stops use the same color resource, so the strip
        // looks the same at both ends.
        int[] intst = new int[]{ViewUtils.getColor(R.color.color_0020135E), ViewUtils.getColor(R.color.color_E620135E), ViewUtils.getColor(R.color.color_0020135E)};
        builder.bind(view).setGradient(intst, GradientDrawable.Orientation.LEFT_RIGHT, 0, 0.0f, 0, 0);
        syvaviaMicBinding4 = this.binding;
        if (syvaviaMicBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            syvaviaMicBinding3 = syvaviaMicBinding4;
        }
      UserNickTextView textView = syvaviaMicBinding3.tvMicNick;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvMicNick");
       // Stroke colour black_30 with width ViewUtils.dp(45), applied through the same background
       // builder as the gradient.
       builder.bind(textView).setStroke(ViewUtils.getColor(R.color.black_30), ViewUtils.dp(45));
    }

    @Override
    public PlayMsObj getMillisecond() {
        long offset = this.playOffset;
        SyvaviaSong syvaviaSong = this.song;
        long startTime = syvaviaSong != null ? syvaviaSong.getStart_time() : 0L;

        // The second value 3L matches the 3 passed to parseLyrics and setTimeRange in showLyrics;
        // SyvaviaReadyView uses 0 in all three places.
        return new PlayMsObj(offset + startTime, 3L);
    }

    /**
     * Shows the follow icon when the seat holds the current user or a user that RoomManager
     * reports as followed, and hides it otherwise, so it never keeps a state left from an earlier
     * user.
     */
    private final void refreshMicFocus(SyvaviaUser syvaviaUser) {
        SyvaviaMicBinding syvaviaMicBinding;
        if (syvaviaUser.getUid() == ViewUtils.getCurrentUserId()) {
            syvaviaMicBinding = this.binding;
            if (syvaviaMicBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                syvaviaMicBinding = null;
            }
            Intrinsics.checkNotNullExpressionValue(syvaviaMicBinding.ivMicFocus, "binding.ivMicFocus");
            ViewUtils.show(syvaviaMicBinding.ivMicFocus);
        } else if (RoomManager.getInstance().isFollowing(syvaviaUser.getUid())) {
            syvaviaMicBinding = this.binding;
            if (syvaviaMicBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                syvaviaMicBinding = null;
            }
            Intrinsics.checkNotNullExpressionValue(syvaviaMicBinding.ivMicFocus, "binding.ivMicFocus");
            ViewUtils.show(syvaviaMicBinding.ivMicFocus);
        } else {
            syvaviaMicBinding = this.binding;
            if (syvaviaMicBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                syvaviaMicBinding = null;
            }
            Intrinsics.checkNotNullExpressionValue(syvaviaMicBinding.ivMicFocus, "binding.ivMicFocus");
            ViewUtils.hide(syvaviaMicBinding.ivMicFocus);
        }
    }

    /**
     * Rebuilds the one-seat lyric display for a song; if the view model returns no lyric path,
     * nothing changes and the earlier lyrics stay on screen.
     */
    public final void showLyrics(SyvaviaSong syvaviaSong) {
        Intrinsics.checkNotNullParameter(syvaviaSong, "song");
        String lyricPath = getSyvaviaViewModel().getLyricPath(syvaviaSong);
        if (lyricPath != null) {
            SyvaviaMicBinding syvaviaMicBinding = this.binding;
            if (syvaviaMicBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                syvaviaMicBinding = null;
            }
            // Each call through the drawer below is skipped when it is null, up to checkNotNull
            // after parsing, which throws if getDrawer returned null.
            LyricDrawer lyricDrawer = syvaviaMicBinding.lyricView.getDrawer();
            if (lyricDrawer != null) {
                lyricDrawer.setDisplayMode(0, 1);
            }
            if (lyricDrawer != null) {
                lyricDrawer.setCallback(this);
            }
            if (lyricDrawer != null) {
                lyricDrawer.setHighlightEnabled(true);
            }
            if (lyricDrawer != null) {
                lyricDrawer.setHighlightColor(ViewUtils.getColor(R.color.color_7AEDFF));
            }
            if (lyricDrawer != null) {
                lyricDrawer.setTextColor(ViewUtils.getColor(R.color.pure_white));
            }
            if (lyricDrawer != null) {
                lyricDrawer.setPadding(ViewUtils.dp(15), ViewUtils.dp(18),
                        ViewUtils.dp(6), ViewUtils.dp(0));
            }
          if (lyricDrawer != null) {
              lyricDrawer.setAlpha(255);
          }
            if (lyricDrawer != null) {
                // reset comes before parseLyrics so that the new text replaces the old state
                // rather than adding to it.
                lyricDrawer.reset();
            }
            if (lyricDrawer != null) {
                // Lines wrap to the screen width minus 40 dp.
                lyricDrawer.parseLyrics(lyricPath, 3, DimenUtils.getScreenWidth() - DimenUtils.dp(40.0f));
            }
            Intrinsics.checkNotNull(lyricDrawer);
            // The range begins 3000 after the song start; for example, start 60000 and end 180000
            // give a range of 63000 to 180000.
            lyricDrawer.setTimeRange(syvaviaSong.getStart_time() + 3000,syvaviaSong.getEnd_time() ,  3);
            // Play time begins at the song start itself, with 3000 as the second value.
            lyricDrawer.setPlayTime(syvaviaSong.getStart_time(), 3000L);
            lyricDrawer.setTextSize(DimenUtils.dp(20.0f));
            lyricDrawer.setMaxLines(3);

            SyvaviaMicBinding syvaviaMicBinding2 = this.binding;
            if (syvaviaMicBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                syvaviaMicBinding2 = null;
            }
            // Redraw so that the rebuilt lyrics appear without waiting for another layout pass.
            syvaviaMicBinding2.lyricView.invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered for 10778 only while attached; onDetachedFromWindow removes it, so a detached
        // seat gets no events.
        EventBus.getDefault().register(this, 10778);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SyvaviaMicBinding syvaviaMicBinding;
        syvaviaMicBinding = this.binding;
        if (syvaviaMicBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            syvaviaMicBinding = null;
        }
        if (Intrinsics.areEqual(view, syvaviaMicBinding.hpvMic)) {
            // n is 1 when the user is null or its uid is 0 or less, which blocks the profile; for
            // example, uid 0 gives 1 and no card opens.
            int n = user == null || user.getUid() <= 0 ? 1 : 0;
            if (n == 0) {
                SyvaviaController.companion.getInstance().getDialogHelper().showMiniProfile(user);
            }
        } else {
            syvaviaMicBinding = binding;
            if (syvaviaMicBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                syvaviaMicBinding = null;
            }
            // Tapping the focus icon follows this user (event 10778, from 9). It is
            // ignored when no user is set.
            if (Intrinsics.areEqual(view, syvaviaMicBinding.ivMicFocus) && user != null) {
                RoomManager.getInstance().follow(user.getUid(), 10778, 9);
            }
        }
        // Runs after either branch, so every click is tracked, including ignored ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEvent(EventBus.EventMessage eventMessage) {
        SyvaviaMicBinding syvaviaMicBinding;

        Integer num = eventMessage != null ? eventMessage.what : null;
        if (num != null && num == 10778) {
            syvaviaMicBinding = this.binding;
            if (syvaviaMicBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                syvaviaMicBinding = null;
            }

            Intrinsics.checkNotNullExpressionValue(syvaviaMicBinding.ivMicFocus, "binding.ivMicFocus");
            ViewUtils.show(syvaviaMicBinding.ivMicFocus);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates into this view with attachToRoot true, so the layout's root children become
        // children of this ConstraintLayout.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.syvavia_mic_view, this, true);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(\n            Lay\u2026iew, this, true\n        )");
        SyvaviaMicBinding inflated = (SyvaviaMicBinding) viewDataBinding;
        this.binding = inflated;
        SyvaviaMicBinding syvaviaMicBinding = inflated;
      if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Hands this view to the binding as its click listener before styling, so onClick can
        // compare taps against binding views.
        inflated.setClickListener(this);
        if (syvaviaMicBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        setupViews(syvaviaMicBinding);
    }

    public final void setSong(SyvaviaSong syvaviaSong) {
        // setSong stores the song and starts the offset at 0 before building lyrics, so
        // getMillisecond begins at the song start.
        Intrinsics.checkNotNullParameter(syvaviaSong, "song");
        this.song = syvaviaSong;
        this.playOffset = 0L;
        showLyrics(syvaviaSong);
    }

    /**
     * Binds a user to the seat; the avatar is reset before bindUser so no earlier user's
     * decorations remain.
     */
    public final void setUser(SyvaviaUser syvaviaUser) {
        Intrinsics.checkNotNullParameter(syvaviaUser, "user");
        this.user = syvaviaUser;
        SyvaviaMicBinding syvaviaMicBinding = this.binding;
        if (syvaviaMicBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            syvaviaMicBinding = null;
        }
      syvaviaMicBinding.hpvMic.setSupportVip(false);
        syvaviaMicBinding = this.binding;
        if (syvaviaMicBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            syvaviaMicBinding = null;
        }
        syvaviaMicBinding.hpvMic.reset();
        syvaviaMicBinding = this.binding;
        if (syvaviaMicBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            syvaviaMicBinding = null;
        }
        syvaviaMicBinding.hpvMic.bindUser(syvaviaUser, 2);
        syvaviaMicBinding = this.binding;
        if (syvaviaMicBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            syvaviaMicBinding = null;
        }
        syvaviaMicBinding.tvMicNick.setNick( syvaviaUser.getNick(), syvaviaUser.isVipUser());
        syvaviaMicBinding = this.binding;
        if (syvaviaMicBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            syvaviaMicBinding = null;
        }
        syvaviaMicBinding.tvMicNick.setTvColor(syvaviaUser);
        syvaviaMicBinding = this.binding;
        if (syvaviaMicBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            syvaviaMicBinding = null;
        }
        // Called after setTvColor with pure white as the default colour.
        syvaviaMicBinding.tvMicNick.setDefaultColor(ViewUtils.getColor(R.color.pure_white));
        // Follow-icon state comes from this user, not from any earlier bus event.
        this.refreshMicFocus(syvaviaUser);
        // The lyric strip is visible only on the current user's own seat and hidden for everyone
        // else.
        if (syvaviaUser.getUid() == ViewUtils.getCurrentUserId()) {
            syvaviaMicBinding = this.binding;
            if (syvaviaMicBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                syvaviaMicBinding = null;
            }
            Intrinsics.checkNotNullExpressionValue(syvaviaMicBinding.rlLyricAudience, "binding.rlLyricAudience");
            ViewUtils.show(syvaviaMicBinding.rlLyricAudience);
        } else {
            syvaviaMicBinding = this.binding;
            if (syvaviaMicBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                syvaviaMicBinding = null;
            }
            Intrinsics.checkNotNullExpressionValue(syvaviaMicBinding.rlLyricAudience, "binding.rlLyricAudience");
            ViewUtils.hide(syvaviaMicBinding.rlLyricAudience);
        }
    }

    /**
     * Stores the new position and redraws; from now on getMillisecond reports this offset added to
     * the song start.
     */
    public final void setPlayOffset(long offset) {
        this.playOffset = offset;
        SyvaviaMicBinding syvaviaMicBinding2 = this.binding;
        if (syvaviaMicBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            syvaviaMicBinding2 = null;
        }

        syvaviaMicBinding2.lyricView.invalidate();
    }

    /**
     * Main constructor, reached by both constructors; only the lazy is built here, and the binding
     * comes later in onFinishInflate.
     */
    public SyvaviaMicView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Lazy view model lookup; nothing is created until getSyvaviaViewModel is first called.
        this.syvaviaViewModel = new ViewModelLazy<SyvaviaViewModel>(Reflection.getOrCreateKotlinClass(SyvaviaViewModel.class), ActivityStoreSupplier.INSTANCE, ViewModelFactorySupplier.INSTANCE);
    }

}
