/*
 * Renders ViewUtils.BannerSection with two banners through ComposeHost and drives it by clicking
 * unlabelled clickable nodes by index. The tap callback records the position and banner it
 * receives, the link callback is ignored, and the close callback counts dismissals. As the
 * assertions show, index 0 reaches the banner page and index 1 the close mark.
 */
package app.ui.adbanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.quavovo.hsing.model.Banner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adbanner.AdBanner;
import banner.ViewUtils;
import composeinterop.ComposeHost;

/** The personal asset page's advert slot: its banners in the turning banner, a tap on one and the close mark. */
@RunWith(RobolectricTestRunner.class)
public class AdvBannerTest {

    @Test
    public void theBannersTurnInTheBannerATapOpensTheOneInFrontAndTheCloseMarkDismisses() {
        Banner first = new Banner();
        Banner second = new Banner();
        List<Banner> banners = new ArrayList<>();
        banners.add(first);
        banners.add(second);
        List<Object> tapped = new ArrayList<>();
        // A one-element array, so the lambda can count dismissals.
        int[] dismissed = new int[1];

        ComposeHost host = ComposeHost.show((composer, changed) -> ViewUtils.INSTANCE.BannerSection(
                new AdBanner(banners, null),
                (position, banner) -> {
                    tapped.add(position);
                    tapped.add(banner);
                    return Unit.INSTANCE;
                },
                link -> Unit.INSTANCE,
                () -> {
                    dismissed[0]++;
                    return Unit.INSTANCE;
                },
                composer, 0));

        host.clickUntitled(0);
        // The banner starts mid-range (page Int.MAX_VALUE / 2), which shows the second of two.
        assertEquals(2, tapped.size());
        assertEquals(1, tapped.get(0));
        // The tap hands over the same Banner object that was put in the list.
        assertSame(second, tapped.get(1));

        host.clickUntitled(1);
        assertEquals(1, dismissed[0]);
    }
}
