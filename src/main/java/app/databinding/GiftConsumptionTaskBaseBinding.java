/*
 * Exposes eleven views of the gift consumption task include as public final fields and offers
 * static factories that return the concrete binding. Every inflate overload ends in the one that
 * calls ViewDataBinding.inflateInternal with include_gift_consumption_task, so the binding
 * returned is whatever the data binding mapper registers for that layout. bind attaches to an
 * already inflated view instead. The fields are fixed at construction and never reassigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * The views of include_gift_consumption_task, which GiftConsumptionTaskBinding binds.
 */
public abstract class GiftConsumptionTaskBaseBinding extends ViewDataBinding {

    public final ConstraintLayout clTaskEndPlaceholder;

    public final ConstraintLayout giftConsumptionTaskLayout;

    public final TextView countdownText;

    public final TextView tvTaskLink;

    public final TextView tvTaskName;

    public final TextView tvTaskTips;

    public final TextView tvCountdown;

    public final ImageView ivTaskReward;

    public final ImageView ivGiftConsumptionTaskLayoutTaskTreasure;

    public final TextView floatTip;

    public final ProgressBar progressTask;

    /**
     * Subclasses pass the views in this parameter order. Swapping two views of the same type, such
     * as two of the TextViews, still compiles but stores each view in the wrong field.
     */
    protected GiftConsumptionTaskBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clTaskEndPlaceholder, ConstraintLayout giftConsumptionTaskLayout, TextView countdownText, TextView tvTaskLink, TextView tvTaskName, TextView tvTaskTips, TextView tvCountdown, ImageView ivTaskReward, ImageView ivGiftConsumptionTaskLayoutTaskTreasure, TextView floatTip, ProgressBar progressTask) {
        super(bindingComponent, root, localFieldCount);
        this.clTaskEndPlaceholder = clTaskEndPlaceholder;
        this.giftConsumptionTaskLayout = giftConsumptionTaskLayout;
        this.countdownText = countdownText;
        this.tvTaskLink = tvTaskLink;
        this.tvTaskName = tvTaskName;
        this.tvTaskTips = tvTaskTips;
        this.tvCountdown = tvCountdown;
        this.ivTaskReward = ivTaskReward;
        this.ivGiftConsumptionTaskLayoutTaskTreasure = ivGiftConsumptionTaskLayoutTaskTreasure;
        this.floatTip = floatTip;
        this.progressTask = progressTask;
    }

    public static GiftConsumptionTaskBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which stays null unless one was set
        // through DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GiftConsumptionTaskBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must add
        // the returned root view to a parent itself.
        return ViewDataBinding.<GiftConsumptionTaskBaseBinding>inflateInternal(inflater, R.layout.include_gift_consumption_task, root, attachToRoot, component);
    }

    public static GiftConsumptionTaskBaseBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout parameters of the layout's root element cannot be built, so
        // the caller sets them when adding the view.
        return inflate(inflater, null, false);
    }

    public static GiftConsumptionTaskBaseBinding bind(View view) {
        // The view must be the root of an inflated include_gift_consumption_task for the binding
        // looked up here to be this type.
        return (GiftConsumptionTaskBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_gift_consumption_task);
    }
}
