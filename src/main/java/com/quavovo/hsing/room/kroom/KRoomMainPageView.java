package com.quavovo.hsing.room.kroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hou.ev.R;
import com.quavovo.hsing.views.KroomPKSupplyLayout;
import com.quavovo.hsing.views.KroomRingLayout;
import com.quavovo.hsing.views.KroomStarVoiceLayout;

/**
 * The K room's first page (kroom_main_page_view): the top info bar, the cover, the lyrics, the
 * panels of the room modes, the message list and the right-bottom bar. A mode's panel stays hidden
 * until the room layout asks for it in that mode. The margins tell the room layout where the
 * gift show goes: the star voice panel's top, the message area's top and the room from there
 * to the page's bottom (the cover is the full-screen backdrop, so its bottom is no measure).
 */
public class KRoomMainPageView extends ConstraintLayout {

    public KRoomMainPageView(Context context) {
        this(context, null);
    }

    public KRoomMainPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.kroom_main_page_view, this);
    }

    private <T extends View> T showPanel(int id) {
        T panel = findViewById(id);
        panel.setVisibility(VISIBLE);
        return panel;
    }

    public KRoomMeleeView getKRoomMeleeView() {
        return showPanel(R.id.kroom_melee_view);
    }

    public KRoomMultiKtvView getKRoomMultiKtvView() {
        return showPanel(R.id.kroom_multi_ktv_view);
    }

    public KRoomMultiRadioView getKRoomMultiRadioView() {
        return showPanel(R.id.kroom_multi_radio_view);
    }

    public KroomPKSupplyLayout getPKSupplyLayout() {
        return showPanel(R.id.kroom_pk_supply_layout);
    }

    public View getPKLayout() {
        return showPanel(R.id.kroom_pk_layout);
    }

    public KroomRingLayout getKRoomRingLayout() {
        return showPanel(R.id.kroom_ring_layout);
    }

    public KroomStarVoiceLayout getStarVoiceLayout() {
        return showPanel(R.id.kroom_star_voice_layout);
    }

    public int getStarVoiceMarginTop() {
        return findViewById(R.id.kroom_star_voice_layout).getTop();
    }

    public int getBottomViewMarginTop() {
        return findViewById(R.id.kroom_msg_rl).getTop();
    }

    public int getTopViewMarginBottom() {
        return getHeight() - findViewById(R.id.kroom_msg_rl).getTop();
    }
}
