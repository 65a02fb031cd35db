/*
 * Connects the activity_quick_sing_music_edit layout to sixteen public view fields and keeps a
 * one-bit dirty flag. inflate and bind both end in the constructors. There, mapBindings gathers
 * the views whose ids appear in sViewsWithIds into an array, and each field takes its slot with a
 * cast. After the fields are set, the root is tagged and invalidateAll requests a rebind.
 * executeBindings answers that only by clearing the flag, since there are no variables or observed
 * fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds activity_quick_sing_music_edit.
 */
public class ActivityQuickSingMusicEditBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its array slot; slots 1 to 16 must match the indexes read in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.changeMaterial, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.loadingIcon, 4);
        sViewsWithIds.put(R.id.loadingLayout, 5);
        sViewsWithIds.put(R.id.loadingText, 6);
        sViewsWithIds.put(R.id.pauseIcon, 7);
        sViewsWithIds.put(R.id.publish, 8);
        sViewsWithIds.put(R.id.quickReplaceRecordTv, 9);
        sViewsWithIds.put(R.id.save, 10);
        sViewsWithIds.put(R.id.scoreLayout, 11);
        sViewsWithIds.put(R.id.scoreLevel, 12);
        sViewsWithIds.put(R.id.scoreText, 13);
        sViewsWithIds.put(R.id.soundEffect, 14);
        sViewsWithIds.put(R.id.surfaceView, 15);
        sViewsWithIds.put(R.id.worksDes, 16);
    }

    @NonNull
    public final View back;

    @NonNull
    public final View changeMaterial;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final ImageView loadingIcon;

    @NonNull
    public final FrameLayout loadingLayout;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final ImageView pauseIcon;

    @NonNull
    public final View publish;

    @NonNull
    public final TextView quickReplaceRecordTv;

    @NonNull
    public final View save;

    @NonNull
    public final LinearLayout scoreLayout;

    @NonNull
    public final TextView scoreLevel;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final View soundEffect;

    @NonNull
    public final View surfaceView;

    @NonNull
    public final View worksDes;

    /**
     * Starts at -1, every bit set, so pending work is reported from creation until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityQuickSingMusicEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots are needed because the highest index in sViewsWithIds is 16 and indexes
        // start at 0; slot 0 is not read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityQuickSingMusicEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view's type in the layout, or construction throws
        // ClassCastException; fields typed View take any view.
        this.back = (View) bindings[1];
        this.changeMaterial = (View) bindings[2];
        this.contentLayout = (FrameLayout) bindings[3];
        this.loadingIcon = (ImageView) bindings[4];
        this.loadingLayout = (FrameLayout) bindings[5];
        this.loadingText = (TextView) bindings[6];
        this.pauseIcon = (ImageView) bindings[7];
        this.publish = (View) bindings[8];
        this.quickReplaceRecordTv = (TextView) bindings[9];
        this.save = (View) bindings[10];
        this.scoreLayout = (LinearLayout) bindings[11];
        this.scoreLevel = (TextView) bindings[12];
        this.scoreText = (TextView) bindings[13];
        this.soundEffect = (View) bindings[14];
        this.surfaceView = (View) bindings[15];
        this.worksDes = (View) bindings[16];
        setRootTag(root);
        // Called after every field is assigned, so the rebind it schedules finds the views in
        // place.
        invalidateAll();
    }

    /**
     * Inflates this layout with the default component; with attachToRoot false, a non-null parent
     * only supplies layout parameters.
     */
    public static ActivityQuickSingMusicEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityQuickSingMusicEditBinding>inflateInternal(inflater, R.layout.activity_quick_sing_music_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQuickSingMusicEditBinding inflate(LayoutInflater inflater) {
        // A null parent and false leave the returned root unattached.
        return inflate(inflater, null, false);
    }

    public static ActivityQuickSingMusicEditBinding bind(View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (ActivityQuickSingMusicEditBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_quick_sing_music_edit);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Done under the lock, as in hasPendingBindings and executeBindings, so a flag set on
            // one thread is seen on another.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is the whole work.
            mDirtyFlags = 0;
        }
    }
}
