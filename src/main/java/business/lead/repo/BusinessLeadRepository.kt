/*
 * Fetches a lead configuration from the server, decides which of its entries to fetch details for,
 * and pushes those details into four state flows keyed by scene. loadBusinessLeadSetting stores
 * the configuration and hands it to afterLoadBusinessLeadSetting. That method skips entries whose
 * row in the local Room table was stamped today, except scene 3 entries, and runs dispatchLead for
 * the rest. dispatchLead picks a loader by type, and each loader fetches a cached response, copies
 * routing fields onto it and passes it to publishLead. consume records a showing in the table,
 * clears the flows for scenes other than 3 and sets the paused flag that publishLead checks.
 */
package business.lead.repo

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.datacenter.bean.BusinessLeadBean
import com.quavovo.hsing.datacenter.widget.room.HappySingDB
import com.quavovo.hsing.function.business_lead.model.BusinessLead
import com.quavovo.hsing.function.business_lead.model.ChorusLead
import com.quavovo.hsing.function.business_lead.model.ClanLead
import com.quavovo.hsing.function.business_lead.model.GameLead
import com.quavovo.hsing.function.business_lead.model.SyvaviaLead
import com.quavovo.hsing.function.business_lead.model.HsingChallengerLead
import com.quavovo.hsing.function.business_lead.model.IBusinessLead
import com.quavovo.hsing.function.business_lead.model.KtvLead
import com.quavovo.hsing.function.business_lead.model.LeadSetting
import com.quavovo.hsing.function.business_lead.model.LiveLead
import com.quavovo.hsing.function.business_lead.model.WorksLead
import net.HttpClient
import hl.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.util.ApiConfig
import app.util.DateUtils

class BusinessLeadRepository(private val context: Context, db: HappySingDB) {
    /**
     * The repository's own scope runs the load job and the database writes in consume, apart from
     * any scope a caller passes in.
     */
    private val scope = MainScope()
    private val leadDao = db.businessLeadDao()

    /**
     * Starts as a default LeadSetting and is replaced only when loadBusinessLeadSetting gets a
     * non-null payload; refreshLiveLead searches whatever is stored here.
     */
    var setting = LeadSetting()
        private set

    /**
     * Each flow holds the lead for one scene, or null when there is none; publishLead and
     * clearLeads are the only writers.
     */
    private val _worksLead = MutableStateFlow<IBusinessLead?>(null)
    val worksLeadFlow = _worksLead.asStateFlow()

    private val _gameLead = MutableStateFlow<IBusinessLead?>(null)
    val gameLeadFlow = _gameLead.asStateFlow()

    private val _ktvLead = MutableStateFlow<IBusinessLead?>(null)
    val ktvLeadFlow = _ktvLead.asStateFlow()

    private val _familyLead = MutableStateFlow<IBusinessLead?>(null)
    val familyLeadFlow = _familyLead.asStateFlow()

    /**
     * Set by consume; while true, publishLead drops updates for scenes 1, 2 and 4, but scene 3
     * updates still go through.
     */
    private var paused = false

    /**
     * Cancelling this job also cancels every fetch that afterLoadBusinessLeadSetting launched as
     * its child.
     */
    private var loadJob: Job? = null

    /**
     * Each of types 1 to 8 has one loader, and any other type is ignored; the loader's result is
     * routed later by the entry's scene, not by its type.
     */
    private suspend fun dispatchLead(lead: BusinessLead) {
        when (lead.type) {
            8 -> {
                loadSyvaviaLead(lead)
            }
            5 -> {
                loadLiveLead(lead)
            }
            1 -> {
                loadWorksLead(lead)
            }
            6 -> {
                loadChorusLead(lead)
            }
            2 -> {
                loadGameLead(lead)
            }
            3 -> {
                loadKtvLead(lead)
            }
            4 -> {
                loadClanLead(lead)
            }
            7 -> {
                loadHsingChallengerLead(lead)
            }
            else -> {}
        }
    }

    /**
     * All eight loaders share one pattern. A non-null response_data gets the entry's lead_time,
     * scene and type copied onto it, then goes to publishLead under the entry's scene. A null
     * payload publishes nothing, so the flow keeps its previous value.
     */
    private suspend fun loadSyvaviaLead(lead: BusinessLead) {
        val map = HashMap<String, String>()
        map["action"] = "NewUserGuide.getRushSingInfo"
        val res = BaseViewModel.requestCached(
            ApiConfig.BASE_URL,
            HttpClient.HttpMethod.GET,
            map,
            SyvaviaLead::class.java,
        ).apply {
            response_data?.apply {
                leadTime = lead.lead_time
                scene = lead.scene
                type = lead.type
                publishLead(lead.scene, this)
            }
        }
    }

