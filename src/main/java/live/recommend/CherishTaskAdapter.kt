/*
 * Shows cherish tasks in rows built from a data-bound layout: name, description, an icon loaded by
 * ImageLoader, and a finished mark that shows only for finished tasks. setList copies the given
 * tasks into the adapter's own list and redraws every row. A tap on a row passes its task to the
 * listener given at construction.
 */
package live.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CherishTaskItemBaseBinding
import androidx.databinding.DataBindingUtil
import com.hou.ev.R
import com.quavovo.hsing.room.live.bean.CherishTaskBean
import image.ImageLoader

/** The rows of the live room's cherish tasks; a tap on a row goes to the listener. */
class CherishTaskAdapter(private val listener: OnTaskClickListener<CherishTaskBean>) :
    RecyclerView.Adapter<CherishTaskAdapter.TaskHolder>() {

    /**
     * The listener is generic over the row's data, and this adapter uses it with CherishTaskBean.
     */
    interface OnTaskClickListener<T> {
        fun onItemClick(bean: T)
    }

    private val tasks = ArrayList<CherishTaskBean>()

    /**
     * The tasks are copied, so later changes to the caller's list appear only after another
     * setList call.
     */
    fun setList(list: List<CherishTaskBean>) {
        tasks.clear()
        tasks.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskHolder {
        val binding: CherishTaskItemBaseBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_cherish_task, parent, false)
        return TaskHolder(binding)
    }

    override fun onBindViewHolder(holder: TaskHolder, position: Int) {
        val task = tasks[position]
        holder.binding.tvCherishTaskName.text = task.task_name
        holder.binding.tvCherishTaskDesc.text = task.task_desc
        ImageLoader.getInstance().load(holder.binding.ivCherishTaskIcon, task.task_icon)
        // The mark is set on every bind, so a recycled row never keeps another task's finished
        // mark.
        holder.binding.tvCherishTaskCompanyOrFinish.visibility = if (task.finished) View.VISIBLE else View.GONE
        holder.binding.root.setOnClickListener { listener.onItemClick(task) }
    }

    override fun getItemCount(): Int = tasks.size

    class TaskHolder(val binding: CherishTaskItemBaseBinding) : RecyclerView.ViewHolder(binding.root)
}
