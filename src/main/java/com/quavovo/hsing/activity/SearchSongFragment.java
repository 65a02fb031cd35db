package com.quavovo.hsing.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

/**
 * The song search of a room's song list, as a dialog with its search input; setFromType names the
 * screen it is opened from.
 */
public class SearchSongFragment extends DialogFragment {
    private int fromType;

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new EditText(requireContext());
    }
}
