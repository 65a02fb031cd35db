/*
 * Fetches a resource description from the world-boss service and hands out locally cached files
 * for boss and batch-send-gift entries, looked up by their URL. preDownload runs the request in a
 * coroutine, stores the resulting ResourceBean in a field and attaches caches to the zip entries
 * of both lists. The two getters search that stored bean; while it is still null they start
 * preDownload and return null, so callers must ask again later. Instances come from the
 * application's Hilt component through create().
 */
package app.util

import nk.ApiResult.ApiResultSuccess
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.haloapplication.MidaVanBean
import com.quavovo.hsing.model.ResourceBean
import com.quavovo.hsing.utils.cache.CachedResource
import com.quavovo.hsing.utils.ResourceCacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import dagger.hilt.android.EntryPointAccessors
import app.util2.isSuccess
import mk.WorldBossApi as WorldBossService

class ResourceDownloader constructor(
    private val worldBossService: WorldBossService
) {
    private var resourceBean: ResourceBean? = null

    fun preDownload() {
        // GlobalScope ties the fetch to no lifecycle; the field is written on the main dispatcher.
        GlobalScope.launch(Dispatchers.Main) {
            var result = worldBossService.fetchResourceBean()
            if (result.isSuccess()) {
                // The success payload is expected to be a MidaVanBean whose data is the
                // ResourceBean.
                var data = (result as ApiResultSuccess<*>).value as MidaVanBean<*>
                // A null data value leaves resourceBean null, so the prepare steps do nothing and
                // the next getter call starts another fetch.
                resourceBean = data.data as ResourceBean?
                prepareBossResources(resourceBean)
                prepareBatchSendGifts(resourceBean)
            }
        }
    }

    fun getBossResource(id: String?): CachedResource? {
        // Null or empty ids return null without starting a fetch.
        if (id.isNullOrEmpty().not()) {
            return if (resourceBean == null) {
                // The fetch is asynchronous, so this call returns null even when the fetch later
                // succeeds; each such call starts a new fetch.
                preDownload()
                null
            } else {
                var boss = resourceBean?.boss
                for (resource in boss?.list ?: emptyList()) {
                    // The first entry whose URL matches wins, and a null URL never matches.
                    if (resource.resourceUrl.equals(id)) {
                        // Entries that are not zip files were skipped by prepareBossResources, so
                        // their cache is looked up on first request and kept on the entry. If
                        // getCache yields null, it is looked up again on the next call.
                        return if (resource.localCache == null) {
                            resource.localCache =
                                ResourceCacheManager.getInstance().getCache("boss", id)
                            resource.localCache
                        } else {
                            resource.localCache
                        }
                    }
                }
                // Reached when the bean has no boss list or no entry with this URL.
                null
            }
        } else {
            return null
        }
    }

    fun getBatchSendGiftResource(id: String?): CachedResource? {
        if (id.isNullOrEmpty().not()) {
            return if (resourceBean == null) {
                // Follows the same fetch-and-return-null rule as getBossResource.
                preDownload()
                null
            } else {
                var batchSendGift = resourceBean?.batchSendGift
                for (resource in batchSendGift?.list ?: emptyList()) {
                    if (resource.resourceUrl.equals(id)) {
                        // Lazily fills and keeps the cache under the "batchSendGift" category, as
                        // in getBossResource.
                        return if (resource.localCache == null) {
                            resource.localCache =
                                ResourceCacheManager.getInstance().getCache("batchSendGift", id)
                            resource.localCache
                        } else {
                            resource.localCache
                        }
                    }
                }
                null
            }
        } else {
            return null
        }
    }

    // Attaches the cached file to every zip resource of the boss list.
    private fun prepareBossResources(data: ResourceBean?): CachedResource? {
        data?.let {
            for (resource in it.boss?.list ?: emptyList()) {
                val resourceUrl = resource.resourceUrl
                // Matches "zip" anywhere in the URL, not only as the extension.
                if (resourceUrl != null && resourceUrl.contains("zip")) {
                    resource.localCache = ResourceCacheManager.getInstance()
                        .getCache("boss", resourceUrl)
                }
            }
        }
        // Always null; preDownload ignores the return value.
        return null
    }

    // Attaches the cached file to every zip resource of the batch-send-gift list.
    private fun prepareBatchSendGifts(data: ResourceBean?): CachedResource? {
        data?.let {
            for (resource in it.batchSendGift?.list ?: emptyList()) {
                val resourceUrl = resource.resourceUrl
                if (resourceUrl != null && resourceUrl.contains("zip")) {
                    resource.localCache = ResourceCacheManager.getInstance()
                        .getCache("batchSendGift", resourceUrl)
                }
            }
        }
        return null
    }

    companion object {
        @JvmStatic
        fun create(): ResourceDownloader {
            val context = HSingApplication.getContext().applicationContext
            // The instance comes from the app's component, looked up with the application context.
            val locator = EntryPointAccessors.fromApplication(context, Provider::class.java)
            return locator.getDownloader()
        }
    }

    // Entry point through which the shared instance is looked up.
    interface Provider {
        fun getDownloader(): ResourceDownloader
    }
}
