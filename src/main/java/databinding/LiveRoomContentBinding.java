package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import live.viewmodel.LiveViewModel;

/**
 * The audience's part of the live room (fragment_live_room_audience), which
 * FragmentLiveRoomAudienceBinding binds; its variable is the room's view model.
 */
public abstract class LiveRoomContentBinding extends ViewDataBinding {

    protected LiveViewModel mViewModel;

    protected LiveRoomContentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(LiveViewModel viewModel);

    public LiveViewModel getViewModel() {
        return mViewModel;
    }
}
