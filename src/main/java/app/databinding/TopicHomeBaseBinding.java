/*
 * Abstract binding base for a topic home screen with eleven final fields, ten of them views of a
 * collapsing-header layout: app bar, coordinator, toolbar, view pager, a floating view, a loading
 * view and others. The eleventh, topHeader, is itself a binding for the header layout, so its
 * views are reached through it rather than directly. The protected constructor forwards the
 * binding component, root and local field count to ViewDataBinding and stores every other argument
 * unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of fragment_topic_home, which TopicHomeBinding binds.
 */
public abstract class TopicHomeBaseBinding extends ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    /**
     * A nested binding rather than a view, so header views are read as topHeader.topicTitle and
     * the like.
     */
    public final TopicHomeTopHeaderBinding topHeader;

    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;

    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public final com.quavovo.hsing.ui.community.view.CommunityFloatViewLayout floatView;

    public final com.quavovo.hsing.views.InterceptRelativeLayout rootLayout;

    public final com.quavovo.hsing.views.LoadingDialogView loading;

    /**
     * Typed as plain View, as is toolBar below, so code needing a specific widget type must cast
     * it.
     */
    public final android.view.View segmentedTitleLayout;

    public final android.view.View toolBar;

    public final com.quavovo.hsing.utils.RTLSupportViewPager viewPager;

    /**
     * Parameter order matches the field order above, and each argument lands in the field of the
     * same name.
     */
    protected TopicHomeBaseBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout, androidx.constraintlayout.widget.ConstraintLayout constraintLayout, TopicHomeTopHeaderBinding topHeader, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, com.quavovo.hsing.ui.community.view.CommunityFloatViewLayout floatView, com.quavovo.hsing.views.InterceptRelativeLayout rootLayout, com.quavovo.hsing.views.LoadingDialogView loading, android.view.View segmentedTitleLayout, android.view.View toolBar, com.quavovo.hsing.utils.RTLSupportViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.constraintLayout = constraintLayout;
        this.topHeader = topHeader;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.floatView = floatView;
        this.rootLayout = rootLayout;
        this.loading = loading;
        this.segmentedTitleLayout = segmentedTitleLayout;
        this.toolBar = toolBar;
        this.viewPager = viewPager;
    }
}
