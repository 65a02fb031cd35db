/*
 * Shows a song before it is sung: its name, singer, cover and a block of lyrics with every line
 * shown in full. bindSong fills these views, resets the offset, rebuilds the lyrics, restarts a
 * ticker on the main-thread handler and asks the audio view model to play the song. The ticker is
 * given this view, and the static accessors expose the binding, handler and offset to other
 * classes that hold only the view. The ticker is removed on detach and when the view becomes GONE,
 * and getMillisecond reports song start plus offset to the lyric drawer.
 */
package com.quavovo.hsing.room.syvavia.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;

import app.coroutines.ActivityStoreSupplier;
import app.coroutines.ViewModelFactorySupplier;
import app.databinding.SyvaviaReadyBinding;
import image.ImageLoader;
import image.ImageOptions;
import hh.ViewUtils;
import app.util.DimenUtils;
import app.util.ViewBackgroundHelper;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.model.LyricObject;
import com.quavovo.hsing.model.PlayMsObj;
import com.quavovo.hsing.room.syvavia.bean.SyvaviaSong;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaAudioViewModel;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaViewModel;
import com.quavovo.hsing.views.LyricDrawer;

import java.util.Iterator;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SyvaviaReadyView extends ConstraintLayout implements View.OnClickListener, LyricDrawer.DrawerCallback {
    /**
     * Bound to the main looper, so the ticker and anything it posts run on the UI thread.
     */
    private final Handler handler;
    /**
     * Created in the constructor with this view; bindSong is the only place here that posts it.
     */
    private final Runnable playbackTicker;
    private SyvaviaReadyBinding binding;
    private SyvaviaSong song;
    private final Lazy syvaviaViewModel;
    private final Lazy syvaviaAudioViewModel;
    /**
     * Set to 0 by bindSong and also writable from outside through the static setOffset.
     */
    private long playOffset;

    public SyvaviaReadyView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    private final SyvaviaViewModel getSyvaviaViewModel() {
        return (SyvaviaViewModel) this.syvaviaViewModel.getValue();
    }

    private final SyvaviaAudioViewModel getSyvaviaAudioViewModel() {
        return (SyvaviaAudioViewModel) this.syvaviaAudioViewModel.getValue();
    }

    /**
     * Same symmetric three-stop gradient style as the mic view's lyric strip, applied to the
     * divider line.
     */
    private final void applyReadyLineGradient(SyvaviaReadyBinding syvaviaReadyBinding) {
        View view;
        ViewBackgroundHelper.Builder builder = ViewBackgroundHelper.builder;
        view = syvaviaReadyBinding.readyLine;

        Intrinsics.checkNotNullExpressionValue(view, "readyLine");
        int[] intst = new int[]{ViewUtils.getColor(R.color.color_0081A2E8), ViewUtils.getColor(R.color.color_81A2E8), ViewUtils.getColor(R.color.color_0081A2E8)};
        builder.bind(view).setGradient(intst, GradientDrawable.Orientation.LEFT_RIGHT, 0, 0.0f, 0, 0);
    }

    /**
     * Static accessors give other classes that hold only this view its binding, handler and
     * offset; getBinding returns null before inflation.
     */
    public static final SyvaviaReadyBinding getBinding(SyvaviaReadyView syvaviaReadyView) {
        return syvaviaReadyView.binding;
    }

    public static final Handler getHandler(SyvaviaReadyView syvaviaReadyView) {
        return syvaviaReadyView.handler;
    }

    public static final long getOffset(SyvaviaReadyView syvaviaReadyView) {
        return syvaviaReadyView.playOffset;
    }

    public static final void setOffset(SyvaviaReadyView syvaviaReadyView, long offset) {
        syvaviaReadyView.playOffset = offset;
    }

    @Override
    public PlayMsObj getMillisecond() {
        long offset = this.playOffset;
        SyvaviaSong syvaviaSong = this.song;
        long startTime = syvaviaSong != null ? syvaviaSong.getStart_time() : 0L;

        return new PlayMsObj(offset + startTime, 0L);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending tick so that it cannot run after the view leaves the window.
        this.handler.removeCallbacks(this.playbackTicker);
    }

    @Override
    protected void onFinishInflate() {
        // Inflates into this view, stores the binding, makes this view the click listener, then
        // styles the divider line.
        super.onFinishInflate();
       ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.syvavia_ready_view, this, true);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(\n            Lay\u2026iew, this, true\n        )");
        SyvaviaReadyBinding syvaviaReadyBinding = (SyvaviaReadyBinding) viewDataBinding;
        SyvaviaReadyBinding syvaviaReadyBinding1 = syvaviaReadyBinding;
        this.binding = syvaviaReadyBinding;
        SyvaviaReadyBinding syvaviaReadyBinding2 = syvaviaReadyBinding;
  if (syvaviaReadyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         syvaviaReadyBinding1 = null;
        }
        syvaviaReadyBinding1.setClickListener(this);
        if (syvaviaReadyBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        this.applyReadyLineGradient(syvaviaReadyBinding2);
    }

    /**
     * changedView can be this view or an ancestor; only the visibility value is checked.
     */
    @Override
    protected void onVisibilityChanged( View view, int visibility) {
        Intrinsics.checkNotNullParameter(view, "changedView");
        super.onVisibilityChanged(view, visibility);
        // Only GONE stops the ticker; INVISIBLE leaves it running.
        if (visibility == View.GONE) {
            this.handler.removeCallbacks(this.playbackTicker);
        }
    }

    /**
     * Builds the full-lyric preview; when there is no lyric path, nothing changes. Unlike the mic
     * view, the drawer is used here without a null check.
     */
    public final void showLyrics(SyvaviaSong syvaviaSong) {
        SyvaviaReadyBinding syvaviaReadyBinding;
        Intrinsics.checkNotNullParameter(syvaviaSong, "song");
        String lyricPath = this.getSyvaviaViewModel().getLyricPath(syvaviaSong);
        if (lyricPath != null) {
            syvaviaReadyBinding = this.binding;
            if (syvaviaReadyBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                syvaviaReadyBinding = null;
            }
            LyricDrawer lyricDrawer = syvaviaReadyBinding.lyricView.getDrawer();
            lyricDrawer.setCallback(this);
            lyricDrawer.setDisplayMode(2);
            lyricDrawer.setPadding(ViewUtils.dp(15), ViewUtils.dp(15), ViewUtils.dp(6), ViewUtils.dp(0));
            // clear comes before parsing so that an earlier song's lines are not kept.
            lyricDrawer.clear();
            Iterator<LyricObject> iterator = lyricDrawer.parseLyrics(lyricPath, 0,
                    DimenUtils.getScreenWidth() - DimenUtils.dp(90.0f)).iterator();
                while (iterator.hasNext()) {
                    LyricObject object = iterator.next();
                    // Marking each parsed line makes the drawer treat it as a whole line in this
                    // preview.
                    object.mIsAllLine = true;
                }


            lyricDrawer.setTimeRange(syvaviaSong.getStart_time(), syvaviaSong.getEnd_time(), 0);
            // Play time is zeroed; the moving position comes from getMillisecond, that is, from
            // the offset.
            lyricDrawer.setPlayTime(0L, 0L);
            lyricDrawer.setLineScale(0.9f);
            // Text size comes from DimenUtils.getLineHeight, with lines scaled to 0.9.
            lyricDrawer.setTextSize(DimenUtils.getLineHeight());
            syvaviaReadyBinding = this.binding;
            if (syvaviaReadyBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                syvaviaReadyBinding = null;
            }
         syvaviaReadyBinding.lyricView.invalidate();
        }
    }

    /**
     * Prepares the preview for a song and starts playback; the song and offset are set before the
     * ticker is posted, so the first tick sees offset 0.
     */
    public final void bindSong(SyvaviaSong syvaviaSong) {
        Intrinsics.checkNotNullParameter(syvaviaSong, "song");
        SyvaviaReadyBinding syvaviaReadyBinding = this.binding;
        if (syvaviaReadyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            syvaviaReadyBinding = null;
        }
        // A song with uid 0 shows its artist and cover, while any other uid shows the nick and
        // avatar of that user.
        syvaviaReadyBinding.tvSinger.setText(syvaviaSong.getUid() == 0 ? syvaviaSong.getArtist() : syvaviaSong.getNick());
        syvaviaReadyBinding = this.binding;
        if (syvaviaReadyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            syvaviaReadyBinding = null;
        }
        syvaviaReadyBinding.tvSongName.setText(syvaviaSong.getName());
        ImageLoader instance = ImageLoader.getInstance();
        syvaviaReadyBinding = this.binding;
        if (syvaviaReadyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            syvaviaReadyBinding = null;
        }
    String imageUrl =  syvaviaSong.getUid() == 0 ? syvaviaSong.getCover() : syvaviaSong.getAvatar();
            instance.load(syvaviaReadyBinding.ivCover, imageUrl, ImageOptions.DEFAULT);
        this.song = syvaviaSong;
        this.playOffset = 0L;
        this.showLyrics(syvaviaSong);
        // Removing before posting keeps at most one pending ticker even when bindSong is called
        // again for a new song.
        this.handler.removeCallbacks(this.playbackTicker);
        this.handler.post(this.playbackTicker);
        // Playback starts last, after the views and lyrics are ready.
        this.getSyvaviaAudioViewModel().playSong(syvaviaSong);
    }

    /**
     * Reloads lyrics only while the view is VISIBLE and index is the current song; a null song at
     * index is ignored.
     */
    public final void refreshSong(int index) {
        // The visibility check is on this view only, not on its ancestors.
        boolean visible = this.getVisibility() == View.VISIBLE;
        if (!visible || !this.getSyvaviaViewModel().isCurrentSong(index)) {
            return;
        }
        SyvaviaSong syvaviaSong = this.getSyvaviaViewModel().getSongAt(index);
        if (syvaviaSong != null) {
            this.showLyrics(syvaviaSong);
        }
    }

    public SyvaviaReadyView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Both view models are lazy and are only looked up on first use through the shared
        // supplier objects.
        this.syvaviaViewModel = new ViewModelLazy<SyvaviaViewModel>(Reflection.getOrCreateKotlinClass(SyvaviaViewModel.class), ActivityStoreSupplier.INSTANCE, ViewModelFactorySupplier.INSTANCE);
        this.syvaviaAudioViewModel = new ViewModelLazy<SyvaviaAudioViewModel>(Reflection.getOrCreateKotlinClass(SyvaviaAudioViewModel.class), ActivityStoreSupplier.INSTANCE, ViewModelFactorySupplier.INSTANCE);
        this.handler = new Handler(Looper.getMainLooper());
        // The ticker is built after the handler and receives this view.
        this.playbackTicker = new ReadyTickRunnable(this);
    }

}
