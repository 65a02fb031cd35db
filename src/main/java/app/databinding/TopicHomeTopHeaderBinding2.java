/*
 * Concrete binding for the topic header layout. It locates the thirteen views through mapBindings,
 * using a static id-to-slot table, and passes them to the abstract base in slot order. It has no
 * variables and binds no expressions, so its dirty-flag cycle is minimal. invalidateAll sets one
 * bit and requests a rebind, executeBindings clears the flags, and hasPendingBindings reports
 * whether anything is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds topic_home_top_header.
 */
public class TopicHomeTopHeaderBinding2 extends TopicHomeTopHeaderBinding {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array. No id takes slot 0, so the thirteen
     * views fill slots 1 to 13 of the 14-slot array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.assist, 1);
        sViewsWithIds.put(R.id.clSongNumLay, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.feedAmount, 4);
        sViewsWithIds.put(R.id.head_img, 5);
        sViewsWithIds.put(R.id.ivBackground, 6);
        sViewsWithIds.put(R.id.listenAmount, 7);
        sViewsWithIds.put(R.id.llSelect, 8);
        sViewsWithIds.put(R.id.singerPlaylist, 9);
        sViewsWithIds.put(R.id.songNum, 10);
        sViewsWithIds.put(R.id.topicTitle, 11);
        sViewsWithIds.put(R.id.tvPlayListTitle, 12);
        sViewsWithIds.put(R.id.tvSelected, 13);
    }

    /**
     * -1 sets every bit until the constructor's invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public TopicHomeTopHeaderBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 must be the highest slot in sViewsWithIds plus one. Adding an id at slot 14
        // without raising it would overflow the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private TopicHomeTopHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (ConstraintLayout) bindings[2], (com.quavovo.hsing.views.expandable.ExpandableTextView) bindings[3], (TextView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (TextView) bindings[7], (LinearLayout) bindings[8], (LinearLayout) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (com.quavovo.hsing.views.HSingTextXView) bindings[13]);
        // Tags the root with this binding so a later lookup of the binding for that view returns
        // this instance.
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

    /**
     * Nothing to bind, so clearing the flags is the whole pass, and hasPendingBindings turns false
     * afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
