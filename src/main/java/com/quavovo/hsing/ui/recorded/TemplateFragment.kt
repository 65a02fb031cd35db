package com.quavovo.hsing.ui.recorded

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DimenUtils
import com.hou.ev.R
import com.quavovo.hsing.fragment.BasicFragment
import com.quavovo.hsing.model.Template
import com.quavovo.hsing.ui.recorded.material.MaterialPickerActivity
import template.TemplateFactoryProducer
import template.TemplateStoreProducer
import template.TemplateViewModel

/**
 * The MV templates to choose from (shown in QuickSingMaterialDialog): one row a template, the
 * chosen one marked; a tap chooses it in the shared TemplateViewModel. templateId is the kind of
 * template listed; isPreview (the edit screens pass whether the take is scored) is kept in the
 * arguments. An entry before the list picks the work's photos (MaterialPickerActivity).
 */
class TemplateFragment : BasicFragment() {
    private val viewModel: TemplateViewModel by ViewModelLazy(
        TemplateViewModel::class,
        TemplateStoreProducer,
        TemplateFactoryProducer
    )
    private var tabIndex = 0
    private val adapter = Adapter()

    fun setTabIndex(index: Int) {
        tabIndex = index
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A page of the playback screen's pager (added there with no container), not a dialog window.
        showsDialog = false
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        list.id = R.id.recyclerView
        // Before the templates, the entry that picks the work's photos (as the playback screen's).
        val photos = TextView(inflater.context)
        photos.id = R.id.tvSelectMaterial
        photos.text = "Photos"
        val pad = DimenUtils.dp2px(12f)
        photos.setPadding(pad, pad, pad, pad)
        photos.setOnClickListener { MaterialPickerActivity.start(requireActivity()) }
        return LinearLayout(inflater.context).apply { addView(photos); addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.templateList.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        viewModel.mSelectedTemplate.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        viewModel.loadTemplates(requireArguments().getInt("templateId"), false)
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private fun items(): List<Template> = viewModel.templateList.value.orEmpty()

        override fun getItemCount(): Int = items().size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            val pad = DimenUtils.dp2px(12f)
            text.setPadding(pad, pad, pad, pad)
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val template = items()[position]
            val text = holder.itemView as TextView
            text.text = template.name ?: template.id.toString()
            text.isSelected = viewModel.mSelectedTemplate.value?.id == template.id
            text.setOnClickListener { viewModel.loadTemplate(template.id) }
        }
    }

    companion object {
        fun newInstance(templateId: Int, isPreview: Boolean): TemplateFragment {
            val fragment = TemplateFragment()
            val args = Bundle()
            args.putInt("templateId", templateId)
            args.putBoolean("isPreview", isPreview)
            fragment.arguments = args
            return fragment
        }
    }
}
