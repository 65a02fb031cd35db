/*
 * Keeps a loading view and a RecyclerView as final fields, stored as passed with nothing set on
 * either.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of fragment_new_user, which RecyclerLoadingBinding binds.
 */
public abstract class RecyclerLoadingBaseBinding extends ViewDataBinding {

    public final com.quavovo.hsing.views.LoadingDialogView loadingView;

    /**
     * Named recyclerview in lower case, unlike recyclerView in RecyclerBinding, so code shared
     * between the two needs the exact name.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerview;

    protected RecyclerLoadingBaseBinding(Object bindingComponent, View root, int localFieldCount, com.quavovo.hsing.views.LoadingDialogView loadingView, androidx.recyclerview.widget.RecyclerView recyclerview) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.recyclerview = recyclerview;
    }
}
