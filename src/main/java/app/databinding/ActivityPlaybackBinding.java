/*
 * Collects the layout's views into a 38-slot array by id and passes them to the parent binding's
 * constructor, cast to its parameter types, then wires one click handler. setClickHandler stores
 * the handler, marks the single dirty flag and asks for a rebind; executeBindings later clears the
 * flag and gives ten views the same listener. A handler that is not a View.OnClickListener leaves
 * those views with a null listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.hou.ev.R;

/**
 * Binds activity_playback.
 */
public class ActivityPlaybackBinding extends PlaybackBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot; for example, mapBindings puts the tvScore view at slot
        // 17, which is read below as bindings[17]. Slots 0, 4, 27 and 29 get no id here and are
        // not passed on below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aiStateList, 1);
        sViewsWithIds.put(R.id.animView, 2);
        sViewsWithIds.put(R.id.bottomLayout, 3);
        sViewsWithIds.put(R.id.tvRerecord, 5);
        sViewsWithIds.put(R.id.currentTimeText, 6);
        sViewsWithIds.put(R.id.indicator, 7);
        sViewsWithIds.put(R.id.maskView, 8);
        sViewsWithIds.put(R.id.plRecordedTimeLayout, 9);
        sViewsWithIds.put(R.id.ivPause, 10);
        sViewsWithIds.put(R.id.progressList, 11);
        sViewsWithIds.put(R.id.tvPublish, 12);
        sViewsWithIds.put(R.id.tvSave, 13);
        sViewsWithIds.put(R.id.sbProgress, 14);
        sViewsWithIds.put(R.id.scoreContainer, 15);
        sViewsWithIds.put(R.id.tvLevel, 16);
        sViewsWithIds.put(R.id.tvScore, 17);
        sViewsWithIds.put(R.id.seekBar, 18);
        sViewsWithIds.put(R.id.statusBarView, 19);
        sViewsWithIds.put(R.id.surfaceView, 20);
        sViewsWithIds.put(R.id.titleLayout, 21);
        sViewsWithIds.put(R.id.toolbarLayout, 22);
        sViewsWithIds.put(R.id.topMask, 23);
        sViewsWithIds.put(R.id.totalTimeText, 24);
        sViewsWithIds.put(R.id.tvGrade, 25);
        sViewsWithIds.put(R.id.tvProgressTime, 26);
        sViewsWithIds.put(R.id.tvReplaceRecord, 28);
        sViewsWithIds.put(R.id.tvSelectMaterial, 30);
        sViewsWithIds.put(R.id.tvStartTime, 31);
        sViewsWithIds.put(R.id.tvStartTimeLabel, 32);
        sViewsWithIds.put(R.id.tvState, 33);
        sViewsWithIds.put(R.id.tvTitle, 34);
        sViewsWithIds.put(R.id.upload_layout, 35);
        sViewsWithIds.put(R.id.playLayout, 36);
        sViewsWithIds.put(R.id.viewpager, 37);
    }

    private long mDirtyFlags = -1L;

    public ActivityPlaybackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty-eight slots cover indices 0 to 37, enough for viewpager at 37; a slot whose view
        // is not found stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    /**
     * Besides slot 5, slots 12 and 17 are each passed to two constructor parameters, so two of the
     * parent's fields share one view. Every cast must match that view's class in the layout, or
     * construction throws a ClassCastException.
     */
    private ActivityPlaybackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnBack and btnReRecord are one view, the title's back (tvRerecord, whose onClick branch is the exit menu).
        super(bindingComponent, root, 0, (com.quavovo.hsing.views.AutoScrollRecyclerView) bindings[1], (View) bindings[2], (FrameLayout) bindings[3], (View) bindings[5], (View) bindings[5], (TextView) bindings[6], (net.lucode.hackware.magicindicator.MagicIndicator) bindings[7], (View) bindings[8], (FrameLayout) bindings[9], (ImageView) bindings[10], (RecyclerView) bindings[11], (TextView) bindings[12], (FrameLayout) bindings[13], (View) bindings[14], (FrameLayout) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (SeekBar) bindings[18], (View) bindings[19], (View) bindings[20], (FrameLayout) bindings[21], (FrameLayout) bindings[22], (View) bindings[23], (TextView) bindings[24], (TextView) bindings[25], (TextView) bindings[26], (TextView) bindings[12], (TextView) bindings[28], (TextView) bindings[17], (TextView) bindings[30], (TextView) bindings[31], (TextView) bindings[32], (TextView) bindings[33], (TextView) bindings[34], (FrameLayout) bindings[35], (FrameLayout) bindings[36], (ViewPager2) bindings[37]);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Listeners change only when the rebind requested here reaches executeBindings, not at once.
     */
    @Override
    public void setClickHandler(@Nullable Object clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            // The OR keeps the binding pending whatever the flag held before.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets rather than ORs, since 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The handler arrives only through setClickHandler; every variable id is refused here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the listeners are applied; a setClickHandler call after this point marks
        // the flag again and requests another pass for the new handler.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The views that call clickHandler's onClick (android:onClick="@{clickHandler::onClick}").
        View.OnClickListener click = mClickHandler instanceof View.OnClickListener
                ? (View.OnClickListener) mClickHandler : null;
        // All ten views get the same listener; a null listener removes any listener set on a view
        // earlier.
        View[] clickable = {playButton, btnReRecord, publishButton, saveLayout, scoreLevelText, scoreText,
                tvReplaceRecord, tvSelectMaterial, uploadLayout, veContainer};
        for (View view : clickable) {
            view.setOnClickListener(click);
        }
    }
}
