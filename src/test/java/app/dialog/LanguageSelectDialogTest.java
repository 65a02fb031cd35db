/*
 * Tests the language picker under an Indian English configuration. open creates the dialog through
 * the companion's create with the current language code and shows it. The grid then has one row
 * per language, with Hindi at index 0 and English at index 1. Confirming a new choice records the
 * code in LanguageManager, posts event 3902 and closes; confirming the current language closes
 * with no event; with no current code, confirm leaves the dialog open. The default locale is
 * restored after each test so a language applied in one test does not affect later ones.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hou.ev.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.event.EventBus;
import app.util.LanguageManager;

/** The language picker of the Indian build: Hindi and English, the chosen one applied on confirm. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rIN")
public class LanguageSelectDialogTest {

    /**
     * Captured when the test instance is built, before any test body runs.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    private static LanguageSelectDialog open(String code) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LanguageSelectDialog dialog = LanguageSelectDialog.Companion.create(activity, code);
        dialog.show();
        return dialog;
    }

    @Test
    public void choosingAnotherLanguageAppliesItAndTellsTheApp() {
        LanguageSelectDialog dialog = open("en");
        ViewGroup grid = dialog.findViewById(R.id.gridlayout);
        assertEquals(2, grid.getChildCount());
        // The current code "en" checks the radio button on the second row.
        assertTrue(((RadioButton) grid.getChildAt(1).findViewById(R.id.lang_rb)).isChecked());
        List<Integer> events = new ArrayList<>();
        // Registered after opening, so only events from the confirm are recorded.
        EventBus.getInstance().register(message -> events.add(message.what), 3902);

        // Tapping the first row picks Hindi, and confirming applies it, so the selected code
        // becomes "hi".
        grid.getChildAt(0).performClick();
        dialog.findViewById(R.id.confirm_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals("hi", LanguageManager.getSelectedLangCode());
        assertEquals(List.of(3902), events);
    }

    @Test
    public void confirmingTheLanguageInUseOnlyCloses() {
        LanguageSelectDialog dialog = open("en");
        List<Integer> events = new ArrayList<>();
        EventBus.getInstance().register(message -> events.add(message.what), 3902);

        dialog.findViewById(R.id.confirm_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertTrue(events.isEmpty());
    }

    @Test
    public void withNothingChosenConfirmKeepsItOpen() {
        // An empty code leaves no row chosen.
        LanguageSelectDialog dialog = open("");
        // findViewById returns the first match in the tree, so this reads the first row's label.
        assertEquals("\u0939\u093f\u0928\u094d\u0926\u0940", ((TextView) dialog.findViewById(R.id.lang_tv)).getText().toString());
        assertEquals("Select language", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());

        // No looper idle is needed here because the dialog is expected to stay open right after
        // the click.
        dialog.findViewById(R.id.confirm_tv).performClick();

        assertTrue(dialog.isShowing());
    }
}
