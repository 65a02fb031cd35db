package banner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import adbanner.AdBanner
import app.ui.adbanner.AdvBanner
import com.quavovo.hsing.model.AdvTextLinkSingleBean
import com.quavovo.hsing.model.Banner

/** The advert slot of the personal asset page. */
object ViewUtils {

    /**
     * The banners in the turning banner (a tap passes the banner and its position; its close mark
     * dismisses), or, with no banner, the single text link with its close mark.
     */
    @Composable
    fun BannerSection(
        adv: AdBanner,
        onBannerClick: (Int, Banner) -> Unit,
        onTextLinkClick: (AdvTextLinkSingleBean) -> Unit,
        onDismiss: () -> Unit,
    ) {
        val link = adv.specialOne
        if (adv.banner.isNotEmpty()) {
            AdvBanner(adv.banner, onBannerClick, onDismiss)
        } else if (link != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(link.title ?: "", Modifier.weight(1f).clickable { onTextLinkClick(link) }.padding(12.dp))
                Text("×", Modifier.clickable(onClick = onDismiss).padding(12.dp))
            }
        }
    }
}
