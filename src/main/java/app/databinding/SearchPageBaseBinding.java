/*
 * Holds final references to seven views of one layout: two HSingTextXView texts, a RecyclerView, a
 * ConstraintLayout, a LoadingDialogView, a NoDataView2 and a CommonSearchLayout. The concrete
 * binding finds them in the inflated layout and hands them to the protected constructor, after
 * which they cannot change.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.ui.community.view.CommonSearchLayout;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.LoadingDialogView;
import com.quavovo.hsing.views.NoDataView2;

/**
 * The views of fragment_search_accompany_list, which SearchPageBinding binds.
 */
public abstract class SearchPageBaseBinding extends ViewDataBinding {

    public final HSingTextXView btnCancel;

    public final RecyclerView fragmentRv;

    public final ConstraintLayout llSearch;

    public final LoadingDialogView loading;

    public final NoDataView2 noDataView;

    public final CommonSearchLayout searchLayout;

    public final HSingTextXView tvShareTip;

    /**
     * Assigns each view once to a final field; btnCancel and tvShareTip share a type, so swapping
     * those two arguments would still compile and bind the wrong views.
     */
    protected SearchPageBaseBinding(Object bindingComponent, View root, int localFieldCount, HSingTextXView btnCancel, RecyclerView fragmentRv, ConstraintLayout llSearch, LoadingDialogView loading, NoDataView2 noDataView, CommonSearchLayout searchLayout, HSingTextXView tvShareTip) {
        super(bindingComponent, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.fragmentRv = fragmentRv;
        this.llSearch = llSearch;
        this.loading = loading;
        this.noDataView = noDataView;
        this.searchLayout = searchLayout;
        this.tvShareTip = tvShareTip;
    }
}
