/*
 * Opens MainActivity with Robolectric against the backend's lists and waits for the dialogs that
 * should or should not appear. setUp signs in a fresh account and empties the
 * h5_dialogs:MAIN_ACTIVITY and userLabels lists. Each test then fills those lists, or changes the
 * account, before open builds the screen. H5 tests switch tabs and back so the first tab's toolbar
 * shows. New-user tests mark the user info for reloading and then watch ShadowDialog or the labels
 * model.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BottomTabs;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.views.popwindow.WebDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.NewUserDialog;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The main screen's dialogs on opening: the server's H5 dialog, and a new user's dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainDialogManagerTest {
    private Backend backend;
    private Backend.Account me;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // Unique phone suffixes give every test a newly registered account, and its uid and
        // session token on the application make it the signed-in user.
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        me = backend.register("+886-977" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // Both lists start empty in each test, so only what that test adds is offered.
        backend.list("h5_dialogs:MAIN_ACTIVITY").clear();
        backend.list("userLabels").clear();
    }

    @After
    public void tearDown() {
        // controller stays null if a test never opened the screen; otherwise pause, stop and
        // destroy run the activity's lifecycle down so it does not carry into the next test.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private MainActivity open() {
        // setup() takes the activity through create, start and resume and makes it visible before
        // the test looks at views.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static JSONObject h5(long id, long priority, String tips, int... uidTail) throws Exception {
        // jump_url ends in the id, so the opened page tells which dialog won. An empty uidTail
        // varargs gives an empty uid_tail array, and that entry is offered to this user, as the
        // first test shows.
        return new JSONObject().put("id", id).put("priority", priority).put("tips", tips)
                .put("popup_url", "").put("jump_url", "https://h5.example/" + id).put("labels", new JSONObject())
                .put("uid_tail", new JSONArray(uidTail));
    }

    /** The H5 page that a web dialog over the main screen shows, or null. */
    private static String shownH5Page(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebDialog) {
                // The URL is read from the first WebDialog fragment's arguments under
                // base_webview_url.
                return fragment.requireArguments().getString("base_webview_url");
            }
        }
        return null;
    }

    /** Goes to the songs tab and back, as the user does, so the first tab's toolbar shows. */
    private static void backToFirstTab(MainActivity activity) throws InterruptedException {
        BottomTabs.tap(activity, 1);
        // Waits.settle() must report true before tapping back, so the switch to the songs tab
        // finishes first.
        assertTrue(Waits.settle());
        BottomTabs.tap(activity, 0);
    }

    @Test
    public void theMainScreenOffersTheServersH5DialogAndOpensIt() throws Exception {
        backend.list("h5_dialogs:MAIN_ACTIVITY").add(h5(41, 1, "Spring party"));
        MainActivity activity = open();
        backToFirstTab(activity);
        // Polls until the tips view exists, is visible and shows this dialog's tips text.
        assertTrue(Waits.until(() -> {
            TextView tips = activity.findViewById(R.id.h5dialog_tv);
            return tips != null && tips.getVisibility() == View.VISIBLE && "Spring party".contentEquals(tips.getText());
        }));
        // Clicking the tips opens the dialog's jump_url in a WebDialog.
        activity.findViewById(R.id.h5dialog_tv).performClick();
        assertTrue(Waits.until(() -> "https://h5.example/41".equals(shownH5Page(activity))));
    }

    @Test
    public void aDialogForOtherUidTailsIsPassedOverForTheNextByPriority() throws Exception {
        // The user's last uid digit plus one, wrapped into 0 to 9, so it never equals the user's
        // tail; for example, uid 1239 has tail 9 and otherTail 0.
        int otherTail = (me.uid % 10 + 1) % 10;
        backend.list("h5_dialogs:MAIN_ACTIVITY").add(h5(51, 1, "For everyone"));
        backend.list("h5_dialogs:MAIN_ACTIVITY").add(h5(52, 9, "For other tails", otherTail));
        // Dialog 52 has the highest priority but targets another tail, so 53 is expected because
        // it outranks 51.
        backend.list("h5_dialogs:MAIN_ACTIVITY").add(h5(53, 5, "For my tail", me.uid % 10));
        MainActivity activity = open();
        backToFirstTab(activity);

        assertTrue(Waits.until(() -> {
            TextView tips = activity.findViewById(R.id.h5dialog_tv);
            return tips != null && "For my tail".contentEquals(tips.getText());
        }));
    }

    @Test
    public void aNewUserWithLabelsSeesTheNewUserDialog() throws Exception {
        // Label 5 gives the new user a label, which the new-user dialog requires.
        backend.list("userLabels").add(5);
        // As the bind-phone screen leaves it: the user's info is to be loaded again.
        PreferenceHelper.getInstance().refreshUserInfo();
        open();

        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() instanceof NewUserDialog
                && ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void aNewUserWithoutLabelsGetsNoNewUserDialog() throws Exception {
        PreferenceHelper.getInstance().refreshUserInfo();
        MainActivity activity = open();
        // ViewModelProvider with the activity as owner returns the screen's own MainLabelsModel,
        // so the test can read its LiveData.
        MainLabelsModel labels = new ViewModelProvider(activity).get(MainLabelsModel.class);

        // A posted FALSE shows the label check finished, so the missing dialog below is not just a
        // check still running.
        assertTrue(Waits.until(() -> Boolean.FALSE.equals(labels.labelsLiveData().getValue())));
        assertFalse(ShadowDialog.getLatestDialog() instanceof NewUserDialog);
    }

    @Test
    public void aUserRegisteredDaysAgoGetsNoNewUserDialog() throws Exception {
        // Moves registration back three days (259,200,000 ms), so the account with labels no
        // longer counts as new.
        me.registered -= 3 * 24 * 60 * 60 * 1000L;
        backend.list("userLabels").add(5);
        PreferenceHelper.getInstance().refreshUserInfo();
        open();

        // Waits until this uid's profile has loaded before reading newuser, then lets pending work
        // settle before looking for the dialog.
        assertTrue(Waits.until(() -> UserManager.getInstance().getUserInfo() != null
                && UserManager.getInstance().getUserInfo().uid == me.uid));
        assertFalse(UserManager.getInstance().getUserInfo().newuser);
        assertTrue(Waits.settle());
        assertFalse(ShadowDialog.getLatestDialog() instanceof NewUserDialog);
    }
}
