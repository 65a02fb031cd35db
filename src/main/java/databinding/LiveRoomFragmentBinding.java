/*
 * Holds the live room fragment's seven views. Five of them are ViewStubProxy wrappers whose
 * layouts are inflated only on demand. A subclass passes all seven in and handles the binding.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.quavovo.hsing.views.InterceptFrameLayout;

/**
 * The views of fragment_live_room, which FragmentLiveRoomBinding binds.
 */
public abstract class LiveRoomFragmentBinding extends ViewDataBinding {

    /**
     * A ViewStubProxy exposes its inflated view or nested binding only after the stub has been
     * inflated, so check isInflated before reading them.
     */
    public final ViewStubProxy audienceStub;

    public final ViewStubProxy contentStub;

    public final InterceptFrameLayout interceptLayout;

    public final LinearLayout liveContainer;

    public final ViewStubProxy liveLayoutStub;

    public final ViewStubProxy liveLoadingStub;

    public final ViewStubProxy placeholderStub;

    /**
     * After base setup, each argument is assigned to its same-named field.
     */
    protected LiveRoomFragmentBinding(Object bindingComponent, View root, int localFieldCount, ViewStubProxy audienceStub, ViewStubProxy contentStub, InterceptFrameLayout interceptLayout, LinearLayout liveContainer, ViewStubProxy liveLayoutStub, ViewStubProxy liveLoadingStub, ViewStubProxy placeholderStub) {
        super(bindingComponent, root, localFieldCount);
        this.audienceStub = audienceStub;
        this.contentStub = contentStub;
        this.interceptLayout = interceptLayout;
        this.liveContainer = liveContainer;
        this.liveLayoutStub = liveLayoutStub;
        this.liveLoadingStub = liveLoadingStub;
        this.placeholderStub = placeholderStub;
    }
}
