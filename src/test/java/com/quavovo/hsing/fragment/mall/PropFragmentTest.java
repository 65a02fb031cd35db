/*
 * Robolectric tests of the store screen for prop type 2 against the in-process ApiServer: the
 * loaded list and a tap on a row, the banner's page dots, fetching a prop's resource file, and the
 * empty view on a refused list. started() logs in a fresh account through the application's uid
 * and token. Each test stores its screen in controller, which tearDown destroys when set. Tests
 * that change the server's routes or data put in only what they need.
 */
package com.quavovo.hsing.fragment.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.activity.mall.PersonalityPropActivity;
import com.quavovo.hsing.activity.mall.PropDetailsActivity;
import com.quavovo.hsing.utils.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** The store's props page: the mall's props of one type, loaded from the server; a tap opens the prop; their resources are fetched. */
@RunWith(RobolectricTestRunner.class)
public class PropFragmentTest {
    /**
     * Set by each test once it builds the screen; left null if a test fails before that.
     */
    private ActivityController<PersonalityPropActivity> controller;

    @Before
    public void started() {
        HSingApplication.launchState = 1;
        // Registers a fresh account and opens its session, so the store's requests are made as
        // that account.
        Backend backend = ApiServer.start().backend();
        Backend.Account account = backend.register("136" + System.nanoTime(), "pw");
        HSingApplication.getInstance().uid = account.uid;
        HSingApplication.getInstance().token = backend.openSession(account);
    }

    /** The store's page listens on the app's event bus until destroyed: a later test's buy reached it. */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theStoreListsThePropsOfItsTypeAndATapOpensTheProp() throws Exception {
        // prop_type selects which type of props the store loads.
        Intent intent = new Intent(HSingApplication.getInstance(), PersonalityPropActivity.class).putExtra("prop_type", 2);
        controller = Robolectric.buildActivity(PersonalityPropActivity.class, intent).setup();
        PersonalityPropActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_prop);

        // The list fills once the server answers; the backend holds three props of type 2.
        assertTrue(Waits.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_prop_center_banner).getVisibility());
        // A RecyclerView binds rows only after measure and layout, so a fixed 1080x1800 size makes
        // findViewHolderForAdapterPosition return a holder instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        // Taps the second row.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // Robolectric records the started activity instead of running it, so its intent can be
        // read here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PropDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row's item id is passed as store_item_id, the extra PropDetailsActivity
        // reads.
        assertEquals(202, next.getIntExtra("store_item_id", 0));
    }

    @Test
    public void theBannersPageDotsStandAtItsFoot() throws Exception {
        Intent intent = new Intent(HSingApplication.getInstance(), PersonalityPropActivity.class).putExtra("prop_type", 2);
        controller = Robolectric.buildActivity(PersonalityPropActivity.class, intent).setup();
        View banner = controller.get().findViewById(R.id.cl_prop_center_banner);
        // The banner shows only after the data arrives, so positions are measured after that.
        assertTrue(Waits.until(() -> banner.getVisibility() == View.VISIBLE));
        View root = controller.get().getWindow().getDecorView();
        // The whole window is measured and laid out at 1080x1920 so getLocationOnScreen reports
        // real positions.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        int[] at = new int[2];
        banner.getLocationOnScreen(at);
        View dots = controller.get().findViewById(R.id.indicator);
        int[] dotsAt = new int[2];
        dots.getLocationOnScreen(dotsAt);
        // Converts 6dp to pixels: at density 1.0 that is 6, at 2.0 it is 12.
        int margin = Math.round(6 * banner.getResources().getDisplayMetrics().density);

        // The dots' bottom edge must sit one margin above the banner's bottom edge.
        assertEquals(at[1] + banner.getHeight() - margin, dotsAt[1] + dots.getHeight());
        // Waits for outstanding calls to finish so they don't run into the next test.
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
    }

    @Test
    public void aPropsVideoIsFetchedIntoTheEffectsFolderWhenTheStoreListsIt() throws Exception {
        ApiServer server = ApiServer.start();
        String name = "prop" + System.nanoTime() + ".mp4";
        // Serves the body "prop-video" at this path on the test server.
        server.route("res/" + name, request -> new ApiServer.Response(200, "prop-video"));
        // Clearing first leaves this URL as the only resource of item 202.
        server.backend().list("mall.resource.202").clear();
        server.backend().list("mall.resource.202").add(server.url() + "res/" + name);

        Intent intent = new Intent(HSingApplication.getInstance(), PersonalityPropActivity.class).putExtra("prop_type", 2);
        controller = Robolectric.buildActivity(PersonalityPropActivity.class, intent).setup();

        // The file keeps the URL's last path segment as its name, inside
        // FileUtil.commonSvgaPath().
        File video = new File(FileUtil.commonSvgaPath(), name);
        assertTrue(Waits.until(video::exists));
        assertEquals("prop-video", new String(Files.readAllBytes(video.toPath())));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theStoreShowsTheServersReasonWhenItRefusesTheList() throws Exception {
        ApiServer server = ApiServer.start();
        // Keeps the current handler so the finally block can put it back; otherwise later tests
        // would also get the refusal.
        ApiServer.Handler items = Waits.routeOf("store.items");
        // Answers the list request with status 503 and a reason text.
        server.route("store.items", request -> ApiServer.refused(503, "The store is closed for stocktaking"));
        try {
            Intent intent = new Intent(HSingApplication.getInstance(), PersonalityPropActivity.class).putExtra("prop_type", 2);
            controller = Robolectric.buildActivity(PersonalityPropActivity.class, intent).setup();
            View empty = controller.get().findViewById(R.id.no_data_view);

            // The empty view must show and contain the server's reason text, found by
            // ShownTexts.find.
            assertTrue(Waits.until(() -> empty.getVisibility() == View.VISIBLE
                    && ShownTexts.find(empty, "The store is closed for stocktaking") != null));
            assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
        } finally {
            // Restores the saved handler even when an assertion above fails.
            server.route("store.items", items);
        }
    }
}
