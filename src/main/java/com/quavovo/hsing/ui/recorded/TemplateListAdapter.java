/*
 * Binds Template items into the item_template row of a DiffUtil-backed list. A row is the same
 * item when the ids match, and unchanged when name and preview path match. Selection and download
 * state come from a TemplateViewModel that ViewModelLazy creates on first use with the template
 * store and factory producers. Each bind loads the rounded cover, then sets the mask, text
 * colours, free and VIP badges and a three-state download icon, while a null item gets only the
 * placeholder cover. One rotation Animation instance is shared by every downloading row.
 */
package com.quavovo.hsing.ui.recorded;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.DiffUtil;

import binding.BindingAdapter;
import hl.BindingHolder;

import app.databinding.ItemTemplateBinding;

import com.hou.ev.R;
import com.quavovo.hsing.model.Template;

import image.ImageLoader;
import image.ImageOptions;

import java.util.Set;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import template.TemplateFactoryProducer;
import template.TemplateStoreProducer;
import template.TemplateViewModel;

import hh.ViewUtils;

public final class TemplateListAdapter extends BindingAdapter<Template> {
    private final Context context;
    /**
     * Created on first getValue, so the TemplateViewModel is looked up only when a row first
     * binds.
     */
    private final Lazy<TemplateViewModel> viewModel;
    private final Animation rotateAnimation;
    
    public TemplateListAdapter(final Context context) {
        super(R.layout.item_template, new DiffUtil.ItemCallback<Template>() {
            @Override
            public boolean areItemsTheSame(final Template oldItem, final Template newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return oldItem.getId() == newItem.getId();
            }
            
            @Override
            public boolean areContentsTheSame(final Template oldItem, final Template newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Only name and preview path count here. A change in VIP flag, free flag,
                // mvTemplate, selection or download state alone does not mark the row as changed
                // in a diff.
                return Intrinsics.areEqual(oldItem.getName(), newItem.getName()) && Intrinsics.areEqual(oldItem.getPreview_path(), newItem.getPreview_path());
            }
        });
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(TemplateViewModel.class), TemplateStoreProducer.INSTANCE, TemplateFactoryProducer.INSTANCE);
        // Loaded once with a linear interpolator, then started on every row whose template is
        // downloading.
        final Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_infinite);
        loadAnimation.setInterpolator(new LinearInterpolator());
        Intrinsics.checkNotNullExpressionValue(loadAnimation, "loadAnimation(context, R\u2026rInterpolator()\n        }");
        this.rotateAnimation = loadAnimation;
    }
    
    private final TemplateViewModel getViewModel() {
        return this.viewModel.getValue();
    }
    
    @Override
    protected void bind(final Template template, final BindingHolder bindingViewHolder) {
        Intrinsics.checkNotNullParameter(bindingViewHolder, "holder");
        final ItemTemplateBinding templateItemBinding = (ItemTemplateBinding)bindingViewHolder.getBinding();
        // A recycled row keeps its previous mask, text and badge settings on this path; only the
        // cover and the download icon are reset.
        if (template == null) {
            templateItemBinding.ivCover.setImageResource(R.drawable.hsing_list_bg);
            final ImageView ivDownload = templateItemBinding.ivDownload;
            Intrinsics.checkNotNullExpressionValue(ivDownload, "binding.ivDownload");
            ViewUtils.gone(ivDownload);
            return;
        }
        // Selection is decided by comparing ids, not object identity.
        final Template selectedTemplate = getViewModel().getSelectedTemplate().getValue();
        final Set<Template> set = getViewModel().getDownloadingSet().getValue();
        final boolean selected = selectedTemplate != null && selectedTemplate.getId() == template.getId();
        final ImageLoader instance = ImageLoader.getInstance();
        final ImageView ivCover = templateItemBinding.ivCover;
        final ImageOptions.Builder setCache = new ImageOptions.Builder().cornerRadius(ViewUtils.dp(6)).memoryCache(true);
        String s;
        // A null preview path is loaded as an empty URL.
        if ((s = template.getPreview_path()) == null) {
            s = "";
        }
        instance.load(ivCover, setCache.url(s).placeholder(R.drawable.hsing_list_bg).scaleType(ImageView.ScaleType.CENTER_CROP).build());
        if (selected) {
            final ImageView ivMask = templateItemBinding.ivMask;
            Intrinsics.checkNotNullExpressionValue(ivMask, "binding.ivMask");
            ViewUtils.visible(ivMask);
        }
        else {
            final ImageView ivMask = templateItemBinding.ivMask;
            Intrinsics.checkNotNullExpressionValue(ivMask, "binding.ivMask");
            ViewUtils.gone(ivMask);
        }
        int color;
        if (selected) {
            color = ViewUtils.getColor(R.color.pure_white);
        }
        else {
            color = ViewUtils.getColor(R.color.pure_white_50);
        }
        templateItemBinding.tvName.setTextColor(color);
        int n;
        if (selected) {
            n = ViewUtils.getColor(R.color.pure_white);
        }
        else {
            n = ViewUtils.getColor(R.color.pure_white_50);
        }
        templateItemBinding.tvFree.setTextColor(n);
        // A free flag of 1 shows the label, and any other value makes it INVISIBLE so its space is
        // kept. The VIP icon instead is GONE when vip is 0 and shown for any other value.
        templateItemBinding.tvFree.setVisibility((template.getFreeFlag() == 1) ? View.VISIBLE : View.INVISIBLE);
        int visibility;
        if (template.getVip() == 0) {
            visibility = View.GONE;
        }
        else {
            visibility = View.VISIBLE;
        }
        templateItemBinding.ivVip.setVisibility(visibility);
        // A downloading template shows the spinning icon. Otherwise the animation is cleared so a
        // recycled view stops spinning, and the download icon shows only while mvTemplate is null.
        if (this.getViewModel().isDownloading(template.getId())) {
            templateItemBinding.ivDownload.setImageResource(R.drawable.template_downloading);
            templateItemBinding.ivDownload.startAnimation(this.rotateAnimation);
            final ImageView ivDownload = templateItemBinding.ivDownload;
            Intrinsics.checkNotNullExpressionValue(ivDownload, "binding.ivDownload");
            ViewUtils.visible(ivDownload);
        }
        else {
            templateItemBinding.ivDownload.clearAnimation();
            if (template.getMvTemplate() == null) {
                templateItemBinding.ivDownload.setImageResource(R.drawable.template_download);
                final ImageView ivDownload = templateItemBinding.ivDownload;
                Intrinsics.checkNotNullExpressionValue(ivDownload, "binding.ivDownload");
                ViewUtils.visible(ivDownload);
            }
            else {
                final ImageView ivDownload = templateItemBinding.ivDownload;
                Intrinsics.checkNotNullExpressionValue(ivDownload, "binding.ivDownload");
                ViewUtils.gone(ivDownload);
            }
        }
    }
}
