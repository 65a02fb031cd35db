package com.quavovo.hsing.ui.community.circle;

import androidx.fragment.app.Fragment;

/** The conditions for creating a circle (an ApplyCreateResp under "extraData"). */
public class CircleConditionFragment extends Fragment {
}
