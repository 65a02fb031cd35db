package app.quaralin;

import com.quavovo.hsing.function.personal.ui.personal_asset.QuaraLinFragment;

public interface QuaraLinFragmentInjector {

    /**
     * Takes the QuaraLinFragment whose members this injector fills in.
     */
    void injectFragment(QuaraLinFragment fragment);
}
