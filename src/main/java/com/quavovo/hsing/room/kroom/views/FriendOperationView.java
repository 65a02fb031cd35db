package com.quavovo.hsing.room.kroom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import room.RoomManager;

/**
 * The host's panel of a multi-seat radio room's friend making: which of its five steps the host is
 * at, or the room's scene.
 */
public class FriendOperationView extends FrameLayout {

    private int step;

    public FriendOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showFirstStep() {
        step = 1;
    }

    public void showSecondStep() {
        step = 2;
    }

    public void showThirdStep() {
        step = 3;
    }

    public void showFourthStep() {
        step = 4;
    }

    public void showFifthStep() {
        step = 5;
    }

    /** Shows the step of the room's scene (0 none). */
    public void refreshSceneState() {
        step = RoomManager.getSceneManager().getScene();
    }

    /** Back to no step when the room closes. */
    public void release() {
        step = 0;
    }
}
