/*
 * Inflates fragment_youtube_featured as the fragment's view; false leaves attaching to the
 * fragment manager, while container only supplies layout parameters.
 */
package com.quavovo.hsing.function.youtube;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.hou.ev.R;

/** Shows fragment_youtube_featured. */
public class YoutubeFeaturedFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_youtube_featured, container, false);
    }
}
