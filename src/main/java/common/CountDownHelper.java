/*
 * Lets Java start the countDown coroutine: the static start and the Companion both forward the
 * same five arguments to CountDownTickerKt.countDown and return its Job, which the caller must
 * keep to cancel the countdown early.
 */
package common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** A seconds countdown run in a coroutine scope (see CountDownTickerKt.countDown). */
public final class CountDownHelper {

    /**
     * The one Companion that start and Java callers of startCountDown go through.
     */
    public static final Companion Companion = new Companion(null);

    /** Counts total seconds down in the scope: onTick with the seconds left, then onFinish. */
    public static Job start(int total, CoroutineScope scope, Function1<? super Integer, Unit> onTick,
                            Function0<Unit> onStart, Function0<Unit> onFinish) {
        return Companion.startCountDown(total, scope, onTick, onStart, onFinish);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Job startCountDown(int total, CoroutineScope scope, Function1<? super Integer, Unit> onTick,
                                        Function0<Unit> onStart, Function0<Unit> onFinish) {
            // No argument is checked: a total of 0 or less runs onStart and then onFinish with no
            // tick at all.
            return CountDownTickerKt.countDown(total, scope, onTick, onStart, onFinish);
        }

        /** Bit 8 of mask leaves out onStart. */
        public static Job startCountDown$default(Companion companion, int total, CoroutineScope scope,
                                                 Function1<? super Integer, Unit> onTick, Function0<Unit> onStart,
                                                 Function0<Unit> onFinish, int mask, Object marker) {
            // Only this bit is tested: mask 9 still drops onStart, while mask 1 keeps it, and all
            // other arguments pass through unchanged.
            if ((mask & 8) != 0) {
                onStart = null;
            }
            return companion.startCountDown(total, scope, onTick, onStart, onFinish);
        }
    }
}
