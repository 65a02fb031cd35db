/*
 * Plays a gift swoop on a container: a card with the gift image, an xN count and a sender line
 * appears near the container's center. It pops in scale, then slides to a target point and fades
 * out. showSwoop and showSwoopAtPosition fill a card, add it to the container, compute start and
 * end offsets and pass them to playSwoopAnimation. That method removes the card when its animation
 * ends and, until release is called, puts it in a reuse pool that both show methods take from
 * before inflating a new card.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.StrokeTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import image.ImageLoader;
import image.ImageOptions;
import app.util.RoomManager;

public class GiftSwoopAnimator {
    /**
     * Every card is added to and removed from this group, and each show method returns early when
     * it is null.
     */
    private final ViewGroup container;

    /**
     * Detached cards kept for reuse. A card enters only through onAnimationEnd, and only while
     * released is false.
     */
    private final List<View> recycledViews = new ArrayList<>();

    /**
     * Set by release; from then on, finished cards are dropped instead of pooled.
     */
    private boolean released;

    public GiftSwoopAnimator(ViewGroup container) {
        this.container = container;
    }

    /**
     * All five animators start together. The translations wait 600 ms and run for 500 ms, ending
     * at 1100 ms, while scale and alpha run for 1600 ms. The card therefore grows to 1.3 and
     * settles before it moves, then keeps shrinking after arriving and fades out over the last 200
     * ms.
     */
    private void playSwoopAnimation(final View view, float x, float y, int x1, int y1) {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", x, x1);
        translationX.setDuration(500);
        translationX.setStartDelay(600);

        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", y, y1);
        translationY.setDuration(500);
        translationY.setStartDelay(600);
        float[] scale = new float[]{0.3f, 0.63f, 1.0f, 1.3f, 1.15f, 1.0f, 1.0f, 0.96f, 0.92f, 0.88f, 0.84f, 0.8f, 0.8f, 0.68f, 0.56f, 0.44f, 0.3f};
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", scale);
        scaleX.setDuration(1600);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", scale);
        scaleY.setDuration(1600);

        float[] alpha = new float[]{0, 1, 1, 1, 1, 1, 1, 1, 0};
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", alpha);
        alphaAnim.setDuration(1600);

        AnimatorSet set = new AnimatorSet();
        set.play(translationX);
        set.play(translationY);
        set.playTogether(scaleX, scaleY, alphaAnim);
        // The cancel path also removes the card from the container. A card is pooled only in
        // onAnimationEnd, and only before release.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                if (container != null) {
                    container.removeView(view);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (container != null) {
                    container.removeView(view);
                }
                if (!released) {
                    recycledViews.add(view);
                }
            }
        });
        set.start();
    }

    /**
     * @param pic      礼物icon
     * @param giftNum  数目
     * @param nickname 名字
     */
    public void showSwoop(String pic, int giftNum, String nickname, int[] pos) {
        // pos needs at least two entries, read as target x and y; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        if (pos == null) {
            return;
        }
        int x = pos[0];
        int y = pos[1];
        if (container == null) {
            return;
        }
        View rootView;
        // Reuses the oldest pooled card first, before inflating a new one without attaching it.
        if (recycledViews.size() == 0) {
            rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_swoop_view, container, false);
        } else {
            rootView = recycledViews.remove(0);
        }
        ViewParent p = rootView.getParent();
        // A pooled card is normally detached already. This guard keeps addView from throwing
        // IllegalStateException if the card still has a parent.
        if (p != null) {
            ((ViewGroup) p).removeView(rootView);
        }
        ImageView giftImg = (ImageView) rootView.findViewById(R.id.swoop_view_gift);
        StrokeTextView numTv = (StrokeTextView) rootView.findViewById(R.id.swoop_view_num);
        TextView contentTv = (HSingTextXView) rootView.findViewById(R.id.swoop_view_content);
        ImageLoader.getInstance().display(giftImg, pic, ImageOptions.GIFT);
        numTv.setStrokeColor(HSingApplication.getColorById(R.color.pure_white));
        numTv.setStrokeWidth(DimenUtils.dpToPx(2.0f));
        numTv.setText("x" + giftNum);
        contentTv.setText(String.format(Locale.US, HSingApplication.getStringById(R.string.send_gift2_s), nickname));
        container.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The start offsets center an 84 by 122 dp box in the container, and the end offsets
        // center the same box on pos. With a 1080 px wide container and 84 dp = 252 px, x1 = (1080
        // - 252) / 2 = 414, and a pos x of 300 gives x2 = 300 - 126 = 174.
        int x1 = (container.getWidth() - DimenUtils.dpToPxInt(84)) / 2;
        int y1 = (container.getHeight() - DimenUtils.dpToPxInt(122)) / 2;

        int x2 = x - DimenUtils.dpToPxInt(84) / 2;
        int y2 = y - DimenUtils.dpToPxInt(122) / 2;
        // In RTL, both x values shift by the box width minus the container width. In the example,
        // x1 becomes 414 + 252 - 1080 = -414.
        if (ApiConfig.isRtl()) {
            x1 = x1 + DimenUtils.dpToPxInt(84) - container.getWidth();
            x2 = x2 + DimenUtils.dpToPxInt(84) - container.getWidth();
        }
        // When RoomManager asks for an offset, the start moves 70 dp right and down to 130 dp
        // below the screen's vertical middle. In RTL the horizontal move is undone, leaving only
        // the vertical one.
        if (RoomManager.getInstance().needsSwoopOffset()) {
            x1 = x1 + DimenUtils.dpToPxInt(70);
            y1 = DimenUtils.getScreenHeight() / 2 + DimenUtils.dpToPxInt(130);
            if (ApiConfig.isRtl()) {
                x1 = x1 - DimenUtils.dpToPxInt(70);
            }
        }

        // Places the card at the start point; the translation animators also begin from these same
        // values once their delay ends.
        rootView.setX(x1);
        rootView.setY(y1);
        playSwoopAnimation(rootView, x1, y1, x2, y2);
    }

    /**
     * Same as {@link #showSwoop} but always starts from the container's center.
     */
    public void showSwoopAtPosition(String pic, int giftNum, String nickname, int[] pos) {
        // Same pos precondition as showSwoop: at least two entries, read as x and y.
        if (pos == null) {
            return;
        }
        int x = pos[0];
        int y = pos[1];
        if (container == null) {
            return;
        }
        View rootView;
        if (recycledViews.size() == 0) {
            rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_swoop_view, container, false);
        } else {
            rootView = recycledViews.remove(0);
        }
        ViewParent p = rootView.getParent();
        if (p != null) {
            ((ViewGroup) p).removeView(rootView);
        }
        ImageView giftImg = (ImageView) rootView.findViewById(R.id.swoop_view_gift);
        StrokeTextView numTv = (StrokeTextView) rootView.findViewById(R.id.swoop_view_num);
        TextView contentTv = (HSingTextXView) rootView.findViewById(R.id.swoop_view_content);
        ImageLoader.getInstance().display(giftImg, pic, ImageOptions.GIFT);
        numTv.setStrokeColor(HSingApplication.getColorById(R.color.pure_white));
        numTv.setStrokeWidth(DimenUtils.dpToPx(2.0f));
        numTv.setText("x" + giftNum);
        contentTv.setText(String.format(Locale.US, HSingApplication.getStringById(R.string.send_gift2_s), nickname));
        container.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Unlike showSwoop, no RoomManager offset follows, so only the RTL shift can change these
        // start values.
        int x1 = (container.getWidth() - DimenUtils.dpToPxInt(84)) / 2;
        int y1 = (container.getHeight() - DimenUtils.dpToPxInt(122)) / 2;

        int x2 = x - DimenUtils.dpToPxInt(84) / 2;
        int y2 = y - DimenUtils.dpToPxInt(122) / 2;
        if (ApiConfig.isRtl()) {
            x1 = x1 + DimenUtils.dpToPxInt(84) - container.getWidth();
            x2 = x2 + DimenUtils.dpToPxInt(84) - container.getWidth();
        }

        rootView.setX(x1);
        rootView.setY(y1);
        playSwoopAnimation(rootView, x1, y1, x2, y2);
    }

    /**
     * Stops future pooling and drops pooled cards. Animations already running still finish and
     * remove their cards from the container.
     */
    public void release() {
        released = true;
        recycledViews.clear();
    }
}
