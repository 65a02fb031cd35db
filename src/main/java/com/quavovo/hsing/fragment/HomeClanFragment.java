/*
 * When the page is first shown, it asks the server for the clan list with the user's uid and
 * token. Gson turns the reply's response_data.list into Clan objects, which fill the one list the
 * adapter holds, and the adapter is then notified. An empty view shows whenever that list holds
 * nothing, and a tap on a row or its join status view opens that clan's space.
 */
package com.quavovo.hsing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.Clan;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.ClanRankAdapter;
import app.callback.OnItemClickListener;
import app.util.ApiConfig;
import app.util.NavUIHelper;
import net.HttpClient;

/**
 * The clan page of the main screen's community tab: the clans from the server ("Clan.getList"), the
 * user's own first; a clan opens its space, its join button opens it to apply.
 */
public class HomeClanFragment extends BasicLazyLoadFragment implements OnItemClickListener {
    /**
     * Shared with the adapter by reference, so it is only cleared and refilled, never replaced.
     */
    private final ArrayList<Clan> clans = new ArrayList<>();
    private ClanRankAdapter adapter;

    public static HomeClanFragment newInstance() {
        return new HomeClanFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_home_clan, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ClanRankAdapter(getContext(), clans, this, 0);
        list.setAdapter(adapter);
    }

    @Override
    protected void onFirstVisible() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        HttpClient.request(ApiConfig.baseUrl, "Clan.getList", HttpClient.HttpMethod.GET, params,
                (status, result, requestId, extra) -> showClans(result), 0, null);
    }

    private void showClans(String result) {
        JSONObject data = null;
        try {
            data = new JSONObject(result).optJSONObject("response_data");
        } catch (Exception ignored) {
        }
        // The reply can come after the view is gone; then nothing is updated.
        if (getView() == null) {
            return;
        }
        // A failed or list-less reply keeps any clans already shown, and the empty view appears
        // only if none were ever loaded.
        if (data == null || data.optJSONArray("list") == null) {
            getView().findViewById(R.id.empty).setVisibility(clans.isEmpty() ? View.VISIBLE : View.GONE);
            return;
        }
        List<Clan> list = new Gson().fromJson(data.optJSONArray("list").toString(), new TypeToken<List<Clan>>() {}.getType());
        clans.clear();
        clans.addAll(list);
        adapter.notifyDataSetChanged();
        getView().findViewById(R.id.empty).setVisibility(clans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(int viewId, int position) {
        // A tap on the join status view passes true; a tap anywhere else on the row passes false.
        NavUIHelper.openClanSpace(clans.get(position).fid, -1, viewId == R.id.tvJoinStatus);
    }
}
