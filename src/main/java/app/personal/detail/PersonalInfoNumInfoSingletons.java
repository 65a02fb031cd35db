package app.personal.detail;

import ns.b0_2;

import r0.k_2;

import zs.p_2;

public final class PersonalInfoNumInfoSingletons {
    public static final PersonalInfoNumInfoSingletons INSTANCE = new PersonalInfoNumInfoSingletons();
    /**
     * The separator content is created once, when the class loads, and shared. Its key 752557914
     * matches the key that NumInfoSeparatorLambda traces with.
     */
    public static p_2<k_2, Integer, b0_2> numInfoSeparatorContent = (p_2<k_2, Integer, b0_2>) (p_2) y0.c_2.c(752557914, false, NumInfoSeparatorLambda.INSTANCE);

    public final p_2<k_2, Integer, b0_2> getNumInfoSeparatorContent() {
        return numInfoSeparatorContent;
    }
}
