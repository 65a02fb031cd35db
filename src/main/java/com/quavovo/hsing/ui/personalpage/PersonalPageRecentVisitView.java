/*
 * Custom ConstraintLayout that inflates the recent-visit summary layout into itself and keeps
 * references to its parts: a container, a visitor count text, a point view, three round head
 * images with three circle views, and a more icon. Its only behaviour is styling: each circle view
 * gets a solid pure-white background through ViewBackgroundHelper, with 11.5 dp converted to
 * pixels by DimenUtils.
 */
package com.quavovo.hsing.ui.personalpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.RoundImageView1;

import app.util.ViewBackgroundHelper;
import app.util.DimenUtils;

public class PersonalPageRecentVisitView extends ConstraintLayout {
    private ConstraintLayout visitContainer;
    private HSingTextXView visitorsCountView;
    private View pointView;
    private RoundImageView1 headView1;
    private RoundImageView1 headView2;
    private RoundImageView1 headView3;
    private View circleView1;
    private View circleView2;
    private View circleView3;
    private ImageView moreIcon;

    /**
     * Only the (Context, AttributeSet) constructor exists, which is the one layout inflation
     * calls.
     */
    public PersonalPageRecentVisitView (Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Passing this as the root attaches the inflated layout to this view, so the findViewById
        // calls below search its children.
        LayoutInflater.from(context).inflate(R.layout.view_personal_page_recent_visit, this);

        visitContainer = (ConstraintLayout) findViewById(R.id.cl_visit);
        visitorsCountView = (HSingTextXView) findViewById(R.id.tv_visitors_count);
        pointView = findViewById(R.id.v_point);
        headView1 = (RoundImageView1) findViewById(R.id.riv_head1);
        headView2 = (RoundImageView1) findViewById(R.id.riv_head2);
        headView3 = (RoundImageView1) findViewById(R.id.riv_head3);
        circleView1 = findViewById(R.id.v_circle1);
        circleView2 = findViewById(R.id.v_circle2);
        circleView3 = findViewById(R.id.v_circle3);
        moreIcon = (ImageView) findViewById(R.id.iv_more);

        // The same white fill and 11.5 dp value are applied to all three circle views.
        ViewBackgroundHelper.of(circleView1).solid(HSingApplication.getResColor(R.color.pure_white), DimenUtils.dpToPx(11.5f));
        ViewBackgroundHelper.of(circleView2).solid(HSingApplication.getResColor(R.color.pure_white), DimenUtils.dpToPx(11.5f));
        ViewBackgroundHelper.of(circleView3).solid(HSingApplication.getResColor(R.color.pure_white), DimenUtils.dpToPx(11.5f));
    }
}
