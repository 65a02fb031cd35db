package com.quavovo.hsing.room.kroom.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quavovo.hsing.model.KRoomUserInfo;

/**
 * The host's dialog of a K room's friendship pairing: type 0 the end guide, 1 the identify guide,
 * 2 the match guide, 3 identifying the pair (userA, userB) of seat pair index. A tap closes it.
 */
public class FriendOperationDialog extends DialogFragment {
    private KRoomUserInfo userA;
    private KRoomUserInfo userB;
    private int index;
    private int type;

    public void setUserA(KRoomUserInfo userA) {
        this.userA = userA;
    }

    public void setUserB(KRoomUserInfo userB) {
        this.userB = userB;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        if (type == 3 && userA != null && userB != null) {
            view.setText(userA.getName() + " & " + userB.getName());
        }
        view.setOnClickListener(v -> dismiss());
        return view;
    }
}
