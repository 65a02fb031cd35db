package com.quavovo.hsing.ui.songfriends;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.quavovo.hsing.ui.gift.quicklygivegift.QuickGiftHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SongServiceTest {

    @Test
    public void theOneServiceKeepsItsQuickGiftHandlerUntilReleased() {
        SongService service = SongService.Companion.getInstance();
        assertSame(service, SongService.Companion.getInstance());

        QuickGiftHandler handler = service.getController();
        assertNotNull(handler);
        assertSame(handler, service.getController());

        service.release();
        QuickGiftHandler next = service.getController();
        assertNotNull(next);
        assertNotSame(handler, next);
    }
}
