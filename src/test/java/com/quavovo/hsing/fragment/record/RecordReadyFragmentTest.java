/*
 * Robolectric tests of the record-ready fragments, each hosted in a plain FragmentActivity: each
 * sing mode stamps its SingMode code under "singType" in its arguments and shows or hides the
 * chorus tips and chorus mark. A further test checks that a fragment keeps only the first non-null
 * argument bundle it receives.
 */
package com.quavovo.hsing.fragment.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.viewmodel.SongModeViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordReadyFragmentTest {

    /**
     * Gives the fragment an empty bundle, then adds it to the activity's content view; commitNow
     * runs the transaction at once, so the fragment's views exist when show returns.
     */
    private static <T extends BasicRecordReadyFragment> T show(T fragment) {
        // The fragment is expected to write its singType into this bundle.
        fragment.setArguments(new Bundle());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void eachModeStampsItsSingTypeAndShowsItsChorusViews() {
        SingChorusFragment chorus = show(new SingChorusFragment());
        assertEquals(SongModeViewModel.SingMode.CHORUS.getCode(), chorus.requireArguments().getInt("singType"));
        assertEquals(View.VISIBLE, chorus.getMBinding().tvChorusTips.getVisibility());
        assertEquals(View.VISIBLE, chorus.getMBinding().llChorusMark.getVisibility());

        SingJoinChorusFragment join = show(new SingJoinChorusFragment());
        assertEquals(SongModeViewModel.SingMode.JOIN.getCode(), join.requireArguments().getInt("singType"));
        assertEquals(View.VISIBLE, join.getMBinding().tvChorusTips.getVisibility());
        // assertFalse on VISIBLE lets either GONE or INVISIBLE pass.
        assertFalse(join.getMBinding().llChorusMark.getVisibility() == View.VISIBLE);

        SingAloneFragment alone = show(new SingAloneFragment());
        assertEquals(SongModeViewModel.SingMode.SINGLE.getCode(), alone.requireArguments().getInt("singType"));
        assertFalse(alone.getMBinding().tvChorusTips.getVisibility() == View.VISIBLE);
        assertFalse(alone.getMBinding().llChorusMark.getVisibility() == View.VISIBLE);
    }

    @Test
    public void onlyTheFirstArgumentsAreKept() {
        Fragment fast = new SingFastFragment();
        // Setting null keeps the arguments null rather than counting as the first bundle.
        fast.setArguments(null);
        assertNull(fast.getArguments());
        Bundle first = new Bundle();
        fast.setArguments(first);
        // A second bundle must be ignored.
        fast.setArguments(new Bundle());
        // Bundle does not override equals, so this checks that the kept bundle is the first one
        // itself.
        assertEquals(first, fast.getArguments());
        // The mode's code is written into that first bundle.
        assertEquals(SongModeViewModel.SingMode.FAST.getCode(), first.getInt("singType"));
    }
}
