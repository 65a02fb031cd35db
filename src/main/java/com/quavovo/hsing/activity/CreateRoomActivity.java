/*
 * Lets the user name a new karaoke room and hands the request to CreateRoomViewModel. The activity
 * observes two results. A created room is posted as event 6601 with its id, name and a notify
 * flag, and the screen closes. A refusal shows the server's message as a toast.
 */
package com.quavovo.hsing.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.views.ToastHelper;

import app.event.EventBus;
import app.util.ToolbarHelper;
import dagger.hilt.android.AndroidEntryPoint;

/**
 * Creates the user's own karaoke room: a name, then "Kroom.createRoom"; the created room becomes
 * the user's room and is entered (event 6601, as the room menu enters an existing room).
 */
@AndroidEntryPoint
public class CreateRoomActivity extends Hilt_CreateRoomActivity {
    private CreateRoomViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.create_room), backClickListener);
        // Scoped to this activity through ViewModelProvider, so it outlives a rotation and the
        // answer still reaches the new observers.
        viewModel = new ViewModelProvider(this).get(CreateRoomViewModel.class);

        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText name = new EditText(this);
        Button create = new Button(this);
        create.setText(R.string.create_room);
        create.setOnClickListener(v -> {
            // Trims the name. A blank name sends nothing and shows no message.
            String text = name.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                viewModel.createRoom(text);
            }
        });
        form.addView(name);
        form.addView(create);
        ((android.view.ViewGroup) findViewById(R.id.frame_layout)).addView(form);

        // Observing with this activity as owner delivers results only while the screen is active
        // and drops the observers when it is destroyed.
        viewModel.getCreatedRoom().observe(this, room -> {
            Bundle bundle = new Bundle();
            // A room missing "rid" sends 0, and a missing "rname" sends an empty string.
            bundle.putInt("extra_kroom_id", room.optInt("rid"));
            bundle.putString("extra_kroom_name", room.optString("rname"));
            bundle.putBoolean("extra_kroom_notify", true);
            EventBus.EventMessage eventMessage = new EventBus.EventMessage(6601);
            eventMessage.extra = bundle;
            EventBus.getInstance().post(eventMessage);
            finish();
        });
        // The message may be an empty string when the server gave none.
        viewModel.getFailure().observe(this, message -> ToastHelper.show(this, message));
    }
}
