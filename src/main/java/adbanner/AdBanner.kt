package adbanner

import com.quavovo.hsing.model.AdvTextLinkSingleBean
import com.quavovo.hsing.model.Banner

/** The advert slot of the personal asset page: a banner list, or a single text link when there is none. */
data class AdBanner(
    val banner: List<Banner> = emptyList(),
    val specialOne: AdvTextLinkSingleBean? = null,
)
