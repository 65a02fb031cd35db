/*
 * Inflates item_gift_detail_user through data binding once per holder and keeps the binding in
 * that holder. Each bind therefore only writes the user's nick to tvNick and starts a Glide load
 * of headImg into ivAvatar, cropped to a circle.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hou.ev.R;
import com.quavovo.hsing.model.GiftUserInfo;

import java.util.List;

import databinding.GiftDetailUserBinding;

/** The users who sent a gift: avatar and nick, one cell each (item_gift_detail_user). */
public class GiftUserAdapter extends RecyclerView.Adapter<GiftUserAdapter.Holder> {
    private List<GiftUserInfo> users;

    public GiftUserAdapter(List<GiftUserInfo> users) {
        this.users = users;
    }

    /** Shows the given users in place of the earlier ones. */
    public void setData(List<GiftUserInfo> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        GiftDetailUserBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_gift_detail_user, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GiftUserInfo user = users.get(position);
        holder.binding.tvNick.setText(user.nick);
        // login_ic_hp_nor fills the avatar until the image arrives.
        Glide.with(holder.binding.ivAvatar).load(user.headImg).circleCrop()
                .placeholder(R.drawable.login_ic_hp_nor).into(holder.binding.ivAvatar);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Keeps the generated binding, so views are not looked up again on each bind.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final GiftDetailUserBinding binding;

        Holder(GiftDetailUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
