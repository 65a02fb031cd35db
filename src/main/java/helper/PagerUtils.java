package helper;

import androidx.viewpager2.widget.ViewPager2;

import com.quavovo.hsing.ui.recorded.TabTitleAdapter;

import kotlin.Unit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Ties a tab indicator to a ViewPager2: each page change reaches the indicator, and a tap on a
 * tab title of the app's title adapter turns the pager to that page.
 */
public final class PagerUtils {
    private PagerUtils() {
    }

    public static void bind(final MagicIndicator indicator, final ViewPager2 viewPager) {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
        if (indicator.getNavigator() instanceof CommonNavigator
                && ((CommonNavigator) indicator.getNavigator()).getAdapter() instanceof TabTitleAdapter) {
            ((TabTitleAdapter) ((CommonNavigator) indicator.getNavigator()).getAdapter())
                    .setOnTitleClick(position -> {
                        viewPager.setCurrentItem(position);
                        return Unit.INSTANCE;
                    });
        }
    }
}
