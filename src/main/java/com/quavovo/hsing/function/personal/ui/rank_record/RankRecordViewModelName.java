/*
 * Returns the fully qualified rank record view model class name as a fixed string.
 */
package com.quavovo.hsing.function.personal.ui.rank_record;

public final class RankRecordViewModelName {
    public static String getClassName() {
        return "com.quavovo.hsing.function.personal.ui.rank_record.RankRecordViewModel";
    }
}
