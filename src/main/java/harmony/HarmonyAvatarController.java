package harmony;

import android.view.ViewGroup;

/** The avatar controller of a work page's music layout (its harmony avatar layout). */
public class HarmonyAvatarController extends AvatarController {

    public HarmonyAvatarController(ViewGroup layout) {
        super(layout);
    }
}
