/*
 * Supplies the party call page's view by inflating fragment_party_call in the createView hook its
 * base class declares, without attaching it to the container.
 */
package com.quavovo.hsing.function.party;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hou.ev.R;

/** The party call page: shows fragment_party_call. */
public class PartyCallFragment extends Hilt_PartyCallFragment {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_party_call, container, false);
    }
}
