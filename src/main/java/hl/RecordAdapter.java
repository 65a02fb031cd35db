package hl;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list of records, each row inflated from one layout with its data binding and filled by onConvert. */
public class RecordAdapter<T> extends RecyclerView.Adapter<BindingHolder> {

    private final int layoutId;
    private final List<T> items = new ArrayList<>();

    public RecordAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    /** Replaces the records and redraws the list. */
    public void setData(List<? extends T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Fills a row with its record. */
    protected void onConvert(T item, BindingHolder holder, int position) {
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        onConvert(items.get(position), holder, position);
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
