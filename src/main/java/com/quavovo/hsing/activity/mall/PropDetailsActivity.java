/*
 * Shows a prop from the intent at once; otherwise it requests "store.item" with the id and the
 * session's uid and token. show fills iv_prop_detail with the prop's resource_url and adds the
 * buy-and-send fragment to fl_buy_and_send. Only one of the two paths runs per onCreate.
 */
package com.quavovo.hsing.activity.mall;

import android.os.Bundle;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BasicActivity;
import com.quavovo.hsing.fragment.mall.MallBuyAndSendFragment;
import com.quavovo.hsing.model.MallProp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.util.ApiConfig;
import app.util.JsonUtils;
import image.ImageLoader;
import net.HttpClient;

/**
 * A mall prop's page: its picture and the buy and send pages (MallBuyAndSendFragment). The prop
 * comes in the extra "prop", or is loaded by its "store_item_id".
 */
public class PropDetailsActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_props_details);
        MallProp prop = (MallProp) getIntent().getSerializableExtra("prop");
        if (prop != null) {
            show(prop);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // A missing extra sends 0 as the item id.
        params.put("store_item_id", getIntent().getIntExtra("store_item_id", 0));
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        HttpClient.request(ApiConfig.baseUrl, "store.item", HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            // A non-200 status, or a page that is closing or already destroyed, shows nothing; the
            // layout stays without a picture or fragment.
            if (status != 200 || isFinishing() || isDestroyed()) {
                return;
            }
            try {
                JSONObject json = new JSONObject(result);
                // JsonUtils.isSuccess decides success; a reply that fails it, or a JSONException,
                // leaves the page empty with no message.
                if (JsonUtils.isSuccess(json)) {
                    // response_data is turned into text with String.valueOf and then parsed by
                    // Gson into MallProp.
                    show(new Gson().fromJson(String.valueOf(json.opt("response_data")), MallProp.class));
                }
            } catch (JSONException e) {
            }
        }, 0, null);
    }

    private void show(MallProp prop) {
        ImageLoader.getInstance().display((ImageView) findViewById(R.id.iv_prop_detail), prop.getResource_url());
        MallBuyAndSendFragment fragment = new MallBuyAndSendFragment();
        Bundle args = new Bundle();
        args.putSerializable("prop", prop);
        // The fragment's show-type key comes from its companion, with BUY_AND_SEND as the value.
        args.putSerializable(MallBuyAndSendFragment.Companion.getShowType(), MallBuyAndSendFragment.BuyOrSendType.BUY_AND_SEND);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_buy_and_send, fragment).commit();
    }
}
