/*
 * Binds a publish-song guide layout that shows four fixed string resources and takes no variables.
 * The static block places four views found by id in slots 5 to 8, and the other slots come from
 * layout tags. The private constructor hands eight of these views to the base class. The only
 * dirty bit, 1, is set by invalidateAll in the constructor. So the first executeBindings writes
 * the four texts, and later passes do nothing until invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdapters;
import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.RoundImageView1;

public class GuidePublishSongBinding extends PublishSongBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Each slot number here must match the bindings index cast in the private constructor, or
        // a view would be handed to the wrong base-class parameter.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.content_bg, 5);
        sViewsWithIds.put(R.id.song_icon, 6);
        sViewsWithIds.put(R.id.song_title, 7);
        sViewsWithIds.put(R.id.song_content, 8);
    }

    public GuidePublishSongBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 to 4 are the views found by layout tag, and 5 to 8 are the
        // ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables, any id is accepted and the value is dropped.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock. An invalidateAll arriving while the
            // views are being updated then sets bit 1 again and schedules another pass instead of
            // being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            // These four writes happen only when bit 1 is set. Text set on these views from
            // elsewhere stays until the next invalidateAll.
            BindingAdapters.setTextRes(this.hintText, R.string.guide_publish_song_hint);
            BindingAdapters.setTextRes(this.goPublishBtn, R.string.go_publish);
            BindingAdapters.setTextRes(this.exitBtn, R.string.do_exit);
            BindingAdapters.setTextRes(this.titleText, R.string.guide_publish_song_title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read uses the same lock as the writers, so it sees a flag set on another thread.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    private GuidePublishSongBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 0, (RoundImageView1) bindings[5], (HSingTextXView) bindings[2], (HSingTextXView) bindings[4], (HSingTextXView) bindings[3], (HSingTextXView) bindings[8], (RoundImageView1) bindings[6], (HSingTextXView) bindings[7], (HSingTextXView) bindings[1]);
        // invalidateAll below overwrites the -1 with 1.
        this.mDirtyFlags = -1;
        this.hintText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.goPublishBtn.setTag(null);
        this.exitBtn.setTag(null);
        this.titleText.setTag(null);
        // setRootTag records this binding on the root, so it can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
