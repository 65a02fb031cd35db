package app.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.room.kroom.bean.RoomNoticeConfig;
import com.quavovo.hsing.room.live.bean.GiftRepeatData;

import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.GiftEndpoints;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftViewModelTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    @Test
    public void theRoomsThresholdComesFromTheServerAndOnlyARunReachingItIsAnnounced() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account account = backend.register("13800000601", "pw");
        HSingApplication.getInstance().uid = account.uid;
        HSingApplication.getInstance().token = backend.openSession(account);
        GiftViewModel viewModel = new GiftViewModel();

        viewModel.loadNoticeConfig();
        await(() -> viewModel.getNoticeConfig().getValue() != null);
        RoomNoticeConfig.SendGift sendGift = viewModel.getNoticeConfig().getValue().send_gift;
        assertTrue(sendGift.enable);
        assertEquals(GiftEndpoints.ANNOUNCE_THRESHOLD, sendGift.threshold);

        int before = backend.list("announcements").size();
        viewModel.announceSendGift(2, 7, account.uid, 42, sendGift.threshold - 1, 3, 1, null, null);
        viewModel.announceSendGift(2, 7, account.uid, 42, sendGift.threshold, 3, 5, null, null);
        await(() -> backend.list("announcements").size() > before);
        Thread.sleep(100);
        assertEquals(before + 1, backend.list("announcements").size());
        JSONObject announced = (JSONObject) backend.list("announcements").get(before);
        assertEquals(5, announced.getInt("count"));
        assertEquals(42, announced.getInt("to_uid"));
    }

    @Test
    public void theEndOfACombinationClearsTheRepeatedGift() {
        GiftViewModel viewModel = new GiftViewModel();
        viewModel.getRepeatData().setValue(new GiftRepeatData());
        assertNotNull(viewModel.getRepeatData().getValue());

        viewModel.onRepeatEnd(3);

        assertNull(viewModel.getRepeatData().getValue());
    }
}
