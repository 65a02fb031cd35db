/*
 * Disposal result that calls the stored callback on each dispose; ConstraintsContent uses it to
 * fire onShow after a scroll.
 */
package recentplay;

import androidx.compose.runtime.DisposableEffectResult;
import kotlin.jvm.functions.Function0;

public final class DisposeCallback implements DisposableEffectResult {
    final Function0 onDispose;

    public DisposeCallback(Function0 onDispose) {
        this.onDispose = onDispose;
    }

    @Override
    public void dispose() {
        onDispose.invoke();
    }
}
