/*
 * Inflates the live room's bottom bar through DataBindingUtil and checks its quick-gift button.
 * The first test feeds QuickConfig objects parsed by Gson and reads the price text. The second
 * lays the bar out in a real Activity and compares screen positions, so the cover must have a size
 * and the price must sit below it.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.hou.ev.R;
import com.quavovo.hsing.model.QuickConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import databinding.LiveBottomViewBinding;

/** The live room's bottom bar, as LiveBottomView inflates it: its quick-gift button shows the gift's price. */
@RunWith(RobolectricTestRunner.class)
public class LayoutLiveBottomViewBindingTest {

    @Test
    public void theQuickGiftButtonOfTheBottomBarShowsTheFirstUsePriceOrThePrice() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        LiveBottomViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.layout_live_bottom_view, parent, true);
        // The inflated binding is the concrete LayoutLiveBottomViewBinding behind the declared
        // LiveBottomViewBinding type.
        assertTrue(binding instanceof LayoutLiveBottomViewBinding);
        TextView price = binding.quickGiftButton.findViewById(R.id.tvName);

        // With firstUse true, the label shows discount_price: price 30 and discount 10 give "10".
        // Without firstUse it shows the price, "30".
        binding.quickGiftButton.setUpGiftData(new Gson().fromJson("{\"price\":30,\"discount_price\":10,\"firstUse\":true}", QuickConfig.class));
        assertEquals("10", price.getText().toString());
        binding.quickGiftButton.setUpGiftData(new Gson().fromJson("{\"price\":30,\"discount_price\":10}", QuickConfig.class));
        assertEquals("30", price.getText().toString());
    }

    @Test
    public void theQuickGiftButtonShowsItsGiftWithThePriceUnderIt() {
        // Hosted in a set-up Activity so the views are measured and placed and have real sizes and
        // screen positions.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        LiveBottomViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.layout_live_bottom_view, parent, true);
        // As LiveBottomView shows it for an enabled quick-gift config.
        binding.quickGiftButton.setVisibility(View.VISIBLE);
        binding.quickGiftButton.setUpGiftData(new Gson().fromJson("{\"price\":30}", QuickConfig.class));
        // Let queued layout passes run before positions are read.
        ShadowLooper.idleMainLooper();

        View cover = binding.quickGiftButton.findViewById(R.id.ivGiftCover);
        View price = binding.quickGiftButton.findViewById(R.id.tvName);
        int[] coverAt = new int[2];
        int[] priceAt = new int[2];
        cover.getLocationOnScreen(coverAt);
        price.getLocationOnScreen(priceAt);
        // The gift's cover (the button's tap target) has room, and its price stands under it.
        assertTrue(cover.getWidth() + "x" + cover.getHeight(), cover.getWidth() > 0 && cover.getHeight() > 0);
        // The price's top must be at or below the cover's bottom edge, which is the cover's top
        // plus its height.
        assertTrue(priceAt[1] + " < " + (coverAt[1] + cover.getHeight()), priceAt[1] >= coverAt[1] + cover.getHeight());
    }
}
