/*
 * The injection entry point for RankRecordActivity, which Hilt_RankRecordActivity casts its
 * component to.
 */
package com.quavovo.hsing.function.personal.ui.rank_record;

public interface RankRecordInjector {
   void inject(RankRecordActivity activity);
}
