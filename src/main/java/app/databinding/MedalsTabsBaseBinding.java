/*
 * Holds the views of fragment_medal_activity in final fields, together with one click listener
 * slot for a concrete subclass. The subclass passes each view into the protected constructor and
 * implements setClickListener. getClickListener only reads mClickListener back, so it returns
 * whatever that subclass stored there, or null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.NoDataView2;

/**
 * The views and variables of fragment_medal_activity, which MedalsTabsBinding binds.
 */
public abstract class MedalsTabsBaseBinding extends ViewDataBinding {

    public final ImageView ivEnd;

    public final ImageView ivStart;

    public final LinearLayout llCount;

    public final LinearLayout llTabs;

    public final NoDataView2 mNoDataView2;

    public final RecyclerView mRecyclerView;

    public final HSingTextXView tvCount;

    public final HSingTextXView tvHave;

    public final HSingTextXView tvNotHave;

    /**
     * Protected so the subclass can assign it; it stays null until that happens.
     */
    @Nullable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * localFieldCount goes unchanged to ViewDataBinding; the view arguments are stored one-to-one
     * by name.
     */
    protected MedalsTabsBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivEnd, ImageView ivStart, LinearLayout llCount, LinearLayout llTabs, NoDataView2 mNoDataView2, RecyclerView mRecyclerView, HSingTextXView tvCount, HSingTextXView tvHave, HSingTextXView tvNotHave) {
        super(bindingComponent, root, localFieldCount);
        this.ivEnd = ivEnd;
        this.ivStart = ivStart;
        this.llCount = llCount;
        this.llTabs = llTabs;
        this.mNoDataView2 = mNoDataView2;
        this.mRecyclerView = mRecyclerView;
        this.tvCount = tvCount;
        this.tvHave = tvHave;
        this.tvNotHave = tvNotHave;
    }

    /**
     * Abstract, so the subclass decides how a new listener marks bindings dirty.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
