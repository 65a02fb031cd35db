/*
 * Shows a form with two number fields, gift count above number of people, and a confirm button
 * below them. The form is built in code and added to an inflated frame. Confirm reads both fields
 * into a JSONObject, hands it to the listener set last, and dismisses the dialog. setCallback and
 * setOnResultListener share one field, so each replaces the other.
 */
package com.quavovo.hsing.ui.gift.chorus;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.hou.ev.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.Consumer;

/**
 * Sets up a chorus gift packet for a work: how many gifts, shared by how many singers. Confirming
 * hands {"gift": n, "people": m} to the result listener.
 */
public class AddChorusGiftDialog extends DialogFragment {
    private Consumer<Object> onResultListener;

    public void setOnResultListener(Consumer<Object> listener) {
        onResultListener = listener;
    }

    public void setCallback(Callback callback) {
        onResultListener = callback::onChorusGiftSent;
    }

    public interface Callback {
        void onChorusGiftSent(Object arg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a FrameLayout, or this cast throws.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.pop_chorus_gift_setting_view, container, false);
        LinearLayout column = new LinearLayout(root.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        EditText gift = number(column);
        EditText people = number(column);
        TextView confirm = new TextView(root.getContext());
        confirm.setText(R.string.confirm);
        confirm.setOnClickListener(v -> {
            JSONObject result = new JSONObject();
            try {
                result.put("gift", parse(gift));
                result.put("people", parse(people));
            } catch (JSONException ignored) {
            }
            // With no listener set, confirming only closes the dialog.
            if (onResultListener != null) {
                onResultListener.accept(result);
            }
            // Dismisses even after the host's state has been saved, where a plain dismiss would
            // throw.
            dismissAllowingStateLoss();
        });
        column.addView(confirm);
        root.addView(column);
        return root;
    }

    /**
     * Each call appends a new number field to the column, so the first call's field, gift, sits
     * above people.
     */
    private static EditText number(LinearLayout column) {
        EditText field = new EditText(column.getContext());
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        column.addView(field);
        return field;
    }

    /**
     * Blank or non-numeric text gives 0, as does a number beyond int range such as 3000000000.
     * Surrounding spaces are trimmed, so " 12 " gives 12.
     */
    private static int parse(EditText field) {
        try {
            return Integer.parseInt(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
