package com.quavovo.hsing.ui.community.circle;

import androidx.fragment.app.Fragment;

/** Editing a circle (a CircleInfo under "extraData"). */
public class CircleEditFragment extends Fragment {
}
