/*
 * Binds its layout's root under the live-room content binding type and keeps the room view model
 * given to it. Setting the model only stores it: no dirty bit is set and no rebind is requested.
 * executeBindings reads nothing, so no view is updated from the model here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import databinding.LiveRoomContentBinding;
import live.viewmodel.LiveViewModel;

/**
 * Binds fragment_live_room_audience: its root view, with the room's view model.
 */
public class FragmentLiveRoomAudienceBinding extends LiveRoomContentBinding {

    private long mDirtyFlags = -1L;

    public FragmentLiveRoomAudienceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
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
    public void setViewModel(LiveViewModel viewModel) {
        // mViewModel is inherited. setVariable below rejects every id, so only this typed setter
        // stores a model.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
