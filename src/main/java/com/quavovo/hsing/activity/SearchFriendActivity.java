/*
 * Looks up one uid typed by the user and shows the result as a single text line. search parses the
 * input, asks UserManager for that user and, on the main thread, shows nick and uid with a tap
 * that opens their space, or the no-data text.
 */
package com.quavovo.hsing.activity;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hou.ev.R;

import app.util.NavUIHelper;
import app.util.UserManager;

/** Finds a user by uid: the server's profile of that uid, which a tap opens in their space, or the app's message when there is none. */
public class SearchFriendActivity extends BasicActivity {
    private EditText uidInput;
    private TextView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        uidInput = new EditText(this);
        uidInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button search = new Button(this);
        search.setText(R.string.search);
        search.setOnClickListener(v -> search());
        resultView = new TextView(this);
        content.addView(uidInput);
        content.addView(search);
        content.addView(resultView);
        setContentView(content);
    }

    private void search() {
        // The old tap is removed first, so a failed or pending search leaves no link to the
        // previous user.
        resultView.setOnClickListener(null);
        int uid;
        try {
            // Empty text or a number beyond int range, such as 99999999999, fails to parse and
            // shows no data without a request.
            uid = Integer.parseInt(uidInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            resultView.setText(R.string.no_data);
            return;
        }
        UserManager.getInstance().getUserInfo(uid, (success, info, extra) -> runOnUiThread(() -> {
            // The answer is dropped once the page is finishing.
            if (isFinishing()) {
                return;
            }
            if (success && info != null) {
                resultView.setText(info.nick + " (" + info.uid + ")");
                resultView.setOnClickListener(v -> NavUIHelper.openUserSpaceWithSource(info.uid));
            } else {
                resultView.setText(R.string.no_data);
            }
        }), null);
    }
}
