package com.quavovo.hsing.function.personal.ui.rank_record;

public final class RankRecordViewModelKey implements ks.a_2 {
    public static String getKey() {
        return ir.d_2.d(RankRecordViewModelName.getClassName());
    }
}
