package com.quavovo.hsing.ui.community.circle;

import androidx.fragment.app.Fragment;

/** The members of a circle ("extraCircleId", "extraCircleName"). */
public class CircleMemberListFragment extends Fragment {
}
