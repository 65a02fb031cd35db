/*
 * Looks up twelve views of the announcement layout once by id and keeps them as typed public
 * fields, while a single dirty flag follows the base class's rebind cycle. The public constructor
 * has mapBindings walk the root into a 13-slot array using sViewsWithIds. The private constructor
 * casts each slot into its field, tags the root and calls invalidateAll. invalidateAll sets the
 * flag and schedules a pass, and executeBindings only clears it, so hasPendingBindings reports
 * true until that pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds layout_announcement.
 */
public class LayoutAnnouncementBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots run 1 to 12, so the array
     * mapBindings builds must have at least 13 entries, which is the 13 passed below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clLiveFullAnnouncement, 1);
        sViewsWithIds.put(R.id.clTravelAvatarContainer, 2);
        sViewsWithIds.put(R.id.clUniversalAvatar1, 3);
        sViewsWithIds.put(R.id.clUniversalAvatar2, 4);
        sViewsWithIds.put(R.id.contentContainer, 5);
        sViewsWithIds.put(R.id.hpTacitCrown, 6);
        sViewsWithIds.put(R.id.ivFullAnnounce, 7);
        sViewsWithIds.put(R.id.ivGiftLogo, 8);
        sViewsWithIds.put(R.id.ivTacitValueHeart, 9);
        sViewsWithIds.put(R.id.mMusic3NoticeCardView, 10);
        sViewsWithIds.put(R.id.tvScrollFirst, 11);
        sViewsWithIds.put(R.id.tvScrollSecond, 12);
    }

    @NonNull
    public final ConstraintLayout clLiveFullAnnouncement;

    @NonNull
    public final FrameLayout clTravelAvatarContainer;

    @NonNull
    public final ConstraintLayout clUniversalAvatar1;

    @NonNull
    public final ConstraintLayout clUniversalAvatar2;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final View hpTacitCrown;

    @NonNull
    public final ImageView ivFullAnnounce;

    @NonNull
    public final ImageView ivGiftLogo;

    @NonNull
    public final ImageView ivTacitValueHeart;

    @NonNull
    public final View mMusic3NoticeCardView;

    @NonNull
    public final TextView tvScrollFirst;

    @NonNull
    public final TextView tvScrollSecond;

    /**
     * Starts at -1 (all bits set) and is reset to 1 by invalidateAll inside the constructor; any
     * nonzero value means a pass is still pending.
     */
    private long mDirtyFlags = -1L;

    public LayoutAnnouncementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is never read here; each cast must match the view class used in the layout, or
     * construction throws ClassCastException.
     */
    private LayoutAnnouncementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.clLiveFullAnnouncement = (ConstraintLayout) bindings[1];
        this.clTravelAvatarContainer = (FrameLayout) bindings[2];
        this.clUniversalAvatar1 = (ConstraintLayout) bindings[3];
        this.clUniversalAvatar2 = (ConstraintLayout) bindings[4];
        this.contentContainer = (FrameLayout) bindings[5];
        this.hpTacitCrown = (View) bindings[6];
        this.ivFullAnnounce = (ImageView) bindings[7];
        this.ivGiftLogo = (ImageView) bindings[8];
        this.ivTacitValueHeart = (ImageView) bindings[9];
        this.mMusic3NoticeCardView = (View) bindings[10];
        this.tvScrollFirst = (TextView) bindings[11];
        this.tvScrollSecond = (TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked so that setting the flag cannot interleave with the read in hasPendingBindings or
        // the reset in executeBindings; requestRebind is called only after the lock is released.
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
