/*
 * Checks the nbHide LiveData of LiveRoomViewModel3. Admitting a user whose uid differs from the
 * application's own uid, 51, publishes false. Admitting uid 51 itself publishes true. The main
 * looper is drained after each admission so the published value can be read.
 */
package live.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.LRoomUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The nobility-hiding state of the live room's own user. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomViewModel3Test {

    @Test
    public void theUserEnteringTheRoomShowsAsHidden() {
        HSingApplication.getInstance().uid = 51;
        LiveRoomViewModel3 model = new LiveRoomViewModel3();
        LRoomUserInfo other = new LRoomUserInfo();
        other.uid = 52;
        model.onUserAdmitted(other);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, model.getNbHide().getValue());

        LRoomUserInfo self = new LRoomUserInfo();
        self.uid = 51;
        model.onUserAdmitted(self);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, model.getNbHide().getValue());
    }
}
