/*
 * Tests BasicLazyLoadFragment through Page, a minimal subclass whose view is an empty FrameLayout
 * and which logs each hook call as a string. A page added while visible gets onFirstVisible and
 * then onVisibleChanged(true). Later setUserVisibleHint calls report only real changes, so a
 * repeated false is logged once, and the callback from setVisibleCallback hears the same changes.
 * A page hidden before it is added logs nothing until it is shown. A child added to a hidden
 * parent keeps its hint false and logs nothing, even when asked to become visible.
 */
package com.quavovo.hsing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lazy-load base: a page loads when it is first seen and hears each change of being seen. */
@RunWith(RobolectricTestRunner.class)
public class BasicLazyLoadFragmentTest {

    /**
     * Public and static, as the fragment framework requires to recreate it; the log lets tests
     * check both the order and the count of hook calls.
     */
    public static class Page extends BasicLazyLoadFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout view = new FrameLayout(requireContext());
            // It is given a generated id so that a child fragment can be added into this view by
            // id, as the third test does.
            view.setId(View.generateViewId());
            return view;
        }

        @Override
        protected void onFirstVisible() {
            calls.add("first");
        }

        @Override
        protected void onVisibleChanged(boolean isVisible) {
            calls.add("visible " + isVisible);
        }
    }

    private static FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void aPageShownLoadsOnceThenHearsEachChange() {
        FragmentActivity activity = activity();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        List<Boolean> heard = new ArrayList<>();
        // The callback is set after the commit, so it hears only the changes from here on and not
        // the first visible true.
        page.setVisibleCallback(heard::add);

        assertEquals(List.of("first", "visible true"), page.calls);
        assertTrue(page.getUserVisibleHint());

        page.setUserVisibleHint(false);
        // The second false is no change and adds no entry to either log.
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);
        assertEquals(List.of("first", "visible true", "visible false", "visible true"), page.calls);
        assertEquals(List.of(false, true), heard);
    }

    @Test
    public void aPageHiddenBeforeItsViewLoadsOnlyWhenShown() {
        FragmentActivity activity = activity();
        Page page = new Page();
        page.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertTrue(page.calls.isEmpty());
        assertFalse(page.getUserVisibleHint());

        page.setUserVisibleHint(true);
        assertEquals(List.of("first", "visible true"), page.calls);
    }

    @Test
    public void aChildOfAHiddenPageStaysUnseen() {
        FragmentActivity activity = activity();
        Page parent = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, parent).commitNow();
        parent.setUserVisibleHint(false);
        Page child = new Page();
        child.setUserVisibleHint(false);
        // The child goes into the parent's own view, found by the id that onCreateView generated.
        parent.getChildFragmentManager().beginTransaction().add(parent.requireView().getId(), child).commitNow();

        child.setUserVisibleHint(true);
        assertTrue(child.calls.isEmpty());
        assertFalse(child.getUserVisibleHint());
    }
}
