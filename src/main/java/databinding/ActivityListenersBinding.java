/*
 * Binds the listeners layout. It hands the list and its empty view to ListWithEmptyBinding and
 * fills that class's notification banner fields itself. mapBindings fills six slots: 4 and 5 by
 * view id, and 1 to 3 by the binding tags named in the class comment. All other superclass
 * constructor arguments are passed as null.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.views.NoDataView2;

import app.databinding.ListWithEmptyBinding;

/**
 * Binds activity_listeners: the listener list and its empty view, and the banner that asks to
 * turn notifications on (binding_1 to binding_3).
 */
public class ActivityListenersBinding extends ListWithEmptyBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listener_list_rv, 4);
        sViewsWithIds.put(R.id.no_data_view, 5);
    }

    private long mDirtyFlags = -1L;

    public ActivityListenersBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the tags give 1 to 3, the ids give 4 and 5, and slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityListenersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The positional arguments must line up with the superclass constructor; only the second
        // and the fifth are filled.
        super(bindingComponent, root, 0, null, (RecyclerView) bindings[4], null, null, (NoDataView2) bindings[5],
                null, null, null, null, null, null, null, null, null);
        this.notifyBannerLayout = (LinearLayout) bindings[1];
        // Clearing the tag removes the binding marker mapBindings used to find this view. This
        // leaves the tag free for other code.
        this.notifyBannerLayout.setTag(null);
        this.notifyTipText = (TextView) bindings[2];
        this.notifyTipText.setTag(null);
        this.openNotifyButton = (TextView) bindings[3];
        this.openNotifyButton.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected.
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
