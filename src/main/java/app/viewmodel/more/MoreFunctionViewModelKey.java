package app.viewmodel.more;

import ir.d_2;

public final class MoreFunctionViewModelKey implements ks.a_2 {
    /**
     * Derives the key from the class name through d_2.d each call.
     */
    public static String provide() {
        return d_2.d(MoreFunctionViewModelName.getClassName());
    }
}
