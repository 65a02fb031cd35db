/*
 * Fills a three-column grid with the paths of the shown user's pictures, requested once the view
 * exists. The target uid comes from the parent UserSpaceFragment and is sent with the viewer's uid
 * and token. The callback builds a fresh list and then posts the swap onto the view. Because of
 * that post, urls, the adapter's only data, changes only on the UI thread.
 */
package com.quavovo.hsing.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.BaseAdapter
import androidx.fragment.app.Fragment
import com.quavovo.hsing.HSingApplication
import app.util.ApiConfig
import image.ImageLoader
import net.HttpClient
import org.json.JSONObject

/** The album page of a user space: the shown user's pictures (Album.getList), three a row. */
class UserAlbumFragment : Fragment() {
    private val urls = ArrayList<String>()
    private val adapter = object : BaseAdapter() {
        override fun getCount(): Int = urls.size

        override fun getItem(position: Int): Any = urls[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView as? ImageView ?: ImageView(parent.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                // Each cell is a third of the grid's width tall at creation, so a 900-wide grid
                // gives cells 300 tall, about square. A recycled cell keeps the height it was made
                // with.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.width / 3)
            }
            // Runs on every bind, including recycled cells, so a reused view is pointed at this
            // position's path.
            ImageLoader.getInstance().load(view, urls[position])
            return view
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        GridView(requireContext()).apply {
            isNestedScrollingEnabled = true
            numColumns = 3
            adapter = this@UserAlbumFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a UserSpaceFragment parent or a user with a uid, nothing is requested and the
        // grid stays empty.
        val uid = (parentFragment as? UserSpaceFragment)?.getUserInfo()?.uid ?: return
        val app = HSingApplication.getInstance()
        val params = hashMapOf<String, Any>("uid" to app.uid, "token" to (app.token ?: ""), "target_uid" to uid)
        HttpClient.request(ApiConfig.BASE_URL, "Album.getList", HttpClient.HttpMethod.GET, params, { code, message, _, _ ->
            val rows = ArrayList<String>()
            // Any reply other than code 200 with a body, or a body that is not JSON, gives no
            // array. The posted swap then empties the grid instead of keeping the old pictures.
            val data = if (code == 200 && message != null) runCatching { JSONObject(message).optJSONArray("response_data") }.getOrNull() else null
            // Entries that are not objects are skipped. An object without "path" still adds an
            // entry, since optString does not return null.
            if (data != null) for (i in 0 until data.length()) data.optJSONObject(i)?.optString("path")?.let { rows.add(it) }
            // This is the view passed to onViewCreated. Posting to it runs the swap and
            // notifyDataSetChanged on the UI thread, where the adapter's data must change.
            view.post {
                urls.clear()
                urls.addAll(rows)
                adapter.notifyDataSetChanged()
            }
        }, 0, null)
    }
}
