package template

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.ApiConfig
import app.util.JsonUtils
import com.quavovo.hsing.model.Template
import com.quavovo.hsing.ui.recorded.material.SelectedPhoto
import com.quavovo.hsing.ui.ve.model.MvTemplate
import net.HttpClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * The MV templates, shared by the edit screens and the template list (one instance in the
 * application's store): the list from the server, the template chosen and the photos picked for
 * it, the ids being fetched, and a flag raised when a fetch fails.
 */
class TemplateViewModel : ViewModel() {
    val mSelectedTemplate = MutableLiveData<Template?>()
    val mLoadFailed = MutableLiveData(false)
    val selectedPhotos = MutableLiveData<ArrayList<SelectedPhoto>>()
    val downloadingSet = MutableLiveData<Set<Template>>(emptySet())
    val templateList = MutableLiveData<List<Template>>(emptyList())
    var mTemplateId = 0

    val selectedTemplate: MutableLiveData<Template?> get() = mSelectedTemplate
    val loadFailed: MutableLiveData<Boolean> get() = mLoadFailed
    val templateId: Int get() = mTemplateId

    private val templates = ArrayList<Template>()
    private val loadingIds = HashSet<Int>()
    private var listLoading = false

    fun isLoading(id: Int): Boolean = listLoading || id in loadingIds

    fun isDownloading(id: Int): Boolean = downloadingSet.value.orEmpty().any { it.id == id }

    fun loadTemplates() = loadTemplates(1, false)

    /** Fetches the template list of this type; force fetches it again even when it is known. */
    fun loadTemplates(type: Int, force: Boolean) {
        if (listLoading || (!force && templates.isNotEmpty())) return
        listLoading = true
        val params = HashMap<String, Any>()
        params["type"] = type
        HttpClient.request(ApiConfig.BASE_URL, "Template.getList", HttpClient.HttpMethod.GET, params,
            { status, result, _, _ ->
                listLoading = false
                val list = if (status == 200 && result != null) parse(result) else null
                if (list == null) {
                    mLoadFailed.value = true
                } else {
                    mLoadFailed.value = false
                    templates.clear()
                    templates.addAll(list)
                    templateList.value = list
                    if (mSelectedTemplate.value?.id != mTemplateId) select(mTemplateId)
                }
            }, 0, null)
    }

    /** Chooses the template with this id (0: the first one); the list is fetched first if needed. */
    fun loadTemplate(id: Int) {
        mTemplateId = id
        if (templates.isEmpty()) {
            loadTemplates()
        } else {
            select(id)
        }
    }

    fun requestTemplate(id: Int, force: Boolean) {
        mTemplateId = id
        if (force) templates.clear()
        if (!force && templates.isNotEmpty()) select(id) else loadTemplates(1, force)
    }

    /**
     * Keeps the template and the photos of a saved work beside it in the works folder
     * (<recordTime>.tpl), so that the work can be composed again.
     */
    fun saveWork(recordTime: Long, hasScore: Boolean): Boolean {
        val template = mSelectedTemplate.value ?: return false
        val json = JSONObject()
        json.put("tid", template.id)
        json.put("has_score", hasScore)
        val photos = JSONArray()
        selectedPhotos.value.orEmpty().forEach { photos.put(it.sourcePath ?: "") }
        json.put("photos", photos)
        return try {
            File(ApiConfig.WORKS_DIR, "$recordTime.tpl").writeText(json.toString())
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun select(id: Int) {
        val template = (if (id == 0) templates.firstOrNull() else templates.firstOrNull { it.id == id })
        if (template == null) {
            mLoadFailed.value = true
            return
        }
        mTemplateId = template.id
        if (template.mvTemplate == null) template.mvTemplate = MvTemplate()
        mSelectedTemplate.value = template
    }

    private fun parse(result: String): List<Template>? = try {
        val json = JSONObject(result)
        if (!JsonUtils.isSuccess(json)) throw JSONException("refused")
        val array = JsonUtils.getResponseData(json).optJSONArray("list") ?: JSONArray()
        (0 until array.length()).map { i ->
            val o = array.getJSONObject(i)
            Template(o.optInt("id"), o.optInt("vip"), o.optString("name"), o.optString("path"),
                o.optString("preview_path"), o.optString("version"), o.optInt("is_score"), null,
                o.optInt("free_flag"))
        }
    } catch (e: Exception) {
        null
    }
}
