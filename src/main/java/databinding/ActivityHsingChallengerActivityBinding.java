/*
 * Gives typed access to fourteen views of the challenger activity layout, including two SVGA image
 * views, a progress bar with its text, and a view pager for songs. It also tracks a pending-rebind
 * flag. mapBindings gathers the views into a 15-slot array using the indexes in sViewsWithIds. The
 * private constructor casts each slot to its field, then tags the root and invalidates. There are
 * no variables or observables, so each rebind only resets the flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.hou.ev.R;

/**
 * Binds activity_hsing_challenger_activity.
 */
public class ActivityHsingChallengerActivityBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These numbers are the array slots the constructor reads. Each id must keep the same slot
        // on both sides, or a cast will fail or pick up the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.guide, 2);
        sViewsWithIds.put(R.id.guideSvga, 3);
        sViewsWithIds.put(R.id.loadingLayout, 4);
        sViewsWithIds.put(R.id.loadingSvga, 5);
        sViewsWithIds.put(R.id.profile, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.progressLayout, 8);
        sViewsWithIds.put(R.id.progressText, 9);
        sViewsWithIds.put(R.id.rule, 10);
        sViewsWithIds.put(R.id.search, 11);
        sViewsWithIds.put(R.id.seasonRank, 12);
        sViewsWithIds.put(R.id.songViewPager, 13);
        sViewsWithIds.put(R.id.titleBar, 14);
    }

    @NonNull
    public final View back;

    @NonNull
    public final View guide;

    @NonNull
    public final com.quavovo.hsing.views.WrapSVGAImageView guideSvga;

    @NonNull
    public final FrameLayout loadingLayout;

    @NonNull
    public final com.quavovo.hsing.views.WrapSVGAImageView loadingSvga;

    @NonNull
    public final View profile;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout progressLayout;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final View rule;

    @NonNull
    public final View search;

    @NonNull
    public final View seasonRank;

    @NonNull
    public final com.quavovo.hsing.views.OverScrollViewPager songViewPager;

    @NonNull
    public final View titleBar;

    private long mDirtyFlags = -1L;

    public ActivityHsingChallengerActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: indexes 1 to 14 from sViewsWithIds, plus slot 0, which this class does not
        // read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityHsingChallengerActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.back = (View) bindings[1];
        this.guide = (View) bindings[2];
        // Custom views are cast from the generic array, so a layout that uses a different class
        // for guideSvga throws ClassCastException here.
        this.guideSvga = (com.quavovo.hsing.views.WrapSVGAImageView) bindings[3];
        this.loadingLayout = (FrameLayout) bindings[4];
        this.loadingSvga = (com.quavovo.hsing.views.WrapSVGAImageView) bindings[5];
        this.profile = (View) bindings[6];
        this.progressBar = (ProgressBar) bindings[7];
        this.progressLayout = (FrameLayout) bindings[8];
        this.progressText = (TextView) bindings[9];
        this.rule = (View) bindings[10];
        this.search = (View) bindings[11];
        this.seasonRank = (View) bindings[12];
        // songViewPager must be an OverScrollViewPager in the layout for this cast to succeed.
        this.songViewPager = (com.quavovo.hsing.views.OverScrollViewPager) bindings[13];
        this.titleBar = (View) bindings[14];
        setRootTag(root);
        // Runs last so that every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // There are no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
