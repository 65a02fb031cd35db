/*
 * Robolectric test of the path from the store list to a purchase: it taps the second prop of type
 * 2, builds the details page from the intent the tap started, and presses buy on the first child
 * page. Login and balance are set inside the test itself, because the class has no setup method.
 * The check is that the charge matches that prop's first price and that the prop is recorded as
 * owned.
 */
package com.quavovo.hsing.fragment.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.activity.mall.PersonalityPropActivity;
import com.quavovo.hsing.activity.mall.PropDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** A prop tapped in the store opens its page with the prop itself, and buying it there pays its first price. */
@RunWith(RobolectricTestRunner.class)
public class StorePropBuyTest {
    /**
     * Assigned inside the test; tearDown uses it without a null check.
     */
    private ActivityController<PersonalityPropActivity> store;

    @After
    public void tearDown() {
        store.pause().stop().destroy();
    }

    @Test
    public void aPropTappedInTheStoreIsBoughtFromItsPage() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("139" + System.nanoTime(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // Set before the store opens, so the page charges from 500.
        me.balance = 500;
        store = Robolectric.buildActivity(PersonalityPropActivity.class,
                new Intent(HSingApplication.getInstance(), PersonalityPropActivity.class).putExtra("prop_type", 2)).setup();
        RecyclerView list = store.get().findViewById(R.id.rv_prop);
        assertTrue(Waits.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        // Measuring and laying out the list at a fixed size makes it bind rows, so the second
        // row's holder exists to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tap's intent is only recorded, so the details page is built from it below.
        Intent next = shadowOf(store.get()).getNextStartedActivity();

        // Built from the recorded intent, so the page receives the store_item_id that the tap
        // carried.
        PropDetailsActivity page = Robolectric.buildActivity(PropDetailsActivity.class, next).setup().get();
        Fragment[] panel = new Fragment[1];
        assertTrue(Waits.until(() -> {
            panel[0] = page.getSupportFragmentManager().findFragmentById(R.id.fl_buy_and_send);
            // Only the first child page, the buy page, has to be present with a view here.
            return panel[0] != null && !panel[0].getChildFragmentManager().getFragments().isEmpty()
                    && panel[0].getChildFragmentManager().getFragments().get(0).getView() != null;
        }));
        // requireView throws if the fragment has no view, but the wait above has already ensured
        // it has one.
        panel[0].getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.btn_action).performClick();

        // 500 minus 450 leaves 50 as this prop's first price.
        assertTrue(Waits.until(() -> me.balance == 450));
        // The bought prop is recorded under the buyer's uid.
        assertEquals(1, backend.list("mall.owned." + me.uid).size());
    }
}