    //疯狂k歌闯关
    private suspend fun loadHsingChallengerLead(lead: BusinessLead) {
        val map = HashMap<String, String>()
        map["action"] = "NewUserGuide.getSongChallengeInfo"
        val res = BaseViewModel.requestCached(
            ApiConfig.BASE_URL,
            HttpClient.HttpMethod.GET,
            map,
            HsingChallengerLead::class.java
        ).apply {
            response_data?.apply {
                leadTime = lead.lead_time
                scene = lead.scene
                type = lead.type
                publishLead(lead.scene, this)
            }

        }
    }

    //ktv引导
    private suspend fun loadKtvLead(lead: BusinessLead) {
        val map = HashMap<String, String>()
        map["action"] = "NewUserGuide.getKtvGuideInfo"
        val res = BaseViewModel.requestCached(
            ApiConfig.BASE_URL,
            HttpClient.HttpMethod.GET,
            map,
            KtvLead::class.java
        ).apply {
            response_data?.apply {
                leadTime = lead.lead_time
                scene = lead.scene
                type = lead.type
                publishLead(lead.scene, this)
            }
        }
    }

    //游戏引导
    private suspend fun loadGameLead(lead: BusinessLead) {
        val map = HashMap<String, String>()
        map["action"] = "NewUserGuide.getGameGuideInfo"
        val res = BaseViewModel.requestCached(
            ApiConfig.BASE_URL,
            HttpClient.HttpMethod.GET,
            map,
            GameLead::class.java
        ).apply {
            response_data?.apply {
                leadTime = lead.lead_time
                scene = lead.scene
                type = lead.type
                publishLead(lead.scene, this)
            }
        }
    }

    //家族引导
    private suspend fun loadClanLead(lead: BusinessLead) {
        val map = HashMap<String, String>()
        map["action"] = "NewUserGuide.getFamilyGuideInfo"
        val res = BaseViewModel.requestCached(
            ApiConfig.BASE_URL,
            HttpClient.HttpMethod.GET,
            map,
            ClanLead::class.java
        ).apply {
            response_data?.apply {
                leadTime = lead.lead_time
                scene = lead.scene
                type = lead.type
                publishLead(lead.scene, this)
            }
        }
    }

    //唱歌引导
    private suspend fun loadWorksLead(lead: BusinessLead) {
        val map = HashMap<String, String>()
        map["action"] = "NewUserGuide.getSongGuideInfo"
        val res = BaseViewModel.requestCached(
            ApiConfig.BASE_URL,
            HttpClient.HttpMethod.GET,
            map,
            WorksLead::class.java
        ).apply {
            response_data?.apply {
                leadTime = lead.lead_time
                scene = lead.scene
                type = lead.type
                publishLead(lead.scene, this)
            }
        }
    }

    //合唱引导
    private suspend fun loadChorusLead(lead: BusinessLead) {
        val map = HashMap<String, String>()
        map["action"] = "NewUserGuide.getChorusGuideInfo"
        val res = BaseViewModel.requestCached(
            ApiConfig.BASE_URL,
            HttpClient.HttpMethod.GET,
            map,
            ChorusLead::class.java
        ).apply {
            response_data?.apply {
                leadTime = lead.lead_time
                scene = lead.scene
                type = lead.type
                publishLead(lead.scene, this)
            }
        }
    }

    //房间引导
    private suspend fun loadLiveLead(lead: BusinessLead) {
        // Also called from refreshLiveLead outside loadJob, so that call survives consume and
        // later configuration loads.
        val map = HashMap<String, String>()
        map["action"] = "NewUserGuide.getLiveGuideInfo"
        val res = BaseViewModel.requestCached(
            ApiConfig.BASE_URL,
            HttpClient.HttpMethod.GET,
            map,
            LiveLead::class.java
        ).apply {
            response_data?.apply {
                leadTime = lead.lead_time
                scene = lead.scene
                type = lead.type
                publishLead(lead.scene, this)
            }
        }
    }

