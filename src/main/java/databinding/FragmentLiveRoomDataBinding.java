/*
 * View binding for a live list screen: inflate builds the layout and hands the root to bind, which
 * looks up the swipe refresh layout, the RecyclerView and the no-data view by id and keeps them in
 * final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.NoDataView2;

/** Binds fragment_live_room_data: a live list that refreshes by swiping, with its empty view. */
public final class FragmentLiveRoomDataBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NoDataView2 noDataView;

    private FragmentLiveRoomDataBinding(@NonNull View rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
                                        @NonNull RecyclerView recyclerView, @NonNull NoDataView2 noDataView) {
        this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.noDataView = noDataView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view passed to bind, not one of its children.
        return rootView;
    }

    @NonNull
    public static FragmentLiveRoomDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the parent only supplies layout params; attaching is done
        // below.
        View root = inflater.inflate(R.layout.fragment_live_room_data, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveRoomDataBinding bind(@NonNull View rootView) {
        // findViewById searches the root's subtree, so the root must be this layout, or the fields
        // get null despite @NonNull.
        return new FragmentLiveRoomDataBinding(rootView, rootView.findViewById(R.id.swipeRefreshLayout),
                rootView.findViewById(R.id.recyclerView), rootView.findViewById(R.id.noDataView));
    }
}
