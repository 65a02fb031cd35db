/*
 * Keeps references to the views of activity_playback, which a subclass supplies once through the
 * protected constructor and which are fixed from then on. It also keeps one click handler slot
 * typed as Object. setClickHandler is abstract, and getClickHandler returns mClickHandler exactly
 * as the subclass left it. Adding a view takes a new field, a new constructor parameter and a new
 * assignment together, and the subclass's call must match them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The views and variables of activity_playback, which ActivityPlaybackBinding binds.
 */
public abstract class PlaybackBinding extends ViewDataBinding {

    public final com.quavovo.hsing.views.AutoScrollRecyclerView aiStateList;

    public final View animView;

    public final FrameLayout bottomLayout;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    public final View btnBack;

    public final View btnReRecord;

    public final TextView currentTimeText;

    public final net.lucode.hackware.magicindicator.MagicIndicator indicator;

    public final View maskView;

    public final FrameLayout plRecordedTimeLayout;

    public final ImageView playButton;

    public final RecyclerView progressList;

    public final TextView publishButton;

    public final FrameLayout saveLayout;

    /**
     * Also a plain View; calls that need a specific widget require a cast.
     */
    public final View sbProgress;

    public final FrameLayout scoreContainer;

    public final TextView scoreLevelText;

    public final TextView scoreText;

    public final SeekBar seekBar;

    public final View statusBarView;

    /**
     * Plain View as well, whatever widget the layout actually uses.
     */
    public final View surfaceView;

    public final FrameLayout titleLayout;

    public final FrameLayout toolbarLayout;

    public final View topMask;

    public final TextView totalTimeText;

    public final TextView tvGrade;

    public final TextView tvProgressTime;

    public final TextView tvPublish;

    public final TextView tvReplaceRecord;

    public final TextView tvScore;

    public final TextView tvSelectMaterial;

    public final TextView tvStartTime;

    public final TextView tvStartTimeLabel;

    public final TextView tvState;

    public final TextView tvTitle;

    public final FrameLayout uploadLayout;

    public final FrameLayout veContainer;

    public final ViewPager2 viewpager;

    /**
     * Typed as Object, so anyone calling getClickHandler must check the type before using it; null
     * until the subclass stores a handler.
     */
    @Nullable
    protected Object mClickHandler;

    /**
     * Many parameters share a type, such as the TextViews and FrameLayouts. If two of them are
     * swapped at the call site, the code still compiles but the wrong views are stored, so the
     * argument order must follow this signature.
     */
    protected PlaybackBinding(Object bindingComponent, View root, int localFieldCount, com.quavovo.hsing.views.AutoScrollRecyclerView aiStateList, View animView, FrameLayout bottomLayout, View btnBack, View btnReRecord, TextView currentTimeText, net.lucode.hackware.magicindicator.MagicIndicator indicator, View maskView, FrameLayout plRecordedTimeLayout, ImageView playButton, RecyclerView progressList, TextView publishButton, FrameLayout saveLayout, View sbProgress, FrameLayout scoreContainer, TextView scoreLevelText, TextView scoreText, SeekBar seekBar, View statusBarView, View surfaceView, FrameLayout titleLayout, FrameLayout toolbarLayout, View topMask, TextView totalTimeText, TextView tvGrade, TextView tvProgressTime, TextView tvPublish, TextView tvReplaceRecord, TextView tvScore, TextView tvSelectMaterial, TextView tvStartTime, TextView tvStartTimeLabel, TextView tvState, TextView tvTitle, FrameLayout uploadLayout, FrameLayout veContainer, ViewPager2 viewpager) {
        // localFieldCount is forwarded untouched to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.aiStateList = aiStateList;
        this.animView = animView;
        this.bottomLayout = bottomLayout;
        this.btnBack = btnBack;
        this.btnReRecord = btnReRecord;
        this.currentTimeText = currentTimeText;
        this.indicator = indicator;
        this.maskView = maskView;
        this.plRecordedTimeLayout = plRecordedTimeLayout;
        this.playButton = playButton;
        this.progressList = progressList;
        this.publishButton = publishButton;
        this.saveLayout = saveLayout;
        this.sbProgress = sbProgress;
        this.scoreContainer = scoreContainer;
        this.scoreLevelText = scoreLevelText;
        this.scoreText = scoreText;
        this.seekBar = seekBar;
        this.statusBarView = statusBarView;
        this.surfaceView = surfaceView;
        this.titleLayout = titleLayout;
        this.toolbarLayout = toolbarLayout;
        this.topMask = topMask;
        this.totalTimeText = totalTimeText;
        this.tvGrade = tvGrade;
        this.tvProgressTime = tvProgressTime;
        this.tvPublish = tvPublish;
        this.tvReplaceRecord = tvReplaceRecord;
        this.tvScore = tvScore;
        this.tvSelectMaterial = tvSelectMaterial;
        this.tvStartTime = tvStartTime;
        this.tvStartTimeLabel = tvStartTimeLabel;
        this.tvState = tvState;
        this.tvTitle = tvTitle;
        this.uploadLayout = uploadLayout;
        this.veContainer = veContainer;
        this.viewpager = viewpager;
    }

    /**
     * Abstract: the subclass decides how a new handler marks bindings dirty and triggers a rebind.
     */
    public abstract void setClickHandler(@Nullable Object clickHandler);

    @Nullable
    public Object getClickHandler() {
        return mClickHandler;
    }
}
