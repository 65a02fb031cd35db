/*
 * Lists a wealth rank as numbered text rows in a plain ListView. Once the view exists, the
 * fragment registers as a RichLevelManager rank listener and requests rank type 0. The updated and
 * loaded callbacks both redraw the same list through show. The listener is removed when the view
 * is destroyed.
 */
package com.quavovo.hsing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.quavovo.hsing.model.RichItem;

import java.util.ArrayList;

import util.RichLevelManager;

/**
 * The wealth rank list, loaded through RichLevelManager (daily rank first), so the hosting screen
 * hears the same result and can show the user's own place.
 */
public class RichFragment extends Fragment implements RichLevelManager.RankListener {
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
        // The listener is added before the request so that a reply to requestRank cannot arrive
        // before anyone is listening.
        RichLevelManager.getInstance().addRankListener(this);
        RichLevelManager.getInstance().requestRank(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the add in onViewCreated; otherwise the manager would keep calling show for a
        // list that no longer exists.
        RichLevelManager.getInstance().removeRankListener(this);
    }

    @Override
    public void onRankUpdated(boolean requestSuccess, ArrayList<RichItem> richItems, int rankType, String rankValue, String richLevel) {
        show(richItems);
    }

    @Override
    public void onRankLoaded(boolean requestSuccess, ArrayList<RichItem> richItems, int rankType, String rankValue, String richLevel) {
        show(richItems);
    }

    private void show(ArrayList<RichItem> richItems) {
        adapter.clear();
        for (int i = 0; i < richItems.size(); i++) {
            // The rank number comes from the list position, not from any field. The third item
            // reads as "3. nickname  value", with two spaces before the value.
            adapter.add((i + 1) + ". " + richItems.get(i).nickname + "  " + richItems.get(i).value);
        }
    }
}
