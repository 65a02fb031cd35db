package com.quavovo.hsing.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.HSingChallengerActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

import JNI.pack.ProtoInterface;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.Chats;
import kotlin.jvm.functions.Function0;

/** What the IM service tells the challenge screen: a challenger badge won, and a notice of a broken rule. */
@RunWith(RobolectricTestRunner.class)
public class ChallengerImDialogsTest {
    private ActivityController<HSingChallengerActivity> screen;
    private Backend.Account me;

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        me = backend.register("+886-946" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        Waits.startKeepLive();
        screen = Robolectric.buildActivity(HSingChallengerActivity.class).setup();
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        // Stops the keep-live started in setUp; Waits.startKeepLive stops and restarts it at the
        // next test's setup.
        ProtoInterface.getInstance().stopKeepLive();
    }

    private Fragment shown(String tag) throws InterruptedException {
        // The result of until is not checked. If the tag never appears, this returns null and the
        // test fails where the fragment is used.
        Waits.until(() -> screen.get().getSupportFragmentManager().findFragmentByTag(tag) != null);
        return screen.get().getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static List<SemanticsNode> nodes(Fragment dialog) {
        // The dialog's view is a ComposeView, and its first child is the compose root that
        // implements ViewRootForTest and owns the semantics.
        ViewRootForTest root = (ViewRootForTest) ((ComposeView) dialog.requireView()).getChildAt(0);
        return SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true);
    }

    private static List<String> texts(Fragment dialog) {
        List<String> out = new ArrayList<>();
        for (SemanticsNode node : nodes(dialog)) {
            // A node's text property can hold several strings; each is added in order, and nodes
            // without text add nothing.
            List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            if (text != null) {
                text.forEach(t -> out.add(t.getText()));
            }
        }
        return out;
    }

    /** Taps the clickable node that shows the text. */
    private static void tap(Fragment dialog, String text) {
        // Uses the first node that has both a click action and a text equal to the given one. It
        // invokes that click action directly rather than sending a touch.
        for (SemanticsNode node : nodes(dialog)) {
            List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if (click != null && shown != null && shown.stream().anyMatch(t -> t.getText().equals(text))) {
                click.getAction().invoke();
                return;
            }
        }
        // The message lists every text of the dialog, to show what was there instead.
        throw new AssertionError("no button " + text + " in " + texts(dialog));
    }

    @Test
    public void aBadgeWonShowsItsDialogUntilTapped() throws Exception {
        // The light behind the badge turns for ever: frames come as the clock goes on, not at once.
        ShadowChoreographer.setPaused(true);
        // Type 141 with achievement_type 9 is expected to open the challenger badge dialog; the
        // Welcome test shows that achievement_type 1 does not.
        Chats.get().send(-1, me.uid, false, 141, "You are a challenger",
                new JSONObject().put("id", 31).put("name", "Gold Voice").put("xlarge_url", "").put("achievement_type", 9).toString());

        Fragment badge = shown("ChallengerBadgeDialog");
        // With the choreographer paused, frames come only as the looper's clock advances, so
        // untilTicking is used instead of until.
        assertTrue(Waits.untilTicking(() -> texts(badge).contains("Gold Voice")));
        // The texts are passed as the message so a failure shows what was drawn.
        assertTrue(texts(badge).toString(), texts(badge).contains("Get badge from challenger: Gold Voice"));

        tap(badge, HSingApplication.getInstance().getString(com.hou.ev.R.string.i_know));
        assertTrue(Waits.untilTicking(() -> screen.get().getSupportFragmentManager().findFragmentByTag("ChallengerBadgeDialog") == null));
    }

    @Test
    public void aRuleNoticeShowsTheServersWordsUntilTapped() throws Exception {
        // Type 91 with popup_type 1 opens NewRemindDialog, which shows the message text sent here.
        Chats.get().send(-1, me.uid, false, 91, "Your song broke the rules",
                new JSONObject().put("sub_group", "1_1").put("popup_type", 1).toString());

        Fragment notice = shown("NewRemindDialog");
        assertTrue(Waits.until(() -> texts(notice).contains("Your song broke the rules")));
        // The first text of the notice is expected to be the rule_notify title, ahead of the
        // server's words.
        assertEquals(HSingApplication.getInstance().getString(com.hou.ev.R.string.rule_notify), texts(notice).get(0));

        tap(notice, HSingApplication.getInstance().getString(com.hou.ev.R.string.i_know));
        assertTrue(Waits.until(() -> screen.get().getSupportFragmentManager().findFragmentByTag("NewRemindDialog") == null));
    }

    @Test
    public void aMedalOfAnotherKindShowsNoBadge() throws Exception {
        Chats.get().send(-1, me.uid, false, 141, "Welcome",
                new JSONObject().put("id", 32).put("name", "Newcomer").put("achievement_type", 1).toString());
        // A notice sent after it shows once the medal's message has been handled.
        Chats.get().send(-1, me.uid, false, 91, "Sent after the medal",
                new JSONObject().put("sub_group", "1_1").put("popup_type", 1).toString());

        shown("NewRemindDialog");
        // Because the notice has appeared, the medal's message has been handled, so the missing
        // badge tag means achievement_type 1 opened no badge dialog.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("ChallengerBadgeDialog"));
    }
}
