/*
 * Drives the user space screen for the signed-in user. A fresh account is registered and signed
 * in, and UserSpaceActivity is built with that uid as its extra. The test waits until the share
 * button shows, and tapping it opens a popup panel. The card entry in that panel adds
 * ShareUserSpaceDialog to the space fragment's child fragment manager, and its view must show the
 * user's ID. Tapping the card's share starts a chooser, and the wrapped intent's text must carry
 * the space link with the same uid; close then takes the activity through pause, stop and destroy.
 */
package com.quavovo.hsing.dialog.share;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.UserSpaceActivity;
import com.quavovo.hsing.activity.Waits;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** The card of one's own space, picked in the space's share panel: its share sends the space's link. */
@RunWith(RobolectricTestRunner.class)
public class ShareUserSpaceDialogTest {
    private ActivityController<UserSpaceActivity> screen;

    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    @Test
    public void theSharePanelsCardSendsTheLinkOfMySpace() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-949" + Numbers.unique(), "pw");
        me.nickname = "Mira";
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        screen = Robolectric.buildActivity(UserSpaceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserSpaceActivity.class).putExtra("uid", me.uid)).setup();
        UserSpaceActivity activity = screen.get();
        // The space fragment is found by tag before the panel is used; the dialog is later
        // searched in its child manager, not in the activity's.
        Fragment space = activity.getSupportFragmentManager().findFragmentByTag("UserSpaceFragment");
        assertTrue(Waits.until(() -> activity.findViewById(R.id.share).getVisibility() == View.VISIBLE));

        activity.findViewById(R.id.share).performClick();
        // The panel is the content of the latest popup window Robolectric recorded for the
        // application.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ShownTexts.find(panel, activity.getString(R.string.share_user_space_card)).performClick();
        assertTrue(Waits.until(() -> space.getChildFragmentManager().findFragmentByTag("ShareUserSpaceDialog") != null));
        View card = space.getChildFragmentManager().findFragmentByTag("ShareUserSpaceDialog").requireView();
        assertTrue(ShownTexts.find(card, "ID: " + me.uid) != null);

        ShownTexts.find(card, activity.getString(R.string.share_us)).performClick();
        // The share starts a chooser, and the actual share intent is carried in its EXTRA_INTENT
        // extra.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.contains("space?uid=" + me.uid));
    }
}
