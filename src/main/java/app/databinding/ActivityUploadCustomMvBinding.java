/*
 * Binds the eighteen id-bearing views of activity_upload_custom_mv to public final fields and
 * evaluates no expressions. The public constructor asks mapBindings to collect the views into a
 * 19-slot array using the slot numbers in sViewsWithIds. The private constructor then casts slots
 * 1 to 18 into fields. invalidateAll marks the binding dirty and requests a rebind,
 * executeBindings only clears that flag, and hasPendingBindings reports whether the flag is still
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;

/**
 * Binds activity_upload_custom_mv.
 */
public class ActivityUploadCustomMvBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers are the array indexes read in the private constructor. Adding a view takes a
     * new entry here, a larger size in the mapBindings call and a new cast.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.changePic, 1);
        sViewsWithIds.put(R.id.confirm_tv, 2);
        sViewsWithIds.put(R.id.connectSongTv, 3);
        sViewsWithIds.put(R.id.chooseMv, 4);
        sViewsWithIds.put(R.id.descCount, 5);
        sViewsWithIds.put(R.id.mvConnectSongLL, 6);
        sViewsWithIds.put(R.id.mvContent, 7);
        sViewsWithIds.put(R.id.mvDesc, 8);
        sViewsWithIds.put(R.id.mvPrivateCheck, 9);
        sViewsWithIds.put(R.id.mvTitle, 10);
        sViewsWithIds.put(R.id.mvPrivateTv, 11);
        sViewsWithIds.put(R.id.reChooseMv, 12);
        sViewsWithIds.put(R.id.rootLayout, 13);
        sViewsWithIds.put(R.id.scrollView, 14);
        sViewsWithIds.put(R.id.topic_add, 15);
        sViewsWithIds.put(R.id.topicContainer, 16);
        sViewsWithIds.put(R.id.topicRecycler, 17);
        sViewsWithIds.put(R.id.uploadHint, 18);
    }

    @NonNull
    public final TextView changePicTv;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final TextView connectSongTv;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView descCount;

    /**
     * Typed as plain View, so the cast succeeds whatever view class the layout uses for this id
     * and for mvContent.
     */
    @NonNull
    public final View mvConnectSongLL;

    @NonNull
    public final View mvContent;

    @NonNull
    public final EditText mvDesc;

    @NonNull
    public final CheckBox mvPrivateCheck;

    @NonNull
    public final EditText mvTitle;

    @NonNull
    public final TextView privateTv;

    @NonNull
    public final TextView reUploadTv;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView topicAdd;

    @NonNull
    public final LinearLayout topicContainer;

    @NonNull
    public final RecyclerView topicRecycler;

    @NonNull
    public final TextView uploadHint;

    private long mDirtyFlags = -1L;

    public ActivityUploadCustomMvBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 19, one more than the largest slot (18), so bindings[18] is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityUploadCustomMvBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed fields because no expression in this layout watches data.
        super(bindingComponent, root, 0);
        this.changePicTv = (TextView) bindings[1];
        this.confirmTv = (TextView) bindings[2];
        this.connectSongTv = (TextView) bindings[3];
        // Field names do not always match ids. Slot 4 holds the view with id chooseMv, so when the
        // layout changes, go by the slot number and not the name.
        this.cover = (ImageView) bindings[4];
        this.descCount = (TextView) bindings[5];
        this.mvConnectSongLL = (View) bindings[6];
        this.mvContent = (View) bindings[7];
        this.mvDesc = (EditText) bindings[8];
        this.mvPrivateCheck = (CheckBox) bindings[9];
        this.mvTitle = (EditText) bindings[10];
        // Slots 11 and 12 hold the views with ids mvPrivateTv and reChooseMv.
        this.privateTv = (TextView) bindings[11];
        this.reUploadTv = (TextView) bindings[12];
        this.rootLayout = (FrameLayout) bindings[13];
        this.scrollView = (NestedScrollView) bindings[14];
        this.topicAdd = (TextView) bindings[15];
        this.topicContainer = (LinearLayout) bindings[16];
        this.topicRecycler = (RecyclerView) bindings[17];
        this.uploadHint = (TextView) bindings[18];
        // Tagging the root lets the binding be found from the view. invalidateAll then schedules
        // the first pass, which only clears the flag.
        setRootTag(root);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
