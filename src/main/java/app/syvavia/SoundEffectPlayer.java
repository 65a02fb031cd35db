/*
 * Plays one of four bundled raw sound clips through a single shared MediaPlayer owned by a lazily
 * created singleton. Each play call resets that player, points it at the raw resource's file
 * descriptor, and starts playback once asynchronous preparation finishes, so a new clip cuts off
 * whatever was playing. Failures while loading are rethrown unchanged rather than wrapped.
 */
package app.syvavia;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

public final class SoundEffectPlayer {

    private MediaPlayer mediaPlayer = new MediaPlayer();

    public final void playSyvaviaFailure() {
        playRawResource(R.raw.syvavia_failure);
    }

    public final void playSyvaviaNoGrap() {
        playRawResource(R.raw.syvavia_no_grap);
    }

    public final void playSyvaviaSuccess() {
        playRawResource(R.raw.syvavia_success);
    }

    public final void playSyvaviaHasGrap() {
        playRawResource(R.raw.syvavia_has_grap);
    }

    private void playRawResource(int raw) {
        try {
            // Resetting first returns the player to its idle state, which setDataSource requires
            // even when an earlier clip is still playing or preparing.
            mediaPlayer.reset();

            AssetFileDescriptor afd = HSingApplication.getInstance().getResources().openRawResourceFd(raw);
            Intrinsics.checkNotNullExpressionValue(afd, "getContext().resources.openRawResourceFd(raw)");
            try {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                // The descriptor can be closed as soon as setDataSource returns, because the
                // player keeps its own reference to the data.
                afd.close();
            }
            // Start is deferred to the prepared callback because prepareAsync returns before the
            // clip is ready.
            mediaPlayer.setOnPreparedListener(player -> mediaPlayer.start());
            mediaPlayer.prepareAsync();
        } catch (Throwable throwable) {
            // throwUnchecked lets a checked exception such as an IOException leave this method,
            // which has no throws clause, with its original type intact.
            throw throwUnchecked(throwable);
        }

    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static final SoundEffectPlayerCompanion companion = new SoundEffectPlayerCompanion(null);

    public static final class SoundEffectPlayerCompanion {

        private SoundEffectPlayerCompanion() {
        }

        public SoundEffectPlayerCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final SoundEffectPlayer getInstance() {
            return getLazyInstance().getValue();
        }
    }

    public static final int poolSize = 8;

    /**
     * Created on the first getInstance call; Kotlin's default lazy mode synchronizes that
     * creation.
     */
    private static final Lazy<SoundEffectPlayer> lazyInstance = LazyKt.lazy(new Function0<SoundEffectPlayer>() {

        @Override
        public final SoundEffectPlayer invoke() {
            return new SoundEffectPlayer();
        }
    });

    public static final Lazy<SoundEffectPlayer> getLazyInstance() {
        return lazyInstance;
    }
}
