package app.syvavia.viewmodel;

import ir.d_2;

import ks.a_2;

public final class SyvaviaBottomViewModelKey implements a_2 {
    /**
     * Derives the key from the class name through d_2.d each call.
     */
    public static String provide() {
        return d_2.d(SyvaviaBottomViewModelName.getClassName());
    }
}
