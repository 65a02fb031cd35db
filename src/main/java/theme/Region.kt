package theme

import androidx.compose.runtime.staticCompositionLocalOf
import java.util.Locale

/** The market the app runs in; some texts are sized for it. */
enum class Region {
    DEFAULT,
    TAIWAN,
}

/** The region of the device's locale: Taiwan for zh-TW, otherwise the default. */
val LocalRegion = staticCompositionLocalOf {
    if (Locale.getDefault().country == "TW") Region.TAIWAN else Region.DEFAULT
}
