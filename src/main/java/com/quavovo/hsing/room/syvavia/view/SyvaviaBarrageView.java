/*
 * Shows chat messages as barrages that scroll across the screen in two lanes. addMessage builds a
 * pill-shaped row with an avatar and text, measures its width and queues it. A background worker
 * thread checks the queue every 500 ms, claims a free lane flag and posts a BarrageStarter to the
 * main handler. The starter adds the row, lays it out and animates it; PositionUpdater moves it on
 * each frame and AnimationEndListener removes it and frees the lane. The worker starts when the
 * view is constructed, stops on detach and restarts on reattach.
 */
package com.quavovo.hsing.room.syvavia.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import image.ImageOptions;

import image.ImageLoader;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.room.syvavia.bean.SyvaviaUser;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.RoundImageView1;

import handler.HandlerManager;

import app.util.ApiConfig;
import app.util.DimenUtils;
import app.util.StringFormatter;
import util.TextUtil;
import app.util.ViewBackgroundHelper;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class SyvaviaBarrageView extends ViewGroup implements Runnable{

    //  控件间隔：小
    private final int spacingSmall = DimenUtils.dp(10);

    //  控件间隔：中
    private final int spacingMedium = DimenUtils.dp(15);

    //  控件间隔：大
    private final int spacingLarge = DimenUtils.dp(20);

    private int itemHeight;
    private Context context;

    //  消息队列
    Queue<BarrageItem> queue;

    /**
     * Set on detach; together with the worker identity check in run, it ends the polling loop.
     */
    private volatile boolean stopped = false;    // 是否停止

    /**
     * The thread that owns the polling loop; a run whose thread no longer matches this field
     * exits, so nulling or replacing it stops the old loop.
     */
    private volatile Thread worker;

    //  第一行空闲
    boolean firstLaneFree = true;

    //  第二行空闲
    boolean secondLaneFree = true;

    public SyvaviaBarrageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }


    //  测量子view宽度
    private void measureItemWidth(BarrageItem item) {
        // Child 0 is the avatar and child 1 the text, in the order addMessage adds them. Width is
        // the text's pixel bounds plus 10, 15 and 20 dp of spacing plus the avatar width; when
        // TextUtil.measure reports a non-zero extra, extra times 15 dp is added, so an extra of 2
        // adds 30 dp.
        TextUtil.Result result = TextUtil.measure(HSingApplication.getInstance(), ((TextView) (item.view.getChildAt(1))).getText().toString(), 15, false);
        String content = ((TextView) (item.view.getChildAt(1))).getText().toString();
        Rect bound = new Rect();
        ((TextView) (item.view.getChildAt(1))).getPaint().getTextBounds(content, 0, content.length(), bound);
        item.width = bound.width() + spacingSmall + spacingMedium + spacingLarge + item.view.getChildAt(0).getWidth();
        if (0 != result.extra) {
            String content2 = ((TextView) (item.view.getChildAt(1))).getText().toString();
            ((TextView) (item.view.getChildAt(1))).getPaint().getTextBounds(content2, 0, content2.length(), bound);
            item.width += result.extra * DimenUtils.dpInt(15);
        }
    }


    private void init(Context context) {
        this.context = context;
        // LinkedBlockingQueue lets addMessage offer items while the worker thread polls them.
        queue = new LinkedBlockingQueue<>();
        // The worker starts here, before any attach, so onAttachedToWindow starts a new one only
        // after a detach has cleared this field.
        worker = new Thread(this);
        worker.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (worker == null) {
            stopped = false;
            worker = new Thread(this);
            worker.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both steps make the running loop exit at its next check, and the loop then clears the
        // queue.
        stopped = true;
        worker = null;
        super.onDetachedFromWindow();
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    //  测量
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        itemHeight = DimenUtils.dp(26);
    }


    /**
     * A null user drops the message. The row is built now but only queued; it joins this layout
     * when the worker posts it.
     */
    public void addMessage(SyvaviaUser user, String message) {
        if (user == null) {
            return;
        }
        message = StringFormatter.clean(message).trim();

        BarrageItem barrageItem = new BarrageItem();
        barrageItem.view = new LinearLayout(context);
        barrageItem.view.setGravity(Gravity.CENTER_VERTICAL);
        barrageItem.view.setOrientation(LinearLayout.HORIZONTAL);
        RoundImageView1 imageView0 = new RoundImageView1(context);
        ImageLoader.getInstance().display(imageView0, user.getAvatar(), ImageOptions.DEFAULT);
        TextView textView = new HSingTextXView(context);
        textView.setSingleLine();
        textView.setTextColor(getResources().getColor(R.color.pure_white));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(TextUtil.format(HSingApplication.getInstance(), message, 15));
        textView.setTextSize(13.3f);
        LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(DimenUtils.dp(16), DimenUtils.dp(16));
        lp0.setMarginStart(DimenUtils.dpInt(10));
        barrageItem.view.addView(imageView0, lp0);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.setMarginStart(DimenUtils.dpInt(5));
        barrageItem.view.addView(textView, lp1);

        // Every row is 26 dp tall, and BarrageStarter uses this height in layout.
        barrageItem.height = DimenUtils.dp(26);

        ViewBackgroundHelper.of(barrageItem.view).solid(HSingApplication.getResColor(R.color.black_30), DimenUtils.dpInt(25));

        measureItemWidth(barrageItem);
        // Items are queued in arrival order, and the worker takes them first in, first out.
        queue.offer(barrageItem);
    }


    //  每500ms检查一次队列，有空闲行时取出一条弹幕
    @Override
    public void run() {
        // The loop runs only while it is not stopped and this thread is still the current worker.
        while (!stopped && Thread.currentThread() == worker) {
            if (!queue.isEmpty()) {
                if (firstLaneFree) {
                    // The flag is cleared before posting, so this lane is not reused until
                    // AnimationEndListener frees it.
                    firstLaneFree = false;
                    final BarrageItem item = queue.poll();
                    item.y = DimenUtils.dpInt(30);
                    // Starting at the screen width puts the row just past the right edge.
                    item.x = DimenUtils.screenWidth();
                    postLayout(item, true);
                } else if (secondLaneFree) {
                    secondLaneFree = false;
                    final BarrageItem item = queue.poll();
                    // The second lane leaves y at its default of 0, so it is the row above the
                    // first lane, which sits at 30 dp.
                    item.x = DimenUtils.screenWidth();
                    postLayout(item, false);
                }

            }
            try {
                // Interrupts are swallowed; only the stopped flag or a changed worker ends the
                // loop.
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }

        }
        // Pending messages are dropped once the loop ends.
        queue.clear();
    }

    //  切到主线程添加弹幕并启动动画
    private void postLayout(BarrageItem item, boolean first) {
        // Views are only added and animated on the handler's main thread, so the starter is posted
        // there.
        HandlerManager.getInstance().getHandler().post(new BarrageStarter(this, item, first));
    }


    /**
     * x and y are the layout origin in pixels; width comes from measureItemWidth and height is 26
     * dp.
     */
    class BarrageItem {
        LinearLayout view;
        int x, y, width, height;
    }

    //  启动动画
    static class BarrageStarter implements Runnable {

        BarrageItem item;
        boolean first;
        final SyvaviaBarrageView outer;

        BarrageStarter(SyvaviaBarrageView outer, BarrageItem item, boolean first) {
            this.outer = outer;
            this.item = item;
            this.first = first;
        }

        @Override
        public void run() {
            outer.addView(item.view);
            outer.measureChild(item.view, outer.getMeasuredWidthAndState(), outer.getMeasuredHeightAndState());
            item.view.layout(item.x, item.y, item.x + item.width, item.y + item.height);
            // In RTL the row moves from -width to the screen width, left to right; otherwise it
            // moves from the screen width to -width and ends fully past the left edge.
            ValueAnimator valueAnimator = ApiConfig.isRtl() ? ValueAnimator.ofInt(-item.width, item.x) : ValueAnimator.ofInt(item.x, -item.width);
            valueAnimator.setInterpolator(new LinearInterpolator());
            //  基础6秒，弹幕越宽时长越长
            valueAnimator.setDuration((long) (item.width * 3000.0f / DimenUtils.screenWidth() + 6000.0f));
            valueAnimator.addUpdateListener(new PositionUpdater(this));
            // The end listener frees the lane flag chosen by first.
            valueAnimator.addListener(new AnimationEndListener(this));
            valueAnimator.start();

        }
    }

}
