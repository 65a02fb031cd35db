/*
 * Builds a dialog whose only view is one ImageView, which is filled through Glide and closed by a
 * tap.
 */
package com.quavovo.hsing.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

/** A user's avatar in full (argument "headImg", its address); a tap closes it. */
public class FullImgFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(requireContext());
        // With no arguments or no "headImg" entry the image stays blank, yet a tap still dismisses
        // the dialog.
        String headImg = getArguments() != null ? getArguments().getString("headImg") : null;
        if (headImg != null) {
            // Glide.with(this) ties the load to this fragment's lifecycle.
            Glide.with(this).load(headImg).into(image);
        }
        image.setOnClickListener(v -> dismiss());
        return image;
    }
}
