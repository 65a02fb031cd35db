/*
 * Binds each MallProp to an item_mall_prop row: the image loader fills the picture from the prop's
 * resource URL, and the price text depends on the mode fields set through the setters. The setters
 * only store values and never refresh the list. A caller that changes the data or a mode after the
 * list is shown must notify the adapter itself.
 */
package com.quavovo.hsing.adapter.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.model.MallProp;

import java.util.List;

import image.ImageLoader;

/**
 * The props of a mall or my-props list: each prop's picture and its first price (halved when the
 * first buy is half price; "owned" on my props, propWhose 1002). A tap tells the listener.
 */
public class PropAdapter extends RecyclerView.Adapter<PropAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(MallProp model);
    }

    private final Context context;
    private List<MallProp> data;
    private int propType;
    private int propWhose;
    private boolean firstHalfPrice;
    private OnItemClickListener listener;

    public PropAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference as given. A null list shows no rows, because getItemCount
     * returns 0 for it.
     */
    public void setData(List<MallProp> data) {
        this.data = data;
    }

    public void setPropType(int propType) {
        this.propType = propType;
    }

    public void setPropWhose(int propWhose) {
        this.propWhose = propWhose;
    }

    public void setFirstHalfPrice(boolean firstHalfPrice) {
        this.firstHalfPrice = firstHalfPrice;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_mall_prop, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MallProp prop = data.get(position);
        ImageLoader.getInstance().display(holder.image, prop.getResource_url());
        // The owned mode wins over any price. Otherwise only the first entry of price_list is
        // shown, halved when firstHalfPrice is set. A prop with a null or empty price_list gets an
        // empty text, so a recycled row does not keep an earlier prop's price.
        if (propWhose == 1002) {
            holder.price.setText(R.string.mall_owned);
        } else if (prop.price_list != null && !prop.price_list.isEmpty()) {
            MallProp.Price price = prop.price_list.get(0);
            holder.price.setText(String.valueOf(firstHalfPrice ? price.price / 2 : price.price));
        } else {
            holder.price.setText("");
        }
        // The listener field is read when the row is tapped, not when it is bound, so a listener
        // set after binding still receives the taps.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(prop);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView price;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_prop);
            price = view.findViewById(R.id.tv_prop_price);
        }
    }
}
