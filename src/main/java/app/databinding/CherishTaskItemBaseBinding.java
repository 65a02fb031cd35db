/*
 * Gives the views of one task item to callers as public final fields: a root ConstraintLayout, an
 * ImageView and four HSingTextXView texts, all set once by a subclass and never changed here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.HSingTextXView;

/**
 * The views of item_cherish_task, which CherishTaskItemBinding binds.
 */
public abstract class CherishTaskItemBaseBinding extends ViewDataBinding {

    public final ConstraintLayout clRoot;

    public final ImageView ivCherishTaskIcon;

    public final HSingTextXView tvCherishTaskCompanyOrFinish;

    public final HSingTextXView tvCherishTaskDesc;

    public final HSingTextXView tvCherishTaskName;

    public final HSingTextXView tvCherishToAccompanyOrSend;

    /**
     * The four text parameters share one type, so their order must match the subclass's call
     * exactly; a swap would compile and silently put text into the wrong view.
     */
    protected CherishTaskItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clRoot, ImageView ivCherishTaskIcon, HSingTextXView tvCherishTaskCompanyOrFinish, HSingTextXView tvCherishTaskDesc, HSingTextXView tvCherishTaskName, HSingTextXView tvCherishToAccompanyOrSend) {
        super(bindingComponent, root, localFieldCount);
        this.clRoot = clRoot;
        this.ivCherishTaskIcon = ivCherishTaskIcon;
        this.tvCherishTaskCompanyOrFinish = tvCherishTaskCompanyOrFinish;
        this.tvCherishTaskDesc = tvCherishTaskDesc;
        this.tvCherishTaskName = tvCherishTaskName;
        this.tvCherishToAccompanyOrSend = tvCherishToAccompanyOrSend;
    }
}
