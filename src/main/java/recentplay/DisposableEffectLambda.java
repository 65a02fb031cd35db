/*
 * Effect body for the scroll-time DisposableEffect in ConstraintsContent. Starting it does nothing
 * beyond returning a DisposeCallback, which runs onShow when the effect leaves composition.
 */
package recentplay;

import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class DisposableEffectLambda extends Lambda<DisposableEffectResult> implements Function1<DisposableEffectScope, DisposableEffectResult> {
    final Function0<Unit> onShow;

    DisposableEffectLambda(Function0<Unit> onShow) {
        super(1);
        this.onShow = onShow;
    }

    @Override
    public final DisposableEffectResult invoke(DisposableEffectScope scope) {
        return new DisposeCallback(this.onShow);
    }
}
