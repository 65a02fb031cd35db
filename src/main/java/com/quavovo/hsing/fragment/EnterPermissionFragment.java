/*
 * Builds a two-choice form in code: a radio group for everyone or password entry, and a numeric
 * password field. onCreateView fills both from the arguments. The host reads them back through
 * getSelectedType and getPassword. Both getters use the views, so onCreateView must have run
 * first.
 */
package com.quavovo.hsing.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.hou.ev.R;

/**
 * Who may enter the K room: everyone (type 1) or only with the password (type 2). Starts from the
 * room's current type ("extra_permi_type") and password ("extra_password"); the hosting screen
 * reads the choice when the user leaves.
 */
public class EnterPermissionFragment extends Fragment {
    private RadioGroup group;
    private EditText passwordInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the defaults apply: type 1 and no password text.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        group = new RadioGroup(requireContext());
        RadioButton everyone = new RadioButton(requireContext());
        // Fixed resource ids let getSelectedType compare the group's checked id with them.
        everyone.setId(R.id.kroom_enter_everyone);
        everyone.setText(R.string.kroom_enter_everyone);
        RadioButton withPassword = new RadioButton(requireContext());
        withPassword.setId(R.id.kroom_enter_password);
        withPassword.setText(R.string.kroom_enter_password);
        group.addView(everyone);
        group.addView(withPassword);
        root.addView(group);
        passwordInput = new EditText(requireContext());
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The stored password is filled in whatever the type, so it stays in the field even when
        // everyone is chosen.
        passwordInput.setText(args.getString("extra_password", ""));
        root.addView(passwordInput);
        // Only type 2 checks the password button; 1, 0 or any other value checks everyone.
        group.check(args.getInt("extra_permi_type", 1) == 2 ? R.id.kroom_enter_password : R.id.kroom_enter_everyone);
        return root;
    }

    /** 1 for everyone, 2 for the password. */
    public int getSelectedType() {
        // Any checked id but the password button counts as type 1, including none checked (-1).
        return group.getCheckedRadioButtonId() == R.id.kroom_enter_password ? 2 : 1;
    }

    public String getPassword() {
        // Returned as typed, even while type 1 is selected.
        return passwordInput.getText().toString();
    }
}
