package com.quavovo.hsing.function.personal.ui.personal_asset.more_function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.quavovo.hsing.activity.Waits.until;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.function.personal.ui.personal_asset.FunctionItemClickHandler;
import com.quavovo.hsing.function.personal.ui.personal_asset.AssetTab;
import com.quavovo.hsing.function.personal.ui.personal_asset.QuaraLinFragment;
import com.quavovo.hsing.ui.personalpage.PersonalPageRecentVisitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** The personal page's "more" entry: the dialog of all the functions, and an entry opened from it. */
@RunWith(RobolectricTestRunner.class)
public class TotalMoreFunctionDialogFragmentTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        Online.set();
        Backend backend = ApiServer.start().backend();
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
        assertTrue(until(() -> moreItem(page) != null));
        // The function list's row hands its entry to this handler.
        new FunctionItemClickHandler(page).invoke(moreItem(page));
        until(() -> false);
        TotalMoreFunctionDialogFragment dialog = (TotalMoreFunctionDialogFragment) page.getChildFragmentManager()
                .findFragmentByTag("TotalMoreFunctionDialogFragment");
        String visitors = page.getString(R.string.recent_visitor);
        assertTrue(until(() -> dialog.getView() != null && ShownTexts.find(dialog.getView(), visitors) != null));
        ViewGroup groups = (ViewGroup) ((ViewGroup) dialog.getView()).getChildAt(0);
        // The first group's title, then its entries, in the view model's order.
        assertEquals(page.getString(R.string.my_relationship), ((TextView) groups.getChildAt(0)).getText().toString());
        assertEquals(page.getString(R.string.my_focus), ((TextView) groups.getChildAt(1)).getText().toString());
        assertEquals(page.getString(R.string.other_function), ((TextView) groups.getChildAt(groups.getChildCount() - 2)).getText().toString());

        while (shadowOf(activity).getNextStartedActivity() != null) {
            // Forgets what the main screen started before.
        }
        ShownTexts.find(dialog.getView(), visitors).performClick();
        until(() -> false);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalPageRecentVisitActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(until(() -> page.getChildFragmentManager().findFragmentByTag("TotalMoreFunctionDialogFragment") == null));
    }

    private static MoreFunctionItem moreItem(QuaraLinFragment page) {
        for (MoreFunctionItem item : page.getViewModel().getUiStateFlow().getValue().getFunctionItemBeanList()) {
            if (item.getType() == 8) {
                return item;
            }
        }
        return null;
    }
}
