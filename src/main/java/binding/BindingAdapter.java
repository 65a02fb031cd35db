package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import hl.BindingHolder;

/** A list whose rows are one layout with its data binding; submitList diffs the items, bind fills a row. */
public abstract class BindingAdapter<T> extends ListAdapter<T, BindingHolder> {

    private final int layoutId;

    protected BindingAdapter(int layoutId, DiffUtil.ItemCallback<T> diff) {
        super(diff);
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        bind(getItem(position), holder);
    }

    /** Fills the row; the subclass adds its own views after this. */
    protected void bind(T item, BindingHolder holder) {
        holder.getBinding().executePendingBindings();
    }
}