    /**
     * Scenes outside 1 to 4 match no branch, so an entry with scene 5, for example, fetches a
     * payload that reaches no flow.
     */
    private fun publishLead(scene: Int, payload: IBusinessLead?){
        when (scene) {
            1 -> {
                if (!paused) {
                    _worksLead.value = payload
                }
            }
            2 -> {
                if (!paused) {
                    _gameLead.value = payload
                }
            }
            3 -> {
                _ktvLead.value = payload
            }
            4 -> {
                if (!paused) {
                    _familyLead.value = payload
                }
            }
        }
    }

    /**
     * Refetches for the last type 5 entry in the current setting, on the caller's scope and
     * without the shown-today check; with no such entry nothing happens.
     */
    fun refreshLiveLead(scope: CoroutineScope) {
        setting.list.lastOrNull { it.type == 5 }?.apply {
            scope.launch { loadLiveLead(this@apply) }
        }
    }

    /**
     * Writes the flows directly instead of going through publishLead, so the clear works even
     * while paused.
     */
    fun clearLeads() {
        _worksLead.value = null
        _gameLead.value = null
        _ktvLead.value = null
        _familyLead.value = null
    }

    fun consume(scene: Int, type: Int) {
        // Stops fetches still in flight so they cannot refill the flows after the lead is
        // consumed.
        loadJob?.cancel()
        // The nulls are published before paused is set, because publishLead would drop them
        // afterwards; consuming a scene 3 lead leaves the other flows untouched.
        if (scene != 3) {
            publishLead(1, null)
            publishLead(2, null)
            publishLead(4, null)
        }
        paused = true
        scope.launch {
            withContext(Dispatchers.IO) {
                val uid = HSingApplication.getInstance().uid
                // Reuses the stored row for this user and type, or creates one. Stamping showTime
                // with the current time makes afterLoadBusinessLeadSetting skip this type for the
                // rest of the day. For example, consuming type 2 at 10:00 means a reload at 15:00
                // the same day finds a showTime for today and does not dispatch type 2.
                val item = leadDao.findByUidAndType(uid, type) ?: BusinessLeadBean(type, uid, scene)
                item.showTime = System.currentTimeMillis()
                leadDao.insert(item)
            }
        }
    }

    /**
     * The configuration is fetched on the caller's scope, but the lead loads then run on the
     * repository's own scope.
     */
    fun loadBusinessLeadSetting(scope: CoroutineScope) {
        scope.launch {
            val map = HashMap<String, String>()
            map["action"] = "NewUserGuide.getConfig"
            val res = BaseViewModel.request(
                ApiConfig.BASE_URL,
                HttpClient.HttpMethod.GET,
                map,
                LeadSetting::class.java
            )
            // A failed request or empty response_data falls back to requestCached with the flag
            // true and the argument 12 * 60 * 60 = 43,200. If that result is null as well, setting
            // and the flows stay unchanged.
            val payload = res?.response_data ?: BaseViewModel.requestCached(
                ApiConfig.BASE_URL,
                HttpClient.HttpMethod.GET,
                map,
                LeadSetting::class.java,
                true,
                12 * 60 * 60
            ).response_data
            payload?.let {
                setting = it
                afterLoadBusinessLeadSetting(this@BusinessLeadRepository.setting)
            }
        }
    }

    private suspend fun afterLoadBusinessLeadSetting(setting: LeadSetting) {
        // Replacing any earlier run means only the latest configuration's entries get fetched.
        loadJob?.cancel()
        loadJob = scope.launch {
            // Entries are checked one after another, each waiting for its database lookup on the
            // IO dispatcher, while the fetches run at the same time as children of loadJob.
            setting.list.forEach { item ->
                //场景3直接加载，不检查今天是否已展示
                if (item.scene == 3) {
                    launch {
                        dispatchLead(item)
                    }
                    return@forEach
                }
                val item1 = withContext(Dispatchers.IO) {
                    leadDao.findByUidAndType(HSingApplication.getInstance().uid, item.type)
                }
                // An entry is fetched when its type has no row for this user or when its last
                // showing fell on another day.
                if (item1 == null || !DateUtils.isToday(item1.showTime)) {
                    launch {
                        dispatchLead(item)
                    }
                }

            }
        }
    }

    companion object {
        /**
         * Delegates to createInstance without caching here, so each call resolves the repository
         * through the Hilt entry point.
         */
        @JvmStatic
        fun getInstance(): BusinessLeadRepository {
            return createInstance()
        }

        fun createInstance(): BusinessLeadRepository {
            return EntryPointAccessors.fromApplication(
                HSingApplication.getInstance().applicationContext,
                ViewUtils::class.java
            ).create()
        }
    }
}
