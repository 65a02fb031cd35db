/*
 * Lists the nicknames of the users the host passed in the arguments, one plain text row each. The
 * rows are built once in onCreateView and never reloaded.
 */
package com.quavovo.hsing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.quavovo.hsing.model.KRoomUserInfo;

import java.util.ArrayList;

/**
 * The room's admins, VIPs, blacklisted or locked users ("extra_type" 0 to 3), as the hosting
 * screen hands them over ("extra_admin_vip_lock_list").
 */
public class AdminVipFragment extends Fragment {
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(requireContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        // With no arguments or no list under that key, users is null and the ListView comes up
        // empty.
        ArrayList<KRoomUserInfo> users = getArguments() != null
                ? (ArrayList<KRoomUserInfo>) getArguments().getSerializable("extra_admin_vip_lock_list") : null;
        if (users != null) {
            for (KRoomUserInfo user : users) {
                // Only the nick is shown; the rows keep nothing else of the user.
                adapter.add(user.getNick());
            }
        }
        listView.setAdapter(adapter);
        return listView;
    }
}
