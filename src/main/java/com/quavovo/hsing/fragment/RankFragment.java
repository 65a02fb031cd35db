/*
 * Shows a ranking in a plain ListView. onCreateView makes the adapter first, then onViewCreated
 * sends the Rank.list request, so the adapter exists before any answer can arrive. Each answer's
 * "list" array becomes one text row per entry, numbered from 1.
 */
package com.quavovo.hsing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.util.ApiConfig;
import net.HttpClient;

/**
 * A rank list: the users of the board picked by the "pos" extra (nested under "data"), best
 * first, each with its score.
 */
public class RankFragment extends Fragment {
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
        // With no arguments or no "data" bundle, the board type falls back to 0.
        Bundle data = getArguments() != null ? getArguments().getBundle("data") : null;
        Map<String, Object> params = new HashMap<>();
        params.put("type", data != null ? data.getInt("pos", 0) : 0);
        // The callback ignores the status and passes only the body on.
        HttpClient.request(ApiConfig.baseUrl, "Rank.list", HttpClient.HttpMethod.GET, params,
                (status, result, requestId, extra) -> showRanks(result), 0, null);
    }

    private void showRanks(String result) {
        // An answer can come after the fragment is detached, and the check stops it from touching
        // the list. A null body leaves the rows as they were.
        if (adapter == null || !isAdded() || result == null) {
            return;
        }
        try {
            // A missing "list" key gives null, so the loop never runs and the list ends up empty.
            JSONArray list = new JSONObject(result).optJSONArray("list");
            adapter.clear();
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                // For example, an entry with nickname "Ann" and value 120 in first place shows "1.
                // Ann  120". A missing value shows 0.
                adapter.add((i + 1) + ". " + item.optString("nickname") + "  " + item.optLong("value"));
            }
        } catch (Exception e) {
            // Malformed JSON, whether at the top level or in one entry, empties the list, so it
            // never shows part of a ranking.
            adapter.clear();
        }
    }
}
