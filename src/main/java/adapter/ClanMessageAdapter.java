/*
 * Fills the clan notice list from an inflated row layout, reusing a recycled row when the list
 * offers one. Each row gets its notice body, then shows either the stored answer or the agree and
 * reject buttons. Every tap goes to the ItemChildClickListener as the tapped view's id plus the
 * row position, so one listener can tell the three targets apart.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.model.ClanMsgItem;

import java.util.List;

import listener.ItemChildClickListener;

/**
 * The rows of the clan notices: the text of each, and for an unanswered join request its agree
 * and reject buttons (an answered one shows its answer). Taps on the row and on the buttons go to
 * the ItemChildClickListener with the view's id.
 */
public class ClanMessageAdapter extends BaseAdapter {
    private final Context context;
    private final List<ClanMsgItem> items;
    private final ItemChildClickListener listener;

    public ClanMessageAdapter(Context context, List<ClanMsgItem> items, ItemChildClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ClanMsgItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the notices' own mId values.
        return items.get(position).mId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.session_clan_item, parent, false);
        ClanMsgItem item = items.get(position);
        ((TextView) view.findViewById(R.id.msg_list_item_content)).setText(item.mBody);
        TextView answer = view.findViewById(R.id.msg_list_item_answer);
        View agree = view.findViewById(R.id.msg_list_item_answer_agree_btn);
        View reject = view.findViewById(R.id.msg_list_item_answer_reject_btn);
        // TextUtils.isEmpty treats null and empty alike, so a notice with no answer text shows
        // both buttons.
        boolean answered = !TextUtils.isEmpty(item.mAnswer);
        // Text and visibility are set both ways because a recycled row may still hold another
        // notice's answer or hidden buttons.
        answer.setText(answered ? item.mAnswer : "");
        agree.setVisibility(answered ? View.GONE : View.VISIBLE);
        reject.setVisibility(answered ? View.GONE : View.VISIBLE);
        // The listeners are set again on each bind so that a reused row reports its current
        // position.
        agree.setOnClickListener(v -> listener.onItemChildClick(R.id.msg_list_item_answer_agree_btn, position));
        reject.setOnClickListener(v -> listener.onItemChildClick(R.id.msg_list_item_answer_reject_btn, position));
        view.findViewById(R.id.session_clan_item).setOnClickListener(v -> listener.onItemChildClick(R.id.session_clan_item, position));
        return view;
    }
}
