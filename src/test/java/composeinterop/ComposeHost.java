package composeinterop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

import com.quavovo.hsing.activity.Waits;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.robolectric.Robolectric;

/** Test helper: shows a composable in an activity and reads its semantics (texts, clicks). */
public final class ComposeHost {
    private final ComposeView view;

    private ComposeHost(ComposeView view) {
        this.view = view;
    }

    /** Shows the content, given as a body taking (composer, changed), and lays it out. */
    public static ComposeHost show(BiConsumer<Composer, Integer> content) {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ComposeView view = new ComposeView(activity);
        view.setContent((composer, changed) -> {
            content.accept(composer, changed);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        return new ComposeHost(view);
    }

    /** Reads the semantics of a compose view that a screen shows. */
    public static ComposeHost of(ComposeView view) {
        return new ComposeHost(view);
    }

    /**
     * Waits, the looper's clock going on, until the condition holds, sending the apply notifications
     * of global state writes each turn (as compose's test rule does), since the app's own sender
     * can be left waiting for a turn that an earlier test of the same run ended before it came.
     */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        return Waits.untilTicking(() -> {
            Snapshot.Companion.sendApplyNotifications();
            return condition.getAsBoolean();
        });
    }

    public List<SemanticsNode> nodes() {
        ViewRootForTest root = (ViewRootForTest) view.getChildAt(0);
        return SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), false, true);
    }

    /** The texts of the nodes, in layout order. */
    public List<AnnotatedString> texts() {
        List<AnnotatedString> out = new ArrayList<>();
        for (SemanticsNode node : nodes()) {
            List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            if (text != null) {
                out.addAll(text);
            }
        }
        return out;
    }

    public List<String> strings() {
        List<String> out = new ArrayList<>();
        for (AnnotatedString text : texts()) {
            out.add(text.getText());
        }
        return out;
    }

    /** Clicks the clickable node that holds (or merges) the text. */
    public void click(String text) {
        ViewRootForTest root = (ViewRootForTest) view.getChildAt(0);
        for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true)) {
            List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            AccessibilityAction<Function0<Boolean>> action = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if (action != null && texts != null) {
                for (AnnotatedString t : texts) {
                    if (t.getText().equals(text)) {
                        action.getAction().invoke();
                        shadowOf(Looper.getMainLooper()).idle();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no clickable node with text " + text + " in " + strings());
    }

    /** Clicks the n-th clickable node (in layout order) that has no text. */
    public void clickUntitled(int n) {
        ViewRootForTest root = (ViewRootForTest) view.getChildAt(0);
        int i = 0;
        for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true)) {
            List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            AccessibilityAction<Function0<Boolean>> action = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if (action != null && (texts == null || texts.isEmpty()) && i++ == n) {
                action.getAction().invoke();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no untitled clickable node " + n);
    }
}
