/*
 * Fetches the charm rank for one period and shows it as numbered text rows. onViewCreated reads
 * the arguments and tells the activity's LiveCharmViewModel which background to use. It then sends
 * Rank.charm, whose callback passes the body to showRanks, which rebuilds the adapter.
 */
package com.quavovo.hsing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.quavovo.hsing.activity.LiveCharmViewModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.util.ApiConfig;
import net.HttpClient;

/**
 * The charm rank: the users who gathered the most charm in the period picked by "pos", for the
 * room and singer given ("extra_rid", "extra_singer"; -1 for all). Each period has its own
 * background style on the live charm screen.
 */
public class CharmTopFragment extends Fragment {
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments fall back to an empty Bundle, so each read below gets its default: pos
        // and charm_from 0, rid and singer -1.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int pos = args.getInt("pos", 0);
        // The view model is scoped to the activity, not to this fragment. The style cycles through
        // four values: pos 5 gives 1, pos 3 gives 3.
        new ViewModelProvider(requireActivity()).get(LiveCharmViewModel.class).setBgStyle(pos % 4);
        Map<String, Object> params = new HashMap<>();
        params.put("from", args.getInt("charm_from"));
        params.put("rid", args.getInt("extra_rid", -1));
        params.put("singer", args.getInt("extra_singer", -1));
        // The period goes to the server as the raw pos, not reduced by 4.
        params.put("type", pos);
        HttpClient.request(ApiConfig.baseUrl, "Rank.charm", HttpClient.HttpMethod.GET, params,
                (status, result, requestId, extra) -> showRanks(result), 0, null);
    }

    private void showRanks(String result) {
        // A reply that arrives after the fragment left its activity, or a null body, is ignored.
        if (adapter == null || !isAdded() || result == null) {
            return;
        }
        try {
            JSONArray list = new JSONObject(result).optJSONArray("list");
            adapter.clear();
            // A missing "list" leaves the adapter cleared, so the rank shows empty.
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                // Numbers follow the array order from 1: the third item shows as "3. name  value".
                // A missing value shows as 0.
                adapter.add((i + 1) + ". " + item.optString("nickname") + "  " + item.optLong("value"));
            }
        } catch (Exception e) {
            // A body that fails to parse, or an entry that is not an object, drops rows already
            // added, so a partial rank is never left on screen.
            adapter.clear();
        }
    }
}
