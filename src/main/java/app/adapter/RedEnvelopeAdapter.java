/*
 * Lists each ListBean of a gift-money detail as a row built in code: a horizontal LinearLayout
 * with the nick at the start and the money at the end. The holder keeps both TextViews, so binding
 * only sets their text and builds nothing.
 */
package app.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.model.RedEnvelopeDetailItem;

import java.util.List;

/** The receivers of a K room's gift money: each one's nick and the amount they got. */
public class RedEnvelopeAdapter extends RecyclerView.Adapter<RedEnvelopeAdapter.Holder> {
    /**
     * Held by reference, so items added later show only after the caller notifies the adapter.
     */
    private final List<RedEnvelopeDetailItem.ResponseDataBean.ListBean> items;

    public RedEnvelopeAdapter(List<RedEnvelopeDetailItem.ResponseDataBean.ListBean> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView nick = new TextView(parent.getContext());
        TextView money = new TextView(parent.getContext());
        money.setGravity(Gravity.END);
        // A width of 0 with weight 1 lets the nick take all the space the amount leaves, which
        // pushes the amount to the row's end.
        row.addView(nick, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(money, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row, nick, money);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RedEnvelopeDetailItem.ResponseDataBean.ListBean item = items.get(position);
        holder.nick.setText(item.getNick());
        // The amount goes through String.valueOf, so it is shown as the plain text of its value,
        // with no currency or rounding applied.
        holder.money.setText(String.valueOf(item.getMoney()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView nick;
        final TextView money;

        Holder(LinearLayout row, TextView nick, TextView money) {
            super(row);
            this.nick = nick;
            this.money = money;
        }
    }
}
