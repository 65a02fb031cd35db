package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.hou.ev.R;
import com.quavovo.hsing.model.QuickConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import databinding.LiveBottomViewBinding;

/** The live room's bottom bar, as LiveBottomView inflates it: its quick-gift button shows the gift's price. */
@RunWith(RobolectricTestRunner.class)
public class LayoutLiveBottomViewBindingTest {

    @Test
    public void theQuickGiftButtonOfTheBottomBarShowsTheFirstUsePriceOrThePrice() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        LiveBottomViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.layout_live_bottom_view, parent, true);
        assertTrue(binding instanceof LayoutLiveBottomViewBinding);
        TextView price = binding.quickGiftButton.findViewById(R.id.tvName);

        binding.quickGiftButton.setUpGiftData(new Gson().fromJson("{\"price\":30,\"discount_price\":10,\"firstUse\":true}", QuickConfig.class));
        assertEquals("10", price.getText().toString());
        binding.quickGiftButton.setUpGiftData(new Gson().fromJson("{\"price\":30,\"discount_price\":10}", QuickConfig.class));
        assertEquals("30", price.getText().toString());
    }
}
