/*
 * Stands in for the clock that ties the MV timeline to the audio editor (sync.AudioClock): the
 * timeline reads the editor's play position from it.
 */
package sync

import audio.VeEditor

class AudioClock(private val editor: VeEditor) {
    fun positionMs(): Long = editor.position()
}
