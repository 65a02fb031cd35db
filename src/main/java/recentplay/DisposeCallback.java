package recentplay;

import r0.a0_2;

/**
 * Runs the stored callback each time dispose is called.
 */
public final class DisposeCallback implements a0_2 {
    final zs.a_2 onDispose;

    public DisposeCallback(zs.a_2 onDispose) {
        this.onDispose = onDispose;
    }

    @Override
    public void dispose() {
        onDispose.invoke();
    }
}
