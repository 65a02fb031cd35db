/*
 * Supplies the view model class name as a provided value; Dagger's check throws if it is null.
 */
package com.quavovo.hsing.function.personal.ui.rank_record;

public final class RankRecordViewModelKey {
    public static String provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(RankRecordViewModelName.getClassName());
    }
}
