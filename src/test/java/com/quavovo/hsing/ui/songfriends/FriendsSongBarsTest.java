package com.quavovo.hsing.ui.songfriends;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.Waits;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** A work page opens on its cover, its title bar drawn over the cover's top and its bottom bar over the cover's bottom. */
@RunWith(RobolectricTestRunner.class)
public class FriendsSongBarsTest {
    private ActivityController<FriendsSongActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTitleBarAndTheBottomBarShowOverTheCover() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-979" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        int sid = (int) (System.nanoTime() % 100000) * 10 + 1600000;
        backend.list("works").add(new JSONObject().put("sid", sid).put("uid", me.uid).put("song_name", "Moon River")
                .put("create_at", System.currentTimeMillis()));
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(sid);
        controller = Robolectric.buildActivity(FriendsSongActivity.class, new Intent(HSingApplication.getContext(), FriendsSongActivity.class)
                .putExtra("extra_ids", ids).putExtra("extra_position", 0)).setup();
        FriendsSongActivity activity = controller.get();
        assertTrue(Waits.until(() -> "Moon River".contentEquals(String.valueOf(activity.getToolbar().getTitle())) && Waits.callsRunning() == 0));

        View page = activity.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(drawn));
        int cover = drawn.getPixel(540, 960);
        int[] top = drawnOver(drawn, ShownTexts.find(activity.getToolbar(), "Moon River"), cover);
        int[] bottom = drawnOver(drawn, activity.findViewById(R.id.back_button), cover);
        // the title within the screen's top 56dp, Back within a bar's height of the screen's foot
        assertTrue(top[1] < 168 && bottom[1] >= 1920 - activity.findViewById(R.id.bottom_bar).getHeight());
    }

    /** Where the view, on screen, draws something other than the cover; fails if it draws nothing there. */
    private static int[] drawnOver(Bitmap drawn, View view, int cover) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        for (int y = at[1]; y < at[1] + view.getHeight(); y++) {
            for (int x = at[0]; x < at[0] + view.getWidth(); x++) {
                if (drawn.getPixel(x, y) != cover) {
                    return new int[]{x, y};
                }
            }
        }
        throw new AssertionError(view + " is not drawn over the cover");
    }
}
