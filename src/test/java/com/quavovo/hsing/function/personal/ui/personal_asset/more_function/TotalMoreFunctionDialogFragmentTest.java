/*
 * Opens the asset tab and finds the type-8 function item in the page's view model; clicking it
 * through FunctionItemClickHandler shows TotalMoreFunctionDialogFragment. The first test checks
 * the dialog's group titles and their order, and that the recent-visitor entry starts
 * PersonalPageRecentVisitActivity and closes the dialog. The second taps several entries and
 * checks each one's activity, or for the noble and VIP entries a WebDialog on the given URL. The
 * third opens the store and builds its screen from the started intent. tapInMore opens the dialog
 * again for every tap, since a tapped entry closes it.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset.more_function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.quavovo.hsing.activity.Waits.until;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.MyPackActivity;
import com.quavovo.hsing.activity.RedEnvelopeRecordsActivity;
import com.quavovo.hsing.activity.WealthActivity;
import com.quavovo.hsing.activity.mall.PersonalityPropActivity;
import com.quavovo.hsing.function.personal.ui.personal_asset.FunctionItemClickHandler;
import com.quavovo.hsing.function.personal.ui.personal_asset.AssetTab;
import com.quavovo.hsing.function.personal.ui.personal_asset.QuaraLinFragment;
import com.quavovo.hsing.ui.personalpage.PersonalPageRecentVisitActivity;
import com.quavovo.hsing.views.popwindow.WebDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.util.ApiConfig;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The personal page's "more" entry: the dialog of all the functions, and an entry opened from it. */
@RunWith(RobolectricTestRunner.class)
public class TotalMoreFunctionDialogFragmentTest {
    /**
     * Each test builds it, and tearDown destroys it without a null check, so every test must build
     * it first.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        Online.set();
        Backend backend = ApiServer.start().backend();
        // A suffix below 10,000,000 gives each run its own number.
        Backend.Account me = backend.register("+886-93" + System.nanoTime() % 10_000_000L, "hash");
        me.nickname = "More Owner";
        HSingApplication app = HSingApplication.getInstance();
        app.uid = me.uid;
        app.token = backend.openSession(me);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void moreListsTheGroupsAndOpensTheTappedFunction() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        QuaraLinFragment page = AssetTab.open(activity);
        // moreItem is null until the page's function list holds the type-8 item.
        assertTrue(until(() -> moreItem(page) != null));
        // The function list's row hands its entry to this handler.
        new FunctionItemClickHandler(page).invoke(moreItem(page));
        assertTrue(until(() -> page.getChildFragmentManager().findFragmentByTag("TotalMoreFunctionDialogFragment") != null));
        TotalMoreFunctionDialogFragment dialog = (TotalMoreFunctionDialogFragment) page.getChildFragmentManager()
                .findFragmentByTag("TotalMoreFunctionDialogFragment");
        // The recent-visitor title shows that the dialog's content has loaded and is also the
        // entry tapped later.
        String visitors = page.getString(R.string.recent_visitor);
        assertTrue(until(() -> dialog.getView() != null && ShownTexts.find(dialog.getView(), visitors) != null));
        // The dialog's root has one child that holds every row: group titles and entries as text
        // views, in order.
        ViewGroup groups = (ViewGroup) ((ViewGroup) dialog.getView()).getChildAt(0);
        // The first group's title, then its entries, in the view model's order.
        assertEquals(page.getString(R.string.my_relationship), ((TextView) groups.getChildAt(0)).getText().toString());
        assertEquals(page.getString(R.string.my_focus), ((TextView) groups.getChildAt(1)).getText().toString());
        // The last group's title is second from the end, so exactly one row follows it.
        assertEquals(page.getString(R.string.other_function), ((TextView) groups.getChildAt(groups.getChildCount() - 2)).getText().toString());
        // The titles read as words, not as the names of their strings.
        for (String word : new String[]{"My relationships", "Following", "Fans", "My growth", "Growth and income", "My quick-sing rank", "Ranking history", "Join VIP", "Other functions"}) {
            assertTrue(word, ShownTexts.find(dialog.getView(), word) != null);
        }

        // Empties the activity's started-activity queue, so the next start seen is the visitor
        // page.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // Forgets what the main screen started before.
        }
        ShownTexts.find(dialog.getView(), visitors).performClick();
        Intent[] started = new Intent[1];
        // The first start after the tap must be the visitor page.
        assertTrue(until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(PersonalPageRecentVisitActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(until(() -> page.getChildFragmentManager().findFragmentByTag("TotalMoreFunctionDialogFragment") == null));
    }

    @Test
    public void theEntriesWithAScreenOrPageOfTheirOwnOpenIt() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        QuaraLinFragment page = AssetTab.open(activity);
        assertTrue(until(() -> moreItem(page) != null));
        // Empties the application's queue, which tapInMore reads after each tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Forgets what the main screen started before.
        }
        // Each tapInMore opens the dialog, taps one entry and returns the next queued start, so
        // each check reads the start of its own tap.
        assertEquals(WealthActivity.class.getName(), tapInMore(page, R.string.rich_level).getComponent().getClassName());
        assertEquals(RedEnvelopeRecordsActivity.class.getName(), tapInMore(page, R.string.red_envelope_records).getComponent().getClassName());
        assertEquals(MyPackActivity.class.getName(), tapInMore(page, R.string.pack).getComponent().getClassName());
        // The noble and VIP entries open a WebDialog in the activity rather than a screen, so the
        // intent returned here is not used.
        tapInMore(page, R.string.noble);
        assertTrue(until(() -> webPageShown(activity, ApiConfig.NOBLE_URL)));
        tapInMore(page, R.string.join_vip);
        assertTrue(until(() -> webPageShown(activity, ApiConfig.URL_BE_VIP)));
    }

    /** The store's entry opens the store on the props it lists. */
    @Test
    public void theStoreEntryOpensTheStoreListingItsProps() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        QuaraLinFragment page = AssetTab.open(controller.get());
        assertTrue(until(() -> moreItem(page) != null));
        Intent store = tapInMore(page, R.string.store);
        assertEquals(PersonalityPropActivity.class.getName(), store.getComponent().getClassName());

