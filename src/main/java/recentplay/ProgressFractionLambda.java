/*
 * Gives derivedStateOf the row's scroll position as a fraction from 0 to 1. For example, value 150
 * of max 300 gives 0.5, and a row that cannot scroll (max 0) gives 0 instead of dividing by zero.
 */
package recentplay;

import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.ScrollState;
import kotlin.jvm.functions.Function0;

final class ProgressFractionLambda extends Lambda<Float> implements Function0<Float> {
    final ScrollState scrollState;

    ProgressFractionLambda(ScrollState scrollState) {
        super(0);
        this.scrollState = scrollState;
    }

    @Override
    public final Float invoke() {
        return scrollState.getMaxValue() != 0 ? (float) scrollState.getValue() / scrollState.getMaxValue() : 0.0F;
    }
}
