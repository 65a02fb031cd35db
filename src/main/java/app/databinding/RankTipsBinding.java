/*
 * Keeps the rank tips popup's single TextView as a final field. The constructor only forwards its
 * first three arguments to ViewDataBinding and stores the view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The views of pop_quick_sing_rank_tips, which PopQuickSingRankTipsBinding binds.
 */
public abstract class RankTipsBinding extends ViewDataBinding {

    public final TextView tipsText;

    protected RankTipsBinding(Object bindingComponent, View root, int localFieldCount, TextView tipsText) {
        super(bindingComponent, root, localFieldCount);
        this.tipsText = tipsText;
    }
}
