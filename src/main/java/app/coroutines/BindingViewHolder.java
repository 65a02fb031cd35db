/*
 * RecyclerView view holder that keeps the data binding it was built from and uses that binding's
 * root as the item view.
 */
package app.coroutines;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

	public final T getBinding() {
		return this.binding;
	}

	private T binding;

	public BindingViewHolder(T itemBinding) {
		super(itemBinding.getRoot());
		// Java requires super(...) to run first, so a null itemBinding already fails at getRoot()
		// there.
		Intrinsics.checkNotNullParameter(itemBinding, "binding");
		this.binding = itemBinding;
	}

}
