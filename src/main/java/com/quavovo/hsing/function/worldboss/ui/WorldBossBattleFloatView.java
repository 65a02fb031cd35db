package com.quavovo.hsing.function.worldboss.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavovo.hsing.model.WorldBossInfoBean;

import image.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The small world boss pendant of a room: the boss's blood left and the last hit on it. A tap runs
 * the click callback.
 */
public class WorldBossBattleFloatView extends FrameLayout {

    private final TextView bloodText;
    private final TextView harmText;
    private final ImageView giftImage;
    private Function0<Unit> clickCallback;

    public WorldBossBattleFloatView(Context context) {
        this(context, null);
    }

    public WorldBossBattleFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bloodText = new TextView(context);
        addView(bloodText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        giftImage = new ImageView(context);
        addView(giftImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        harmText = new TextView(context);
        addView(harmText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(v -> {
            if (clickCallback != null) {
                clickCallback.invoke();
            }
        });
    }

    /** Shows the blood the boss has left of its total. */
    public void setContent(WorldBossInfoBean info) {
        bloodText.setText((info.bloodTotal - info.bloodLost) + "/" + info.bloodTotal);
    }

    public void setClickCallback(Function0<Unit> callback) {
        this.clickCallback = callback;
    }

    public void showHarm(int harmTotal, String giftUrl) {
        harmText.setText("-" + harmTotal);
        ImageLoader.getInstance().display(giftImage, giftUrl, null);
    }

    /** The user nick hurt the boss and stands at rank in the room's harm list. */
    public void onHurt(int rank, String nick) {
        harmText.setText(nick + " #" + rank);
    }

    /** The room's harm ranking changed: the user nick is now at rank. */
    public void onRank(int rank, String nick) {
        harmText.setText("#" + rank + " " + nick);
    }

    /** A critical hit is shown with a mark before the harm. */
    public void showCritHarm(int harmTotal, String giftUrl) {
        harmText.setText("!-" + harmTotal);
        ImageLoader.getInstance().display(giftImage, giftUrl, null);
    }
}
