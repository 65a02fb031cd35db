/*
 * Renders the head of the rank record list from captured user info, a flag, a record bean and an
 * int. When the user info is present, it calls drawRankHead with the avatar and nickname, the
 * honor-list count, and the num and new values of the anchor, works, honor and other sections. It
 * also passes the live-anchor flag. When the user info is null, the item draws nothing.
 */
package com.quavovo.hsing.function.personal.ui.rank_record;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.quavovo.hsing.model.RankRecordBean;
import com.quavovo.hsing.model.RankUserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RankRecordItemContent extends Lambda implements Function3 {
    final RankUserInfo userInfo;
    final boolean flag;
    final RankRecordBean bean;
    final int index;

    RankRecordItemContent(RankUserInfo userInfo, boolean flag, RankRecordBean bean, int index) {
        super(3);
        this.userInfo = userInfo;
        this.flag = flag;
        this.bean = bean;
        this.index = index;
    }

    public final void renderRankRecord(LazyItemScope $this$item, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$item, "$this$item");
        // Skips only when the masked changed bits equal 16 and the composer is skipping.
        if ((changed & 81) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(142215698, changed, -1, "com.quavovo.hsing.function.personal.ui.rank_record.RankRecordPage.<anonymous>.<anonymous>.<anonymous> (RankRecordPage.kt:106)");
            }
            RankUserInfo userInfo = this.userInfo;
            if (userInfo != null) {
                // The int field feeds only the flags argument: for 16, (16 >> 3) & 14 is 2, giving
                // 432 | 2 = 434.
                RankRecordPageKt.drawRankHead(this.flag, userInfo.getAvatar(), this.userInfo.getNick(), this.bean.getHonorListNum(), this.bean.getAnchor().getNum(), this.bean.getAnchor().getNew(), this.bean.getWorks().getNum(), this.bean.getWorks().getNew(), this.bean.getHonor().getNum(), this.bean.getHonor().getNew(), this.bean.getOther().getNum(), this.bean.getOther().getNew(), this.bean.isLiveAnchor(), composer, 432 | ((this.index >> 3) & 14), 0, 0);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Reuses the previous output.
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        renderRankRecord((LazyItemScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
