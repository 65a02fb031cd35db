package app.quaralin;

import ir.d_2;

public final class QuaraLinViewModelKey implements ks.a_2 {

    /**
     * The key is derived from the class name string, so the two change together.
     */
    public static String viewModelKey() {
        return d_2.d(QuaraLinViewModelName.viewModelClassName());
    }
}
