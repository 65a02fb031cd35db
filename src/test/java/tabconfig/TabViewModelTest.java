package tabconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavovo.hsing.room.kroom.bean.KTab;

import hsingserver.ApiServer;
import hsingserver.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabViewModelTest {

    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void theKRoomRowsTabsComeFromTheServerPageByPage() throws Exception {
        Backend backend = ApiServer.start().backend();
        backend.list("ktv_tabs:2").clear();
        for (int id = 1; id <= 3; id++) {
            backend.list("ktv_tabs:2").add(new JSONObject().put("id", id).put("name", "tab " + id));
        }
        TabViewModel vm = new TabViewModel();
        vm.getKtvTabs().observeForever(tabs -> { });
        vm.loadTabs(1, 20, 2);
        assertTrue(waitFor(() -> vm.getKtvTabs().getValue() != null));
        List<KTab> tabs = vm.getKtvTabs().getValue().getNew_list();
        assertEquals(2, tabs.size());
        assertEquals("tab 2", tabs.get(0).getName());
        assertNull(vm.getLiveTabs().getValue());
    }
}
