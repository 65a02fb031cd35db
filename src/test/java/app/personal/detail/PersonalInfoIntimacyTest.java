/*
 * Renders the PersonalInfoIntimacy composable through ComposeHost with a given text and checks
 * that the text appears among the strings the host collects; the full string list serves as the
 * failure message.
 */
package app.personal.detail;

import static org.junit.Assert.assertTrue;

import composeinterop.ComposeHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoIntimacyTest {

    @Test
    public void showsTheIntimacyTextInItsBadge() {
        ComposeHost host = ComposeHost.show((composer, changed) -> PersonalInfoIntimacyKt.PersonalInfoIntimacy("Intimacy 520", composer, 0, 0));
        assertTrue(host.strings().toString(), host.strings().contains("Intimacy 520"));
    }
}
