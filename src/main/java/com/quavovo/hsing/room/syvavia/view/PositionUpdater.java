/*
 * Moves a barrage's row view across the screen on each animation frame.
 */
package com.quavovo.hsing.room.syvavia.view;

import android.animation.ValueAnimator;

//  位置更新器
class PositionUpdater implements ValueAnimator.AnimatorUpdateListener {
    final SyvaviaBarrageView.BarrageStarter starter;

    PositionUpdater(SyvaviaBarrageView.BarrageStarter starter) {
        this.starter = starter;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The Integer cast matches the ofInt animator, and setX moves the view by translation from
        // the left edge that layout gave it.
        starter.item.view.setX((Integer) animation.getAnimatedValue());
    }
}
