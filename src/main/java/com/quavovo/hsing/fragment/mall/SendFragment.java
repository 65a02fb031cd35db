package com.quavovo.hsing.fragment.mall;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.hou.ev.R;

import util.MallManager;

/**
 * The send page of a mall item: its prices and the friend's id; the server takes the price from
 * the sender's balance and gives the prop to the friend.
 */
public class SendFragment extends BuyFragment {

    @Override
    protected int layoutId() {
        return R.layout.fragment_mall_send;
    }

    @Override
    protected int eventId() {
        return MallManager.EVENT_SEND;
    }

    @Override
    protected int successText() {
        return R.string.present_success;
    }

    @Override
    protected void submit(View view) {
        String uid = ((EditText) view.findViewById(R.id.et_friend_uid)).getText().toString().trim();
        if (!TextUtils.isEmpty(uid) && TextUtils.isDigitsOnly(uid)) {
            int friendId;
            try {
                friendId = Integer.parseInt(uid);
            } catch (NumberFormatException e) {
                return;
            }
            MallManager.getInstance().sendProp(mallProp.getStore_item_id(), selectedPrice.id, friendId);
        }
    }
}
