/*
 * Exposes the views of activity_live_cover (the add, under-review and current cover images with
 * their masks and labels, a re-upload area, a save text and a loading view) plus one click
 * listener variable. getClickListener reads the field, while storing it and pushing it to the
 * views is left to the subclass's setClickListener. A subclass must therefore assign
 * mClickListener for the getter to see the value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.NoDataView2;

/**
 * The views and variables of activity_live_cover, which ActivityLiveCoverBinding binds.
 */
public abstract class LiveCoverBinding extends ViewDataBinding {

    public final ImageView ivAdd;

    public final ImageView ivAudit;

    public final ImageView ivCurrent;

    public final NoDataView2 loadingView;

    public final View lyAudit;

    public final TextView lyAuditLabel;

    public final View lyCurrent;

    public final View lyReUpload;

    public final View maskAudit;

    public final View maskCurrent;

    public final TextView tvAuditing;

    public final TextView tvSave;

    /**
     * Stays null until setClickListener stores a value; because it is typed as Object, no listener
     * interface is enforced here.
     */
    @Nullable
    protected Object mClickListener;

    protected LiveCoverBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivAdd, ImageView ivAudit, ImageView ivCurrent, NoDataView2 loadingView, View lyAudit, TextView lyAuditLabel, View lyCurrent, View lyReUpload, View maskAudit, View maskCurrent, TextView tvAuditing, TextView tvSave) {
        super(bindingComponent, root, localFieldCount);
        this.ivAdd = ivAdd;
        this.ivAudit = ivAudit;
        this.ivCurrent = ivCurrent;
        this.loadingView = loadingView;
        this.lyAudit = lyAudit;
        this.lyAuditLabel = lyAuditLabel;
        this.lyCurrent = lyCurrent;
        this.lyReUpload = lyReUpload;
        this.maskAudit = maskAudit;
        this.maskCurrent = maskCurrent;
        this.tvAuditing = tvAuditing;
        this.tvSave = tvSave;
    }

    public abstract void setClickListener(@Nullable Object clickListener);

    @Nullable
    public Object getClickListener() {
        return mClickListener;
    }
}
