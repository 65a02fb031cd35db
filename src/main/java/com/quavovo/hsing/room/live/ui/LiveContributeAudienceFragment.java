/*
 * Shows the live room's user list as a scrolling column of nickname rows. The RecyclerView is
 * built in code with an inline adapter over the users field, and onViewCreated keeps that field in
 * step with LiveRoomViewModel2's user list. The view model comes from the app-wide store, so the
 * rows follow the same users as the rest of the room.
 */
package com.quavovo.hsing.room.live.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.model.LRoomUserInfo;

import java.util.ArrayList;
import java.util.List;

import app.coroutines.AppViewModelStoreSupplier;
import app.coroutines.SharedViewModelFactorySupplier;
import app.util.DimenUtils;
import live.viewmodel.LiveRoomViewModel2;

/**
 * The list of the live room's users (the audience, "user_type" 2) inside the room's users dialog:
 * one row per user with the user's nickname, following the room's user list.
 */
public class LiveContributeAudienceFragment extends Fragment {

    /**
     * The adapter's data, which only the observer changes, by clearing it and filling it again.
     */
    private final List<LRoomUserInfo> users = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Sets 12dp of padding on every side, converted to pixels for this screen.
                int padding = DimenUtils.dp2px(12f);
                row.setPadding(padding, padding, padding, padding);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(users.get(position).nick);
            }

            @Override
            public int getItemCount() {
                return users.size();
            }
        });
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        LiveRoomViewModel2 viewModel = new ViewModelProvider(AppViewModelStoreSupplier.INSTANCE.invoke(),
                SharedViewModelFactorySupplier.INSTANCE.invoke()).get(LiveRoomViewModel2.class);
        // The list is observed with the view's lifecycle, so updates stop once the view is
        // destroyed and start again for a new view.
        viewModel.getUserList().observe(getViewLifecycleOwner(), list -> {
            users.clear();
            // A null list leaves no rows.
            if (list != null) {
                users.addAll(list);
            }
            // The view passed in is the RecyclerView that onCreateView returned, so this cast
            // holds.
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
