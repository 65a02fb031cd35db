package com.quavovo.hsing.room.live.ui;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BasicActivity;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.Waits;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import JNI.pack.ProtoInterface;
import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;
import live.entry.LiveRoomEntry;

/** The main screen's live tab marks the card of an anchor whom the user follows. */
@RunWith(RobolectricTestRunner.class)
public class LiveTabFollowedAnchorTest {
    /** The main screen that holds the live tab. */
    public static class HomeScreen extends BasicActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_base);
        }
    }

    private Backend.Account anchor;
    private ActivityController<HomeScreen> home;

    @After
    public void close() {
        home.pause().stop().destroy();
        LiveRoomEntry.getInstance().getPrepareDataList().clear();
        LiveRooms.get().finishLive(anchor.uid, System.currentTimeMillis());
        ProtoInterface.getInstance().stopKeepLive();
    }

    @Test
    public void aFollowedAnchorsCardIsMarkedFollowed() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account viewer = backend.register("+886-933" + System.nanoTime() % 1000000, "pw");
        anchor = backend.register("+886-934" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = viewer.uid;
        HSingApplication.getInstance().token = backend.openSession(viewer);
        UserManager.getInstance().clear();
        Waits.startKeepLive();
        backend.list("follows:" + viewer.uid).add(anchor.uid);
        String title = "Starlight " + anchor.uid;
        LiveRooms.get().createLive(anchor.uid, title, "", 0, "", System.currentTimeMillis());

        home = Robolectric.buildActivity(HomeScreen.class).setup();
        LiveRoomRecommendFragment fragment = new LiveRoomRecommendFragment();
        home.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        assertTrue(Waits.until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View card = list.getChildAt(i);
                if (ShownTexts.find(card, title) != null) {
                    return card.findViewById(R.id.tvFocus).getVisibility() == View.VISIBLE;
                }
            }
            return false;
        }));
    }
}
