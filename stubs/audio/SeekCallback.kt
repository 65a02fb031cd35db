/*
 * Stands in for the native recording engine's state callback (audio.SeekCallback): told when a
 * recording starts or stops; the answer tells the engine whether the listener handled it.
 */
package audio

interface SeekCallback {
    fun onRecordingStateChanged(start: Boolean): Boolean
}
