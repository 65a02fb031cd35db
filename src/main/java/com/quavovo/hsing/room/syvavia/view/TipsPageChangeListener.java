/*
 * Relays banner page selections to the owning SyvaviaTipsBannerView by looking up the adapter item
 * at the selected position and passing it to the view's onPageSelect callback. Scroll progress and
 * scroll-state events are ignored.
 */
package com.quavovo.hsing.room.syvavia.view;

import com.quavovo.hsing.room.syvavia.bean.SyvaviaTips;
import com.youth.banner.listener.OnPageChangeListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TipsPageChangeListener implements OnPageChangeListener {

    final SyvaviaTipsBannerView bannerView;

    TipsPageChangeListener(SyvaviaTipsBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onPageSelected(int position) {
        // The adapter is read through the view on every selection, so the tip always comes from
        // the adapter's current data.
        SyvaviaTips tips = SyvaviaTipsBannerView.getAdapter(bannerView).getData(position);
        // A null item or an unset callback makes the selection do nothing.
        if(tips != null) {
            Function1<SyvaviaTips, Unit> onPageSelect = bannerView.getOnPageSelect();
            if(onPageSelect != null) {
                onPageSelect.invoke(tips);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
