package util

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

/** The analytics tracker the screens report through. */
object Tracker {
    fun get(): SensorsDataAPI = SensorsDataAPI.sharedInstance()
}
