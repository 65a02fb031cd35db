/*
 * Drives the notification prompt under Robolectric. Each test sets the shadow
 * NotificationManager's enabled flag, then opens the prompt in one of two ways: by launching
 * ListenersActivity, or by calling SideDialogHelper.showNotifyDialog on a bare AppCompatActivity.
 * It then reads the views of the latest dialog. setUp clears the backend's push_award and
 * push_award_given lists, so the only awards served are the ones a test adds. listenersScreen
 * stays null unless a test launches the listeners page, and close acts only when it is set.
 */
package com.quavovo.hsing.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.ListenersActivity;
import com.quavovo.hsing.activity.Waits;

import app.databinding.ListWithEmptyBinding;
import app.util.PushAwardViewModel;
import app.util.SideDialogHelper;
import hsingserver.ApiServer;
import hsingserver.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The dialog that asks the user to turn notifications on, with the award the server offers for it. */
@RunWith(RobolectricTestRunner.class)
public class OpenNotifyDialogTest {
    /**
     * The backend that ApiServer.start() returns; a test adds award rows to its lists before the
     * prompt asks for them.
     */
    private Backend backend;
    private AppCompatActivity activity;
    /**
     * Set only by the test that opens the listeners page, which is why close checks it for null.
     */
    private ActivityController<ListenersActivity> listenersScreen;

    @Before
    public void setUp() {
        backend = ApiServer.start().backend();
        backend.list("push_award").clear();
        backend.list("push_award_given").clear();
        // Gives the helper-driven tests a signed-in uid; the listeners test replaces it with its
        // own.
        HSingApplication.getInstance().uid = 5151;
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The listeners page hears the app's events until it is destroyed. */
    @After
    public void close() {
        if (listenersScreen != null) {
            listenersScreen.pause().stop().destroy();
        }
    }

    /**
     * Polls the condition up to 250 times. Each round idles the main looper, so work posted from
     * other threads gets run, then sleeps 20 ms, for at most about 250 × 20 = 5000 ms of sleep. It
     * returns the condition's last value instead of throwing, so the caller's assertTrue is what
     * reports a timeout.
     */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    private void notificationsEnabled(boolean enabled) {
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(enabled);
    }

    @Test
    public void myListenersAskWhileNotificationsAreOffWithTheServersAwardAndConfirmLeavesTheBanner() throws Exception {
        backend.list("push_award").add(new JSONObject().put("name", "Gold").put("numStr", "5"));
        HSingApplication.launchState = 1;
        // A uid of 5152 plus the remainder of nanoTime by 100000, so it differs from setUp's 5151
        // and from one run to the next.
        HSingApplication.getInstance().uid = 5152 + (int) (System.nanoTime() % 100000);
        notificationsEnabled(false);

        // The page asks while it is being set up, so the prompt is already the latest dialog once
        // setup() returns.
        listenersScreen = Robolectric.buildActivity(ListenersActivity.class, new Intent().putExtra("from_activity", 1)).setup();
        ListenersActivity listeners = listenersScreen.get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OpenNotifyDialog && dialog.isShowing());
        TextView name = dialog.findViewById(R.id.awardName);
        // The award name is filled in after the backend answers, so the check waits; the "Gold"
        // row added above is what it shows.
        assertTrue(waitFor(() -> "Gold".equals(name.getText().toString())));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.awardContainer).getVisibility());
        String message = ((TextView) dialog.findViewById(R.id.messageText)).getText().toString();
        assertEquals("See your recent listeners in real time. You can get additional rewards", message);

        dialog.findViewById(R.id.confirmButton).performClick();
        // The card shrinks away, then the page shows its banner instead, and asks no more.
        assertTrue(Waits.untilTicking(() -> !dialog.isShowing()));
        // The page's root is the first child of android.R.id.content, and
        // DataBindingUtil.getBinding returns the binding attached to that view.
        ListWithEmptyBinding page = DataBindingUtil.getBinding(((ViewGroup) listeners.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(View.VISIBLE, page.notifyBannerLayout.getVisibility());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(new PushAwardViewModel().isShowDialog());
    }

    @Test
    public void withNoNicknameItSpeaksOfHerAndWithoutAnAwardHidesTheAwardRow() throws Exception {
        notificationsEnabled(false);
        // setUp emptied push_award and this call passes a null nickname, so the prompt falls back
        // to the line about "her" with no award row.
        new SideDialogHelper(activity).showNotifyDialog(0, null, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.findViewById(R.id.dialogContent);
        // Hiding the content first gives the wait meaning: it passes only once the dialog itself
        // makes the content visible again, after its own setup has run.
        content.setVisibility(View.GONE);
        assertTrue(waitFor(() -> content.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, dialog.findViewById(R.id.awardContainer).getVisibility());
        String message = ((TextView) dialog.findViewById(R.id.messageText)).getText().toString();
        assertEquals("Don't miss the great moments of her", message);
        assertEquals("Turn on notifications", ((TextView) dialog.findViewById(R.id.settingsButton)).getText().toString());
    }

    @Test
    public void aLongNicknameIsCutAndTheCheckboxTogglesItsStateForTheUser() {
        notificationsEnabled(false);
        new SideDialogHelper(activity).showNotifyDialog(0, "Alexander", 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.messageText)).getText().toString();
        // The nine-letter "Alexander" is cut to its first five letters plus "...".
        assertTrue(message, message.contains("Alexa...") && !message.contains("Alexander"));
        View checkbox = dialog.findViewById(R.id.checkbox);
        // The checkbox keeps its checked state as a Boolean in its view tag, and each click on the
        // surrounding area flips it.
        assertEquals(Boolean.FALSE, checkbox.getTag());
        dialog.findViewById(R.id.checkboxArea).performClick();
        assertEquals(Boolean.TRUE, checkbox.getTag());
        dialog.findViewById(R.id.checkboxArea).performClick();
        assertEquals(Boolean.FALSE, checkbox.getTag());
    }

    @Test
    public void whileNotificationsAreOnNothingIsAsked() {
        notificationsEnabled(true);
        new SideDialogHelper(activity).showNotifyDialog(0, "Bo", 0);
        // Robolectric resets shadow state between tests, so null here means this call showed no
        // dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
