/*
 * Binds the topic home screen, which includes a nested header layout with its own binding. The
 * static block declares that include, and mapBindings builds the header binding into slot 5 of an
 * 11-slot array. This binding forwards every step to the header binding. setLifecycleOwner,
 * invalidateAll and hasPendingBindings reach the header too. executeBindings resets its own flags
 * and then runs the header's pending bindings. The constructor registers the header with
 * setContainedBinding before invalidateAll, so the header takes part in every rebind of this
 * screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.hou.ev.R;

public class TopicHomeBinding extends TopicHomeBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the 11 binding slots. The include is declared inside the
        // view at slot 1. It uses layout name topic_home_top_header, creates its binding in slot
        // 5, and inflates R.layout.topic_home_top_header.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"topic_home_top_header"},
            new int[] {5},
            new int[] {R.layout.topic_home_top_header});
        // View ids for slots 3, 4 and 6 to 10. Slots 0 to 2 are tagged views found by mapBindings,
        // and slot 5 is the included header.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 3);
        sViewsWithIds.put(R.id.segmentedTitleLayout, 4);
        sViewsWithIds.put(R.id.coordinatorLayout, 6);
        sViewsWithIds.put(R.id.appBarLayout, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
        sViewsWithIds.put(R.id.loading, 9);
        sViewsWithIds.put(R.id.floatView, 10);
    }

    /**
     * -1 keeps this binding pending until its first executeBindings.
     */
    private long dirtyFlags = -1;

    public TopicHomeBinding(DataBindingComponent dbComponent, View root) {
        this(dbComponent, root, mapBindings(dbComponent, root, 11, sIncludes,
                sViewsWithIds));
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The header binding gets the same owner, so both bindings follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.topHeader.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it; nothing here reads variables.
        return true;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // After clearing its own flags, this runs the header's pending bindings so the included
        // layout is updated in the same pass.
        executeBindingsOn(topHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // The screen counts as pending if either its own flags or the header's bindings are
        // pending.
        if (topHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The header is invalidated before this binding requests a rebind, so the scheduled
            // pass finds the header dirty and executeBindingsOn updates it.
            dirtyFlags = 0x2L;
        }
        topHeader.invalidateAll();
        requestRebind();
    }
    private TopicHomeBinding(DataBindingComponent dbComponent, View root, Object[] arr) {
        // The third argument is 1 here rather than 0 as in the other bindings, and slot 5 is a
        // binding object rather than a view.
        super(dbComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) arr[7] //appBarLayout
                , (androidx.constraintlayout.widget.ConstraintLayout) arr[2]
                , (TopicHomeTopHeaderBinding) arr[5] //topHeader
                , (com.google.android.material.appbar.CollapsingToolbarLayout) arr[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) arr[6] //coordinatorLayout
                , (com.quavovo.hsing.ui.community.view.CommunityFloatViewLayout) arr[10] //floatView
                , (com.quavovo.hsing.views.InterceptRelativeLayout) arr[0] //(the root layout)
                , (com.quavovo.hsing.views.LoadingDialogView) arr[9] //loading
                , (android.view.View) arr[4] //segmentedTitleLayout
                , (android.view.View) arr[3] //toolBar
                , (com.quavovo.hsing.utils.RTLSupportViewPager) arr[8] //viewPager
        );
        this.constraintLayout.setTag(null);
        // Registers the header as contained in this binding; this is done before invalidateAll so
        // the first rebind already includes it.
        setContainedBinding(topHeader);
        this.collapsingToolbarLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes last, after the header is registered and the tags are cleared, so the first
        // scheduled pass covers both bindings.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
