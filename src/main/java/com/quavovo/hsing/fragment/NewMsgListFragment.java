package com.quavovo.hsing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.activity.PrivateChatActivity;
import com.quavovo.hsing.activity.SessionClanActivity;
import com.quavovo.hsing.model.SessionItem;
import com.quavovo.hsing.ui.session.SessionManager;

import java.util.ArrayList;

/**
 * The message page of the community tab: the chat sessions, newest first, each opening its private
 * chat, its game notices or its clan notices. Its argument "extra_session_type" names the kind of sessions it lists (0: every kind).
 */
public class NewMsgListFragment extends BasicLazyLoadFragment {

    private final ArrayList<SessionItem> sessions = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /** A session that comes or changes while the page is up is listed at once. */
    private final SessionManager.SessionListener refresh = list -> loadSessions();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fragment_new_msg_list, container, false);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> openChat(sessions.get(position)));
        SessionManager.getInstance(getContext()).addListener(refresh);
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SessionManager.getInstance(getContext()).removeListener(refresh);
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        if (isVisible) {
            loadSessions();
        }
    }

    private void loadSessions() {
        int type = getArguments() == null ? 0 : getArguments().getInt("extra_session_type", 0);
        sessions.clear();
        sessions.addAll(SessionManager.getInstance(getContext()).getSessions(type));
        adapter.clear();
        // The official messages' session (89) sums up the game notices (90 to 93), which are listed themselves.
        sessions.removeIf(item -> type == 0 && item.mType == 89);
        for (SessionItem item : sessions) {
            adapter.add(item.mName + ": " + item.mBody);
        }
    }

    private void openChat(SessionItem item) {
        if (item.mType == 94) {
            startActivity(new Intent(getActivity(), SessionClanActivity.class).putExtra("extra_session_id", item.mId));
            return;
        }
        Intent intent = new Intent(getActivity(), PrivateChatActivity.class);
        if (item.mType >= 90 && item.mType <= 93) {
            // A game notice's session type stands for its sub-group (ImMessageManager.parseMessage).
            intent.putExtra("msg_group", 1);
            intent.putExtra("sub_group", new String[]{"1_2", "1_1", "1_3", "1_4"}[item.mType - 90]);
        }
        intent.putExtra("opposite_uid", item.mUid);
        intent.putExtra("opposite_nick", item.mName);
        intent.putExtra("extra_session_id", item.mId);
        startActivity(intent);
    }
}
