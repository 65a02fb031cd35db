/*
 * The constructor looks up every required view in source, writes each into the target's fields,
 * then finds the eight click views and gives each a debouncing listener that calls the target's
 * onViewClicked. The binding keeps two pieces of state: the target, and the click views in an
 * array that runs parallel to CLICK_IDS. unbind undoes both halves. It nulls each field and
 * detaches each listener, and it may run only once after construction.
 */
package com.quavovo.hsing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hou.ev.R;
import com.quavovo.hsing.views.RoundImageView1;

/**
 * Binds OpenRoomRedEnvelopeFragment's view fields by id and routes the clicks of its @OnClick ids
 * to onViewClicked. Created by ButterKnife.bind in onCreateView (also for its subclasses).
 */
public class OpenRoomRedEnvelopeFragment_ViewBinding implements Unbinder {
  /**
   * These are the ids whose clicks go to onViewClicked. clickViews holds the found view for each
   * id at the same index, so its order follows this array. inner_cancel is clicked only and is
   * never held in a field.
   */
  private static final int[] CLICK_IDS = {
      R.id.cancel,
      R.id.receive_hongbao,
      R.id.receive_paid_bg,
      R.id.paid,
      R.id.open,
      R.id.view_details,
      R.id.inner_cancel,
      R.id.gold_beans_tasks,
  };

  /**
   * Set from construction until unbind, which nulls it. A later unbind then sees null and throws.
   */
  private OpenRoomRedEnvelopeFragment target;
  /**
   * It is sized from CLICK_IDS, so adding an id there also makes room for its view here.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  public OpenRoomRedEnvelopeFragment_ViewBinding(final OpenRoomRedEnvelopeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description when the id is missing from source
    // or the view is of another type. A layout change therefore breaks binding at once rather than
    // leaving a field null.
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", ImageView.class);
    target.mTitleFromTv = Utils.findRequiredViewAsType(source, R.id.title_from_tv, "field 'mTitleFromTv'", TextView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", RoundImageView1.class);
    // This one is fetched as a plain View, so no type is checked for it.
    target.mReceivePaidBg = Utils.findRequiredView(source, R.id.receive_paid_bg, "field 'mReceivePaidBg'");
    target.mReceiveHongbaoTv = Utils.findRequiredViewAsType(source, R.id.receive_hongbao, "field 'mReceiveHongbaoTv'", TextView.class);
    target.mPaidTv = Utils.findRequiredViewAsType(source, R.id.paid, "field 'mPaidTv'", TextView.class);
    target.mLaterTv = Utils.findRequiredViewAsType(source, R.id.later_tv, "field 'mLaterTv'", TextView.class);
    target.mOpenTv = Utils.findRequiredViewAsType(source, R.id.open, "field 'mOpenTv'", TextView.class);
    target.mViewDetailsTv = Utils.findRequiredViewAsType(source, R.id.view_details, "field 'mViewDetailsTv'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ConstraintLayout.class);
    target.mInnerTitleFromTv = Utils.findRequiredViewAsType(source, R.id.inner_title_from_tv, "field 'mInnerTitleFromTv'", TextView.class);
    target.mInnerInfoTv = Utils.findRequiredViewAsType(source, R.id.inner_info_tv, "field 'mInnerInfoTv'", TextView.class);
    target.mInnerGoldNumTv = Utils.findRequiredViewAsType(source, R.id.inner_gold_num_tv, "field 'mInnerGoldNumTv'", TextView.class);
    target.mInnerStatusTv = Utils.findRequiredViewAsType(source, R.id.inner_status_tv, "field 'mInnerStatusTv'", TextView.class);
    target.mInnerTipsTv = Utils.findRequiredViewAsType(source, R.id.inner_tips_tv, "field 'mInnerTipsTv'", TextView.class);
    target.mInnerExpireRecommendTv = Utils.findRequiredViewAsType(source, R.id.inner_expire_recommend_tv, "field 'mInnerExpireRecommendTv'", TextView.class);
    target.mInnerGoldIcon = Utils.findRequiredViewAsType(source, R.id.inner_gold_icon, "field 'mInnerGoldIcon'", ImageView.class);
    target.mGoldBeansTasksTv = Utils.findRequiredViewAsType(source, R.id.gold_beans_tasks, "field 'mGoldBeansTasksTv'", TextView.class);
    target.mGroupInner = Utils.findRequiredViewAsType(source, R.id.group_inner, "field 'mGroupInner'", Group.class);
    target.mDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.receiver_list, "field 'mDetailRecyclerView'", RecyclerView.class);

    // Some click ids are also bound to fields above. Each view is looked up again here, and the
    // "method 'onViewClicked'" text names the binding in any failure.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // The debouncing listener ignores further clicks until the first has been handled, so a
      // double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // A local copy lets the null check and the clearing below act on the same reference.
    OpenRoomRedEnvelopeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the destroyed view tree.
    target.mCancel = null;
    target.mTitleFromTv = null;
    target.mHeadImg = null;
    target.mReceivePaidBg = null;
    target.mReceiveHongbaoTv = null;
    target.mPaidTv = null;
    target.mLaterTv = null;
    target.mOpenTv = null;
    target.mViewDetailsTv = null;
    target.mContainer = null;
    target.mInnerTitleFromTv = null;
    target.mInnerInfoTv = null;
    target.mInnerGoldNumTv = null;
    target.mInnerStatusTv = null;
    target.mInnerTipsTv = null;
    target.mInnerExpireRecommendTv = null;
    target.mInnerGoldIcon = null;
    target.mGoldBeansTasksTv = null;
    target.mGroupInner = null;
    target.mDetailRecyclerView = null;

    // Removing each listener stops the views calling into the target after unbind.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
