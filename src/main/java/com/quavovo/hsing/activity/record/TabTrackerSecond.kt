/*
 * Tab selection listener whose only work is reporting each selected tab, with this listener, to
 * the Sensors Data auto-track helper.
 */
package com.quavovo.hsing.activity.record

import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class TabTrackerSecond:TabLayout.OnTabSelectedListener  {

    @SensorsDataInstrumented
    override fun onTabSelected(tab: TabLayout.Tab) {
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
    }


    /**
     * Unselect and reselect events are not tracked.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }


}
