/*
 * Holds the search box, its containers, the two lists, the title and the empty-state view of
 * pop_search_topic. A subclass supplies them once through the protected constructor. There are no
 * variables or listeners at this level.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of pop_search_topic, which PopSearchTopicBinding2 binds.
 */
public abstract class PopSearchTopicBinding extends ViewDataBinding {

    public final ConstraintLayout clEdt;

    public final ConstraintLayout clTopic;

    public final EditText edtSearch;

    public final RecyclerView rvSelected;

    public final RecyclerView rvTopic;

    public final TextView tvHotTitle;

    /**
     * Plain View, so widget-specific calls need a cast.
     */
    public final View viewEmpty;

    /**
     * localFieldCount goes to ViewDataBinding unchanged. The two ConstraintLayouts and the two
     * RecyclerViews each share a type, so swapping them at the call site compiles but stores the
     * wrong views.
     */
    protected PopSearchTopicBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clEdt, ConstraintLayout clTopic, EditText edtSearch, RecyclerView rvSelected, RecyclerView rvTopic, TextView tvHotTitle, View viewEmpty) {
        super(bindingComponent, root, localFieldCount);
        this.clEdt = clEdt;
        this.clTopic = clTopic;
        this.edtSearch = edtSearch;
        this.rvSelected = rvSelected;
        this.rvTopic = rvTopic;
        this.tvHotTitle = tvHotTitle;
        this.viewEmpty = viewEmpty;
    }
}