        // Built from the intent the store entry started, so the store gets that entry's extras.
        ActivityController<PersonalityPropActivity> shop = Robolectric.buildActivity(PersonalityPropActivity.class, store).setup();
        RecyclerView props = shop.get().findViewById(R.id.rv_prop);
        // The props arrive after setup, so the wait is for at least one row.
        assertTrue(until(() -> props.getAdapter() != null && props.getAdapter().getItemCount() > 0));
        // tearDown only handles the main screen, so the store is destroyed here.
        shop.pause().stop().destroy();
    }

    /** Opens the more dialog, taps the entry titled title and gives the screen started (null when none). */
    private Intent tapInMore(QuaraLinFragment page, int title) throws Exception {
        // The dialog is shown again on each call, because tapping an entry closes it.
        new FunctionItemClickHandler(page).invoke(moreItem(page));
        String text = page.getString(title);
        TotalMoreFunctionDialogFragment[] dialog = new TotalMoreFunctionDialogFragment[1];
        // Waits until the dialog is added, has a view and shows the title's text.
        assertTrue(until(() -> (dialog[0] = (TotalMoreFunctionDialogFragment) page.getChildFragmentManager()
                .findFragmentByTag("TotalMoreFunctionDialogFragment")) != null && dialog[0].getView() != null
                && ShownTexts.find(dialog[0].getView(), text) != null));
        ShownTexts.find(dialog[0].getView(), text).performClick();
        // Waits for the dialog to close, but the result is not asserted, so the started activity
        // is read either way.
        until(() -> page.getChildFragmentManager().findFragmentByTag("TotalMoreFunctionDialogFragment") == null);
        // Returns null when nothing is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * True when any of the activity's fragments is a WebDialog whose base_webview_url argument
     * equals url; requireArguments throws for a WebDialog that has no arguments.
     */
    private static boolean webPageShown(MainActivity activity, String url) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WebDialog && url.equals(f.requireArguments().getString("base_webview_url"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the first item of type 8 in the page's function list, the entry that opens the more
     * dialog, or null when the list has no such item.
     */
    private static MoreFunctionItem moreItem(QuaraLinFragment page) {
        for (MoreFunctionItem item : page.getViewModel().getUiStateFlow().getValue().getFunctionItemBeanList()) {
            if (item.getType() == 8) {
                return item;
            }
        }
        return null;
    }
}
