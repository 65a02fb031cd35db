package app.quaralin;

import dagger.internal.Preconditions;

/**
 * Supplies the QuaraLinViewModel class name as a key, null-checked through Dagger's provides
 * precondition.
 */
public final class QuaraLinViewModelKey {

    public static String viewModelKey() {
        return Preconditions.checkNotNullFromProvides(QuaraLinViewModelName.viewModelClassName());
    }
}
