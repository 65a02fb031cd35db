/*
 * Cleans up a barrage whose scroll animation has ended and hands its lane back to the worker
 * thread that places queued messages.
 */
package com.quavovo.hsing.room.syvavia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

//  动画结束监听器
class AnimationEndListener extends AnimatorListenerAdapter {

    final SyvaviaBarrageView.BarrageStarter starter;

    AnimationEndListener(SyvaviaBarrageView.BarrageStarter starter) {
        this.starter = starter;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        starter.outer.queue.remove(starter.item);
        starter.outer.removeView(starter.item.view);
        // starter.first was fixed when the worker picked the lane, and it selects which of the two
        // lane flags is reset below so the next queued message can use that lane.
        starter.item.view = null;

        //  释放所在行
        if (starter.first) {
            starter.outer.firstLaneFree = true;
        } else {
            starter.outer.secondLaneFree = true;
        }
    }
}
