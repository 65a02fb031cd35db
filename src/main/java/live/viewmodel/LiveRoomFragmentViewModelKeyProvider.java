package live.viewmodel;

import names.ViewModelNames;

import provider.ViewModelNameProvider;

/**
 * The result depends entirely on ViewModelNames.resolve applied to the stored class name.
 */
public final class LiveRoomFragmentViewModelKeyProvider implements ViewModelNameProvider {
    public static String getClassName() {
        return ViewModelNames.resolve(LiveRoomFragmentViewModelName.getClassName());
    }
}
